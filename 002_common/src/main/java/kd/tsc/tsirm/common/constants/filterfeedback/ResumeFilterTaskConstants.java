package kd.tsc.tsirm.common.constants.filterfeedback;

/**
 * 交换视图-简历筛选任务表
 *
 */
public class ResumeFilterTaskConstants {

    // 实体：简历筛选任务表
    public static final String PAGE_ENTITY = "tsrbs_resumefiltertask";

    // 简历筛选记录id
    public static final String KEY_RESSCRID = "resscr";

    // 简历筛选时间
    public static final String KEY_RESSCR_FILTER_RECOMMEND_TIME = "resscr." + FilterRecommendConstants.IDENTIFIER_FILTER_RECOMMEND_TIME;

    // 申请文件
    public static final String KEY_APPLICATION_FILE = "appfile";

    // 申请文件id
    public static final String KEY_APPLICATION_FILE_ID = "appfile.id";

    // 反馈结果-处理时间
    public static final String KEY_FILTER_FEEDBACK_CON_TIME = "filterfeedbackcontime";

    // 反馈结果-归属状态
    public static final String KEY_FILTER_FEEDBACK_STATUS = "filterfeedbackstatus";
    // 1-待处理
    public static final String KEY_FILTER_FEEDBACK_STATUS_UNDO = "1";
    // 2-已过期
    public static final String KEY_FILTER_FEEDBACK_STATUS_OVERDUE = "2";
    // 3-已处理
    public static final String KEY_FILTER_FEEDBACK_STATUS_DONE = "3";

    // 反馈结果-最终归属状态
    public static final String KEY_FILTER_FEEDBACK_CONCLUSION = "filterfeedbackconclusion";

    // 原始职位
    public static final String KEY_RECRUITMENTPOSITION = "recruitmentposition";

    // 招聘流程-原始职位
    public static final String KEY_RECRUITMENTPOSITION_RECRUPROC = "appfile.recruproc";

    // 创建时间
    public static final String KEY_CREATE_TIME = "createtime";
}
