/*
 * Holds shared string keys and code values for the interview arranging, task, launch and
 * evaluation screens, plus one numeric limit. They are interface fields, so they are implicitly
 * public static final, and classes read them by qualified name or by implementing the interface.
 * Nothing here runs or keeps state. Each value is a compile-time constant that callers copy into
 * their own class files, so callers must be recompiled after a value changes. Several names share
 * one value, and the single-letter codes A to D recur across separate status sets, so a code means
 * something only together with the field it is read from.
 */
package kd.tsc.tsirm.common.constants.intv;

public interface IntvConstants {

    //单据字段
    String KEY_NOTICE = "notice";
    String KEY_SIGNINSTATUS = "signinstatus";
    String KEY_APPLICATIONANSWER = "applicationanswer";
    String KEY_INTVERSTATUS = "intverstatus";
    String KEY_HANDLESTATUS = "handlestatus";
    String KEY_PASSEDPERSON = "passedperson";
    String KEY_INTERVERANSWER = "interveranswer";
    String KEY_APPFILETASK = "appfiletask";
    String KEY_INTVEVLSTATUS = "intvevlstatus";
    String KEY_INTERVIEWEVL = "interviewevl";
    /**
     * Same value as IntvEvlConstants.KEY_INTEV_PK, so both names reach one key.
     */
    String KEY_INTERVPK = "intervpk";
    /**
     * Same string as IntvEvlConstants.KEY_INTERVIEW_STATE.
     */
    String KEY_INTVSTS = "intvsts";
    //约面面试官
    String KEY_INTVER = "intver";
    //约面面试官（兼职）
    String KEY_INTVERHR = "intverhr";
    String KEY_PASSEDPERSONFROM = "passedpersonfrom";
    String KEY_GROUPCANDATE = "groupcandate";
    String KEY_ARGINTV = "argintv";
    /**
     * KEY_ROUNDID further down also holds "round", so either name yields the same key.
     */
    String KEY_ROUND = "round";
    String KEY_INTVGROUP = "intvgroup";
    /**
     * KEY_INTVEVL_APPLICATION repeats this value, and KEY_INTVEVL_APPLICATION_ID appends ".id" to
     * it.
     */
    String KEY_APPLICATION = "application";
    String KEY_RESUME = "resume";
    String KEY_INTVTASK = "intvtask";
    String KEY_INTVEVL = "intvevl";
    String KEY_INTERVIEWARRANGER = "interviewarranger";
    //面试地址
    String KEY_ADDRESSDETAIL = "addressdetail";
    /**
     * Dot-separated path built from KEY_INTERVIEWARRANGER followed by "id"; if the base key
     * changes, this prefix must change with it.
     */
    String KEY_INTERVIEWARRANGER_ID = "interviewarranger.id";
    //面试意向程度
    String KEY_APPRES = "appres";
    //职位
    String KEY_POSITION = "position";
    /**
     * Built the same way from KEY_POSITION, so the two must stay in step.
     */
    String KEY_POSITION_ID = "position.id";
    //招聘阶段
    String KEY_RECRUSTG = "recrustg";
    //面试主题
    String KEY_INTERVIEWTITLE = "interviewtitle";
    //面试状态
    String KEY_INTERVIEWSTATUS = "interviewstatus";
    //面试任务状态
    String KEY_TASKSTATUS = "taskstatus";

    //面试界面头部选择内容维度
    String PGAE_SINGLE_HEADER = "tsirm_intvsingleheader";
    String PGAE_MULTI_HEADER = "tsirm_intvmultiheader";
    String PGAE_HEADER_MORE = "tsirm_intvheadermore";
    //面试界面头部主内容维度
    String INTV_HEADER_PANEL = "intvheaderpanel";

    //基础资料
    String KEY_FARGINTVBASE = "fargintvbase";


    //****************************************面试安排界面****************************************

    String TXT_EVLOBJ ="evlobj";

    //****************************************面试任务界面start****************************************

    //面试官id
    String KEY_INTERVIEWERID = "interviewer";
    //面试官（兼职）
    String KEY_INTERVIEWERHRID = "interviewerhr";
    //面试轮次
    String KEY_ROUNDID = "round";
    //面试评估人
    String KEY_INTERVIEWEVALUATOR = "interviewevaluator";
    //面试评估结果
    String KEY_INTVRSLT = "intvevlrslt";
    //面试评估结果——可以
    String KEY_INTVRSLT_A = "A";
    //面试评估结果——待定
    String KEY_INTVRSLT_B = "B";
    //面试评估结果——差
    String KEY_INTVRSLT_C = "C";
    //面试评估详细内容
    String TXT_EVLCONT = "interviewcontent";
    //面试评估状态
    /**
     * 待评估
     */
    String KEY_INVTEVLSTS_A = "A";
    /**
     * 评估中
     */
    String KEY_INVTEVLSTS_B = "B";
    /**
     * 已评估
     */
    String KEY_INVTEVLSTS_C = "C";
    /**
     * 无需评估
     */
    String KEY_INVTEVLSTS_D = "D";
    //面试评估时间
    String DT_INTVEVLTIME = "interviewevaluationtime";

    //****************************************面试任务界面end****************************************

    //****************************************发起面试界面start****************************************

    //面试状态——待完成
    String KEY_INTVSTS_B = "B";

    //面试主题
    String TXT_INTVTIT = "interviewtitle";

    /**
     * Its letters differ from IntvEvlConstants.KEY_INTERVIEW_EVAL_STATUS ("invtevlsts"), so
     * String.equals treats the two as separate keys.
     */
    String KEY_INTERVIEWEVALUATIONSTATUS = "intvevlsts";
    String KEY_ARRANGE_AN_TIME = "arrangeantime";
    String KEY_INTVEVL_APPLICATION = "application";
    String KEY_INTVEVL_APPLICATION_ID = "application.id";
    /**
     * KEY_INTVGROUP plus ".id", built like KEY_INTERVIEWARRANGER_ID.
     */
    String KEY_INTVGROUP_ID = "intvgroup.id";
    //面试行程主题
    String KEY_INTVCANDATE = "intvcandate";
    /**
     * Three-segment path: the intvcandate field, then fbasedataid (the text of KEY_FBASEDATAID),
     * then id.
     */
    String KEY_INTVCANDATE_FBASEDATA_ID = "intvcandate.fbasedataid.id";
    /**
     * 面试安排日期
     */
    String KEY_INTVDATE = "intvdate";
    /**
     * 面试时间段
     */
    String KEY_INTV_TIME = "intvTime";
    //地址弹出框（地址简述）
    String KEY_ADMINDIVISION = "admindivision";
    //地址弹出框（详细地址）
    String KEY_INTERVIEWLOCATION = "interviewlocation";
    //地址弹出框（面试房间号）
    String KEY_INTERVIEWROOM = "interviewroom";

    /**
     * 面试开始时间点
     */
    String KEY_INTVSTARTTIME = "intvstarttime";
    /**
     * 面试结束时间点
     */
    String KEY_INTVENDTIME = "intvendtime";
    /**
     * 执行结果(待处理)
     */
    String KEY_HANDLESTATE_A = "A";
    /**
     * 面试中
     */
    String KEY_HANDLESTATE_B = "B";
    /**
     * 执行完成
     */
    String KEY_HANDLESTATE_C = "C";
    /**
     * 执行回滚
     */
    String KEY_HANDLESTATE_D = "D";

    /**
     * 面试方式
     */
    String KEY_INTERVIEWMETHOD = "interviewmethod";
    /**
     * Camel-case, like KEY_INTV_TIME ("intvTime") above; String.equals compares case, so
     * "intvTime" does not match IntvEvlConstants.KEY_INTERVIEW_TIME ("intvtime").
     */
    String KEY_APPFILETASKID = "appfileTaskId";
    String KEY_INTVORGFRM = "intvorgfrm";
    //面试通知——面试官视频地址
    String KEY_INTVER_VEDIO_ADDRESS = "intvervedioaddress";
    //面试通知——面试者视频地址
    String KEY_CANDATE_VEDIO_ADDRESS = "candatevedioaddress";

    String KEY_INTVDATETIME = "intvdatetime";
    String KEY_GROUPDURATION = "groupduration";
    //****************************************发起面试界面end****************************************


    //附件面板
    String PANEL_ATTACHMENTPANELAP = "attachmentpanelap";

    //缓存键
    String KEY_CACHE_INTVCACHEDTO = "intvCacheDTO";
    String KEY_CACHE_UPLOADURL = "uploadurl";

    //面试官最多10个
    int INTVER_MAX_SIZE = 10;

    String KEY_RECPTHEME = "recptheme";
    String KEY_INTETHEME = "intetheme";
    String KEY_COPITHEME = "copitheme";
    String KEY_RECEPTIONIST = "receptionist";
    String KEY_CCPERSON = "ccperson";
    String RECRUITMENTSTAGE = "recruitmentstage";
    String KEY_INTVERFILE = "intverfile";
    String KEY_UNIFYINTVERFILE = "unifyintverfile";

    /**
     * 面试评估类型（1：面试评估，2：资质评估）
     */
    String KEY_EVLTYPE = "evltype";
    /**
     * These codes are kept as strings, so compare them with equals against the evltype value, not
     * as ints.
     */
    String EVLTYPE_VALUE_INTV = "1";
    String EVLTYPE_VALUE_QUALIFICATIONS = "2";

    /**
     * Also the middle segment of KEY_INTVCANDATE_FBASEDATA_ID.
     */
    String KEY_FBASEDATAID = "fbasedataid";
    String CACHE_CFGMSGVARIABLEVALUE = "cfgMsgVariableValue";
    /**
     * IntvEvlConstants declares a field with this name and value; a class implementing both
     * interfaces must qualify the name, because Java rejects the ambiguous simple name.
     */
    String KEY_INTERVIEWTHEME="interviewtheme";
}
