package kd.tsc.tsirm.common.constants.home;

/**
 * ats首页常量类
 */
public class HomePageConstants {
    //负责人 选择下拉
    public static final String OWNERSELECT = "ownerselect";
    //组织下拉
    public static final String ORGSELECT = "orgselect";
    //流程 选择下拉
    public static final String PROCSELECT = "procselect";
    //时间 选择下拉
    public static final String DATASELECT = "dataselect";
    //招聘负责人 招聘中的职位 ,职位数
    public static final String POSITIONNUM = "positionnum";
    //招聘负责人 招聘中的人 ,人数
    public static final String PERSONNUM = "personnum";
    //待筛选的人
    public static final String TOBESCREENED = "tobescreened";
    //初步筛选中
    public static final String SCREENING = "screening";
    //初步筛选完成
    public static final String SCREENED = "screened";
    //待安排面试
    public static final String TOBEARRANGED = "tobearranged";
    //待面试
    public static final String TOBEINTERVIEWED = "tobeinterviewed";
    //待进入下一环节
    public static final String TOBEADVANCED = "tobeadvanced";

    // 标准招聘需求单号
    public static final String KEY_STDRSMNO = "stdrsmno";
    // 标准招聘需求
    public static final String KEY_STDRSM = "stdrsm";
    // 标准申请档案
    public static final String KEY_APPFILE = "appfile";
    // 调配
    public static final String KEY_DELIVERY = "delivery";


    // 待入职页面参数
    // 待入职
    public static final String TOBE_EMPLOYMENT = "tobe_employment";
    // 待入职 入职中
    public static final String EMPLOYMENTING = "employmenting";
    // 待入职 已入职
    public static final String EMPLOYMENTED = "employmented";

    // 待异动页面参数
    // 待异动
    public static final String WAIT_CHANGE = "waitchange";
    // 待异动 升职
    public static final String CHANGING = "changing";


    // 待处理
    // 待处理 待办任务
    public static final String TO_APPLY = "to_apply";
    //待处理 在审招聘单
    public static final String APPROVING = "approving";
    // 待处理 待发offer
    public static final String SENDOUT = "sendout";


}
