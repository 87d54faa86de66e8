/*
 * Sets up the approval-bill page for an advert after its data loads, and shows toolbar buttons
 * according to the bill status. After load it shows one-time tips, then either the audit view
 * (when a businessKey parameter is present) or a one-time position-status tip in edit mode, and
 * finally sets date visibility in a child publish view. State is shared through the page cache:
 * showPosTip marks that the position tip was shown, and cachePublicPageId holds the child view id.
 * The waitpubmodify show parameter is reset and re-cached so its tip appears only once.
 */
package kd.tsc.tsirm.business.domain.advert.service.state;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBusinessHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertPublishHelper;
import kd.tsc.tsirm.common.enums.advert.ChannelFieldEnum;

import org.apache.commons.lang3.tuple.Pair;

/**
 * @Description 审批流单据界面展示状态转换
 */
public class ApprovalBillPageViewState implements StateChangeAdvertPage {

    /**
     * Toolbar item keys. showPageBar hides all of these first and then turns on a subset chosen by
     * the bill status.
     */
    public static final String BAR_EDIT = "bar_edit";
    public static final String BAR_UNSUBMIT = "bar_unsubmit";
    public static final String BAR_VIEWFLOWCHART = "bar_viewflowchart";
    public static final String BAR_SAVE = "bar_save";
    public static final String BAR_SUBMIT = "bar_submit";
    public static final String BAR_DELETE = "bar_del";
    private static final String SLOT_FLEX = "slotflex";
    /**
     * Page-cache key. Its value "1" means the position-status tip was already shown on this page.
     */
    private static final String SHOW_POS_TIP = "showPosTip";

    @Override
    public void showPageViewAfterLoadData(IFormView formView, OperationStatus operationStatus) {
        //显示上次审批被修改的提示
        showPubWaitModifyTip(formView);
        // A non-empty businessKey selects the audit branch, which hides the audit-record and slot
        // areas and checks the position against the bill data.
        String approvalId = (String) formView.getFormShowParameter().getCustomParam("businessKey");
        if (HRStringUtils.isNotEmpty(approvalId)) {
            formView.setVisible(Boolean.FALSE, "aduitrecordflex", SLOT_FLEX);
            //编辑时获取不到(已关闭 已完成 功能已暂停)职位停用提示
            showPosStatusTipWhenEdit(formView);
        } else {
            String showTip = formView.getPageCache().get(SHOW_POS_TIP);
            //编辑状态下仅在首次加载时提示职位状态
            if (operationStatus.getValue() == OperationStatus.EDIT.getValue() && HRStringUtils.isEmpty(showTip)) {
                AdvertPublishHelper.showPosStatusTip(formView);
                formView.getPageCache().put(SHOW_POS_TIP, "1");
            }
        }
        // Both branches then show the "from" message and set the visibility of the validity dates.
        isAuditChangeInPage(formView);
        showAdvValidTime(formView);
    }

    @Override
    public void showPageBar(IFormView formView, OperationStatus operationStatus) {
        // Edit versus view is taken from the show parameter's status, not from the operationStatus
        // argument.
        OperationStatus status = formView.getFormShowParameter().getStatus();
        String auditStatus = (String) formView.getModel().getValue("billstatus");
        status = formView.getFormShowParameter().getStatus();
        // Hiding every button first means each case only turns buttons on. A status not listed,
        // such as "Z", leaves all buttons hidden, including refresh.
        formView.setVisible(Boolean.FALSE, BAR_EDIT, BAR_UNSUBMIT, BAR_SAVE, BAR_SUBMIT,
                BAR_VIEWFLOWCHART, BAR_DELETE, "refresh");
        switch (auditStatus) {
            case "B":
                formView.setVisible(Boolean.TRUE, BAR_UNSUBMIT, BAR_VIEWFLOWCHART, "refresh");
                break;
            case "A":
                // For "A", VIEW shows edit, delete, flowchart and refresh, and any other status
                // shows save, submit and flowchart. "G" below is the same, except that it has no
                // delete and shows no flowchart while editing.
                if (status.getValue() == OperationStatus.VIEW.getValue()) {
                    formView.setVisible(Boolean.TRUE, BAR_EDIT, BAR_DELETE, BAR_VIEWFLOWCHART, "refresh");
                } else {
                    formView.setVisible(Boolean.TRUE, BAR_SAVE, BAR_SUBMIT, BAR_VIEWFLOWCHART);
                }
                break;
            case "G":
                if (status.getValue() == OperationStatus.VIEW.getValue()) {
                    formView.setVisible(Boolean.TRUE, BAR_EDIT, BAR_VIEWFLOWCHART, "refresh");
                } else {
                    formView.setVisible(Boolean.TRUE, BAR_SAVE, BAR_SUBMIT);
                }
                break;
            case "D":
                formView.setVisible(Boolean.TRUE, BAR_VIEWFLOWCHART, "refresh");
                break;
            case "C":
            // "C" and "E" only allow viewing the flowchart.
            case "E":
                formView.setVisible(Boolean.TRUE, BAR_VIEWFLOWCHART);
                break;
            default:
                break;
        }
    }

    /**
     * 编辑时获取不到(已关闭 已完成 功能已暂停)职位停用提示
     *
     * @param formView
     */
    private void showPosStatusTipWhenEdit(IFormView formView) {
        DynamicObject approval = formView.getModel().getDataEntity(true);
        // The left value of the pair chooses between the two messages. Left true with non-empty
        // right text gives the "paused" message, and left false gives the "closed/completed"
        // message. Left true with empty right text leaves msg null, so no tip is shown.
        Pair<Boolean, String> result = AdvertBusinessHelper.checkPositionAudit(approval);
        String msg = null;
        if (result.getLeft() && HRStringUtils.isNotEmpty(result.getRight())) {
            msg = ResManager.loadKDString("职位已暂停，请确认是否审批广告。",
                    "ApprovalBillPageViewState_0", "tsc-tsirm-common");
        } else if (!result.getLeft()) {
            msg = ResManager.loadKDString("职位已关闭/已完成，请确认是否审批广告。",
                    "ApprovalBillPageViewState_1", "tsc-tsirm-common");
        }
        if (HRStringUtils.isNotEmpty(msg)) {
            formView.showTipNotification(msg);
        }
    }

    /**
     * 是否需要展示发布有效日期
     *
     * @param formView
     */
    private void showAdvValidTime(IFormView formView) {
        DynamicObjectCollection advSnaps = formView.getModel().getDataEntity(true).getDynamicObjectCollection("entryentity");
        // Becomes true as soon as any entry's channel is not an auto-publish-and-close channel.
        // With no entries, or with only such channels, it stays false and the start and end dates
        // are hidden.
        boolean isShowRange = false;
        for (DynamicObject advSnap : advSnaps) {
            long channelId = advSnap.getLong("channel_id");
            //自动完成或关闭时不允许录入发布有效日期。
            if (ChannelFieldEnum.isAutoPubAndClose(channelId)) {
                continue;
            }
            isShowRange = true;
        }
        // The publish child view is found by the id stored under cachePublicPageId. sendFormAction
        // pushes its visibility change to the client.
        String publishViewId = formView.getPageCache().get("cachePublicPageId");
        IFormView publishView = formView.getView(publishViewId);
        publishView.setVisible(isShowRange, "startdate", "enddate");
        formView.sendFormAction(publishView);
    }

    /**
     * 展示页面参数中传入的提示信息，如果有
     *
     * @param formView
     */
    private void isAuditChangeInPage(IFormView formView) {
        // The "from" parameter carries message text, which is shown as a success notification when
        // it is non-empty.
        String customParam = (String) formView.getFormShowParameter().getCustomParam("from");
        if (HRStringUtils.isNotEmpty(customParam)) {
            formView.showSuccessNotification(customParam);
        }
    }

    /**
     * 显示重新修改审批的提示信息
     * @param formView
     */
    private void showPubWaitModifyTip(IFormView formView) {
        String opPubWait = (String) formView.getFormShowParameter().getCustomParam("waitpubmodify");
        Boolean isShowTip = Boolean.FALSE;
        // Only "1" shows tipsflex; any other value, null included, hides it. The parameter is then
        // set to "0" and the show parameter is re-cached, so a later load of the same page hides
        // the tip.
        if (HRStringUtils.equals(opPubWait, "1")) {
            isShowTip = Boolean.TRUE;
            formView.getFormShowParameter().setCustomParam("waitpubmodify", "0");
            formView.cacheFormShowParameter();
        }
        formView.setVisible(isShowTip, "tipsflex");
    }

}
