/*
 * Handles saving an edited job advert, with a confirmation round trip before the transaction. The
 * before-step uses AdvertConfigHelper.needAuditByChannel on the first valid advert to decide
 * whether approval is needed, and records that in DETAIL_NEED_AUDIT. It then either pops a confirm
 * dialog or reads the user's earlier answer from the "interactionconfirmresult" option, and
 * cancels on any answer other than Yes. The transaction stamps the modifying user and either sends
 * the advert down the approval path or publishes and saves it directly. After the transaction,
 * position advert counts are refreshed, but only on the direct path. The flag set in the
 * before-step steers both later steps, so that step must run first.
 */
package kd.tsc.tsirm.opplugin.web.op.advert;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.operate.interaction.InteractionConfirmResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeforeOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.form.MessageBoxResult;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBizService;
import kd.tsc.tsirm.business.domain.advert.service.AdvertConfigHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertDetailExDataHelper;
import kd.tsc.tsirm.common.constants.advert.AdvertConstants;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

/**
 * @Description 编辑保存
 */
public class EditPublishAdvOp extends AbstractOperationServicePlugIn {
    /**
     * Shared business service used for approval edits, the publish decision, confirm pop-ups and
     * position count updates.
     */
    private AdvertBizService advertBizService = AdvertBizService.getInstance();
    private static final String MODULE = EditPublishAdvOp.class.getName();
    /**
     * Instance state written only in beforeExecuteOperationTransaction and read by the transaction
     * and after-transaction steps. It starts FALSE, so unless the before-step sets it, the
     * direct-publish path runs.
     */
    private Boolean DETAIL_NEED_AUDIT = Boolean.FALSE;

    @Override
    public void onAddValidators(AddValidatorsEventArgs evt) {
        super.onAddValidators(evt);
    }

    @Override
    public void beforeExecuteOperationTransaction(BeforeOperationArgs evt) {
        super.beforeExecuteOperationTransaction(evt);
        List<ExtendedDataEntity> validExtDataEntities = evt.getValidExtDataEntities();
        // Only the first valid entity is examined, so the operation expects at least one advert to
        // have passed validation and treats the edit as a single-advert edit.
        DynamicObject advert = validExtDataEntities.get(0).getDataEntity();
        // 如果发布途径 & 需要审批 提示
        if(AdvertConfigHelper.needAuditByChannel(advert)) {
            // 设置需要审批
            DETAIL_NEED_AUDIT = Boolean.TRUE;
            // 选择 发布中 或 发起审批，对于修改的部分，走审批；修改保存：只保存更新没有保存的部分
            boolean flag = isShowAuditConfirm();
            // False means the user answered the approval confirm with something other than Yes.
            // The operation is cancelled with a cancel message rather than an error.
            if(!flag){
                cancelOperation(evt);
            }
        }else {
            // 不需要审批 修改保存
            boolean flag = isShowSaveConfirm();
            if(!flag){
                cancelOperation(evt);
            }
        }
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs evt) {
        super.beginOperationTransaction(evt);
        DynamicObject[] dataEntities = evt.getDataEntities();
        DynamicObject dataEntity = dataEntities[0];
        // 修改人
        dataEntity.set("modifyuser", TSCRequestContext.getUserId());
        // True sends the advert, together with operationResult, to editAdvertInfoByAudit instead
        // of publishing it directly.
        if(DETAIL_NEED_AUDIT) {
            // 修改广告信息 { 发起审批 }
            advertBizService.editAdvertInfoByAudit(dataEntity, this.operationResult);
        }else {
            publishWithNoAudit(dataEntity);
        }
    }

    /**
     * 选择 发布中 或 发起审批
     */
    private boolean isShowAuditConfirm(){
        // Answers to earlier confirm dialogs come back as JSON under this option. It defaults to
        // an empty string when no dialog has been answered yet.
        String confirmResultString = getOption().getVariableValue("interactionconfirmresult","");
        InteractionConfirmResult confirmResult = InteractionConfirmResult.fromJsonString(confirmResultString);
        Map<String, String> results = confirmResult.getResults();
        // Once the approval dialog has been answered, that answer alone decides the outcome: Yes
        // lets the operation continue and anything else cancels it.
        if (results.containsKey("advert_confirm_audit")) {
            MessageBoxResult result = MessageBoxResult.valueOf(results.get("advert_confirm_audit"));
            if(result == MessageBoxResult.Yes){
                return true;
            }else {
                return false;
            }
        }else {
            // This branch is the first pass, with no approval answer yet. When called from
            // beforeExecuteOperationTransaction the flag is already TRUE, so the approval confirm
            // is popped. A Yes to an earlier save dialog leads to the same result.
            boolean isSaveChange = results.containsKey("advert_confirm_save")
                    && MessageBoxResult.valueOf(results.get("advert_confirm_save")) == MessageBoxResult.Yes;
            // 如果走修改保存，但明细数据发生了变化，关于提交审批
            if(isSaveChange || DETAIL_NEED_AUDIT){
                // The dialog is keyed "advert_confirm_audit", so the user's reply is found by the
                // containsKey check above on the next pass.
                advertBizService.popConfirmForOp("advert_confirm_audit", ResManager.loadKDString("该广告的审批配置发生变化。您所修改的内容，需提交审批。确认提交审批，请点击“发起审批”。",
                        MODULE + "_3", "tsc-tsirm-opplugin", new Object[0]), "btnaudit", this.getOption());
            }
        }
        // Popping the dialog does not cancel the operation here; only an explicit non-Yes answer
        // does.
        return true;
    }

    /**
     * 选择 更新并发布 或申请发布
     */
    private boolean isShowSaveConfirm(){
        String confirmResultString = getOption().getVariableValue("interactionconfirmresult","");
        InteractionConfirmResult confirmResult = InteractionConfirmResult.fromJsonString(confirmResultString);
        Map<String, String> results = confirmResult.getResults();
        // Mirrors the approval check: an answer to the save dialog decides the outcome, with Yes
        // continuing and anything else cancelling.
        if (results.containsKey("advert_confirm_save")) {
            MessageBoxResult result = MessageBoxResult.valueOf(confirmResult.getResults().get("advert_confirm_save"));
            if(result == MessageBoxResult.Yes){
                return true;
            } else{
                return false;
            }
        }else{
            // 如果走发起审批，但是变成不要走审批的配置，提示更新并发布
            if(results.containsKey("advert_confirm_audit") &&
                    MessageBoxResult.valueOf(results.get("advert_confirm_audit")) == MessageBoxResult.Yes){
                // Reached when the user had agreed to approval on an earlier pass but the channel
                // no longer needs it. The new dialog is keyed "advert_confirm_save", so the next
                // pass takes the branch above.
                String content = ResManager.loadKDString("该广告的审批配置发生变化。您所修改的内容，已不需提交审批。点击“更新并发布”，直接更新广告。",
                        MODULE + "_2", "tsc-tsirm-opplugin", new Object[0]);
                advertBizService.popConfirmForOp("advert_confirm_save", content, "btnpub", this.getOption());
            }
        }
        return true;
    }

    /**
     * 无需审批 更新并发布
     * @param advertEntity
     */
    public void publishWithNoAudit(DynamicObject advertEntity) {
        // 发布环节
        boolean isDirectPub = advertBizService.pubOrWaitByStart(advertEntity);
        // 保存单据
        AdvertDetailExDataHelper.getInstance().saveAdvertDetail(Collections.singletonList(advertEntity));
        // The result is marked successful but its message is not shown automatically. The text set
        // below is still available to the caller.
        operationResult.setSuccess(true);
        operationResult.setShowMessage(false);
        // The default text says the advert is saved and waiting to be published. It is replaced by
        // AdvertConstants.successPub() when pubOrWaitByStart reports a direct publication.
        String msg = ResManager.loadKDString("广告保存成功，待发布。", MODULE + "_0", "tsc-tsirm-business", new Object[0]);
        if(isDirectPub){
            msg = AdvertConstants.successPub();
        }
        operationResult.setMessage(msg);
    }

    /**
     * 取消操作
     * @param evt
     */
    private void cancelOperation(BeforeOperationArgs evt) {
        // Cancelling stops the transaction, yet the result is marked successful with sponsor
        // "cancel", so a declined confirm is not reported as an error.
        evt.setCancel(true);
        operationResult.setSuccess(true);
        operationResult.setShowMessage(false);
        operationResult.setSponsor("cancel");
        operationResult.setMessage(ResManager.loadKDString("已取消修改广告，不保存修改的内容。", MODULE + "_1", "tsc-tsirm-opplugin", new Object[0]));
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs evt) {
        super.afterExecuteOperationTransaction(evt);
        // Counts are refreshed only when the direct path ran. The array is cloned before being
        // wrapped, so the service receives a list backed by a copy.
        DynamicObject[] dataEntities = evt.getDataEntities();
        // 如果走审批流程 不修改广告的招聘总数和待入职数
        if(!DETAIL_NEED_AUDIT) {
            // 绑定岗位 更新招聘等信息
            advertBizService.updateOnePosAdvCount(Arrays.asList(dataEntities.clone()));
        }
    }

}
