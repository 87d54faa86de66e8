/*
 * Validates standard-resume actions (delete, restore, open detail or suspected-duplicate views,
 * cancel or merge a suspected pair) against the resume's stored data status, the current user's
 * permissions and, for suspected pairs, the live similar list and blacklist state. Each public
 * method returns a localized error message, or null or empty when the action may proceed. Some
 * methods also show the message on the form (often on the main view, pushed with sendFormAction),
 * close or refresh the view; the open-time checks only return the message for the caller to
 * handle. The composite checks reuse stdRsmDeleteStateValidate, validateSusRelate,
 * blacklistStatusChangeValidate and viewStdRsmPermission in a fixed order, and the first failure
 * wins.
 */
package kd.tsc.tsirm.business.domain.stdrsm.helper;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.devportal.common.util.AppUtils;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.stdrsm.enums.ModelType;
import kd.tsc.tsirm.business.domain.stdrsm.factory.RsmPrototypeFactory;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.ResumeStatusService;
import kd.tsc.tsirm.business.domain.talentpool.service.CheckPermissionHelper;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentListFunService;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentPoolMgtPermHelper;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;

/**
 * 标准简历 校验帮助类
 */
public class ResumeValidateHelper {
    /**
     * Maps a data status to the message shown when the stored status no longer matches it.
     * validateResumeDetailStatus looks it up by the status the caller expected, so an expected
     * EFFECTING yields the "already in blacklist" text. A status with no entry yields null.
     */
    private static final Map<String, String> DATA_STATUS_MAP = Maps.newHashMapWithExpectedSize(2);

    static {
        DATA_STATUS_MAP.put(ResumeHisDataStatusEnum.EFFECTING.getStatus(), ResManager.loadKDString("您无法操作，人员已在黑名单。", "StdRsmBusiAppHelper_1", "tsc-tsirm-business", new Object[0]));
        DATA_STATUS_MAP.put(ResumeHisDataStatusEnum.BLACK_LIST.getStatus(), ResManager.loadKDString("您无法操作，人员已不在黑名单。", "StdRsmBusiAppHelper_2", "tsc-tsirm-business", new Object[0]));
        DATA_STATUS_MAP.put(ResumeHisDataStatusEnum.DELETED.getStatus(), ResManager.loadKDString("您无法操作,标准简历已删除。", "ResumeValidateHelper_06", "tsc-tsirm-business", new Object[0]));
    }

    /**
     * 标准简历 显示历史版本前校验
     */
    public static String setShowVersion(IFormView view, Long stdRsmId, Long vid) {
        // The deleted check runs first; when it fails, the error goes to the main view and this
        // view closes, so the version comparison is never reached.
        String message = stdRsmDeleteStateValidate(stdRsmId);
        if (HRStringUtils.isNotEmpty(message)) {
            IFormView mainView = view.getMainView();
            mainView.showErrorNotification(message);
            view.sendFormAction(mainView);
            view.close();
            return message;
        }

        // The resume is loaded again here, and its sourcevid is compared with the requested
        // version id. A match means the user asked for the latest version; the message is shown
        // and returned, but the view stays open.
        DynamicObject stdRsmDy = StdRsmServiceHelper.getStdRsmDy(stdRsmId);
        long sourceId = stdRsmDy.getLong("sourcevid");
        if (sourceId == vid) {
            message = ResManager.loadKDString("此版本为最新版本","ResumeValidateHelper_01", "tsc-tsirm-business", new Object[0]);
            view.showErrorNotification(message);
        }
        return message;
    }

    /**
     * 标准简历 删除校验，只要有一个条件不满足不能删除
     * @param view 视图
     * @param stdRsmId 标准简历id
     */
    public static String stdRsmDeleteValidate(IFormView view, long stdRsmId) {
        // 1.校验操作按钮“删除”的权限, 人才管理模块，4715e1f1000000ac
        boolean hasPermission = AppUtils.checkPagePermission("tsirm_stdrsm", "4715e1f1000000ac");
        // Checks run in order and stop at the first failure: page permission, talent-pool
        // permission, deleted state, linked application records. Each failure shows its message on
        // the main view and returns it. Only the deleted case also closes the current view. Null
        // means deletion may proceed.
        if (!hasPermission) {
            String message = ResManager.loadKDString("您没有“删除”的权限。", "ResumeValidateHelper_04", "tsc-tsirm-business", new Object[0]);
            IFormView mainView = view.getMainView();
            mainView.showErrorNotification(message);
            view.sendFormAction(mainView);
            return message;
        }

        // 2. 当前人是否有该标准简历的人才库权限
        boolean talentPoolPerm = CheckPermissionHelper.getInstance().isCurTalentAuth(stdRsmId);
        if (!talentPoolPerm) {
            String message = ResManager.loadKDString("您没有“删除”的权限。", "ResumeValidateHelper_04", "tsc-tsirm-business", new Object[0]);
            IFormView mainView = view.getMainView();
            mainView.showErrorNotification(message);
            view.sendFormAction(mainView);
            return message;
        }

        // 3.如果数据已被删除，则给出提示
        DynamicObject rsmDy = StdRsmServiceHelper.getStdRsmDy(stdRsmId);
        String dataStatus = rsmDy.getString("datastatus");
        if (ResumeHisDataStatusEnum.DELETED.getStatus().equals(dataStatus)) {
            String message = ResManager.loadKDString("您无法操作,标准简历已删除。", "ResumeValidateHelper_06", "tsc-tsirm-business", new Object[0]);
            IFormView mainView = view.getMainView();
            mainView.showErrorNotification(message);
            view.sendFormAction(mainView);
            view.close();
            return message;
        }

        // 4.标准简历是否存在关联数据
        ResumeStatusService service = RsmPrototypeFactory.getResumeStatusService(ModelType.MAIN_RSM_DELETE);
        service.setEntryNumber("tsirm_stdrsm");
        // The service is set to the standard-resume entity and queried with the resume's mid
        // field, not the id passed in. A true result counts as "has linked application files" and
        // blocks deletion.
        if (service.validateStatusChange(rsmDy.getLong("mid"))) {
            String message = ResManager.loadKDString("该标准简历存在关联的应聘档案，不允许删除。", "ResumeValidateHelper_05", "tsc-tsirm-business", new Object[0]);
            IFormView mainView = view.getMainView();
            mainView.showErrorNotification(message);
            view.sendFormAction(mainView);
            return message;
        }
        return null;
    }

    /**
     * 校验数据状态（标准简历是否被删除）
     * @param view 视图
     * @param stdRsmId 标准简历id
     * @return 错误时被返回
     */
    public static String stdRsmDeleteDataStatusValidate(IFormView view, long stdRsmId) {
        // Unlike stdRsmDeleteValidate, this checks only the deleted status and no permissions. It
        // returns null for any other status.
        DynamicObject rsmDy = StdRsmServiceHelper.getStdRsmDy(stdRsmId);
        String dataStatus = rsmDy.getString("datastatus");
        String message = null;
        if (ResumeHisDataStatusEnum.DELETED.getStatus().equals(dataStatus)) {
            message = ResManager.loadKDString("标准简历已删除。", "ResumeValidateHelper_06", "tsc-tsirm-business", new Object[0]);
            IFormView mainView = view.getMainView();
            mainView.showErrorNotification(message);
            view.sendFormAction(mainView);
            view.close();
        }
        return message;
    }

    /**
     * 查看疑似 打开前的校验
     */
    public static String suspectedResumeOpenValidate(FormShowParameter parameter) {
        // The id parameter is read through toString, so it may arrive as a string or a number. It
        // is then looked up as a mid under the caller's form id.
        Object obj = parameter.getCustomParam("id");
        long stdRsmId = Long.parseLong(obj.toString());

        DynamicObject rsmDy = StdRsmServiceHelper.getStdRsmByMid(parameter.getFormId(), stdRsmId);
        String pageDataStatus = (String) parameter.getCustomParam("datastatus");
        String dataStatus = rsmDy.getString("datastatus");
        // 1.校验数据状态的变更
        if (Objects.nonNull(pageDataStatus) && !pageDataStatus.equals(dataStatus)) {
            return ResManager.loadKDString(" 数据已发生变化，请刷新页面。", "ResumeValidateHelper_07", "tsc-tsirm-business", new Object[0]);
        }

        // 2.如果数据已被删除，则给出提示
        if (ResumeHisDataStatusEnum.DELETED.getStatus().equals(dataStatus)) {
            return ResManager.loadKDString("标准简历已删除。", "ResumeValidateHelper_06", "tsc-tsirm-business", new Object[0]);
        }

        // 3.查询list来判断疑似关系有无被改变
        List<Long> susIds = SimilarServiceHelper.querySimilarList(stdRsmId);
        // An empty similar list means the suspected relation no longer exists, so the page is
        // treated as stale. No message is shown here; the caller displays the returned text.
        if (susIds.isEmpty()) {
            return ResManager.loadKDString(" 数据已发生变化，请刷新页面。", "ResumeValidateHelper_07", "tsc-tsirm-business", new Object[0]);
        }

        return null;
    }

    /**
     * 标准简历显示详情 打开前的校验
     */
    public static String stdRsmDetailOpenValidate(FormShowParameter parameter) {
        // 表单如果已有如下参数，则无需校验
        String isSimpleStdRsm = (String) parameter.getCustomParam("isSimpleStdRsm");
        // Any non-empty isSimpleStdRsm parameter skips every check below and allows the open.
        if (HRStringUtils.isNotEmpty(isSimpleStdRsm)) {
            return null;
        }
        Object obj = parameter.getCustomParam("id");
        long stdRsmId = Long.parseLong(obj.toString());

        DynamicObject rsmDy = StdRsmServiceHelper.getStdRsmByMid(parameter.getFormId(), stdRsmId);
        String dataStatus = rsmDy.getString("datastatus");

        // 1.如果数据已被删除，则给出提示
        if (ResumeHisDataStatusEnum.DELETED.getStatus().equals(dataStatus)) {
            return ResManager.loadKDString("标准简历已删除。", "ResumeValidateHelper_06", "tsc-tsirm-business", new Object[0]);
        }

        // 2.当前人是否有标准简历权限
        boolean hasStdRsmQueryPermission = CheckPermissionHelper.getInstance().isCurTalentAuth(stdRsmId);  //人才库、标准简历的权限
        // The talent-pool permission is only enforced here for EFFECTING resumes. Statuses other
        // than EFFECTING, BLACK_LIST and DELETED open with no permission check at all.
        if (!hasStdRsmQueryPermission && ResumeHisDataStatusEnum.EFFECTING.getStatus().equals(dataStatus)) {
            return ResManager.loadKDString("您没有标准简历的“查询”权限。", "ResumeValidateHelper_02", "tsc-tsirm-business", new Object[0]);
        }

        // 3.黑名单状态时校验黑名单权限
        if (ResumeHisDataStatusEnum.BLACK_LIST.getStatus().equals(dataStatus)) {
            boolean hasPermission = CheckPermissionHelper.getInstance().checkBlackListPermission("47150e89000000ac");  //黑名单
            // A blacklisted resume needs both permissions, and the message names whichever are
            // missing. For example, with talent permission true and blacklist permission false,
            // the first two branches fail and ResumeValidateHelper_03 is returned.
            if (!hasStdRsmQueryPermission && !hasPermission) {
                return ResManager.loadKDString("您没有标准简历及黑名单的“查询”权限。", "ResumeValidateHelper_09", "tsc-tsirm-business", new Object[0]);
            } else if (!hasStdRsmQueryPermission) {
                return ResManager.loadKDString("您没有标准简历的“查询”权限。", "ResumeValidateHelper_02", "tsc-tsirm-business", new Object[0]);
            } else if (!hasPermission) {
                return ResManager.loadKDString("您没有黑名单的“查询”权限。", "ResumeValidateHelper_03", "tsc-tsirm-business", new Object[0]);
            }
        }
        return null;
    }

    /**
     * 点击还原时 进行校验
     *
     * @param stdRsmId 标准简历id
     */
    public static String recycleResumeValidate(IFormView view, long stdRsmId) {
        // 1. 如果数据不是已删除状态，则给出提示
        DynamicObject stdRsmDy = StdRsmServiceHelper.getStdRsmDy(stdRsmId);
        // Restore is allowed only from the DELETED state. Any other status means the list is
        // stale, so the error is shown and the view refreshed.
        String dataStatus = stdRsmDy.getString("datastatus");
        String message = null;
        if (!ResumeHisDataStatusEnum.DELETED.getStatus().equals(dataStatus)) {
            message = ResManager.loadKDString("数据已发生变化，请刷新页面。", "ResumeValidateHelper_07", "tsc-tsirm-business", new Object[0]);
            view.showErrorNotification(message);
            view.invokeOperation("refresh");
        }
        // 2.查询权限
        if (HRStringUtils.isEmpty(message)) {
            boolean isHasPerm = AppUtils.checkPagePermission("tsirm_recycle", "47150e89000000ac");
            if (!isHasPerm) {
                message = ResManager.loadKDString("无\"简历回收站\"的查询权限，请联系管理员。", "ResumeValidateHelper_10", "tsc-tsirm-business", new Object[0]);
                view.showErrorNotification(message);
                view.invokeOperation("refresh");
            }
        }
        return message;
    }

    /**
     * 取消疑似关系前的校验
     */
    public static String cancelSusValidate(Object stdRsmId, Object similarId, IFormView view) {
        // Each step runs only while message is still empty, so the first failing check decides the
        // result. The Object ids are parsed through toString, which requires numeric values once
        // the emptiness check has passed.
        String message = null;

        // 业务校验-主简历或疑似简历为空
        if ((HRObjectUtils.isEmpty(stdRsmId) || HRObjectUtils.isEmpty(similarId))) {
            message = ResManager.loadKDString(" 数据已发生变化，请刷新页面。", "ResumeValidateHelper_07", "tsc-tsirm-business", new Object[0]);
        }

        // 业务校验-主简历被删除
        if (HRStringUtils.isEmpty(message)) {
            message = stdRsmDeleteStateValidate(Long.parseLong(stdRsmId.toString()));
        }

        // 业务校验-疑似简历
        if (HRStringUtils.isEmpty(message)) {
            message = stdRsmDeleteStateValidate(Long.parseLong(similarId.toString()));
        }

        // 业务校验-主简历与疑似简历不在疑似关系中
        if (HRStringUtils.isEmpty(message)) {
            message = validateSusRelate(Long.parseLong(stdRsmId.toString()), Long.parseLong(similarId.toString()));
        }
        // 操作详情校验-黑名单发生变化
        if (HRStringUtils.isEmpty(message)) {
            message = blacklistStatusChangeValidate(Long.parseLong(stdRsmId.toString()), Long.parseLong(similarId.toString()), view);
        }

        // 操作详情校验，查看权限
        if (HRStringUtils.isEmpty(message) && !TalentPoolMgtPermHelper.isSuperUser()) {
            message = viewStdRsmPermission(Long.parseLong(stdRsmId.toString()));
            if (HRStringUtils.isEmpty(message)) {
                // 查看疑似权限
                message = viewStdRsmPermission(Long.parseLong(similarId.toString()));
            }
        }

        return message;
    }

    /**
     * 合并疑似简历前的校验
     */
    public static String mergeSusValidate(Object stdRsmId, Object similarId, IFormView view) {
        // The chain matches cancelSusValidate up to the blacklist check. After it, this needs the
        // merge permission on both ids instead of view permission.
        String message = null;

        // 业务校验-主简历或疑似简历为空
        if ((HRObjectUtils.isEmpty(stdRsmId) || HRObjectUtils.isEmpty(similarId))) {
            message = ResManager.loadKDString(" 数据已发生变化，请刷新页面。", "ResumeValidateHelper_07", "tsc-tsirm-business", new Object[0]);
        }

        // 业务校验-主简历被删除
        if (HRStringUtils.isEmpty(message)) {
            message = stdRsmDeleteStateValidate(Long.parseLong(stdRsmId.toString()));
        }

        // 业务校验-疑似简历
        if (HRStringUtils.isEmpty(message)) {
            message = stdRsmDeleteStateValidate(Long.parseLong(similarId.toString()));
        }

        // 业务校验-主简历与疑似简历不在疑似关系中
        if (HRStringUtils.isEmpty(message)) {
            message = validateSusRelate(Long.parseLong(stdRsmId.toString()), Long.parseLong(similarId.toString()));
        }
        // 操作详情校验-黑名单发生变化
        if (HRStringUtils.isEmpty(message)) {
            message = blacklistStatusChangeValidate(Long.parseLong(stdRsmId.toString()), Long.parseLong(similarId.toString()), view);
        }

        // 判断登录人是否有合并权限
        if (HRStringUtils.isEmpty(message)) {
            List<Long> ids = new ArrayList<>();
            ids.add(Long.parseLong(stdRsmId.toString()));
            ids.add(Long.parseLong(similarId.toString()));
            // isSuperUser is evaluated first, so for super users the per-id special permission
            // check is short-circuited.
            boolean hasPermission = TalentPoolMgtPermHelper.isSuperUser() || CheckPermissionHelper.getInstance().checkSpecialPermission(ids, "1LUUIJBY4C=R");
            if (!hasPermission) {
                // The message text comes from the form-plugin resource project rather than this
                // business project.
                message = ResManager.loadKDString("您暂无 合并候选人 的权限", "SuspectedResumePlugin_8", "tsc-tsirm-formplugin", new Object[0]);
            }
        }
        return message;
    }

    /**
     * 黑名单状态改变，疑似关系详情操作时
     */
    public static String blacklistStatusChangeValidate(long stdRsmId, long similarId, IFormView view) {
        // The message starts as the stale-data text and is cleared only when both blacklist states
        // are unchanged.
        String message = ResManager.loadKDString(" 数据已发生变化，请刷新页面。", "ResumeValidateHelper_07", "tsc-tsirm-business", new Object[0]);

        // The page cache holds the blacklist states recorded when the page opened.
        // Boolean.parseBoolean turns a missing entry into false, so an uncached resume counts as
        // not blacklisted originally.
        Boolean originalStdRsmIsBlack = Boolean.parseBoolean(view.getPageCache().get("blackState"));
        // 打开时的主简历的黑名单状态
        Boolean originalSimilarIsBlack = Boolean.parseBoolean(view.getPageCache().get("sus_blackState"));
        // 打开时的疑似简历的黑名单状态

        Boolean stdRsmIsBlack = TalentListFunService.isStdRsmBlackList(stdRsmId);
        // 当前主简历的黑名单状态
        Boolean similarIsBlack = TalentListFunService.isStdRsmBlackList(similarId);
        // 当前疑似简历的黑名单状态

        if (originalStdRsmIsBlack.equals(stdRsmIsBlack) && originalSimilarIsBlack.equals(similarIsBlack)) {
            message = null;
        }
        return message;
    }

    /**
     * 标准简历删除状态校验
     *
     * @param stdRsmId 标准简历id
     */
    public static String stdRsmDeleteStateValidate(long stdRsmId) {
        // The id is resolved as a mid under the standard-resume form. Only DELETED returns a
        // message; every other status, including BLACK_LIST, returns null.
        DynamicObject stdRsmDy = StdRsmServiceHelper.getStdRsmByMid("tsirm_stdrsm", stdRsmId);
        String dataStatus = stdRsmDy.getString("datastatus");
        String message = null;
        // 1.如果数据已被删除，则给出提示
        if (ResumeHisDataStatusEnum.DELETED.getStatus().equals(dataStatus)) {
            message = ResManager.loadKDString(" 数据已发生变化，请刷新/关闭页面。", "ResumeValidateHelper_07", "tsc-tsirm-business", new Object[0]);
        }
        return message;
    }


    /**
     * 判断标准简历查看权限，疑似关系主简历 查疑似 的方法
     */
    public static String viewStdRsmPermission(Long stdRsmId) {
        DynamicObject stdRsmDy = StdRsmServiceHelper.getStdRsmByMid("tsirm_stdrsm", stdRsmId);
        String dataStatus = stdRsmDy.getString("datastatus");
        String message = null;
        // 2.当前人是否有标准简历权限
        if (ResumeHisDataStatusEnum.EFFECTING.getStatus().equals(dataStatus) && !CheckPermissionHelper.getInstance().isCurTalentAuth(stdRsmId)) {
            message = ResManager.loadKDString("无\"标准简历\"的查看权限，请联系管理员。", "ResumeValidateHelper_02", "tsc-tsirm-business", new Object[0]);
        }

        // 3.黑名单状态时校验黑名单权限
        if (ResumeHisDataStatusEnum.BLACK_LIST.getStatus().equals(dataStatus)) {
            boolean hasPermission = AppUtils.checkPagePermission("tsirm_blacklist", "47150e89000000ac");
            // A blacklisted resume needs both the checkTstpmPermission result and page permission
            // on the blacklist form; lacking either yields the blacklist message.
            if (!CheckPermissionHelper.getInstance().checkTstpmPermission() || !hasPermission) {
                message = ResManager.loadKDString("无\"黑名单\"的查看权限，请联系管理员。", "ResumeValidateHelper_03", "tsc-tsirm-business", new Object[0]);
            }
        }
        return message;
    }

    /**
     * 判断 主简历与疑似简历 是否在疑似关系中的方法
     *
     * @param stdRsmId  主简历id
     * @param similarId 疑似简历id
     */
    public static String validateSusRelate(Long stdRsmId, Long similarId) {
        // 2.查询list来判断疑似关系有无被改变
        String message = ResManager.loadKDString(" 数据已发生变化，请刷新/关闭页面。", "ResumeValidateHelper_07", "tsc-tsirm-business", new Object[0]);
        // The pair is valid only if the similar id appears in the main resume's current similar
        // list. Long.equals compares values, so boxed ids match correctly, and an empty list
        // leaves the stale message in place.
        List<Long> susIds = SimilarServiceHelper.querySimilarList(stdRsmId);
        for (Long susId : susIds) {
            if (similarId.equals(susId)) {
                message = null;
            }
        }
        return message;
    }

    /**
     * 校验标准简历上数据的状态，和传入的状态是否一致，标准简历详情页打开的时候判断
     */
    public static String validateResumeDetailStatus(Long stdRsmId, String dataStatus) {
        // A deleted resume returns the map's deleted text instead of the generic stale message
        // from stdRsmDeleteStateValidate.
        String validate = stdRsmDeleteStateValidate(stdRsmId);
        if (HRStringUtils.isNotEmpty(validate)) {
            return DATA_STATUS_MAP.get(ResumeHisDataStatusEnum.DELETED.getStatus());
        }

        DynamicObject stdRsmDy = StdRsmServiceHelper.getStdRsmByMid("tsirm_stdrsm", stdRsmId);
        String oraStatus = stdRsmDy.getString("datastatus");
        // When the stored and expected statuses differ, the message is chosen by the expected
        // status. For example, an expected BLACK_LIST with a stored EFFECTING returns "no longer
        // in blacklist". Equal statuses return the null left over from the deleted check.
        if (!oraStatus.equals(dataStatus)) {
            validate = DATA_STATUS_MAP.get(dataStatus);
        }
        return validate;
    }
}
