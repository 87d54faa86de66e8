/*
 * Maps each experience entry page key, for work, education and project, to the key of the field
 * that holds its length or duration.
 */
package kd.tsc.tsirm.common.enums.stdrsm;

/**
 * @Description 简历长度字段枚举
 */
public enum ResumeEntryFieldEnum {

    LENGTHOFWORK("tsirm_stdworkexp", "lengthofwork"),
    LENGTHOFSTUDY("tsirm_stdeduexp", "lengthofstudy"),
    PROJECTDURATION("tsirm_stdprjexp", "projectduration");

    private String pageKey;
    private String fieldKey;

    private ResumeEntryFieldEnum(String pageKey, String fieldKey) {
        this.pageKey = pageKey;
        this.fieldKey = fieldKey;
    }

    public String getPageKey() {
        return pageKey;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    /**
     * Scans every constant, keeps the last match and returns "" when nothing matches.
     * "tsirm_stdprjexp" gives "projectduration". A null pageKey throws NullPointerException.
     */
    public static String getFieldKeyByPageKey(String pageKey) {
        String fieldKey = "";
        final ResumeEntryFieldEnum[] values = ResumeEntryFieldEnum.values();
        for (ResumeEntryFieldEnum value : values) {
            if (pageKey.equals(value.getPageKey())) {
                fieldKey = value.getFieldKey();
            }
        }
        return fieldKey;
    }

}
