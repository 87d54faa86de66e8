package kd.tsc.tsirm.common.constants.talentpool;

/**
 * 简历查重页面常量
 */
public interface TSTPMResCheckConstants {

    /**
     * 页面返回参数定义
     */
    String MERGER = "merger";
    /**
     * Key under which the merge result carries the standard resume id back to the caller; it sits
     * beside MERGER in the same returned parameters.
     */
    String MERGER_STDRSMID = "stdrsmId";

    // 合并保存回调
    String MERGER_STATE = "state";
    // 合并成功
    String MERRES_SUCCESS = "success";
    // 取消合并回调
    String CANCEL_MERRES = "callBackId_cancelsus";

    /**
     * 页面控件定义
     */
    //合并保存
    String BTN_MERGERCDDT = "mergercddt";
    // 跳出合并步骤
    String BTN_CANCELSUS = "cancelsus";
    // 查看简历源信息
    String BTN_VIEWCDDT = "viewcddt";
    // 查看简历更新记录
    String BTN_SUS_VIEWCDDT = "sus_viewcddt";

    /**
     * 基本补充折边容器
     */
    // 全部展开Key
    String FLEX_ALLOPEN = "allopen";
    // 全部收起Key
    String FLEX_ALLCLOSE = "allclose";
    // 当前简历基本信息展开
    String FLEX_CURWORKOPEN = "cur_work_open";
    // 当前简历基本信息收起
    String FLEX_CURWORKCLOSE = "cur_work_close";
    // 被排重简历基本信息展开
    String FLEX_FALSEWORKOPEN = "false_work_open";
    // 被排重简历基本信息收起
    String FLEX_FALSEWORKCLOSE = "false_work_close";
    // 当前简历教育经历展开
    String FLEX_CURITEMOPEN = "cur_item_open";
    // 当前简历教育经历收起
    String FLEX_CURITEMCLOSE = "cur_item_close";
    // 被排重简历教育经历展开
    String FLEX_FALSEITEMOPEN = "false_item_open";
    // 被排重简历教育经历收起
    String FLEX_FALSEITEMCLOSE = "false_item_close";
    // 当前简历基本信息是否折叠
    String FLEX_CURWORKISFLOD = "cur_work_isflod";
    // 被排重简历基本信息是否折叠
    String FLEX_FALSEWORKISFLOD = "false_work_isflod";
    // 当前简历教育经历是否折叠
    String FLEX_CURITEMISFLOD = "cur_item_isflod";
    // 被排重简历教育经历是否折叠
    String FLEX_FALSEITEMISFLOD = "false_item_isflod";
    // 被排重简历语言能力是否折叠
    String FLEX_FALSELANGISFLOD = "false_lang_isflod";
    // 当前简历语言能力是否折叠
    String FLEX_CURLANGISFLOD = "cur_lang_isflod";
    // 简历切换面板
    String FLEX_RESUMELIST_BOX = "suslist_box";

    /**
     * 标准简历库分录
     */
    // 重复简历库分录
    String ENTRY_RESUMELIST = "resumelist";

    /**
     * 重复简历列表字段
     */
    // 简历id
    String TEXT_SUSID = "susid";
    // 简历来源
    String TEXT_SUSNAME = "susname";


    /**
     * 简历信息卡字段
     */
    // 简历信息卡key
    String SUS = "sus";
    /**
     * Prefix for the current resume's info card, paired with SUS for the suspected duplicate; keys
     * such as FLEX_CURWORKOPEN and FLEX_CURSTDRSM follow the same cur/sus split.
     */
    String CUR = "cur";
    /**
     * Field holding the card key, so one handler can tell which resume card, current or suspected,
     * raised an event.
     */
    String TEXT_KEY = "key";
    // 联系电话
    String TEXT_PHONE = "phone";
    // 圆形头像
    String TEXT_IMAGE = "image";
    // 姓名
    String TEXT_FULLNAME = "fullname";
    // 性别
    String TEXT_GENDER = "gender";
    // 身份证号
    String TEXT_NATREG = "natreg";
    // 电子邮箱
    String TEXT_EMAIL = "email";
    // 职场经历/工作经验日期
    String TEXT_RECTJOBDATE = "rectjobdate";
    // 职场经历/工作年限
    String TEXT_RECTJOB = "rectjob";

    /**
     * 简历信息卡教育经验字段
     */
    // 对应控件
    String FLEX_RECTJOBDATA = "rectjobdata";
    // 最高学历:
    String TEXT_RECTJOBER = "rectjober";
    // 对应分录
    String ENTRY_EDUENTRY = "edu_entry";
    // 当前简历教育经历时间段
    String TEXT_EDUTIMESLOT = "edutimeslot";
    // 学习时长
    String TEXT_LENGTHOFSTUDY = "lengthofstudy";
    // 院校名称
    String TEXT_SCHOOLNAME = "schoolname";
    // 专业
    String TEXT_SPECIALTYNAME = "specialtyname";
    // 学历
    String TEXT_EDUCATION = "education";
    // 全日制
    String TEXT_SCHOOLCOUREG = "schoolcoureg";
    // 教育经历提醒：
    String FLEX_EDU_GUIDELINE = "edu_guideline";

    /**
     *  简历信息卡职场经验字段
     */
    // 对应分录
    String ENTRY_JOBENTRY = "job_entry";
    // 当前简历职场时间段
    String TEXT_JOBTIMESLOT = "jobtimeslot";
    // 时间
    String TEXT_LENGTHOFWORK = "lengthofwork";
    // 公司名称
    String TEXT_COMPANYNAME = "companyname";
    // 职位名称
    String TEXT_POSITIONNAME = "positionname";
    // 负责内容
    String TEXT_WORKRESPONSIBILITY = "workresponsibility";
    // 职场经历提醒：
    String FLEX_JOB_GUIDELINE = "job_guideline";
    // 加工数据
    String FLEX_JOBBUTTON = "jobbutton";

    /**
     * 简历信息卡项目经验字段
     */
    // 对应分录
    String ENTRY_PROENTRY = "pro_entry";
    // 时间段
    String TEXT_PROTIMESLOT = "protimeslot";
    // 持续时间
    String TEXT_PROJECTDURATION = "projectduration";
    // 项目名称
    String TEXT_PROJECTNAME = "projectname";
    // 项目角色
    String TEXT_PROJECTJOB = "projectjob";
    // 项目描述
    String TEXT_PROJECTDESC = "projectdesc";
    // 责任描述
    String TEXT_PROJECTRESP = "projectresp";
    // 项目经历提醒：
    String FLEX_PRO_GUIDELINE = "pro_guideline";
    // 加工数据
    String FLEX_PROBUTTON = "probutton";

    /**
     * 简历信息卡语言能力字段
     * 对应分录
     */
    String ENTRY_LANGENTRY = "lang_entry";
    // 语言类型：
    String FLEX_LANGUAGENAME = "languagename";
    // 听说读写能力：
    String FLEX_LISTENABL = "listandspkabl";
    // 写能力
    String FLEX_WRITEABL = "literacy";
    // 说能力
    String FLEX_SPEAKABL = "spoken";
    // 读能力
    String FLEX_READABL = "read";

    /**
     * 语言证书
     */
    String FLEX_CERTIFICATE = "languagecert";
    // 语言证书
    String FLEX_OTHERCERTIFICATE = "certificatetitle";
    // 语言证书分数
    String FLEX_LANGSCORE = "langcertscore";

    /**
     * 简历信息卡关系人字段
     */
    // 对应分录
    String ENTRY_RELATIONENTRY = "relation_entry";
    //   关系人姓名
    String FLEX_RELFULLNAME = "relfullname";
    //   关系
    String FLEX_RELATION = "relation";
    //   关系人部门
    String FLEX_DEPARTMENT = "department";
    //   关系人电话
    String FLEX_RELPHONE = "relphone";
    //     是否亲友介绍来聘
    String ENTRY_ISRELATIONWORK = "isrelationwork";

    /**
     * 简历信息卡意向信息
     */
    String ENTRY_JOBINTEENTRY = "jobinte_entry";
    //期望城市
    String FLEX_EXPCCITY = "expccity";
    //期望职能
    String FLEX_EXPCFUNCTION = "expcfunction";
    //是否互联网高管聘用
    String FLEX_ISCOMPEMP = "iscompemp";
    //期望地点
    String FLEX_ACCPLACECHANGE = "accplacechange";

    // 当前标准简历库
    String FLEX_CURSTDRSM = "curstdrsm";

    /**
     * Container for the suspected duplicate's standard resume, the counterpart of FLEX_CURSTDRSM;
     * the two must stay in step when the page layout changes.
     */
    String FLEX_SUSSTDRSM = "susstdrsm";

    // 下一步
    String BTN_NEXTSTEP = "nextstep";

    // ListView选中字段
    String TEXT_SELECTED = "selected";

    // 页面参数 - 当前简历ID
    String PARAM_CURID = "curId";
    // 页面参数 - 重复简历ID
    String PARAM_SUSID = "susId";

    /**
     * 循环常量
     * 重复简历教育经历分录
     */
    String SUS_EDU_ENTRY = "sus_edu_entry";
    // 当前简历教育经历时间段
    String SUS_EDUTIMESLOT = "sus_edutimeslot";
    // 学习时长
    String SUS_LENGTHOFSTUDY = "sus_lengthofstudy";
    // 院校名称
    String SUS_SCHOOLNAME = "sus_schoolname";
    // 专业
    String SUS_SPECIALTYNAME = "sus_specialtyname";
    // 学历
    String SUS_EDUCATION = "sus_education";

    /**
     * 重复简历职场经历分录
     */
    String SUS_JOB_ENTRY = "sus_job_entry";
    // 当前简历职场时间段
    String SUS_JOBTIMESLOT = "sus_jobtimeslot";
    // 时间
    String SUS_LENGTHOFWORK = "sus_lengthofwork";
    // 公司名称
    String SUS_COMPANYNAME = "sus_companyname";
    // 职位名称
    String SUS_POSITIONNAME = "sus_positionname";
    // 负责内容
    String SUS_WORKRESPONSIBILITY = "sus_workresponsibility";

    /**
     * 重复简历项目经历分录
     */
    String SUS_PRO_ENTRY = "sus_pro_entry";
    // 时间段
    String SUS_PROTIMESLOT = "sus_protimeslot";
    // 持续时间
    String SUS_PROJECTDURATION = "sus_projectduration";
    // 项目名称
    String SUS_PROJECTNAME = "sus_projectname";
    // 项目角色
    String SUS_PROJECTJOB = "sus_projectjob";
    // 项目描述
    String SUS_PROJECTDESC = "sus_projectdesc";

    /**
     * 重复简历教育经历提醒：
     */
    String SUS_EDU_GUIDELINE = "sus_edu_guideline";
    /**
     * 重复简历职场经历提醒：
     */
    String SUS_JOB_GUIDELINE = "sus_job_guideline";
    /**
     * 重复简历项目经历提醒：
     */
    String SUS_PRO_GUIDELINE = "sus_pro_guideline";
    /**
     * 重复简历工作经历加工按钮
     */
    String SUS_JOBBUTTON = "sus_jobbutton";
    /**
     * 重复简历项目经历加工按钮
     */
    String SUS_PROBUTTON = "sus_probutton";

    /**
     * 无权限 flex key
     */
    String FLEX_NOPERMIT = "nopermit";

    // 无权限 flex key - 教育经历
    String FLEX_EDU = "flex_edu";

    // 无权限 flex key - 职场经历
    String FLEX_JOB = "flex_job";

    // 无权限 flex key - 项目经历
    String FLEX_PRO = "flex_pro";

    // 标记黑名单 flex key
    String FLEX_BLACK = "black";

    /**
     * Field for the reason a resume was put on the blacklist, shown together with the FLEX_BLACK
     * flex.
     */
    String BLACKREASON = "blackreason";

    /**
     * Field for who last changed the blacklist mark, read alongside BLACKREASON.
     */
    String BLACKMODIFIER = "blackmodifier";

}
