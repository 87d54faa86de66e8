/*
 * Names the controls of the standard talent detail form. These are the entry grids for education,
 * work, project, language and social relation records, and for each kind an id key plus add, edit
 * and delete label keys. Education, work and project also get start and end date keys. After them
 * come the tab page keys and the toolbar button keys, where the refresh button's key is
 * "baritemap".
 */
package kd.tsc.tsirm.common.constants.talentpool;

/**
 * 标准人才界面常量
 *
 */
public interface StdRsmDetailConstants {
    /**教育经历分录**/
    String EDU_ENTRY = "eduentry";
    /**工作经历分录**/
    String WORK_ENTRY = "workentry";
    /**项目经历分录**/
    String PRJ_ENTRY = "prjentry";
    /**语言能力分录**/
    String LANG_ENTRY = "stdlangablentry";
    /**社会关系分录**/
    String RELATION_ENTRY = "stdrelationentry";

    /**添加教育经历文本**/
    String ADD_EDU_LBL = "addedulbl";
    /**删除教育经历文本**/
    String DEL_EDU_LBL = "deledulbl";
    /**编辑教育经历文本**/
    String EDIT_EDU_LBL = "editedulbl";
    /**教育经历经历id**/
    String EDU_EXP_ID = "eduexpid";
    /**教育经历开始时间**/
    String EDU_START_DATE = "edu_startdate";
    /**教育经历结束时间**/
    String EDU_END_DATE = "edu_endingdate";

    /**添加工作经历文本**/
    String ADD_WORK_LBL = "addworklbl";
    /**编辑工作经历文本**/
    String EDIT_WORK_LBL = "editworklbl";
    /**删除工作经历文本**/
    String DEL_WORK_LBL = "delworklbl";
    /**工作经历id**/
    String WORK_EXP_ID = "workexpid";
    /**开始时间**/
    String WORK_START_DATE = "work_startdate";
    /**结束时间**/
    String WORK_END_DATE = "work_endingdate";

    /**项目经验id**/
    String PRJ_EXP_ID = "prjexpid";
    /**
     * Project dates follow the same prefix_startdate and prefix_endingdate pattern as the
     * education and work dates; the end suffix is "endingdate", not "enddate".
     */
    String PRJ_START_DATE = "prj_startdate";
    String PRJ_END_DATE = "prj_endingdate";
    /**添加项目经验文本**/
    String ADD_PRJ_LBL = "addprjlbl";
    /**编辑项目经验文本**/
    String EDIT_PRJ_LBL = "editprjlbl";
    /**删除项目经验文本**/
    String DEL_PRJ_LBL = "delprjlbl";


    /**语言能力id**/
    String LANG_ABL_ID = "langablid";
    /**添加语言能力文本**/
    String ADD_LANG_LBL = "addlanglbl";
    /**编辑语言能力文本**/
    String EDIT_LANG_LBL = "editlanglbl";
    /**删除语言能力文本**/
    String DEL_LANG_LBL = "dellanglbl";

    /**社会关系id**/
    String RELATION_WORK_ID = "relationworkid";
    /** 添加社会关系文本**/
    String ADD_RELATION_LBL = "addrelationlbl";
    /**编辑社会关系文本**/
    String EDIT_RELATION_LBL = "editrelationlbl";
    /**删除社会关系文本**/
    String DEL_RELATION_LBL = "delrelationlbl";
    /**
     * Tab
     **/
    String TAB_STD_RSM = "tabstdrsm";
    /**
     * Tab page keys, each the lower-case "tab" prefix followed by a short name; the values are
     * matched as exact strings.
     */
    String TAB_DETAIL = "tabdetail";
    String TAB_HIS = "tabhis";
    String TAB_TALENT = "tabtalent";
    String TAB_EMPLOY = "tabemploy";
    String TAB_APPLY = "tabapply";
    /**
     * The value is spelled "tabdevliver", not the constant's name, so code that compares tab keys
     * must use this constant or that exact string.
     */
    String TAB_DELIVER = "tabdevliver";
    String TAB_NOTICE = "tabnotice";
    String TAB_TRAIL = "tabtrail";
    /**
     * 多媒体材料
     **/
    String TAB_PAGEAPOR = "tabpageapor";
    /**
     * 简历图标标识
     **/
    String RESUME_EIKON = "resumeeikon";
    /**
     * 添加跟踪记录
     */
    String BTN_ADDTRACERECORD = "addtracerecord";
    /**
     * 刷新
     */
    String BTN_REFRESH = "baritemap";
    /**
     * 关注候选人
     */
    String BTN_ATTENTION = "attention";


}
