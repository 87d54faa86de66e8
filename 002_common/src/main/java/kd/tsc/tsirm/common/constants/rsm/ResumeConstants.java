/*
 * Collects the keys of resume form controls, toolbars, panels, tabs, caches and entities, along
 * with status codes, length limits, mobile and email regexes and one shared thread pool. Every
 * field is implicitly public static final. String and int fields set from literals are
 * compile-time constants that javac copies into each caller, so changing one means recompiling
 * every class that uses it. The Integer and Long fields, the RESULT* texts and threadPool are
 * assigned once, when the interface is first initialized; the pool is cached, named
 * tsirm_rsm_service_threadpool, sized 1 core to 20 max threads, and shared by all callers. Several
 * names carry the same value, such as PHOTO and KEY_PHOTO, so either one reaches the same field.
 */
package kd.tsc.tsirm.common.constants.rsm;

import kd.bos.threads.ThreadPool;
import kd.bos.threads.ThreadPools;

/**
 * A class that implements both this interface and RsmAnalysisConstants inherits two fields each
 * named MAX_SELF_DESC, MAX_TEXT_LENGTH, MAX_LENGTH, RETURN_EMPTY, RESULT_FALL, RESULT_NOTFULL and
 * RESULT_SUCCESS. Using any of these by its simple name in that class is then an ambiguity compile
 * error, so qualify it with the interface name.
 */
public interface ResumeConstants {

    /**
     * This is the dotted form of KEY_SCHOOLNAME. It selects the name sub-property of the
     * referenced school rather than the reference itself, and SCHOOL_NUMBER selects its number.
     */
    String SCHOOL_NAME = "schoolname.name";
    String SCHOOL_NUMBER = "schoolname.number";

    /**
     * Same value as APPFILE below, so code using either name addresses the same "appfile" form.
     */
    String KEY_APPFILE = "appfile";

    /**
     * Same value as KEY_PHOTO, which names the photo control.
     */
    String PHOTO = "photo";

    /**
     * Same value as KEY_GENDER. The stored gender is one of the three string codes below, not a
     * number.
     */
    String GENDER = "gender";

    /**
     * The gender codes are the strings "0", "1" and "2". Compare them with equals against the
     * field value; a numeric comparison or == on a computed string can fail.
     */
    String GENDER_MALE = "0";

    String GENDER_FEMALE = "1";

    String GENDER_UN_KNOW = "2";

    /**
     * Same value as KEY_AGE.
     */
    String AGE = "age";

    /**
     * Same value as KEY_WORKINGYEARS. The text shown to the user lives in the separate
     * showworkingyears field (KEY_WORKINGYEARSSHOW).
     */
    String WORKING_YEARS = "workingyears";

    /**
     * This is the dotted form of KEY_HIGHESTEDUSCHOOL and reads the name of the referenced school.
     */
    String HIGHEST_EDU_SCHOOL_NAME = "highesteduschool.name";

    /**
     * Same value as KEY_HIGHESTSPECIALTY.
     */
    String HIGHEST_SPECIALTY = "highestspecialty";

    /**
     * Same value as KEY_LENGTHOFWORK. Its display counterpart is KEY_SHOWLENGTHOFWORK.
     */
    String WORK_ENTRY_ENTITY_LENGTH_OF_WORK = "lengthofwork";

    /*********附件表单中的常量**********/
    /**
     * 人才录入时间
     **/
    String KEY_WORKCREATETIME = "workcreatetime";
    /**
     * 照片控件标识
     **/
    String KEY_PHOTO = "photo";
    /**
     * 默认照片路径
     **/
    String KEY_PHOTO_DEFAULT_PATH = "/images/pc/emotion/default_person_82_82.png";
    /**
     * This is also the first entry of the PROP_BASEDATA and PROP_QUERY_POSITION select lists
     * further down.
     */
    String ID = "id";
    /**
     * 编号
     **/
    String NUMBER = "number";
    /**
     * 投递信息标识
     **/
    String KEY_DELIVERY = "delivery";
    /**
     * 附件表单标识
     **/
    String APPFILE = "appfile";

    /**
     * 个人信息显示编辑工具条
     **/
    String BAR_PEREDIT = "bar_peredit";
    /**
     * 取消按钮
     **/
    String BAR_PERCANCEL = "bar_percancel";
    /**
     * 保存按钮
     **/
    String BAR_PERSAVE = "bar_persave";
    /**
     * 姓名
     **/
    String KEY_FULLNAME = "fullname";

    /**性别控件主标识**/
    String KEY_GENDER = "gender";

    /**性别控件子标识**/
    String KEY_GENDERLIST = "genderlist";

    /**身份证号**/
    String KEY_NATREG = "natreg";
    /**
     * 出生日期
     **/
    String KEY_BIRTHDAY = "birthday";
    /**
     * 年龄
     **/
    String KEY_AGE = "age";
    /**
     * 工作年限
     **/
    String KEY_WORKINGYEARS = "workingyears";

    /**
     * 显示的工作年限
     **/
    String KEY_WORKINGYEARSSHOW = "showworkingyears";

    /**
     * 工作类型
     **/
    String KEY_PARTWT = "partwt";
    /**
     * 求职状态
     **/
    String KEY_JOBSTATUS = "jobstatus";

    /**
     * 是否从事本行业
     **/
    String KEY_ISRELATIONWORK = "isrelationwork";

    /**
     * 工作性质
     **/
    String KEY_JOBNATURE = "jobnature";
    /**
     * 联系信息显示编辑工具条
     **/
    String BAR_CON = "bar_con";
    /**
     * 编辑
     **/
    String BAR_CONEDIT = "bar_conedit";

    /**
     * Together with BAR_CONEDIT and BAR_CONSAVE, this forms the contact toolbar's edit, cancel and
     * save triple. The personal, job-intention and self-description bars follow the same
     * bar_<section><action> pattern.
     */
    String BAR_CONCANCEL = "bar_concancel";

    /**
     * This is the save counterpart of BAR_CONCANCEL on the contact toolbar.
     */
    String BAR_CONSAVE = "bar_consave";

    /**
     * 求职意向信息编辑
     **/
    String BAR_JOBINTENTIONEDIT = "bar_jobintentionedit";

    /**
     * This is the cancel button paired with BAR_JOBINTENTIONEDIT.
     */
    String BAR_JOBINTENTIONCANCEL = "bar_jobintentioncancel";

    /**
     * This is the save button paired with BAR_JOBINTENTIONEDIT.
     */
    String BAR_JOBINTENTIONSAVE = "bar_jobintentionsave";

    /**
     * 自我描述信息显示编辑工具条
     **/
    String BAR_SELFEDIT = "bar_selfedit";

    /**
     * This is the cancel button paired with BAR_SELFEDIT.
     */
    String BAR_SELFCANCEL = "bar_selfcancel";

    /**
     * This is the save button paired with BAR_SELFEDIT.
     */
    String BAR_SELFSAVE = "bar_selfsave";

    /**
     * 手机
     **/
    String KEY_PHONE = "phone";
    /**
     * 邮箱
     **/
    String KEY_EMAIL = "email";
    /**
     * 期望城市
     **/
    String KEY_EXPCCITY = "expccity";
    /**
     * 期望职能
     **/
    String KEY_EXPCFUNCTION = "expcfunction";
    /**
     * 是否同公司跳槽
     **/
    String KEY_ISCOMPEMP = "iscompemp";
    /**
     * 是否接受调换工作地点
     **/
    String KEY_ACCPLACECHANGE = "accplacechange";
    /**
     * 最高学历毕业院校
     **/
    String KEY_HIGHESTEDUSCHOOL = "highesteduschool";
    /**
     * 最高学历专业类别
     **/
    String KEY_HESTSPECIALTYCAT = "hestspecialtycat";
    /**
     * 最高学历专业（来源原系统）
     **/
    String KEY_HIGHESTSPECIALTY = "highestspecialty";
    /**
     * 最高学历
     **/
    String KEY_HIGHESTEDUCATION = "highesteducation";

    /**
     * This is the dotted form of KEY_HIGHESTEDUCATION and reads the name of the referenced
     * education record rather than its id.
     */
    String KEY_HIGHESTEDUCATION_NAME = "highesteducation.name";
    /**
     * 最高学位
     **/
    String KEY_HIGHESTDEGREE = "highestdegree";
    /**
     * 最近就职公司
     **/
    String KEY_RECENTCOMPANY = "recentcompany";
    /**
     * 最近就职职位
     **/
    String KEY_RECENTPOSITION = "recentposition";
    /**
     * 生成待创建履历文件
     **/
    String KEY_FRESUMESTOADD = "resumestoadd";
    /**
     * 是否显示下载附件凭证
     **/
    String IS_SHOW_DOWNLOAD = "isshowdownload";
    /**
     * 是否显示下载附件凭证：否
     **/
    String IS_SHOW_DOWNLOAD_VALUE = "no";

    /**
     * 个人信息分组
     **/
    String PANEL_PER = "panel_per";
    /**
     * 联系信息分组
     **/
    String PANEL_CONTACT = "panel_contact";
    /**
     * 求职意向
     **/
    String PANEL_JOBINTENTION = "panel_jobintention";
    /**
     * 自我描述
     **/
    String PANEL_SELFDESC = "panel_selfdesc";
    /**
     * 开始日期
     **/
    String KEY_STARTDATE = "startdate";
    /**
     * 结束日期
     **/
    String KEY_ENDINGDATE = "endingdate";
    /**
     * 就读时长
     **/
    String KEY_LENGTHOFSTUDY = "lengthofstudy";

    /**
     * 项目时长
     **/
    String KEY_LENGTHOFPRJ = "projectduration";

    /**
     * 显示的项目时长
     **/
    String KEY_SHOWLENGTHOFPRJ = "showprojectduration";

    /**
     * 显示的就读时长
     **/
    String KEY_SHOWLENGTHOFSTUDY = "showlengthofstudy";
    /**
     * 学校名称
     **/
    String KEY_SCHOOLNAME = "schoolname";
    /**其他院校标识**/
    String SCHOOLASOTHER = "30000010_S";
    /**
     * 其他学校名称
     **/
    String KEY_OTHSCHNAME = "othschname";

    /**
     * 专业类别
     **/
    String KEY_SPECIALTYCA = "specialtycategory";
    /**
     * 专业
     **/
    String KEY_SPECIALTYNAME = "specialtyname";
    /**
     * 学历
     **/
    String KEY_EDUCATION = "education";
    /**
     * 学位
     **/
    String KEY_DEGREE = "degree";
    /**
     * 是否最高学历
     **/
    String KEY_ISHIGHESTEDU = "ishighestedu";
    /**
     * 开始日期
     **/
    String KEY_WORKSTARTDATE = "workstartdate";
    /**
     * 结束日期
     **/
    String KEY_WORKENDINGDATE = "workendingdate";
    /**
     * 就职时长
     **/
    String KEY_LENGTHOFWORK = "lengthofwork";

    /**
     * 项目时长
     **/
    String KEY_PRJDURATION = "projectduration";

    /**
     * Same value as KEY_SHOWLENGTHOFPRJ. In the same way, KEY_PRJDURATION repeats KEY_LENGTHOFPRJ,
     * so the two project-duration name pairs are interchangeable.
     */
    String KEY_SHOW_PRJDURATION = "showprojectduration";

    /**
     * This is the display counterpart of KEY_LENGTHOFWORK and follows the same show prefix as
     * showworkingyears and showlengthofstudy.
     */
    String KEY_SHOWLENGTHOFWORK= "showlengthofwork";

    /**
     * 公司
     **/
    String KEY_COMPANYNAME = "companyname";
    /**
     * 职位名称
     **/
    String KEY_POSITIONNAME = "positionname";
    /**
     * 职位类别
     **/
    String KEY_POSCAT = "poscat";
    /**
     * 城市
     **/
    String KEY_CITY = "city";
    /**
     * 当前工作
     **/
    String KEY_ISRECWORK = "isrecwork";
    /**
     * 工作职责
     **/
    String KEY_WORKRESPON = "workresponsibility";
    /**
     * 工作业绩
     **/
    String KEY_WORKACHIEVE = "workachievement";
    /**
     * 删除按钮key
     **/
    String BTN_DELETE = "btn_delete";
    /**
     * 退出按钮key
     **/
    String BTN_EXIT = "btn_exit";
    /**
     * 收缩打开key
     **/
    String BTNSIGN = "btnsign";
    /**
     * 履历tab页面key
     **/
    String TAB_RESUME = "tab_resume";
    /**
     * 原始履历tab页面key
     **/
    String TAB_ORIGINALRES = "tab_originalres";
    /**
     * 申请时间
     **/
    String KEY_APPLYTIME = "applytime";
    /**
     * 申请人
     **/
    String KEY_DELIVERYPER = "deliveryper";
    /**
     * 招聘渠道
     **/
    String KEY_RECRUCHNLMEDIA = "recruchnlmedia";
    /**
     * 投递方法
     **/
    String KEY_APPMTHD = "appmthd";
    /**
     * 简历获取方式
     **/
    String KEY_RESACQMTHD = "resacqmthd";
    /**
     * 招聘渠道
     **/
    String KEY_RECRUCHNLNM = "recruchnlnm";
    /**
     * 简历是否被查看
     **/
    String KEY_ISFILEDISPLAY = "isfiledisplay";
    /**
     * 推荐编号
     **/
    String KEY_NUMBER = "number";
    /**
     * 招聘职位
     **/
    String KEY_RECRUPOSI = "recruposi";
    /**
     * 重复投递次数
     **/
    String KEY_REPEATDELNUM = "repeatdelnum";
    /**
     * 刷新按钮
     **/
    String BTN_REFRESH = "btn_refresh";
    /**
     * 投递历史列表
     **/
    String LIST_DELIVERY = "list_delivery";
    /**
     * 文件名称
     **/
    String KEY_FILENAME = "filename";
    /**
     * 查看简历结果
     **/
    String KEY_RESULT = "result";
    /**
     * 解析状态
     **/
    String KEY_RESULTSTATUS = "resultstatus";
    /**
     * 解析成功返回情况
     **/
    int RETURN_EMPTY = 0;
    /**
     * 上传附件列表
     **/
    String PANEL_RESUMELIST = "resumelistlentryentity";
    /**
     * 上传简历按钮
     **/
    String BTN_UPLOADRESUMECLICK = "uploadresume";
    /**
     * 上传简历前缀
     **/
    String RESUME_PREFIX = "TR";
    /**
     * 页面缓存ID
     **/
    String KEY_PAGECACHEID = "pagecacheid";
    /**
     * 查看
     **/
    String HYL_VIEWRESUME = "viewresume";
    /**
     * 删除
     **/
    String HYL_REMOVERESUME = "removeresume";
    /**
     * 行号
     **/
    String KEY_ROWINDEX = "rowIndex";
    /**
     * 上传简历最大个数
     **/
    int RESUMECOUNT = 20;
    /**
     * 上传简历pnl
     **/
    String IFRAME_RESUMEIFRAME = "resumeiframe";
    /**
     * 下载面板
     **/
    String PANEL_DOWNPANELAP = "downpanelap";
    /**
     * 下载简历标签
     **/
    String LABLE_DOWNRESUME = "downresume";
    /**
     * 查看候选人
     **/
    String KEY_VIEWCANDIDATE = "viewcandidate";
    /**
     * 创建或更新简历生成的人才id
     **/
    String KEY_UPDATE_RSM = "updatersm";
    /**
     * 结果日志
     **/
    String KEY_RESULTLOG = "resultlog";
    /**
     * 重复添加候选人
     **/
    String BTN_AGAINADDCANDIDATE = "againaddcandidate";

    /**
     * 取消  添加候选人并关闭弹出
     **/
    String BTN_ENDADDCANDIDATE = "endaddcandidate";

    /**
     * 手机正则表达式
     **/
    String REGEX_MOBILE = "^((13[0-9])|(14[0-9])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$";

    /**
     * 邮箱正则表达式
     **/
    String REGEX_EMAIL = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";

    /**
     * The caret is part of the stored string, unlike in DELETE_ROWINDEX and DELETE_RESUMEPATH, so
     * any lookup by this key must include it exactly.
     */
    String DELETE_PAGECACHEID = "^delete_pageCacheId";

    /* 删除行号 */
    String DELETE_ROWINDEX = "delete_rowIndex";

    /**
     * Keys are case-sensitive, so the capital P must match wherever this key is written or read.
     */
    String DELETE_RESUMEPATH = "delete_resumePath";

    /**
     * 关闭弹窗
     **/
    String PAGE_CLOSE = "close";
    /**
     * 中国号码前缀
     **/
    String CHINESEPHO0NE_PREFIX = "+86-";

    /**
     * +符号
     **/
    String SIGN_PlUS = "+";

    /**
     * This is an int compile-time constant, so the 11 is copied into callers at compile time.
     */
    int INT_ElEVEN = 11;

    /**
     * 职位ID
     **/
    String KEY_POSITION = "position";

    /**简历库**/
    String KEY_TELENTPOOLMGT = "talentpoolmgt";

    /**
     * 人才id
     **/
    String KEY_RSM = "rsm";

    /**
     * This is written with an underscore, unlike the dotted KEY_POSITION_ID ("position.id"), so
     * "rsm_id" and "rsm.id" are different strings.
     */
    String KEY_RSM_ID = "rsm_id";
    /**
     * 原始简历信息缓存 预览页面 个人信息 缓存数据预处理
     **/
    String KEY_CACHE_PREINFO_DATA = "preinfo_data_cache";

    /**
     * 原始简历信息缓存 预览页面 联系信息 缓存数据预处理
     **/
    String KEY_CACHE_CONINFO_DATA = "coninfo_data_cache";

    /**
     * 原始简历信息缓存 预览页面 求职意向信息 缓存数据预处理
     **/
    String KEY_CACHE_JOBINTENTIONINFO_DATA = "jobintentioninfo_data_cache";

    /**
     * 原始简历信息缓存 预览页面 自我描述信息 缓存数据预处理
     **/
    String KEY_CACHE_SELFDESC_DATA = "selfdesc_data_cache";

    /**
     * 标准化人才标识
     **/
    String KEY_STD_RSM = "stdrsm";
    /**
     * 附件信息Entity
     */
    String KEY_STD_RSMDELIVER = "stdrsmdeliver";

    /*** --------------------------简历解析字段-------------------- **/

    /**
     * 序号
     **/
    String KEY_INDEX = "index";
    /**
     * 民族
     **/
    String KEY_NATION = "nation";
    /**
     * 政治面貌
     **/
    String KEY_POLITICS_STATUS = "politicsstatus";
    /**
     * 身份证号
     **/
    String KEY_IDNO = "certificatenumber";
    /**
     * 婚姻状况
     **/
    String KEY_MARITAL_STATUS = "maritalstatus";
    /**
     * 生育状况
     **/
    String KEY_PROCREATIONSTATUS = "procreationstatus";
    /**
     * 户口所在地
     **/
    String KEY_RGSTPRMTRSD = "rgstprmtrsd";
    /**
     * 籍贯
     **/
    String KEY_NATIVEPLACE = "nativeplace";
    /**
     * 现居住地
     **/
    String KEY_CURRENTRESIDENCE = "currentresidence";
    /**
     * 期望月薪
     **/
    String KEY_EXPTMONSAL = "exptmonsal";
    /**
     * 期望到岗日期
     **/
    String KEY_EXPCARRIVALDATE = "expcarrivaldate";
    /**
     * 当前年薪
     **/
    String KEY_CURFXDSAL = "curfxdsal";
    /**
     * 自我评价
     **/
    String KEY_SELFEVALUATION = "selfevaluation";
    /**
     * 爱好
     **/
    String KEY_HOBBY = "hobby";

    /**
     * 教育情况
     **/

    /**
     * 教育形式
     **/
    String KEY_EDUFORM = "educationform";
    /**
     * 是否有海外经历
     **/
    String KEY_ISOVERSEASEXP = "isoverseasexp";

    /**
     * 工作经历
     **/
    /**
     * 公司规模
     **/
    String KEY_COMPANY_SIZE ="companysize";
    /**
     * 公司性质
     **/
    String KEY_COMPANY_NATURE ="companynature";
    /**
     * 所在部门
     **/
    String KEY_DEPARTMENT = "department";

    /**
     * 离职原因
     **/
    String KEY_QUITREASON = "quitreason";
    /**
     * 年薪
     **/
    String KEY_ANNUALSALARY = "annualsalary";
    /**
     * 下属人数
     **/
    String KEY_UNDERLINGNUMBER = "underlingnumber";
    /**
     * 汇报对象
     **/
    String KEY_REPORTOBJECT = "reportobject";



    /**
     * 项目经历
     **/
    /**
     * 项目名称
     **/
    String KEY_PROJECTNAME ="projectname";
    /**
     * 所属公司
     **/
    String KEY_BELONGCOM = "belongscompany";
    /**
     * 担任职务
     **/
    String KEY_PROJOB = "projectjob";
    /**
     * 负责内容
     **/
    String KEY_PRORESP = "projectresp";

    /**
     * 项目描述
     **/
    String KEY_PRODESC = "projectdesc";
    /**
     * 语言掌握情况
     **/
    /**
     * 语言
     **/
    String KEY_LANGNAME = "languagename";
    /**
     * 水平
     **/
    String KEY_LANGCERTSCORE = "langcertscore";
    /**
     * 听说能力
     **/
    String KEY_LISTANDSPKABL = "listandspkabl";
    /**
     * 口语能力
     **/
    String KEY_SPOKEN = "spoken";
    /**
     * 阅读能力
     **/
    String KEY_READ = "read";
    /**
     * 读写能力
     **/
    String KEY_LITERACY = "literacy";


    /**专项技能**/
    /** 技能名称**/
    String KEY_SKILLNAME = "skillname";
    /** 使用时长**/
    String KEY_USEDURATION = "useDuration";
    /** 掌握程度**/
    String KEY_MASTERY = "mastery";

    /**培训经历**/
    /** 培训描述**/
    String KEY_TRAININGDESC = "trainingdesc";
    /** 培训机构**/
    String KEY_TRAININGINST = "traininginst";
    /** 培训课程**/
    String KEY_TRAININGCOURSE = "trainingcourse";
    /** 培训地点**/
    String KEY_TRAININGPLACE = "trainingplace";

    /**职业资格**/
    /** 证书名称**/
    String KEY_CERTITLE = "certificatetitle";
    /** 获取时间**/
    String KEY_PROPBIRTHDAY = "propbirthday";
    /** 证书类型**/
    String KEY_CERTTYPE = "certificatetype";

    /**工作背景**/
    /** 行业类型**/
    String KEY_INDUSTRYTYPE = "industrytype";
    /**请求简历分页前缀**/
    String KEY_PAGE_PARAM_RESUME = "resume";

    /**备注最大长度**/
    Integer MAX_TEXT_LENGTH = 1500;

    /**
     * This is a boxed Integer, not a compile-time constant, so reading it initializes the
     * interface and with it threadPool. RsmAnalysisConstants holds its own Integer 500. Because
     * 500 lies outside the default Integer cache of -128 to 127, comparing the two fields with ==
     * may give false; use equals or unbox them first.
     */
    Integer MAX_SELF_DESC = 500;

    /** 业务含义最大长度限制*/
    Integer MAX_LENGTH = 100;

    /** 线程池 核心线程数*/
    Integer coreThread = 1;

    /** 线程池 最大线程数 */
    Integer maxThread = 20;

    /** 获取结论最大等待时间*/
    Integer MAX_WAIT_TIME = 12000;

    /** 线程池名称 **/
    String THREAD_POOL_NAME = "tsirm_rsm_service_threadpool";

    /** 线程池 **/
    ThreadPool threadPool = ThreadPools.newCachedThreadPool(THREAD_POOL_NAME, coreThread, maxThread, "tsc");

    /** 来源于哪里**/
    String KEY_RSMSOURCE = "rsmsource";

    /** 幂等ID **/
    String KEY_REPEATAPPFILEID = "repeatAppFileId";

    /** 历史简历操作**/
    String OP_COVERHISRESUME = "coverhisresume";
/** -----------------------简历解析常量-----------------------------**/

    /**成功**/
    String SUCCESS = "100";

    /**解析失败**/
    String ERROR_CODE_ANALYSIS = "101";

    /**添加人才失败**/
    String ERROR_CODE_ADD = "102";

    /**
     * 固定值-1020
     */
    Long recruchnlMediaId = 1020L;

    /**
     * 固定值-1020
     */
    Long appmthdId = 1020L;

    /**
     * 固定值-1020
     */
    Long resacqmthdId = 1020L;

    /**
     * 固定值-1120
     */
    Long recruchnlnmId = 1120L;

    /**
     * 职位查询字段
     */
    String PROP_QUERY_POSITION = "id,number,name,useorg,adminorg,vid,recruproc";

    /**
     * The L suffix is required because this literal exceeds the int range.
     */
    long OTHERSCHOOLID = 1386848073895945216L;

    /* 基础资料查询字段 */
    String PROP_BASEDATA = "id,number,name,index";

    /**页面状态标识**/
    String PAGESTATUSSIGN = "pagestatussign";

    /** 预览**/
    String PAGESTATU_PREVIEW = "preview";

    /** 编辑**/
    String PAGESTATU_EDIT = "edit";

    /** 查看**/
    String PAGESTATU_SEE = "see";

    /**分配状态**/
    String KEY_ASSIGNSTATUS = "assignstatus";

    /** 未分配**/
    String ASSIGNSTATUS_UNALLOCATED = "0";

    /** 已分配**/
    String ASSIGNSTATUS_ALLOCATED = "1";

    /** 弃用**/
    String ASSIGNSTATUS_DISCARD = "2";

    /**
     * 邮件来源
     */
    String KEY_EMAILSOURCE = "emailsource";

    /**
     * 邮件标题
     */
    String KEY_EMAILTITLE = "emailtitle";

    /**
     * 附件名称
     */
    String KEY_ATTACHNAME = "attachname";

    /**
     * 是否在过滤表单中提取到职位
     */
    String KEY_POSTPOSITION = "postposition";

    /**
     * 标题中是否提取到职位
     */
    String KEY_TITLEPOSITION = "titleposition";

    /**
     * 附件中是否提取到职位
     */
    String KEY_ATTACHPOSITION = "attachposition";
    /**
     * 标题中是否提取到城市
     */
    String KEY_TITLECITY = "titlecity";
    /**
     * 附件中是否提取到城市
     */
    String KEY_ATTACHCITY = "attachcity";
    /**
     * 跟踪日期
     */
    String KEY_TRACKTIME = "tracktime";
    /**
     * These control keys are plain literals and are inlined into callers, unlike the
     * RsmAnalysisKDString-backed texts that follow.
     */
    String PICTUREFIELD = "picturefield";
    String LABELAP = "labelap";
    String DELETEAP = "deleteap";
    String BTN_ADD = "btn_add";
    /**
     * This value comes from a method call, so it is not a compile-time constant. It is computed
     * once, when ResumeConstants is initialized, and whatever the call returns at that moment is
     * kept for as long as the class stays loaded.
     */
    String RESULTFAIL = RsmAnalysisKDString.resultAddFail();
    /**
     * This is evaluated together with the other result texts during interface initialization; a
     * first read of any of them also creates threadPool.
     */
    String RESULTSUCCESS = RsmAnalysisKDString.resultAddSuccess();
    /**
     * This is fixed at interface initialization like RESULTSUCCESS, so a later change in what the
     * call returns is not seen here.
     */
    String RESULT_SUCCESS_BLACK_LIST = RsmAnalysisKDString.resultAddSuccessBlackList();
    /**
     * RsmAnalysisConstants.RESULT_NOTFULL copies this field, so it holds the same string
     * reference.
     */
    String RESULT_NOTFULL = RsmAnalysisKDString.resultAnaNotfull();
    /**
     * RsmAnalysisConstants.RESULT_SUCCESS copies this field.
     */
    String RESULT_SUCCESS = RsmAnalysisKDString.resultAnaSuccess();
    /**
     * RsmAnalysisConstants.RESULT_FALL copies this field, so reading that one first initializes
     * ResumeConstants.
     */
    String RESULT_FALL = RsmAnalysisKDString.resultAnaFail();

    // 投递信息 entity  delivery
    /**
     * 职位ID
     */
    String KEY_POSITION_ID = "position.id";

    /**
     * 是否绑定投递
     */
    String KEY_ISBINDDELYREC = "isbinddelyrec";

    /**
     * 投递信息 entity
     */
    String KEY_DELIVERYREC = "deliveryrec";

    /**
     * 投递简历
     */
    String KEY_APPRES = "appres";

    /**
     * 投递简历状态
     */
    String KEY_FILE_STATUS = "filestatus";
    /**
     * 子页面
     */
    String[] SUBPAGES = {
            "tsirm_srrsmeduexp",
            "tsirm_srrsmworkexp",
            "tsirm_srrsmprjexp",
            "tsirm_srrsmlangabl",
            "tsirm_srrsmproskl",
            "tsirm_srrsmtrnexp",
            "tsirm_srrsmworkrela",
            };


}
