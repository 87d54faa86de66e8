/*
 * Decides whether a candidate's standard resume may still be worked on. Both status checks first
 * resolve the resume to its main resume and treat a missing row as deleted. The view-based check
 * reuses the id-based one to choose its message. A separate query tells whether the candidate
 * already has an open application file for a position.
 */
package kd.tsc.tsirm.business.domain.stdrsm.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;

/**
 * 标准简历业务应用帮助类: checks of a candidate's data status and of its applications.
 */
public class StdRsmBusiAppHelper {

    private StdRsmBusiAppHelper() {
    }

    /**
     * 校验标准简历的数据状态
     *
     * @return 无法操作的提示（已在黑名单、已删除）, null when the resume is effective
     */
    public static String checkStdRsmDataStatus(long stdRsmId) {
        DynamicObject stdRsm = StdRsmServiceHelper.getStdRsmByMid("tsirm_stdrsm", stdRsmId);
        // A missing row is handled as deleted, so the caller gets the deleted message instead of a
        // NullPointerException on the status read.
        String dataStatus = stdRsm == null ? ResumeHisDataStatusEnum.DELETED.getStatus() : stdRsm.getString("datastatus");
        if (ResumeHisDataStatusEnum.BLACK_LIST.getStatus().equals(dataStatus)) {
            return ResManager.loadKDString("您无法操作，人员已在黑名单。", "StdRsmBusiAppHelper_1", "tsc-tsirm-business", new Object[0]);
        }
        if (ResumeHisDataStatusEnum.DELETED.getStatus().equals(dataStatus)) {
            return ResManager.loadKDString("您无法操作,标准简历已删除。", "ResumeValidateHelper_06", "tsc-tsirm-business", new Object[0]);
        }
        return null;
    }

    /**
     * 校验候选人页面打开后标准简历的数据状态是否变化; on a change the message is shown on the current
     * view and the candidate page is refreshed.
     *
     * @return true when the status is still the one the candidate page was opened with
     */
    public static Boolean checkStdRsmDataStatus(IFormView candidateView, IFormView currentView) {
        Object id = candidateView.getFormShowParameter().getCustomParam("id");
        String pageStatus = (String) candidateView.getFormShowParameter().getCustomParam("datastatus");
        DynamicObject stdRsm = StdRsmServiceHelper.getStdRsmByMid("tsirm_stdrsm", Long.parseLong(id.toString()));
        String dataStatus = stdRsm == null ? ResumeHisDataStatusEnum.DELETED.getStatus() : stdRsm.getString("datastatus");
        // An empty page status means the page was opened without one, so nothing is compared and
        // the check passes. For example, a page opened with the blacklist status fails once the
        // resume has become effective.
        if (HRStringUtils.isEmpty(pageStatus) || pageStatus.equals(dataStatus)) {
            return Boolean.TRUE;
        }
        String message = checkStdRsmDataStatus(Long.parseLong(id.toString()));
        // The id-based check returns null only when the status is neither blacklist nor deleted.
        // So if the page was opened as blacklisted and the resume is now effective, the fallback
        // "no longer in the blacklist" message is shown.
        currentView.showErrorNotification(message != null ? message
                : ResManager.loadKDString("您无法操作，人员已不在黑名单。", "StdRsmBusiAppHelper_2", "tsc-tsirm-business", new Object[0]));
        candidateView.invokeOperation("refresh");
        currentView.sendFormAction(candidateView);
        return Boolean.FALSE;
    }

    /**
     * 候选人是否已在该意向职位下有进行中的应聘档案
     */
    public static boolean queryCandidateDeliveryStatus(long stdRsmId, long positionId) {
        // Matches on standard resume, position and filestatus "A"; isExists answers without
        // loading the rows.
        QFilter filter = new QFilter("stdrsm", QCP.equals, stdRsmId)
                .and(new QFilter("position", QCP.equals, positionId))
                .and(new QFilter("filestatus", QCP.equals, "A"));
        return new HRBaseServiceHelper("tsirm_appfilemdl").isExists(new QFilter[]{filter});
    }
}
