/*
 * Holds the page, panel, field and control keys used by talent trace-record lists and trace
 * statistics.
 */
package kd.tsc.tsirm.common.constants.talentpool;

/**
 * @Description 追踪记录相关常量
 */
public interface TSTPMTraceRecordConstants {

    // 人才追踪记录动态列表
    String TALENTTEMTREELIST = "tsirm_talenttemtreelist";
    // 人才追踪统计页面标识
    String PAGE_TSRBS_STATISTICS = "tsirm_tracestatistics";
    // 汇总 储备批次追踪列表
    String PAGE_TSRBS_TRACERECORDLIST = "tsirm_tracerecordlist";
    /**
     * 追踪统计面板
     */
    String PANEL_STATISTICS = "statistics";

    /**
     * 追踪记录列表面板
     */
    String PANEL_TRACERECORDLIST = "tracerecordlist";

    /**
     * Field keys of a trace record. KEY_STDRSM and KEY_TRACKTIME repeat values that
     * TSTPMTalentPoolConstants also defines.
     */
    String KEY_STDRSM = "stdrsm";
    String KEY_JOBSTATUS = "jobstatus";
    String KEY_DESCRIPTION = "description";
    String KEY_MID = "mid";
    String KEY_TRACKPER = "trackper";
    String KEY_TRACKTIME = "tracktime";

    // 追踪统计面板控件
    String CHK_SWITCHBTN = "switchbtn";
    String LAL_ONECOUNT = "onecount";
    /**
     * Unlike onecount, this key is mixed case, and key matching is case-sensitive.
     */
    String LAL_THREECOUNT = "threeCount";
    String PAGE_TSRBS_TRACERECORD = "tsirm_tracerecord";
    String PAGE_TSRBS_TRACECOLLECTION = "tsirm_tracecollection";
}
