package kd.tsc.tsirm.common.constants.intv;

/**
 * 面试相关元数据标识
 */
public interface TSIRMIntvMetaDataConstants {
    /**
     * 渠道关联表单
     */
    String TSIRM_CHANNELRELATION = "tsirm_channelrelation";
    /**
     * 招聘活动关联可面试时间分录
     */
    String TSIRM_CANINTVENTRY = "tsirm_canintventry";
    /**
     * 不可面试时间设置分录
     */
    String TSIRM_CANNOTINTVENTRY = "tsirm_cannotintventry";
    /**
     * 面试日历表
     */
    String TSIRM_INTVCALENDAR = "tsirm_intvcalendar";
    /**
     * 面试日历模板表
     */
    String TSIRM_INTVCALENDARTPL = "tsirm_intvcalendartpl";
    /**
     * 面试安排
     */
    String TSIRM_ARGINTV = "tsirm_argintv";
    /**
     * 面试安排轮次分录
     */
    String TSIRM_INTVROUNDENTRY = "tsirm_intvroundentry";
    /**
     * 面试安排分组分录
     */
    String TSIRM_INTVGROUPENTRY = "tsirm_intvgroupentry";
    /**
     * 面试任务
     */
    String TSIRM_INTVTASK = "tsirm_intvtask";
    /**
     * 面试任务模板
     */
    String TSIRM_INTVTASKTPL = "tsirm_intvtasktpl";
    /**
     * 面试评价表
     */
    String TSIRM_INTVEVALTASK = "tsirm_intvevaltask";

    /**
     * 面试官答复表
     */
    String TSIRM_INTERVERANSWER = "tsirm_interveranswer";

    /**
     * 评估页面面试评价分录
     */
    String TSIRM_INTVEVLENTRY = "tsirm_intvevlentry";
    /**
     * 申请单增加安排面试页面提示
     */
    String TSIRM_UNIFARGINFO = "tsirm_unifarginfo";
    /**
     * 申请单安排面试的后台任务
     */
    String TSIRM_APPFILETASK = "tsirm_appfiletask";
    /**
     * 招聘评估任务单
     */
    String TSIVP_INTVEVAL_TASK = "tsirm_intvevaltaskir";
    /**
     * 面试安排新版本-轮次面试
     */
    String TSIRM_INTVGROUP = "tsirm_intvgroup";
    /**
     * 面试安排新版本-轮次面试-模板
     */
    String TSIRM_INTVGROUPTPL = "tsirm_intvgrouptpl";
    /**
     * 面试安排新版本-轮次安排
     */
    String TSIRM_INTVROUND = "tsirm_intvround";
    /**
     * 面试安排新版本-轮次安排-模板
     */
    String TSIRM_INTVROUNDTPL = "tsirm_intvroundtpl";

    /**
     * 面试评价任务单
     */
    String TSIRM_INTVTASKLIST = "tsirm_intvevl";

    /**
     * 面试回复-保存评价与面试官答复
     */
    String TSIRM_ANSWER = "tsirm_answer";

    /**
     * 面试回复-修改回复
     */
    String TSIRM_MODIFYREPLY = "tsirm_modifyreply";

    /**
     * 面试回复-修改签到
     */
    String TSIRM_MODIFYSIGNSTATUS = "tsirm_modifysignstatus";

    /**
     * 面试回复-修改整体结果
     */
    String TSIRM_MODIFYTOTALRESULT = "tsirm_modifytotalresult";

    /**
     * 评价单
     */
    String TSIRM_INTVEVL = "tsirm_intvevl";

    /**
     * 评价代理表单
     */
    String TSIRM_INTVEVL_AGENT = "tsirm_intvevl_agent";

    /**
     * 面试管理-面试评估与反馈分录
     */
    String TSIRM_INTVEVLANS = "tsirm_intvevlans";

    /**
     * TSIRM面试评估表
     */
    String TSIRM_ASSESSMENTINHIR = "tsirm_assessmentinhir";

    /**
     * 评价任务单HIR
     */
    String TSIRM_INTVEVALTASKIR = "tsirm_intvevaltaskir";


    /**
     * 简历筛选信息页面标识
     */
    String PAGE_RESUMEFILTERINFO = "tsirm_resumefilterir";

    /**
     * 简历筛选页面收集面试反馈
     */
    String PAGE_DOFILTERFEEDBACK = "tsirm_dofilterfeedbackir";

    /**
     * 简历筛选反馈确认弹窗
     */
    String PAGE_RSMFL_CONFIRMPOP = "tsirm_rsmflconfirmpopir";

    /**
     * 简历筛选页面收集面试反馈
     */
    String PAGE_RSMFL_FEEDBACK = "tsirm_rsmflfeedbackir";

    /**
     * 简历筛选收集面试反馈详情
     */
    String PAGE_RSMFL_FEEDBACKINFO = "tsirm_rsmflfeedbackinfoir";

    /**
     * 简历筛选收集面试反馈列表
     */
    String PAGE_RSMFL_FEEDBACKLIST = "tsirm_rsmflfeedbacklistir";

    /**
     * 面试管理-面试信息-面试通知提示
     */
    String PAGE_TSIRM_INTVMESTIPS = "tsirm_intvmestips";

    /**
     * 面试管理-面试信息
     */
    String PAGE_TSIRM_INTVINFO = "tsirm_intvinfo";
}
