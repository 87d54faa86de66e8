/*
 * Handles "submit" and "unsubmit" on the advert template detail bill. Before the transaction,
 * submit splits the bill's snapshot rows into channels that need approval and channels that do
 * not. It then reads the user's answer to an earlier confirmation and asks AdvertConfigHelper
 * whether the approval configuration of those channels changed. A change updates the header and
 * raises a confirmation. No change stores both lists in instance fields, and
 * beginOperationTransaction uses them to choose between workflow submission, direct publishing, or
 * both. Unsubmit resets the bill and its related details to status "A".
 */
package kd.tsc.tsirm.opplugin.web.op.advert;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.operate.interaction.InteractionConfirmResult;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.BeforeOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.form.MessageBoxResult;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.tsc.tsirm.business.domain.advert.service.AdvertApprovalDataHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBizService;
import kd.tsc.tsirm.business.domain.advert.service.AdvertConfigHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertDetailExDataHelper;
import kd.tsc.tsirm.common.util.CommonUtils;
import kd.tsc.tsirm.opplugin.web.validator.advert.AdvertSubmitValidator;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * 广告模板详情操作插件
 */
public class AdvertTplExOp extends HRDataBaseOp {

    /**
     * Service singletons are held per plugin instance and used by both transaction phases.
     */
    private AdvertBizService advertBizService = AdvertBizService.getInstance();
    private AdvertDetailExDataHelper detailExDataHelper = AdvertDetailExDataHelper.getInstance();
    //不需要审批的渠道列表
    private List<Long> notAuditList;
    //需要审批的渠道列表
    private List<Long> needAuditList;

    /**
     * Set to true only when the approval configuration has changed. Both confirmation methods do
     * nothing while it is false.
     */
    private Boolean IS_AUDIT_CHANGED = Boolean.FALSE;

    @SuppressWarnings("unchecked")
    @Override
    public void onAddValidators(AddValidatorsEventArgs evt) {
        super.onAddValidators(evt);
        evt.addValidator(new AdvertSubmitValidator());
    }

    @Override
    public void beforeExecuteOperationTransaction(BeforeOperationArgs evt) {
        super.beforeExecuteOperationTransaction(evt);
        List<ExtendedDataEntity> validExtDataEntities = evt.getValidExtDataEntities();
        // 提交
        if (evt.getOperationKey().equals("submit")) {
            // Only the first valid entity is handled.
            DynamicObject advertBill = validExtDataEntities.get(0).getDataEntity();
            //弹窗确认结果
            boolean confirmResult = getConfirmResult();
            //获取需要审批的渠道
            List<Long> channelIds = getNeedAuditChannels(advertBill, false);
            String auditStatus = advertBill.getString("billstatus");
            // For a bill in status "G", only needAuditList is set and notAuditList stays unset. A
            // non-empty needAuditList then takes the workflow-only branch of
            // beginOperationTransaction.
            if (HRStringUtils.equals(auditStatus, "G")) {
                needAuditList = channelIds;
                return;
            }

            List<Long> notChannelIds = getNeedAuditChannels(advertBill, true);
            //用户未确认，取消操作
            if (!confirmResult) {
                // On a declined confirmation, the no-approval channels are appended to channelIds.
                // The header is then rewritten with all channels and no no-approval list before
                // the operation is cancelled.
                channelIds.addAll(notChannelIds);
                updateSnapAuditChannel(advertBill, channelIds, null);
                cancelOperation(evt);
                return;
            }
            //表单付的渠道、快照所存的渠道
            Pair<Boolean, List<Long>> isChange = AdvertConfigHelper.isAuditChannelChange(channelIds, notChannelIds);
            //是否需要审批配置发生改变
            if (isChange.getLeft()) {
                //审批配置是否发生变化
                IS_AUDIT_CHANGED = Boolean.TRUE;
                List<Long> confForNotAudit = isChange.getRight();
                // An empty no-approval list from the configuration means every snapshot channel is
                // treated as needing approval, so both lists are merged.
                if (CollectionUtils.isEmpty(confForNotAudit)) {
                    channelIds.addAll(notChannelIds);
                }
                //更新表头
                updateSnapAuditChannel(advertBill, channelIds, confForNotAudit);
                // For example, channelIds [5] with confForNotAudit [5] shows the save-and-publish
                // confirmation, while [5,7] with [5] lists channel 5's name in the approval
                // confirmation. With an empty list, containsAll fails, so the names come back
                // empty and the all-need-approval text is used.
                if (confForNotAudit.containsAll(channelIds) && confForNotAudit.size() == 1) {
                    isShowSaveConfirm();
                } else {
                    String channelNames = getChannelNames(advertBill, confForNotAudit);
                    isShowAuditConfirm(channelNames);
                }
            } else {
                // With no change, the configuration's no-approval channels and the snapshot's
                // approval channels drive the branch choice in the transaction.
                notAuditList = isChange.getRight();
                needAuditList = channelIds;
            }
        }
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs evt) {
        super.beginOperationTransaction(evt);
        //提交/反提交
        DynamicObject[] dataEntities = evt.getDataEntities();
        DynamicObject dataEntity = dataEntities[0];
        String operationKey = evt.getOperationKey();
        if ("submit".equals(operationKey)) {
            //仅提交审批，审批配置没有变化，发生流程
            if (CollectionUtils.isNotEmpty(needAuditList) && CollectionUtils.isEmpty(notAuditList)) {
                advertBizService.beforeSubmit2Flow(dataEntity, operationResult);
            } else if (CollectionUtils.isEmpty(needAuditList) && CollectionUtils.isNotEmpty(notAuditList)) {
                //仅发布不发生流程
                advertBizService.reverseSnapToAdvert(dataEntity, operationResult);
                // Direct publish only, so the bill is marked as having no workflow.
                dataEntity.set("isexistsworkflow", false);
            } else {
                //发布+流程
                advertBizService.auditAndPubAdvert(dataEntity, notAuditList, operationResult);
            }
        } else if ("unsubmit".equals(operationKey)) {
            // 反提交
            dataEntity.set("billstatus", "A");
            // Resets the approval status of the details linked to this bill id, matching the
            // header reset just above.
            detailExDataHelper.updateApproveStatusByApprovalId(dataEntity.getLong("id"), "A");
        }
    }

    /**
     * 审批配置发生变化时弹窗确认
     */
    private void isShowAuditConfirm(String channelNames) {
        if (IS_AUDIT_CHANGED) {
            String content;
            // An empty name list means no channel became approval-free, so the all-need-approval
            // text is used.
            if (HRStringUtils.isEmpty(channelNames)) {
                content = ResManager.loadKDString("广告审批配置发生变化。您所修改的内容，全部需提交审批。确认提交审批，请点击“确定”。",
                        "AdvertTplExOp_4", "tsc-tsirm-opplugin");
            } else {
                content = String.format(Locale.ROOT, ResManager.loadKDString("广告审批配置发生变化。以下渠道的广告变更为不需要审批。点击“确定”，不需要审批的广告，直接更新/发布，其余渠道提交审批。\n" +
                                "不需审批的渠道广告：%s。", "AdvertTplExOp_2", "tsc-tsirm-opplugin"),
                        channelNames);
            }
            // The key "advbill_confirm" is the same one getConfirmResult reads on the next submit.
            advertBizService.popConfirmForOp("advbill_confirm", content, "btnok", getOption());
        }
    }

    /**
     * 获取弹窗结果
     *
     * @return 结果
     */
    private boolean getConfirmResult() {

        // The platform stores the answers to earlier interaction dialogs in this option variable
        // as JSON.
        String confirmResultString = getOption().getVariableValue("interactionconfirmresult", "");
        InteractionConfirmResult confirmResult = InteractionConfirmResult.fromJsonString(confirmResultString);
        Map<String, String> results = confirmResult.getResults();
        if (MapUtils.isEmpty(results)) {
            // 初次提交用户还未点击任何对话框
            return true;
        }

        String key = "advbill_confirm";
        // Any stored answer other than Yes counts as declined.
        MessageBoxResult result = MessageBoxResult.valueOf(results.get(key));
        if (result == MessageBoxResult.Yes) {
            return true;
        }
        return false;
    }

    /**
     * 审批配置发生变化时弹窗确认
     */
    private void isShowSaveConfirm() {
        if (IS_AUDIT_CHANGED) {
            String content = ResManager.loadKDString("该广告的审批配置发生变化。您所修改的内容，已不需提交审批。点击“更新并发布”，直接更新广告。", "AdvertTplExOp_3",
                    "tsc-tsirm-opplugin");
            advertBizService.popConfirmForOp("advbill_confirm", content, "btnpub", getOption());
        }
    }

    /**
     * 获取不需要审批的渠道名称
     *
     * @param advertBill  广告申请单
     * @param confForNotAudit 渠道主键ID
     * @return 渠道名
     */
    private String getChannelNames(DynamicObject advertBill, List<Long> confForNotAudit) {

        //查询广告快照记录
        DynamicObjectCollection advertSnapList = advertBill.getDynamicObjectCollection("entryentity");
        // Names are joined with "、" and the trailing separator is removed, so channels A and B
        // give "A、B". No match gives an empty string.
        StringBuilder channelNames = new StringBuilder(365);
        advertSnapList.stream().forEach(snap -> {
            DynamicObject channel = snap.getDynamicObject("channel");
            if (confForNotAudit.contains(channel.getLong("id"))) {
                String cName = channel.getString("name");
                channelNames.append(cName).append("、");
            }
        });
        if (channelNames.length() > 0) {
            channelNames.deleteCharAt(channelNames.length() - 1);
        }
        return channelNames.toString();
    }

    /**
     * 获取审批配置需要审批的渠道
     *
     * @param isDirectPub true：不需要审批的渠道，false：需要审批的渠道
     * @return 需要审批的渠道或者不需要审批的渠道
     */
    private List<Long> getNeedAuditChannels(DynamicObject advertBill, boolean isDirectPub) {

        //查询广告快照记录
        DynamicObjectCollection advertSnapList = advertBill.getDynamicObjectCollection("entryentity");
        List<Long> channelIds = advertSnapList.stream().map(snap -> {
            // The XOR flips the filter: with isDirectPub false it keeps rows whose isaudit is
            // true, and with true it keeps rows whose isaudit is false. Null or zero ids are then
            // dropped.
            if (snap.getBoolean("isaudit") ^ isDirectPub) {
                return snap.getDynamicObject("channel").getLong("id");
            }
            return null;
        }).filter(channelId -> null != channelId && channelId != 0L).collect(Collectors.toList());
        return channelIds;
    }

    /**
     * 取消操作
     *
     * @param evt 事务前事件
     */
    private void cancelOperation(BeforeOperationArgs evt) {
        // The operation is cancelled but reported as a success with sponsor "cancel" and a hidden
        // message, so the caller can tell a user cancel from a failure.
        evt.setCancel(true);
        this.operationResult.setSuccess(true);
        this.operationResult.setShowMessage(false);
        this.operationResult.setSponsor("cancel");
        this.operationResult.setMessage(ResManager.loadKDString("已取消修改广告。", "AdvertTplExOp_1", "tsc-tsirm-opplugin"));
    }

    /**
     * 更新广告表头，用以判断渠道变化
     */
    private void updateSnapAuditChannel(DynamicObject advertBill, List<Long> channelIds, List<Long> confForNotAudit) {
        // The no-approval ids are removed, leaving the channels that still need approval:
        // channelIds [5,7] with [5] leaves [7].
        List<Long> copyList = CommonUtils.copyList(channelIds);
        if (CollectionUtils.isNotEmpty(confForNotAudit)) {
            copyList.removeAll(confForNotAudit);
        }
        AdvertApprovalDataHelper.getInstance().updateSnapIsAuditAndChannelNames(advertBill, copyList, confForNotAudit);
    }

}
