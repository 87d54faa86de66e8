/*
 * Gathers, in a class that cannot be instantiated, string keys naming position-related pages,
 * entities, fields, operations and parameters, along with the code values held by status fields
 * and a few numeric ids and limits. Status values are short strings of single letters or digits,
 * and several sets reuse the same strings with different meanings. A value must therefore always
 * be read against the set for its own field. The String and int fields are compile-time constants
 * that the compiler copies into code using them, so after a change every module referencing one
 * must be recompiled.
 */
package kd.tsc.tsirm.common.constants.position;

public class PositionConstants {

    /**
     * The constructor is private and empty, so no instance can exist; every member is static and
     * is reached through the class name.
     */
    private PositionConstants() {

    }

    public static final String PAGE_TSIRM_POSITIONDEL_VIEW = "tsirm_positiondel_view";
    public static final String PAGE_ADD_ENTITYID = "tsirm_position";
    public static final String MANAGEPAGE_ADD_ENTITYID = "tsirm_positionmanage";
    public static final String PAGE_VIEW_ENTITYID = "tsirm_position_view";
    public static final String PAGE_TSIRM_POSITIONBILLTPL =  "tsirm_positionbilltpl";
    public static final String PAGE_TSIRM_POSITIONBILL =  "tsirm_positionbill";
    public static final String PAGE_TSIRM_POSITIONBILLDEL =  "tsirm_positionbill_del";
    /**
     * Holds the same string as PAGE_TSIRM_POSITIONTPL, so the two names stand for one page key and
     * cannot be told apart by value.
     */
    public static final String PAGE_TSIRM_POSITION = "tsirm_positiontpl";
    public static final String PAGE_TSIRM_POSITIONTPL = "tsirm_positiontpl";
    public static final String PAGE_TSIRM_POSITIONSNAP = "tsirm_positionsnaptpl";
    public static final String PAGE_WORKADDR = "tsrbd_workaddr";
    public static final String PAGE_TSIRM_POSITION_BILLVIEW = "tsirm_position_billview";

    public static final String POSITION_PRIORITY = "positionpriority";// 岗位基本信息 ； 岗位优先级

    public static final String POSITION_STATUS = "positionstatus";// 列表筛选字段；岗位状态

    public static final String STATUS = "status"; // 控制发起面试启停状态字段;

    /**
     * Takes its value from WorkAddressConstants.COUNTRY instead of a literal, so this key stays
     * equal to that one. WORKCOUNTRY below is a separate literal and is not tied to it.
     */
    public static final String COUNTRY = WorkAddressConstants.COUNTRY;// 国家
    public static final String WORKCOUNTRY = "workcountry";// 工作国家

    public static final String WORKCITY = "workcity";// 工作城市
    public static final String POSCATEGORY = "poscategory";// 岗位分类
    public static final String EDUCATION = "education";
    public static final String IS_EDU_LIMIT = "isedulimit";
    public static final String ARRIVALTIME = "arrivaltime";
    public static final String IS_SEX_LIMIT = "issexlimit";
    public static final String SEX = "sex";
    public static final String POSITION_RECRUIT_NUM = "recruitnum";
    public static final String POSITION_JOB_SCM = "jobscm";
    public static final String POSITION_ENTRY_JOB = "entryjob";
    public static final String POSITION_ENTRY_POSITION = "entryposition";
    public static final String POSITION_LOW_JOB_LEVEL = "lowjoblevel";
    public static final String POSITION_HIGH_JOB_LEVEL = "highjoblevel";
    public static final String POSITION_LOW_JOB_GRADE = "lowjobgrade";
    public static final String POSITION_HIGH_JOB_GRADE = "highjobgrade";

    public static final String POSITION_IS_RECRUIT_NUM_LIMIT = "isrecnumlimit"; // 岗位基本信息 ； 是否限制招聘人数
    public static final String POSITION_SALARY_DOWN = "salarydown";
    public static final String POSITION_SALARY_UP = "salaryup";
    public static final String POSITION_WORK_EXP_DOWN = "workexpdown";
    public static final String POSITION_WORK_EXP_UP = "workexpup";
    public static final String POSITION_AGE_DOWN = "agedown";
    public static final String POSITION_AGE_UP = "ageup";
    public static final String POSITION_IS_SALARY_LIMIT = "issalarynego";
    public static final String POSITION_IS_AGE_LIMIT = "isagelimit";
    public static final String POSITION_IS_WORK_EXP_LIMIT = "isworkexplimit";

    public static final String POSITION_PRINCIPLE = "posprin";

    public static final String POSITION_COORDINATOR = "posoridinator";

    public static final String HOLD_OFFICE_TYPE = "holdofftyp";// 工作类型ID

    public static final String POSITION_LABORRELTYPE = "laborreltype";


    public static final String POSITION_EMPRELATIONTYPE = "emprelationtype";


    public static final String POSITION_REC_PROC = "recruproc";
    // 前后端共享 参数常量 ---begin
    public static final String POSITION_ID = "positionid";
    public static final String POSITION_COPY_ID = "copyId";

    /**
     * Position status codes are single letters. "A" is open, "B" is the saved draft, and "C", "D",
     * "E" and "G" follow.
     */
    public static final String POSITION_STATUS_DRAFT = "B";     // 岗位保存的状态
    public static final String POSITION_STATUS_OPEN = "A";
    public static final String POSITION_STATUS_STOP = "C";
    public static final String POSITION_STATUS_CLOSE = "D";
    public static final String POSITION_STATUS_INVALID = "E";
    public static final String POSITION_STATUS_FINISH = "G";




    public static final String OP_MODIFY_POSITION = "modifyposition"; //修改岗位
    /**
     * Same value as OP_MODIFYADD further down, so either name matches the same operation string.
     */
    public static final String OP_MODIFYADD_DONOTHING = "modifyadd_donothing";
    /**
     * This field and the next hold the identical string, so both operations resolve to the same
     * id. Changing one without the other would split them.
     */
    public static final String OP_MODIFYPOSITION_PERMITEMID = "4715a0df000000ac";
    public static final String OP_MODIFYPOSITIONADD_PERMITEMID = "4715a0df000000ac";

    public static final String OP_STOP_POSITION = "stop_donothing";
    public static final String OP_START_POSITION = "posstart_donothing";
    public static final String OP_CLOSE_POSITION = "posclose_donothing";
    public static final String OP_CLOSE_NOTIPS_POSITION = "posclose_notips";
    public static final String OP_FINISH_POSITION = "finish_donothing";
    public static final String OP_SAVE_COMMIT = "saveandcommit";
    public static final String OP_SAVE_COMMITLIST = "saveandcommitlist";
    public static final String OP_MODIFYADD = "modifyadd_donothing";
    public static final String OP_SAVE = "savewithoutvail";
    public static final String OP_SUBMIT = "submit";

    public static final String OP_EDIT_POSITION = "edit_donothing";
    public static final String OP_COPY_POSITION = "copy_donothing";
    public static final String OP_QUERY_POSITION = "query_donothing";

    public static final String OP_ADD_CANDIDATE = "add_candidate";

    public static final String OP_ANALYSIS_RES="analysisresadd";

    public static final String OP_OPEN_FILL_RES="openfillresadd";
    // 任职类型：全职、兼职
    public static final Long HOLD_OFFICE_TYPE_FULL_TIME = 1010L;
    public static final Long HOLD_OFFICE_TYPE_PART_TIME = 1020L;

    // 前后端共享 参数常量 --- end
    public static final String POSITION_CREATE_ORG = "createorg";
    public static final String MUTEX_USER_ID = "userId";
    public static final String POSITION_USEORG = "useorg"; //使用组织
    public static final String POSITION_ADMINORG = "adminorg"; //行政组织
    public static final String POSITION_NUMBER = "number"; //岗位编号
    public static final String POSITION_NAME = "name"; //岗位名称
    public static final String POSITION_CREATOR = "creator"; //创建者
    public static final String FIELD_BILLNO = "billno"; //单据编号
    public static final String FIELD_DATASTATUS = "datastatus";
    public static final String FIELD_BILLSTATUS  = "billstatus"; //单据状态
    /**
     * The same digits mean different things here and in the DATASTATUS set below. "0" is not yet
     * effective here but being edited there, and "2" is running here but invalid there. Only "1",
     * effective, agrees, so pick the set that matches the field being read.
     */
    public static final String BILL_DATASTATUS_RUNNING = "2"; //运作中
    public static final String BILL_DATASTATUS_EFFECTING = "1"; //生效
    public static final String BILL_DATASTATUS_INVALID = "0"; //未生效

    public static final String FIELD_POSITIONSNAP  = "positionsnap"; //岗位快照

    public static final String FIELD_POSITION  = "position";

    public static final String DATASTATUS_DISCARD = "-1"; //单据废弃
    public static final String DATASTATUS_EDOT = "0"; //编辑中
    public static final String DATASTATUS_EFFECTING = "1"; //生效
    public static final String DATASTATUS_INVALID = "2"; //无效
    public static final String DATASTATUS_AUDITING = "3"; //审核中
    public static final String DATASTATUS_MODIFY = "4"; //修改

    public static final String COMMIT_OPERATION_VALUE = "operationValue";
    public static final String MESSAGE_FLAG = "messageflag";

    public static final String RECRUIT_CATEGORY = "reccategory";//招聘类别
    public static final String FIELD_RECRUSCENE = "recruscene";//招聘场景
    /**
     * A dotted path whose first part equals the value of FIELD_RECRUSCENE, reaching the
     * fbasedataid property under that field. Nothing in code links the two, so renaming the field
     * key means editing this string as well.
     */
    public static final String FIELD_RECRUSCENE_DATABASE_ID = "recruscene.fbasedataid";
    public static final String COPY_ID = "copyid";

    public static final String PANEL_ATTACHMENT = "attachmentpanelap";

    public static final int BIGDATA = 10000;

    public static final int MUL_BASE_DATA_MAX_SIZE = 10;

    public static final String POSITION_SALARY_TYPE = "salarytype";
    public static final String POSITION_CURRENCY = "currency";


    public static final String USE_ORG_ID_CACHE = "useOrgIdCache";
    public static final String ADMIN_ORG_ID_CACHE = "adminOrgIdCache";

    public static final String POSITION_CANDIDATE_NUM = "candidatornum";
    public static final String POSITION_CANDIDATE_CHANGED_NUM = "candidatechanged";

    public static final String POSITION_JOB_LEVEL_PK = "joblevelid";
    public static final String POSITION_JOB_LEVEL_SCM = "joblevelscm";

    public static final String POSITION_JOB_GRADE_PK = "jobgradeid";
    public static final String POSITION_JOB_GRADE_SCM = "jobgradescm";

    public static final String POSITION_RELEVANT_DATA="relevantdata";
    public static final String POSITION_RELEVANT_DATA_CREATE="0";
    public static final String POSITION_RELEVANT_DATA_RESP="1";

    /**
     * Built the same way from the value of WORKCITY plus ".id", and it must change together with
     * that key.
     */
    public static final String WORK_CITY_ID = "workcity.id";

    public static final String WORK_ADDR = "workaddr";
    public static final String WORK_ADDRS = "workaddrs"; //工作地址
    public static final String ADMINORG_SDPT = "adminorgsdpt"; //部门
    public static final String BOS_USER_SOURCE = "source";
    public static final String BOS_USER_SOURCE_HR = "HR";

    public static final String POSITION_JOB_LEVEL = "joblevel";
    public static final String POSITION_JOB_GRADE = "jobgrade";

    // 面试官表单
    public static final String POSITION_INTERVIEWER_FORM = "posInterviewerForm";

    public static final String POSITION_RESUME_RULE = "cfgresurule";
    // 招聘阶段
    public static final String ENTITY_RECRUITMENT_STAGE = "entryentity";


    /**
     * Snapshot codes reuse "0", "1" and "2" with their own meanings, distinct from both data
     * status sets above.
     */
    public static final String POSITIONSNAP_VALID= "0";
    public static final String POSITIONSNAP_INVALID= "1";
    public static final String POSITIONSNAP_SAVE= "2";

    public static final String ANOPOS_REQUIREMENT = "anoposrequirement";

    public static final int HBSS_DIPLOMA_OTHERS = 1100;
    public static final int CHINA_ADMIN_DIVISION_CITY_LEVEL = 2;
    public static final int CHINA_COUNTRY_ID = 1000001;
    public static final int ADMIN_DIVISION_CITY_LEVEL = 1;

    public static final String ERR_ADV_COUNT = "erradvcount";
    public static final String SUCC_ADV_COUNT = "succadvcount";
    public static final String STOP_ADV_COUNT = "stopadvcount";


    // 招聘类型
    public static final Long RECRUTYP_NOR = 1020L;
    public static final Long RECRUTYP_HIG = 1030L;


    // 投递单实体
    public static final String PAGE_DELIVERY_ENTITYID = "tsirm_position_delivery";

    // 岗位信息汇总
    public static final String POSITION_ADMINORGS = "adminorgs"; //管理组织
    public static final String IS_POSITION_SIMPLE_VIEW = "issimple"; //是否简单视图页面
    public static final String FIELD_MANAGEINFO =   "manageinfo";

    // 缓存岗位列表
    public static final String CACHE_POSITIONBILL_LIST = "positionBillList";

    /**
     * Declared as Boolean objects, which are not compile-time constants. Unlike the String and int
     * fields here, their values are read from this class at run time rather than copied into
     * callers. All three currently hold Boolean.FALSE.
     */
    public static final Boolean IS_SHOW_RECRUITDEMAND = Boolean.FALSE;
    public static final Boolean IS_SHOW_PORTRAIT = Boolean.FALSE;

    /**
     * The annotation only tells the PMD checker to skip its BooleanGetMethodName rule for this
     * field; it has no effect at run time.
     */
    @SuppressWarnings("PMD.BooleanGetMethodName")
    public static final Boolean IS_ADMINORG_MULT = Boolean.FALSE;

    // 岗位管理的审核状态
    public static final String AUDIT_WAIT = "A";// 提审待提交
    public static final String AUDIT_SUBMITED = "B";//已提交
    public static final String AUDIT_PASS = "C";//审核通过
    public static final String AUDIT_ING = "D";// 审核中
    public static final String AUDIT_NOTPASS = "E";// 审核不通过
    public static final String AUDIT_DROP = "F";// 审核撤回
    public static final String AUDIT_WAIT_SUBMIT = "G";// 岗位新建
    public static final String STATUS_NO_AUDIT = "H";// 岗位新建-启用

    // 判断是否草稿和暂存状态
    public static final String IS_DEAFT_AND_BILLWAIT ="isDeaftAndBillWait";

    // 岗位负责人
    public static final String POSRESPON = "posrespon";
    // 是否公开广告
    public static final String KEY_LABEL_PUBADV = "labelispubadv";

    /**
     * 是否跳过岗位
     */
    public static final String POSITION_SKIP = "positionSkip";
}
