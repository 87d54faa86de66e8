/*
 * Collects the string keys that talent-file code shares: page identifiers, property names, dotted
 * property paths and operation keys, plus one int length. Dotted values extend a plain key, so
 * position.name starts with the value of KEY_POSITION. The APP_FILE_STATUS_ values are copied from
 * AppFileStatusEnum when the class initializes. Because they come from a method call, they are not
 * compile-time constants: they cannot be used as switch case labels and are not inlined into other
 * classes.
 */
package kd.tsc.tsirm.common.constants.appfile;

/**
 * The class has only static members and a private constructor, so it is never instantiated and
 * every access goes through the class name. PAGE_FILLRES_ADD and PAGE_APPRES hold the same value,
 * so a page id that equals one also equals the other, and the two cannot be told apart.
 */
public class AppFileConstants {

    /**
     * 岗位编号前5位
     */
    public static final int POSITION_NUMBER_PREFIX_LEN = 5;

    /**
     * 人才清单中使用的参数：所有人才id（Long）
     */
    public static final String PROPERTY_APP_FILE_LIST = "appFileIdList";
    /**
     * 人才档案编辑页面
     */
    public static final String PAGE_APPFILE = "tsirm_appfilemdl";
    /**
     * 人才档案查看页面
     */
    public static final String PAGE_APPFILEVIEW = "tsirm_appfile_view";
    /**
     * 简历导入页面
     */
    public static final String PAGE_FILLRES_ADD = "tsirm_srrsm";
    /**
     * 人才档案查看的上方面板的模版
     */
    public static final String PAGE_APPFILEVIEW_HEAD = "tsirm_head_template";
    /**
     * 人才档案查看的人才列表的模版
     */
    public static final String PAGE_APPFILEVIEWLIST = "tsirm_appfile_otherlist";

    /**
     * 简历解析页面
     */
    public static final String PAGE_APPRES = "tsirm_srrsm";
    /**
     * 简历解析主面板
     */
    public static final String PAGE_APPRES_DETAIL = "tsirm_srrsm_layout";
    /**
     * 岗位档案查看页面
     */
    public static final String PAGE_POSITIONVIEW = "tsirm_position_view";

    /**
     * 信息流转单
     */
    public static final String PAGE_RDELIVERYLIST = "tsirm_rdeliverylist";
    /**
     * 筛选任务的页面
     */
    public static final String PAGE_RESSCRTASK = "tsirm_resumefilter";
    /**
     * 其他人才列表
     */
    public static final String PAGE_OTHERAPPFILELIST = "tsirm_otherappfilelist";
    /**
     * 原始简历列表
     */
    public static final String PAGE_ORIGINALRESUME = "tsirm_originalresume";
    /**
     * 面试安排单打开页面
     */
    public static final String PAGE_INTVEVL = "tsirm_intvevl";
    /**
     * 招聘阶段
     */
    public static final String PAGE_STAGE = "tsrbd_recrustgnew";

    /**
     * 招聘状态(在人才档案查看页面 点击招聘阶段/状态时 打开的页面)
     */
    public static final String PAGE_STATUS = "tsrbd_recrustatnew";

    /**
     * 阶段状态关联的页面
     */
    public static final String PAGE_STATUS_ENTRY = "rsnselrecru";
    /**
     * 人才流转信息
     */
    public static final String PAGE_APP_FILE_TRICE = "tsirm_appfiletrace";
    /**
     * 阶段和状态的信息之前的参数
     */
    public static final String PAGE_APP_FILE_STATUS_REC = "tsirm_appfilestatusrectpl";


    //人才档案的属性
    public static final String KEY_APPRES = "appres";

    /**
     * deliveryrec is also listed in AppFileApiConstants.SELECT_PROPS, as are appres, position,
     * recrustg, recrustat and stdrsm from this group.
     */
    public static final String KEY_DELIVERYREC = "deliveryrec";

    /**
     * Base key that KEY_POSITION_MANAGE, KEY_POSITION_NAME and KEY_POSITION_ID extend with a dot
     * and a sub-key.
     */
    public static final String KEY_POSITION = "position";

    /**
     * Same value as the position prefix of AppFileListConstants.KEY_APPFILE_POSPRIN, which
     * continues it with .posprin.fbasedataid.
     */
    public static final String KEY_POSITION_MANAGE = "position.manageinfo";

    public static final String KEY_POSITION_NAME = "position.name";

    /**
     * The .id form of KEY_POSITION; KEY_STAGE_ID and KEY_STATUS_ID use the same pattern for the
     * stage and status keys below.
     */
    public static final String KEY_POSITION_ID = "position.id";
    /**
     * Its value recrustg is the property that SELECT_PROPS notes as referring to
     * tsrbd_recrustgnew, which is the value of PAGE_STAGE.
     */
    public static final String KEY_RECRUSTG = "recrustg";

    /**
     * In the same way, recrustat pairs with tsrbd_recrustatnew, which is the value of PAGE_STATUS.
     */
    public static final String KEY_RECRUSTAT = "recrustat";

    /**
     * Base of KEY_STDRSM_ID and KEY_STDRSM_MID further down.
     */
    public static final String KEY_STDRSM = "stdrsm";

    /**
     * The same lowercase appfile also appears as AppFileFlowLockConstants.APPFILE.
     */
    public static final String KEY_APPFILE = "appfile";

    /**
     * delivery is a different value from KEY_DELIVERYREC; the two keys are not interchangeable.
     */
    public static final String KEY_DELIVERY = "delivery";

    public static final String KEY_VALIDRECRUCHNLNM = "validrecruchnlnm";

    /**
     * enterlinktime is also listed in SELECT_PROPS.
     */
    public static final String KEY_ENTERLINKTIME = "enterlinktime";

    //职位快照
    public static final String KEY_POSITIONSNAP = "positionsnap";

    //招聘阶段id
    public static final String KEY_STAGE_ID = "recrustg.id";

    //招聘状态Id
    public static final String KEY_STATUS_ID = "recrustat.id";

    //流程Id
    public static final String KEY_POSITION_PROCESS_ID = "recruproc.id";

    //人才状态
    public static final String KEY_FILE_STATUS = "filestatus";

    //日志图片字段
    public static final String KEY_SAVE_TALENT1 = "barsavetalent1";

    //在档案
    public static final String APP_FILE_STATUS_IN = AppFileStatusEnum.IN_PROCESS.getValue();

    //淘汰
    public static final String APP_FILE_STATUS_OUT = AppFileStatusEnum.OUT.getValue();

    //待入职
    public static final String APP_FILE_STATUS_TBEMP = AppFileStatusEnum.TBEMP.getValue();

    //已入职
    public static final String APP_FILE_STATUS_EMPED = AppFileStatusEnum.EMPED.getValue();

    //结束雇佣
    public static final String APP_FILE_STATUS_ENDEMP = AppFileStatusEnum.ENDEMP.getValue();

    //验证无效
    public static final String APP_FILE_STATUS_INVALID = AppFileStatusEnum.INVALID.getValue();

    //到期
    public static final String APP_FILE_STATUS_EXPIRED = AppFileStatusEnum.EXPIRED.getValue();

    //淘汰时间
    public static final String KEY_APP_FILE_OUT_TIME = "eliminatetime";

    //人才基础资料id
    public static final String KEY_USER_BASE_ID = "fbasedataid.id";

    //手机
    public static final String KEY_PHONE = "phone";
    //邮件
    public static final String KEY_EMAIL = "email";

    //招聘阶段
    public static final String RECRUITMENT_STAGE = "recruitmentstage";

    //招聘状态
    public static final String RECRUITMENT_STATUS = "recruitmentstatus";

    //原因
    public static final String REASON = "reason";

    //确定按钮
    public static final String BTN_OK = "btn_ok";

    /**
     * KEY_NAME is the plain name property; KEY_FULL_NAME below reads fullname under appres
     * instead.
     */
    public static final String KEY_NAME = "name";

    public static final String KEY_FULL_NAME = "appres.fullname";

    /**
     * KEY_BEGIN, KEY_IN and KEY_END are three distinct lowercase keys, matched by their exact
     * string value.
     */
    public static final String KEY_BEGIN = "begin";

    public static final String KEY_IN = "in";

    public static final String KEY_END = "end";

    public static final String KEY_CREATE_TIME = "createtime";

    //该投递简历是否绑定了人才
    public static final String KEY_ISBINDDELYREC = "isbinddelyrec";

    /**
     * Unlike most keys here this one is camelCase; string comparison is case-sensitive, so
     * appfileid would not match it.
     */
    public static final String KEY_APPFILEID = "appFileId";

    /**
     * stdrsm.id and stdrsm.mid both extend KEY_STDRSM; they name different sub-properties and are
     * not interchangeable.
     */
    public static final String KEY_STDRSM_ID = "stdrsm.id";

    public static final String KEY_STDRSM_MID = "stdrsm.mid";

    //招聘流程id(注意与招聘360流程的区别)
    public static final String KEY_REC_PROC = "recruproc";

    //候选人的offer状态
    public static final String KEY_OFFER_STATUS = "offerstatus";

    //默认人才库分页字段
    public static final String KEY_NOFKFILTERFKNUM = "nofkfilterfknum";

    /**
     * Shares the filterfknum suffix with KEY_NOFKFILTERFKNUM above; the five keys differ only in
     * their prefix.
     */
    public static final String KEY_SUITFILTERFKNUM = "suitfilterfknum";

    public static final String KEY_NOSUITFILTERFKNUM = "nosuitfilterfknum";

    public static final String KEY_PENDFILTERFKNUM = "pendfilterfknum";

    public static final String KEY_TFPOSFILTERFKNUM = "tfposfilterfknum";

    //人才列表的组织扩展字段
    public static final String KEY_CREATEORG = "createorg";
    /**
     * KEY_CREATEORG and KEY_ADMINORG hold the same values as the keys with the same names in
     * AppFileListConstants.
     */
    public static final String KEY_ADMINORG = "adminorg";


    //面试相关
    public static final String KEY_INTV_RESULT= "intvevalresult";

    public static final String KEY_INTV_TIME= "interviewtime";

    public static final String KEY_INTV_PROGRESS= "intvprogress";
    /**
     * The keys from here through KEY_LASTHIRESALARYSTARTIME have no comments; each value must be
     * matched character for character as it is written.
     */
    public static final String KEY_LASTFILTERFKSTARTTIME = "lastfilterfkstarttime";
    public static final String KEY_EMPOLYFEEDBACKRESULT = "empolyfeedbackresult";
    public static final String KEY_JOBRANKSTATUS = "jobrankstatus";
    public static final String KEY_SETSALARYSTATUS = "setsalarystatus";
    public static final String KEY_EMPLOYAPPRLSATATUS = "employapprlsatatus";
    public static final String KEY_EMPLOYRECOMNEWESTTIME = "employrecomnewesttime";
    public static final String KEY_EMPLOYAPPRLNEWESTTIME = "employapprlnewesttime";
    public static final String KEY_LASTHIREJOBRANKSTARTTIME = "lasthirejobrankstarttime";
    public static final String KEY_LASTHIRESALARYSTARTIME = "lasthiresalarystartime";




    /**
     * KEY_LASTEXAMWTIME, KEY_LASTEXAMWSCORE and KEY_LASTEXAMWNAME share the lastexamw prefix,
     * while KEY_LASTRESULT between them has no such prefix; the lastexama keys below form a second
     * group.
     */
    public static final String KEY_LASTEXAMWTIME = "lastexamwtime";

    public static final String KEY_LASTEXAMWSCORE = "lastexamwscore";

    public static final String KEY_LASTRESULT = "lastresult";

    public static final String KEY_LASTEXAMWNAME = "lastexamwname";

    /**
     * The second group holds time, title and result under the lastexama prefix.
     */
    public static final String KEY_LASTEXAMATIME ="lastexamatime";

    public static final String KEY_LASTEXAMATITLE ="lastexamatitle";

    public static final String KEY_LASTEXAMARESULT ="lastexamaresult";


    //回聘相关
    public static final String KEY_FILTERSTATUS ="filterstatus";

    /**
     * Placed under the rehire comment with KEY_FILTERSTATUS, together with emptime and endemptime.
     */
    public static final String KEY_LABORRELSTATUS ="laborrelstatus";

    public static final String KEY_EMPTIME ="emptime";

    public static final String KEY_ENDEMPTIME ="endemptime";

    //加锁相关
    public static final String KEY_FLOWLOCKSTATUS ="flowlockstatus";
    public static final String KEY_BLACKLISTSTATUS ="blackliststatus";
    //操作相关的key定义

    //转移岗位页面权限
    public static final String OP_TRANSFERPOS_RIGHT="transferposright";
    //转移岗位
    public static final String OP_TRANSFERPOS = "transferpos";

    //淘汰页面权限
    public static final String OP_ELIMINATE_RIGHT="eliminateright";
    //淘汰
    public static final String OP_ELIMINATE="eliminate";

    //批量添加offer
    public static final String OP_ADDOFFER="addoffer";

    //简历填写
    public static final String OP_FILLRES_ADD = "openfillresadd";
    //简历分析
    public static final String OP_ANALYSISRES_ADD = "analysisresadd";
    //简历导入
    public static final String OP_IMPORTRES_ADD = "importtpladd";
    //查看导入结果
    public static final String OP_VIEW_IMPORTRESULT = "viewimtresult";

    //招聘阶段/状态页面权限
    public static final String OP_CHANGESTAGE_RIGHT="changestageright";
    //招聘阶段
    public static final String OP_CHANGESTAGE = "changestagestatus";

    //登记标识
    public static final String OP_REGMARK ="regmark";

    //详细入职登记
    public static final String OP_EXAM_RESULT="examination";

    //背调具体内容回填
    public static final String OP_BACKGOURND_SURVEY="savebackgroundsurvey";

    //恢复页面权限
    public static final String OP_RECOVER_RIGHT = "recoverright";
    //恢复
    public static final String OP_RECOVER = "recover";

    //审核
    public static final String OP_FILTER = "filter";

    //再邀约
    public static final String OP_INVITEUPDATE = "inviteupdate";

    //安排面试
    public static final String OP_ARRANGE_AN_INTERVIEW = "arrangeaninterview";

    //入职推荐
    public static final String OP_HIRE_RECOMEND = "hirerecomend";

    //编制申请
    public static final String OP_HIRE_JOBRANK = "hirejobrank";

    //薪资审批
    public static final String OP_HIRESALARY = "hiresalary";

    //入职审批
    public static final String OP_HIREAPPROVAL = "hireapproval";

    //添加标签
    public static final String OP_ADD_TAG = "addtag";

    //移除标签
    public static final String OP_REMOVE_TAG = "removetag";

    //普通锁权限
    public static final String OP_LOCK_RIGHT = "lockright";
    //普通锁申请归档
    public static final String OP_LOCK_ARCHIVE_RIGHT = "archiveright";

    /**
     * Most operation keys that have a page-permission twin add right to the base key: archive and
     * archiveright, lock and lockright, unlock and unlockright, eliminate and eliminateright,
     * recover and recoverright, transferpos and transferposright. changestagestatus is different
     * and pairs with changestageright.
     */
    public static final String OP_LOCK_ARCHIVE = "archive";
    //加锁
    public static final String OP_LOCK = "lock";

    //我的解锁权限(查看)
    public static final String OP_UNLOCK_RIGHT = "unlockright";
    //我的解锁
    public static final String OP_UNLOCK = "unlock";

    //查看历史记录权限
    public static final String OP_QA_RIGHT = "qacheckright";

    //保存人才画像
    public static final String OP_SAVETALENT = "savetalent";

    //下载简历
    public static final String OP_DOWNLOAD_APP_FILE = "downloadappfile";
    //下载简历（打印让用）
    public static final String OP_PRINT_APP_FILE = "printappfile";
    //下载附件
    public static final String OP_DOWNLOAD_FILE = "downloadfile";
    //下载附件（打印让用）
    public static final String OP_PRINT_FILE = "printfile";

    //人才列表的Operation key
    public static final String OPERATION_KEY = "operationKey";

    //消息弹出窗口
    public static final String OP_SEND_MSG = "sendmsg";

    //人员变动类型
    public static final String PERSON_CHANGE_TYPE = "personchangetype";

    /**
     * Private, so only this class could create an instance.
     */
    private AppFileConstants() {
    }

}
