/*
 * Holds the field keys for application, position and resume records, along with dotted paths that
 * reach fields through a reference. A dotted path joins keys, for example KEY_APP_POSITION +
 * ".name" gives KEY_APP_POSITION_NAME. Some plain keys repeat across record types ("phone",
 * "delivery", "appfile", "posprin"). KEY_APP_STAGE_ID and KEY_APP_RECRUITMENT_STAGE_ID are both
 * "recrustg.id", and the two status-id keys are both "recrustat.id", so either name of each pair
 * yields the same string.
 */
package kd.tsc.tsirm.common.constants.intv;

/**
 * 维护面试安排引用对象相关常量(枚举)
 */
public interface IntvRefConstants {

    //======================招聘申请相关属性标识==================
    /** 人员id */
    String KEY_APP_APPRES = "appres";

    /**
     * Differs from KEY_APP_DELIVERY ("delivery") by the "rec" suffix, so the two keys are not
     * interchangeable.
     */
    String KEY_APP_DELIVERYREC = "deliveryrec";

    /** 招聘岗位 */
    String KEY_APP_POSITION = "position";

    /** 招聘阶段 */
    String KEY_APP_RECRUSTG = "recrustg";

    /** 招聘状态 */
    String KEY_APP_RECRUSTAT = "recrustat";

    /** 标准简历 */
    String KEY_APP_STDRSM = "stdrsm";

    /** 简历id */
    String KEY_APP_APPFILE = "appfile";

    /**
     * Same value as KEY_RSM_DELIVERY.
     */
    String KEY_APP_DELIVERY = "delivery";

    // 获取招聘渠道
    String KEY_APP_VALIDRECRUCHNLNM = "validrecruchnlnm";

    /** 进入待处理状态时间 */
    String KEY_APP_ENTERLINKTIME = "enterlinktime";

    /** 职位信息 */
    String KEY_APP_POSITIONSNAP = "positionsnap";

    /** 申请状态分录标识 */
    String KEY_APP_PAGE_STATUS_ENTRY = "rsnselrecru";

    // 招聘流程阶段
    String KEY_APP_STAGE_ID = "recrustg.id";
    // 招聘流程子阶段状态
    String KEY_APP_STATUS_ID = "recrustat.id";
    // 招聘流程id
    String KEY_APP_POSITION_PROCESS_ID = "recruproc.id";
    // 简历状态
    String KEY_APP_FILE_STATUS = "filestatus";
    // 申请淘汰时间
    String KEY_APP_APP_FILE_OUT_TIME = "eliminatetime";
    //呈报审批人
    String KEY_APP_PRINCIPAL = "posprin";

    // 手机号
    String KEY_APP_PHONE = "phone";

    // 邮箱
    String KEY_APP_EMAIL = "email";

    // 招聘阶段
    String KEY_APP_RECRUITMENT_STAGE = "recruitmentstage";

    // 招聘状态
    String KEY_APP_RECRUITMENT_STATUS = "recruitmentstatus";

    // 原因
    String KEY_APP_REASON = "reason";

    // 招聘阶段id
    String KEY_APP_RECRUITMENT_STAGE_ID = "recrustg.id";

    // 招聘状态id
    String KEY_APP_RECRUITMENT_STATUS_ID = "recrustat.id";

    // 岗位信息字段
    // 岗位名称
    String KEY_APP_POSITION_NAME = "position.name";

    /**
     * Equals KEY_APP_POSITION + ".id".
     */
    String KEY_APP_POSITION_ID = "position.id";

    /**
     * Equals KEY_APP_POSITION + "." + KEY_POS_STATUS.
     */
    String KEY_APP_POSITION_STATUS = "position.positionstatus";

    /**
     * Equals KEY_APP_POSITION + ".useorg".
     */
    String KEY_APP_POSITION_USEORG = "position.useorg";

    /**
     * Equals KEY_APP_POSITION_ADMIN_ORG + ".name".
     */
    String KEY_APP_POSITION_ADMIN_ORG_NAME = "position.adminorg.name";

    /**
     * Equals KEY_APP_POSITION + "." + KEY_POS_ADMINORG.
     */
    String KEY_APP_POSITION_ADMIN_ORG = "position.adminorg";

    /**
     * Equals KEY_APP_POSITION_ADMIN_ORG + ".id", the same text as
     * IntvMailConstants.POSITION_ADMINORG_ID.
     */
    String KEY_APP_POSITION_ADMIN_ORG_ID = "position.adminorg.id";

    /**
     * Equals KEY_APP_POSITION + "." + KEY_POS_PRINCIPLE, and KEY_POS_PRINCIPLE has the same value
     * as KEY_APP_PRINCIPAL.
     */
    String KEY_APP_POSITION_PRINCIPLE = "position.posprin";

    /**
     * Equals KEY_APP_POSITION + "." + KEY_APP_POSITION_PROCESS_ID, so this path reaches the
     * process id through the position.
     */
    String KEY_APP_POSITION_RECRUITMENT_PROCESS_ID = "position.recruproc.id";

    /**
     * Equals KEY_APP_POSITION + "." + KEY_POS_REC_PROC.
     */
    String KEY_APP_POSITION_RECRUITMENT_PROCESS = "position.recruproc";

    // 候选人真实姓名
    String KEY_APP_FULL_NAME = "appres_fullname";

    /** 简历信息id */
    String KEY_APP_APPFILEID = "appFileId";


    /**
     * This is the last segment of KEY_APP_POSITION_STATUS.
     */
    String KEY_POS_STATUS = "positionstatus";
    //==========================招聘岗位相关属性标识==========================
    /** 工作国家（地区） */
    String KEY_POS_WORKCOUNTRY = "workcountry";
    /** 国家（地区） */
    String KEY_POS_COUNTRY = "country";
    /** 工作城市 */
    String KEY_POS_WORKCITY = "workcity";
    /** 岗位类别 */
    String KEY_POS_POSCATEGORY = "poscategory";
    /** 要求学历 */
    String KEY_POS_EDUCATION = "education";
    /** 是否有学历限制 */
    String KEY_POS_IS_EDU_LIMIT = "isedulimit";
    /** 招聘人数 */
    String KEY_POS_RECRUIT_NUM = "recruitnum";
    /** 职位关联职位标准 */
    String KEY_POS_JOB_SCM = "jobscm";
    /** 入职岗位 */
    String KEY_POS_ENTRY_JOB = "entryjob";
    /** 最低职位 */
    String KEY_POS_LOW_JOB_LEVEL = "lowjoblevel";
    /** 最高职位 */
    String KEY_POS_HIGH_JOB_LEVEL = "highjoblevel";
    /** 最低薪等 */
    String KEY_POS_LOW_JOB_GRADE = "lowjobgrade";
    /** 最高薪等 */
    String KEY_POS_HIGH_JOB_GRADE = "highjobgrade";
    /** 是否有招聘人数限制 */
    String KEY_POS_IS_RECRUIT_NUM_LIMIT = "isrecnumlimit";
    /** 下限薪资 */
    String KEY_POS_SALARY_DOWN = "salarydown";
    /** 上限薪资 */
    String KEY_POS_SALARY_UP = "salaryup";
    /** 下限工作经验 */
    String KEY_POS_WORK_EXP_DOWN = "workexpdown";
    /** 上限工作经验 */
    String KEY_POS_WORK_EXP_UP = "workexpup";
    /** 下限年龄 */
    String KEY_POS_AGE_DOWN = "agedown";
    /** 上限年龄 */
    String KEY_POS_AGE_UP = "ageup";
    /** 是否有薪资限制 */
    String KEY_POS_IS_SALARY_LIMIT = "issalarynego";
    /** 是否有年龄限制 */
    String KEY_POS_IS_AGE_LIMIT = "isagelimit";
    /** 是否有工作经验限制 */
    String KEY_POS_IS_WORK_EXP_LIMIT = "isworkexplimit";
    /** 呈报审核人 */
    String KEY_POS_PRINCIPLE = "posprin";
    /** 呈报执行人 */
    String KEY_POS_COORDINATOR = "posoridinator";
    /** 任职方式 */
    String KEY_POS_HOLD_OFFICE_TYPE = "holdofftyp";
    /** 用工关系类型 */
    String KEY_POS_LABORRELTYPE = "laborreltype";
    /** 呈报流程 */
    String KEY_POS_REC_PROC = "recruproc";

    /** 招聘岗位id */
    String KEY_POS_ID = "positionId";
    /** 主管组织 */
    String KEY_POS_ADMINORG = "adminorg";
    /** 薪等类型 */
    String KEY_POS_SALARY_TYPE = "salarytype";
    /** 币种 */
    String KEY_POS_CURRENCY = "currency";
    /**
     * CamelCase keys, unlike the lowercase field keys around them, so they do not collide with any
     * field key in this interface.
     */
    String KEY_POS_USE_ORG_ID_CACHE = "useOrgIdCache";
    String KEY_POS_ADMIN_ORG_ID_CACHE = "adminOrgIdCache";
    /** 候选人数 */
    String KEY_POS_CANDIDATE_NUM = "candidatornum";
    /** 职务职位主数据 */
    String KEY_POS_JOB_LEVEL_PK = "joblevelid";
    /**
     * Level and grade come as pairs: the "id" key holds the primary key and the "scm" key its
     * companion value. KEY_POS_JOB_GRADE_PK and KEY_POS_JOB_GRADE_SCM mirror this pair.
     */
    String KEY_POS_JOB_LEVEL_SCM = "joblevelscm";
    String KEY_POS_JOB_GRADE_PK = "jobgradeid";
    String KEY_POS_JOB_GRADE_SCM = "jobgradescm";
    /** 呈报关联字段 */
    String KEY_POS_RELEVANT_DATA = "relevantdata";
    /** 工作地址 */
    String KEY_POS_WORK_ADDR = "workaddr";
    /** bosid 用户-数据来源 简历来自HR */
    String KEY_POS_BOS_USER_SOURCE = "source";
    /**
     * A value compared against the field named by KEY_POS_BOS_USER_SOURCE, not a field key itself.
     */
    String KEY_POS_BOS_USER_SOURCE_HR = "HR";
    /** 职务职位 */
    String KEY_POS_JOB_LEVEL = "joblevel";
    /**
     * Grade counterpart of KEY_POS_JOB_LEVEL.
     */
    String KEY_POS_JOB_GRADE = "jobgrade";
    /** 职位面试表单 */
    String KEY_POS_INTERVIEWER_FORM="posInterviewerForm";

    /** 简历覆盖规则 */
    String KEY_POS_RESUME_RULE = "cfgresurule";

    //==========================简历库相关属性标识==========================
    /** 候选人姓名 */
    String KEY_RSM_FULLNAME = "fullname";
    /** 源简历性别(简历初始性别) */
    String KEY_RSM_GENDER = "gender";
    /**
     * Same key style as the other resume fields: a plain lowercase name with no dotted path.
     */
    String KEY_RSM_NATREG = "natreg";
    /** 源简历生日（简历初始生日） */
    String KEY_RSM_BIRTHDAY = "birthday";
    /** 源简历年龄（简历初始年龄） */
    String KEY_RSM_AGE = "age";
    /** 兼职标识 */
    String KEY_RSM_PARTWT = "partwt";
    /** 工作年限 */
    String KEY_RSM_WORKINGYEARS = "workingyears";
    /** 求职状态 */
    String KEY_RSM_JOBSTATUS = "jobstatus";
    /** 电话 */
    String KEY_RSM_PHONE = "phone";
    /** 邮箱 */
    String KEY_RSM_EMAIL = "email";

    /** 最高学历学校 */
    String KEY_RSM_HIGHESTEDUSCHOOL = "highesteduschool";
    /**
     * 源简历学历（简历初始学历）
     */
    String KEY_RSM_HIGHESTEDUCATION = "highesteducation";
    /**
     * 源简历最高专业（简历初始最高专业）
     */
    String KEY_RSM_HIGHESTSPECIALTY = "highestspecialty";

    /** 投递信息 */
    String KEY_RSM_DELIVERY = "delivery";
    /** 简历附件列表 */
    String KEY_RSM_APPFILE = "appfile";
    /** 重复简历id */
    String KEY_RSM_KEY_REPEATAPPFILEID = "repeatAppFileId";
    /** 覆盖当前简历 */
    String KEY_RSM_OP_COVERHISRESUME = "coverhisresume";

    // 简历里的工作经历
    /** 职位名称 */
    String KEY_RSM_WE_POSITIONNAME = "positionname";
    /** 公司名称 */
    String KEY_RSM_WE_COMPANYNAME = "companyname";
    /** 开始 */
    String KEY_RSM_STARTDATE = "startdate";
    /** 结束 */
    String KEY_RSM_ENDINGDATE = "endingdate";


    /**获取面试安排人组织ID**/
    String INTERVIEWARRANGERORGID="INTERVIEWARRANGERORGID_";


    // 岗位类别name
    String KEY_POSNAME = "posname";

}
