package kd.tsc.tsirm.common.constants.intreco;

/**
 * 我的推荐内推项目常量
 */
public interface IntrecoFieldConstants {
    /**
     * 是否紧急
     */
    public static final String IS_URGENT = "isurgent";

    /**
     * 是否置顶
     */
    public static final String IS_TOP = "istop";

    /**
     * 是否提供内推奖励
     */
    public static final String REWARD = "reward";

    /**
     * 是否提供内推奖励Flex字段
     */
    public static final String REWARD_AMOUNT_FLEX = "rewardamountflex";

    /**
     * currencysign币种标识lbl
     */
    public static final String CURRENCY_SIGN = "currencysign";

    /**
     * 需求组织
     */
    public static final String REQ_ORG = "reqorg";

    /**
     * 是否提供内推奖励
     */
    public static final String IS_REWARD = "isreward";

    /**
     * 奖励-币种
     */
    public static final String REWARD_CURRENCY = "rewardcurrency";

    /**
     * 置顶标题
     */
    public static final String TITLE_ISTOP = "title_istop";

    /**
     * 紧急柱
     */
    public static final String TITLE_ISURGENT = "title_isurgent";

    /**
     * 奖励FlexTable
     */
    public static final String FLEX_REWARD = "reawrdflex";

    /**
     * 奖励Label
     */
    public static final String REWARD_POINT = "rewardpoint";

    /**
     * 奖励规则
     */
    public static final String REWARD_RULE = "rewardrule";

    // 内推奖励规则
    public static final String REWARDRULE_DESC = "rewardruledesc";

    /**
     * 招聘负责人部门-过滤条件使用
     */
    public static final String ADMINORGSDPT = "adminorgsdpt";
}
