/*
 * Holds keys for talent list pages: field names and dotted filter paths, values for the
 * responsibility-range filter, int codes for custom query types, and parameter names. Most fields
 * are static final. The CUSTOM_FILTER_, DEFAULT_FILTER_ and KET_FILTER_ String fields, and a few
 * others, are static but not final.
 */
package kd.tsc.tsirm.common.constants.appfile;

public class AppFileListConstants {

    /**
     * 其他人才列表：所在业务单元 字段定义
     */
    public static final String KEY_ADMINORG = "adminorg";
    /**
     * 其他人才列表 filter 中的 所在业务单元id
     */
    public static final String KEY_ADMINORG_ID = "adminorg.id";

    /**
     * 其他人才列表：创建人所在业务单元 字段定义
     */
    public static final String KEY_CREATEORG = "createorg";

    /**
     * Its value is position.createorg, the createorg sub-key under position, not a useorg path.
     */
    public static final String KEY_POS_USEORG = "position.createorg";


    /**
     * 其他人才列表 filter 中的 创建人所在业务单元id
     */
    public static final String KEY_CREATEORG_ID = "createorg.id";

    /**
     * 其他人才列表 filter 中的 创建人所在业务单元
     */
    public static final String KEY_CREATEORG_NAME = "createorg.name";

    /**
     * 人才列表左边列表过滤字段
     */

    //对该人才的责任范围 : 我负责的,我管理的
    public static final String KEY_CHANRG_RANGE = "chanrgrange";

    public static final String KEY_POSITIONSTATUS = "position.positionstatus";

    /**
     * Name paths for stage, status and offer status; their base keys recrustg, recrustat and
     * offerstatus match those in AppFileConstants.
     */
    public static final String KEY_RECRUSTG_NAME = "recrustg.name";

    public static final String KEY_RECRUSTAT_NAME = "recrustat.name";

    public static final String KEY_OFFERSTATUS_NAME = "offerstatus.name";


    //我的应聘人才左边的过滤字段
    public static final String KEY_CHANRG_RANGE_MY_CHARGE = "1";
    /**
     * Both range values are strings, 1 for MY_CHARGE and 0 for MY_MANAGE, so they are compared as
     * text and not as numbers.
     */
    public static final String KEY_CHANRG_RANGE_MY_MANAGE = "0";


    /**
     * 标签和明星颜色
     */
    public static final String KEY_CANDIDATELABEL_ID = "candidatelabel.id";

    /**
     * KEY_CANDIDATELABEL_ID above is this key followed by .id.
     */
    public static final String KEY_CANDIDATELABEL = "candidatelabel";

    /**
     * 我的数据过滤字段
     */

    //我的数据中供自定义查询传递过滤信息类型参数的字段名
    //当前用户是否是岗位负责人
    public static String CUSTOM_FILTER_IS_OWNER = "isOwner";
    //招聘流程id
    public static String CUSTOM_FILTER_RECRUIT_PROC_ID = "recruitProcId";
    //我的数据过滤时间范围类型
    public static String CUSTOM_FILTER_TIME_RANG_TYPE = "timeRangeType";
    //我的数据过滤查询类型
    public static String CUSTOM_FILTER_QUERY_TYPE = "queryType";


    public static final String KEY_DEFAULT_QFILTER = "defaultQFilter";

    /**
     * Codes 1 to 9 come in threes for filter, interview and offer, each as wait, in and done; so 5
     * is interview in and 7 is offer wait.
     */
    public static final int CUSTOM_FILTER_QUERY_FILTER_WAIT = 1;
    public static final int CUSTOM_FILTER_QUERY_FILTER_IN = 2;
    public static final int CUSTOM_FILTER_QUERY_FILTER_DONE = 3;
    public static final int CUSTOM_FILTER_QUERY_INTERVIEW_WAIT = 4;
    public static final int CUSTOM_FILTER_QUERY_INTERVIEW_IN = 5;
    public static final int CUSTOM_FILTER_QUERY_INTERVIEW_DONE = 6;
    public static final int CUSTOM_FILTER_QUERY_OFFER_WAIT = 7;
    public static final int CUSTOM_FILTER_QUERY_OFFER_IN = 8;
    public static final int CUSTOM_FILTER_QUERY_OFFER_DONE = 9;

    /**
     * Process codes start at 101, so they never overlap 1 to 9. The filter pair has no in code, so
     * 101 is filter wait and 102 is filter done; 108 and 109 close the range.
     */
    public static final int CUSTOM_FILTER_QUERY_PROCESS_FILTER_WAIT = 101;
    public static final int CUSTOM_FILTER_QUERY_PROCESS_FILTER_DONE = 102;
    public static final int CUSTOM_FILTER_QUERY_PROCESS_INTV_WAIT = 103;
    public static final int CUSTOM_FILTER_QUERY_PROCESS_INTV_IN = 104;
    public static final int CUSTOM_FILTER_QUERY_PROCESS_INTV_DONE = 105;
    public static final int CUSTOM_FILTER_QUERY_PROCESS_EMPLOY_WAIT = 106;
    public static final int CUSTOM_FILTER_QUERY_PROCESS_EMPLOY_IN = 107;
    public static final int CUSTOM_FILTER_QUERY_PROCESS_WAIT_CHANGE = 108;
    public static final int CUSTOM_FILTER_QUERY_PROCESS_CHANGING = 109;

    /**
     * positionId and recrustgId here equal KET_FILTER_POSITION_ID and KET_FILTER_RECRUSTG_ID
     * below, so either name reads the same entry.
     */
    public static String DEFAULT_FILTER_POSITION_ID = "positionId";
    public static String DEFAULT_FILTER_RECRUSTG_ID = "recrustgId";
    public static String DEFAULT_FILTER_ORG_ID = "orgId";

    //子页面
    public static final String KEY_CHILD_VIEWS = "childviews";

    /**
     * 称为无效人才,在人才列表的第一行的数据全为灰色
     */
    public static final String KEY_INVALID_APPFILE_IDS = "invalidAppFileIds";

    /**
     * 最上面要出现大红淘汰的
     */
    public static final String KEY_OUT_APPFILE_IDS = "outAppFileIds";

    public static final String KEY_POS_MANAGEINFO = "manageinfo";

    public static final String KEY_POS_MANAGEINFO_POSPRIN = "manageinfo.posprin.fbasedataid";

    /**
     * Adds the position. prefix to KEY_POS_MANAGEINFO_POSPRIN, which itself extends
     * KEY_POS_MANAGEINFO.
     */
    public static final String KEY_APPFILE_POSPRIN = "position.manageinfo.posprin.fbasedataid";


    public static final String KEY_SEC_LEVEL = "positionSecLevel";


    /**
     * 选中岗位人才列表记录的上一次选中行的序号，
     * 通过该属性，后续点击事件结束后，返回到该序号，如果该属性为null，则点击第一行
     */
    public static final String KEY_LAST_SELECTED_ROWS = "lastSelectedRows";

    //过滤字段
    public static String KET_FILTER_POSITION_ID = "positionId";
    public static String KET_FILTER_RECRUSTG_ID = "recrustgId";
    public static String KEY_UN_SHOW_LABEL = "unShowLabel";

    public static String KEY_WORKINGYEARSCOMBO = "workingyearscombo";
    public static String KEY_OPERATE_NAME = "myHandleOperateName";

}
