/*
 * Keys for the resume-update page's panels, icons and cache entries, plus a fixed pairing of
 * update forms to resume forms.
 */
package kd.tsc.tsirm.common.constants.rsm.rsmupdate;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public interface RsmUpdateConstants {
    String KEY_PANELRSMUPDATEHEAD = "panel_rsmupdatehead";
    String KEY_ERRORINFO = "errorinfo";
    String KEY_ISCHECKSUCCESS = "isnamesuccess";

    String KEY_PANELMAINCONTENT = "panelmaincontent";
    String KEY_ANCHORRSMUPDATE = "anchorrsmupdate";
    String KEY_ICONOPENCLOSE = "iconopenclose";
    String KEY_CACHE_OPENCLOSE_STATUS = "cache_openclose_status";
    String KEY_OPENCLOSECONTENT = "openclosecontent";
    String KEY_TEMPLATEPANEL = "templatepanel";

    String KEY_CACHERESUMEURL = "cache_resume_url";
    String KEY_ICONUPLOADRESUME = "iconuploadresume";
    String KEY_UPLOADRESUME = "uploadresume";
    String KEY_LOCALREUSME = "btn_uploadrsmlocal";


    /**
     * Maps each update sub-entry form id to the resume form that holds the same entry, e.g.
     * tsirm_srrsmupdateeduexp to tsirm_srrsmeduexp. Guava's ImmutableMap throws on put or remove.
     * It also throws on a duplicate key at build time, which would make class loading fail.
     */
    Map<String, String>  RSMUPDATE_RSM = ImmutableMap.<String,String >builder()
            // 工作关系
            .put("tsirm_srrsmupdateworkrela","tsirm_srrsmworkrela")
            // 教育经历
            .put("tsirm_srrsmupdateeduexp","tsirm_srrsmeduexp")
            // 语言能力
            .put("tsirm_srrsmupdatelangabl","tsirm_srrsmlangabl")
            // 工作经历
            .put("tsirm_srrsmupdateworkexp","tsirm_srrsmworkexp")
            // 项目经历
            .put("tsirm_srrsmupdateprjexp", "tsirm_srrsmprjexp").build();
}
