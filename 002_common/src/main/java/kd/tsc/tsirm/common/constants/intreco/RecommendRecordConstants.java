/*
 * Holds the string keys of the referral-record page and its record entity: single field keys plus
 * dotted paths that chain keys, such as POSBIZID_ID, which steps from position through createorg
 * to id. As members of an interface they are implicitly public static final and are inlined into
 * callers at compile time. Several constants carry identical text: each RECORD_POSBIZ_ and
 * RECORD_POSORG_ constant equals its POSBIZID_ or POSORGID_ twin, and each RECORD_RPORG_ path is
 * the matching RPORG_ path behind the recommendrecprd segment held by RECOMMEND_RECORD_ID. All are
 * separate literals, so editing one leaves its twins unchanged.
 */
package kd.tsc.tsirm.common.constants.intreco;

/**
 * <p>
 * 内推记录页面常量类
 * </p>
 */
public interface RecommendRecordConstants {

    /** 推荐人**/
    public static final String RESPON_ID = "responid";

    /** 招聘链接**/
    public static final String RECRUIT_LINK = "recruitlink";

    /** 内推形式**/
    public static final String RP_TYPE = "rptype";

    /** 推荐来源**/
    public static final String RP_FROM = "rpfrom";

    /** 手机号码**/
    public static final String RP_PHONE = "rpphone";

    /** 邮箱**/
    public static final String RP_MAIL = "rpmail";

    /** 工号（内部使用）**/
    public static final String RP_NUMBER = "rpnumber";

    /** 候选人姓名**/
    public static final String CAN_NAME = "name";

    /** 候选人手机号码**/
    public static final String CAN_PHONE = "canphone";

    /** 候选人邮箱**/
    public static final String CAN_EMAIL = "canmail";

    /** 职位所属组织Id**/
    public static final String POS_BIZ_ID = "posbizid";

    /** 招聘组织Id**/
    public static final String POS_ORG_ID = "posorgid";

    /** 发布人**/
    public static final String POSTER_ID = "posterid";

    /** 推荐人组织Id**/
    public static final String RP_ORG = "rporg";

    /** 推荐人与候选人关系**/
    public static final String RELATION_SHIP = "relationship";

    /** 推荐评语**/
    public static final String RP_COMMON = "rpcommon";

    /** 申请档案**/
    public static final String CAN_APP_FILE = "canappfile";

    /** 修改状态日期**/
    public static final String MODIFY_STATUS_DATE = "modifystatusdate";

    /** 职位**/
    public static final String POSITION_ID = "position";

    /** 奖励**/
    public static final String REWARD = "reward";

    /** 业务模型id**/
    public static final String TSIRP_INTRECO_RECORD = "tsirp_intreco_record";

    /** 根据编号查业务单元**/
    public static final String POSBIZID_NUMBER = "position.createorg.number";

    /** 业务单元id**/
    public static final String POSBIZID_ID = "position.createorg.id";

    /** 业务单元名称**/
    public static final String POSBIZID_NAME = "position.createorg.name";

    /** 根据编号查组织**/
    public static final String POSORGID_NUMBER = "position.adminorgs.fbasedataid.number";

    /** 根据编号查组织（名称）**/
    public static final String POSORGID_NAME = "position.adminorgs.fbasedataid.name";

    /** 根据编号查组织(id)**/
    public static final String POSORGID_ID = "position.adminorgs.fbasedataid.id";

    /** 根据编号查组织（名称）**/
    public static final String RPORG_NAME = "rporg.name";

    /** 根据编号查组织(id)**/
    public static final String RPORG_ID = "rporg.id";

    /** 根据编号查组织**/
    public static final String RPORG_NUMBER = "rporg.number" ;

    /** 职位负责人id**/
    public static final String POS_PRIN_NUMBER = "posprin.id";

    /** 推荐记录id**/
    public static final String RECOMMEND_RECORD_ID = "recommendrecprd";

    /** 内推记录列表**/
    public static final String INTRECO_RR_LIST = "intreco_rr_list";

    //聚合查询
    public static final String TOTAL_COST = "totalcost";
    /**
     * TOTAL_POINT, CAN_RANK and RECOMMEND_USER are bare keys with no dot, unlike the path
     * constants in this interface.
     */
    public static final String TOTAL_POINT = "totalpoint";
    public static final String CAN_RANK = "canrank";
    public static final String RECOMMEND_USER = "recommenduser";
    /**
     * KEY_RSM holds the short key rsm on its own, with no path prefix.
     */
    public static final String KEY_RSM = "rsm";
    /**
     * Starts with manageinfo, the same text as POS_MANAGE_INFO, then steps through seclevel to
     * number; the literal does not follow POS_MANAGE_INFO if that value changes.
     */
    public static final String FILTER_SECLEVEL = "manageinfo.seclevel.number";
    /**
     * Same path as FILTER_SECLEVEL but ending in id instead of number, for matching by id.
     */
    public static final String FILTER_SECLEVEL_ID = "manageinfo.seclevel.id";
    /**
     * Holds the same text as IntrecoFieldConstants.REWARD_CURRENCY; the two are separate literals.
     */
    public static final String REWARD_CURRENCY = "rewardcurrency";
    /**
     * This value is also the first segment of FILTER_SECLEVEL and FILTER_SECLEVEL_ID.
     */
    public static final String POS_MANAGE_INFO = "manageinfo";
    /**
     * Same value as POSITION_ID, and the first segment of the POSBIZID_, POSORGID_, RECORD_POSBIZ_
     * and RECORD_POSORG_ paths.
     */
    public static final String POS_POSITION = "position";
    public static final String ONBARDING_DATE = "onbardingdate";

    /**发放状态**/
    public static final String IS_GIVE = "isgive";

    /** 推荐记录 根据编号查业务单元 **/
    public static final String RECORD_POSBIZ_NUMBER = "position.createorg.number";

    /** 推荐记录 业务单元名称**/
    public static final String RECORD_POSBIZ_NAME = "position.createorg.name";

    /** 推荐记录 业务单元Id**/
    public static final String RECORD_POSBIZ_ID = "position.createorg.id";

    /** 推荐记录 根据编号查组织**/
    public static final String RECORD_POSORG_NUMBER = "position.adminorgs.fbasedataid.number";

    /** 推荐记录 组织名字**/
    public static final String RECORD_POSORG_NAME = "position.adminorgs.fbasedataid.name";

    /** 推荐记录 招聘组织Id**/
    public static final String RECORD_POSORG_ID = "position.adminorgs.fbasedataid.id";

    /** 推荐记录 根据编号查组织(多对一)**/
    public static final String RECORD_RPORG_NUMBER = "recommendrecprd.rporg.number";

    /** 推荐记录 组织名字（多对一）**/
    public static final String RECORD_RPORG_NAME = "recommendrecprd.rporg.name";

    /** 推荐记录 组织id（多对一）**/
    public static final String RECORD_RPORG_ID = "recommendrecprd.rporg.id" ;

    /** 推荐记录 职位**/
    public static final String RECORD_POSITION = "recommendrecprd.position";

    /** 推荐记录 申请档案**/
    public static final String RECORD_APPFILE_ID = "recommendrecprd.canappfile.id";

    /** 推荐记录 内推阶段**/
    public static final String APPFILE_RECRUSTG = "recrustg";

    /** 推荐记录 内推状态**/
    public static final String APPFILE_RECRUSTAT = "recrustat";

    /** 推荐记录 内推奖励规则**/
    public static final String RECORD_REWARD_RULE = "rewardrule";

    /**
     * Sits beside RECORD_REWARD_RULE, whose value rewardrule also equals
     * IntrecoFieldConstants.REWARD_RULE.
     */
    public static final String RECORD_REWARD_TYPE = "rewardtype";

    /**
     * 奖励金额 detailreward
     */
    public static final String RECORD_DETAIL_REWARD = "detailreward";

    /**
     * 贡献点 detailpoint
     */
    public static final String RECORD_DETAIL_POINT = "detailpoint";

    /**
     * 币种 detailcurrency
     */
    public static final String RECORD_DETAIL_CURRENCY = "detailcurrency";

    /**
     * 内推记录-报到人员类别 reccategory
     */
    public static final String RECORD_RECCATEGORY = "reccategory";

    /**
     * 内推记录-职等 jobgrade
     */
    public static final String RECORD_JOBGRADE = "jobgrade";

    /**
     * 内推记录-职级 joblevel
     */
    public static final String RECORD_JOBLEVEL = "joblevel";

    /**
     * 内推记录-岗薪相关性 paynumber
     */
    public static final String RECORD_PAY_NUMBER = "paynumber";
}
