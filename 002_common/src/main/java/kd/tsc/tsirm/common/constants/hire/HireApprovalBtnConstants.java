/*
 * Collects string keys for the hire approval screen: view control keys, operation codes, tree node
 * keys, toolbar button ids, and parameter and cache keys. Each is a public static final String, so
 * each value is a compile-time constant copied into the classes that use it, and changing one
 * means rebuilding those classes. Several keys line up with values in the sibling hire constant
 * interfaces, as noted where they occur.
 */
package kd.tsc.tsirm.common.constants.hire;

public class HireApprovalBtnConstants {
    // 界面参数常量
    public static final String VIEW_KEY_HPOSTTYPE = "hposttype";// 任职岗位类型
    public static final String VIEW_KEY_APPFILESEX = "appfilesex"; // 性别
    public static final String VIEW_KEY_RSMFULLNAME = "fullname"; // 姓名
    public static final String VIEW_KEY_APPFILEAGE = "appfileage"; // 年龄
    public static final String VIEW_KEY_EMPLOYEENUM = "employeenum";// 工号
    public static final String VIEW_KEY_COMPANYID = "companyid"; // 人员任职公司
    public static final String VIEW_KEY_DURATION = "duration"; // 入司时长
    public static final String VIEW_KEY_SERVICELENGTH = "servicelength"; // 在职信息任职司时间
    public static final String VIEW_KEY_APPFILEEDU = "appfileedu"; // 学历
    public static final String VIEW_KEY_APPFILESCHOOL = "appfileschool"; // 毕业院校
    public static final String VIEW_KEY_APPFILEMAJOR = "appfilemajor"; // 最高学历专业
    public static final String VIEW_KEY_APPFILEWROKEX1 = "appfilewrokex";// 工作经验
    public static final String VIEW_KEY_PHONE = "phone";// 手机号
    public static final String VIEW_KEY_BILLNOSHOW = "billnoshow";// 主表-流程！申请编号
    public static final String VIEW_KEY_ORGNAME = "orgname";// 编制组织名称
    public static final String VIEW_KEY_APPLYTIME = "applytime";// 申请日期
    public static final String VIEW_BUTTON_OPENAPPFILE = "openappfile";// 查看档案
    public static final String VIEW_BTN_EDTOPENAPPFILE = "editopenappfile";// 编辑基本信息
    // 操作常量
    public static final String OP_INAUDIT = "inaudit";// 转移至
    public static final String OP_SUCCESSAUDIT = "successaudit";// 审核通过
    public static final String OP_FAILAUDIT = "failaudit";// 审核不通过
    public static final String OP_RESUBMIT = "resubmit";// 重新提交
    // 隐藏树形菜单
    public static final String IOC_AUDITSTATUSC = "auditstatusc";// C开始
    public static final String IOC_AUDITSTATUSB = "auditstatusb";// B不录用
    public static final String IOC_AUDITSTATUSA = "auditstatusa";// A待定
    public static final String IOC_AUDITSTATUSE = "auditstatuse";// E审核中
    public static final String IOC_AUDITSTATUSD = "auditstatusd";// D已录用
    public static final String IOC_AUDITSTATUSG = "auditstatusg";// G已释放
    public static final String IOC_AUDITSTATUSF = "auditstatusf";// F已结束
    /**
     * Holds the same value as HireApprovalKeyConstants.KEY_JOBRANKFLEX, "jobrankflex".
     */
    public static final String JOBRANKFLEX_FLEX = "jobrankflex";// 原任职岗级
    public static final String HIRE_FLEX = "hireflex";
    public static final String OP_DISCARD = "discard";// 作废
    public static final String OP_TBLSUBMITLIST = "submitlist";// 提交
    public static final String OP_TBLEFFECT = "effectlist";// 生效

    /**
     * The three export operation keys share the "exportlist" stem, and OP_EXPORTLIST_EXPT adds
     * "_expt" to it, so it is a separate string.
     */
    public static final String OP_EXPORTLIST = "exportlist";// 终止录用流程导出列表
    public static final String OP_EXPORTLISTBYSELECTFIELDS = "exportlistbyselectfields";
    public static final String OP_EXPORTLIST_EXPT = "exportlist_expt";
    // 按钮ID常量
    public static final String BAR_BARMODIFY = "bar_modify"; // 编辑
    public static final String BAR_SUBMIT = "bar_submit"; // 提交
    public static final String BAR_EFFECT = "bar_submiteffect"; // 生效
    public static final String OP_EFFECT = "submiteffect"; // 生效
    public static final String BAR_UNSUBMIT = "bar_unsubmit"; // 撤销
    public static final String BAR_SAVE = "bar_save"; // 暂存
    public static final String BAR_VIEWFLOWCHART = "bar_viewflowchart"; // 查看流程图
    public static final String BAR_DISCARD = "bar_discard"; // 作废

    // 词条ID 常量
    public static final String KEY_SUBMITOR = "submitor";
    // 传参常量
    public static final String KEY_PARENTFORMID = "parentformid";

    /**
     * Unlike most keys here, this value is camel case, and string keys compare case-sensitively,
     * so "appFileSelect" must be written exactly.
     */
    public static final String CACHE_APPFILE_SELECT = "appFileSelect";
    public static final String MODIFY_EXT = "modify_ext";

    public static final String OP_CHG = "dochg";
}
