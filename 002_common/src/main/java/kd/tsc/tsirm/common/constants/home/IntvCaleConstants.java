/*
 * Gathers the control keys of the interview-arrangement tab: month navigation and back-to-today,
 * the arrangement combo, the row card with its title, content entry, text fields and progress
 * icons, the guideline pieces, and the arrangement list card with its three status keys. Several
 * Java names differ from their values, for example PRE_MONTH holds flexleft and GUIDELINE_TOP_GRAY
 * holds lbluetop, so search by value when tracing a control back to this class.
 */
package kd.tsc.tsirm.common.constants.home;

/**
 * <p>
 * 面试安排页签使用的常量
 * </p>
 */
public class IntvCaleConstants {

    /** 前端数据到了一个月以后展示的字段*/
    public static final String DATA_SHOW_DAY = "dateshowday";
    /**
     * Month counterpart of DATA_SHOW_DAY; the two values differ only in the day or month ending.
     */
    public static final String DATA_SHOW_MONTH = "dateshowmonth";

    /**
     * PRE_MONTH and AGTER_MONTH hold the flex keys flexleft and flexright rather than any month
     * word.
     */
    public static final String PRE_MONTH = "flexleft";
    public static final String AGTER_MONTH = "flexright";
    //回到今日
    public static final String TURN_TO_TODAY = "turntotoday";
    public static final String WEEK_TEXT = "weektext";
    //前往面试安排列表的计数lbl
    public static final String TURNTO_INTV_LIST = "tomorelistap";
    public static final String KEY_I_ARRANGE  ="myarrange";
    public static final String KEY_I_RESPONSIBLE  ="myresponsible";
    public static final String KEY_ARRANGE_COMBO_FIELD  ="permissionsselected";
    //vector点击切换到面试项目列表
    public static final String KEY_MORE_VECTORAP  ="morelistvp";

    public static final String CANCLE_INTV_LABELAP  ="cancleintvap";
    public static final String ALREADY_CANCLE  ="alreadycancle";
    //面试行卡片-标题行控件
    public static final String INTV_TITLE_FLEX = "intvtitleap";
    public static final String INTV_TITLE = "intvtitle";

    //面试行卡片-内容行子entity
    public static final String INTV_ENTRYENTITY = "intventryentity";
    /**
     * These eight keys, from INTV_INTVER to INTV_ORGFRM, name fields inside INTV_ENTRYENTITY; all
     * but INTV_EVLSTATE end in text.
     */
    public static final String INTV_INTVER = "intvertext";
    public static final String INTV_ARRANGER = "arrangertext";
    public static final String INTV_METHOD = "intvmethodtext";
    public static final String INTV_TIME = "intvtimetext";
    public static final String INTV_EVLSTATE = "intvevlstate";
    public static final String INTV_LINK = "intvlinktext";
    public static final String INTV_TYPE = "intvogrtypetext";
    public static final String INTV_ORGFRM = "intvorgfrmtext";
    /** 面试行卡片-count 面试进度条(新) */
    public static final String ICON_COMPLETED = "completedicon";
    public static final String ICON_INCOMPLETE = "incompleteicon";
    public static final String ICON_PARTCONPLETED = "partiallycompletedicon";


    /** 面试行卡片-引导线 */
    public static final String GUIDELINE_TOP_WHITE = "lwhitetop";
    public static final String GUIDELINE_BOTTOM_WHITE = "lwhitebot";
    /**
     * Both GRAY constants hold values containing blue, lbluetop and lbluebot, while the white pair
     * hold lwhitetop and lwhitebot.
     */
    public static final String GUIDELINE_TOP_GRAY = "lbluetop";
    public static final String GUIDELINE_BOTTOM_GRAY = "lbluebot";




    /** 卡片实体 */
    public static final String CARD_ENTRY = "cardentryflexpanelap";

    /**面试安排列表卡片 */
    public static final String INTERVIEW_ARRANGE_LIST = "interviewarrangelist";
    /**状态a-待安排 */
    public static final String INTERVIEW_STATUS_A = "statusa";
    /**状态b-安排中 */
    public static final String INTERVIEW_STATUS_B = "statusb";
    /**状态C-下环节 */
    public static final String INTERVIEW_STATUS_C = "statusc";


}
