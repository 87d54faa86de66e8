/*
 * Pairs each resume sub-entity's metadata key, such as "tsirm_rsmeduexp", with a fixed,
 * non-localised Chinese name.
 */
package kd.tsc.tsirm.common.constants.appfile;

public enum Metadata{
    EMERGENCY_CONTACTS("tsirm_rsmemrgctc","紧急联系人"),
    EDU_EXP("tsirm_rsmeduexp","教育经历"),
    WORK_EXP("tsirm_rsmworkexp","工作经历"),
    PRO_EXP("tsirm_rsmprjexp","项目经历");
    public final String KEY;
    public final String NAME;
    Metadata (String KEY,String NAME){
        this.KEY = KEY;
        this.NAME = NAME;
    }
}
