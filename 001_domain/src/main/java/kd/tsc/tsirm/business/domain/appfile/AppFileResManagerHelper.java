/*
 * Supplies localized message templates through ResManager under one resource project, each
 * template with its own resource key. Most methods return the raw template with positional
 * placeholders for the caller to format. getLockedWarn and getUnLockWarn fill their single
 * argument themselves with String.format under Locale.ROOT.
 */
package kd.tsc.tsirm.business.domain.appfile;

import java.util.Locale;

import kd.bos.dataentity.resource.ResManager;

/**
 * 应聘档案的多语言提示文本
 */
public class AppFileResManagerHelper {

    /**
     * Every loadKDString call here passes this project name with its own key, and the keys run
     * from AppFileResManagerHelper_0 to _8.
     */
    private static final String PROJECT = "tsc-tsirm-business";

    private AppFileResManagerHelper() {
    }

    /**
     * 操作记录中的操作人角色
     */
    public static String getRecRoleName() {
        return ResManager.loadKDString("招聘专员", "AppFileResManagerHelper_0", PROJECT);
    }

    /**
     * 归档状态提示，参数：候选人姓名、档案状态
     */
    public static String getAppFileStatusErrorTip() {
        // The numbered placeholders %1$s and %2$s let a translation reorder the name and the
        // status. The caller must supply them in that order.
        return ResManager.loadKDString("%1$s当前状态为“%2$s”，不能确认变动。", "AppFileResManagerHelper_1", PROJECT);
    }

    /**
     * 状态不允许操作的提示，参数：候选人姓名、档案状态、操作名称
     */
    public static String getFileStatusErrorTip() {
        return ResManager.loadKDString("%1$s当前状态为“%2$s”，不能执行“%3$s”操作。", "AppFileResManagerHelper_2", PROJECT);
    }

    /**
     * 同一候选人多份申请的提示，参数：申请名称列表
     */
    public static String getErrorTipBySameCandidate() {
        return ResManager.loadKDString("%s为同一候选人的申请，只能选择其中一份进行操作。", "AppFileResManagerHelper_3", PROJECT);
    }

    /**
     * 候选人已锁定的提示
     *
     * @param operationName 操作名称
     */
    public static String getLockedWarn(String operationName) {
        // Locale.ROOT keeps the formatting independent of the server's default locale. The
        // template has one %s, so only the operation name is filled in.
        return String.format(Locale.ROOT, ResManager.loadKDString("候选人已被锁定在其他申请中，不能执行“%s”操作。",
                "AppFileResManagerHelper_4", PROJECT), operationName);
    }

    /**
     * 单个候选人无需解锁的提示
     */
    public static String getUnLockOneWarn() {
        // No placeholder, so the text is used as it is.
        return ResManager.loadKDString("候选人未锁定，无需解锁", "AppFileResManagerHelper_5", PROJECT);
    }

    /**
     * 候选人无需解锁的提示
     *
     * @param name 候选人姓名
     */
    public static String getUnLockWarn(String name) {
        // Filled here, so callers get finished text with the candidate name already inserted.
        return String.format(Locale.ROOT, ResManager.loadKDString("候选人%s未锁定，无需解锁",
                "AppFileResManagerHelper_6", PROJECT), name);
    }

    /**
     * 黑名单提示，参数：候选人姓名、操作名称
     */
    public static String getBlacklistTip() {
        return ResManager.loadKDString("%1$s在黑名单中，不能执行“%2$s”操作。", "AppFileResManagerHelper_7", PROJECT);
    }

    /**
     * 转入offer环节缺少联系方式的提示，参数：候选人姓名
     */
    public static String getNoPhoneAndEmailTip() {
        return ResManager.loadKDString("%s缺少手机号或邮箱，不能转入offer环节。", "AppFileResManagerHelper_8", PROJECT);
    }
}
