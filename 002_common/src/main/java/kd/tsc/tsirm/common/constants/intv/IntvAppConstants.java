/*
 * Holds the keys of the interview-arrangement form: page parameters for opening it, person and
 * group entry fields, unified location fields, toolbar and popup keys, and calendar-panel
 * controls. Values mix lowercase control keys with camelCase parameter names such as appFileParam,
 * groupAppresIds and comboRun, so copy each value exactly rather than deriving it from the Java
 * name.
 */
package kd.tsc.tsirm.common.constants.intv;

/**
 * @Description 面试安排表单常量表
 */
public interface IntvAppConstants {

    /**
     * 面试安排查看、修改
     */
    String KEY_INTV_FORM_TYPE = "intv_form_type";
    
    String KEY_OPENDEFAULTID="opendefaultid";

    /**
     * KEY_OPENDEFAULTID and KEY_DEFAULTID differ only by the open prefix, so take care not to swap
     * them.
     */
    String KEY_DEFAULTID="defaultid";

    String KEY_RECRUITTYPID = "recruittypid";

    String KEY_APP_FILE_PARAM = "appFileParam";

    String KEY_IS_ADD_NEW = "isAddNew";

    String KEY_PERSON_INTV = "person_intv";

    String USERNAME = "username";

    String PICTURE = "picture";

    /**
     * 小三点
     */
    String ADDAPPRESBAR = "addappresbar";

    String ADDAPPRESAP = "addappresap";

    /**
     * 删除分组行
     */
    String DELETE_GROUP_LINE = "delimage";

    String IS_ASSIGN = "is_assign";
    String PICTUREFIELD  = "picturefield";
    String UNIFYPERSONNUM  = "unifypersonnum";
    String UNIFYGROUPNUM  = "unifygroupnum";
    //人员分组
    String SUBENTRYENTITY  = "subentryentity";
    String GROUPNAME="groupname";
    String GROUPAPPRESID="groupappresid";
    String TOTALNUM="totalnum";
    //第三步环节安排
    String RADIOGROUPFIELD="radiogroupfield";
    String COMBO = "combo";
    //清除工具栏
    String TSRBS_GROUP_CLEAR = "tsrbsGroupClear";
    //清除全部面试官
    String TSRBS_GROUP_OVERLOAD = "tsrbsGroupOverload";
    //小三点删除组
    String GROUPDELAP = "groupdelap";
    String GROUP_APPRES_IDS = "groupAppresIds";
    /**
     * Singular form of GROUP_APPRES_IDS; the two values differ only in the trailing s.
     */
    String GROUP_APPRES_ID = "groupAppresId";
    String GROUP_APPFILE_USERS = "groupAppfileUsers";
    String COMBO_RUN = "comboRun";
    String COMBO_INIT = "comboInit";
    

    //统一地点
    String KEY_UNIFYADMINDIVISIONID = "unifyadmindivisionid";
    //统一详细地址
    String  KEY_UNIFYINTERVIEWADDRESS ="unifyinterviewaddress" ;
    //统一房间号
    String KEY_UNIFYINTERVIEWROOM = "unifyinterviewroom";

    //参与安排的岗位名称像小三角
    String LBL_POSITION="lbl_position";
    //面试标題传入
    String LBL_ARGINTVLBL="lbl_argintvlbl";
    String INTV_INSERT_CUSTOMAP="intv_insert_customap";

    /**
     * 日历面板相关常量
     */
    //当前面试行面试官范围与日历面板面试官范围相交部分
    String INTV_INTERSECT_CALE="intv_intersect_cale";
    //关闭日历面板
    String BTN_CLOSECALE="close_cale";
    //点击行获取数据defaultid
    String VEP_UPCALE="vep_upcale";
    //打开日历面板
    String BTN_OPENCALE="open_cale";

}
