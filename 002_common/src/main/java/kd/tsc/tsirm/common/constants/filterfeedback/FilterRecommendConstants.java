package kd.tsc.tsirm.common.constants.filterfeedback;

/**
 * 交换视图-筛选推荐表
 *
 */
public class FilterRecommendConstants {

    // 实体：筛选推荐表
    public static final String PAGE_ENTITY = "tsrbs_filterrecommend";
    // 推荐记录-筛选推荐时间
    public static final String IDENTIFIER_FILTER_RECOMMEND_TIME = "dtfilterrecommendtime";

    // 基础属性-创建时间
    public static final String KEY_CREATE_TIME = "createtime";
}
