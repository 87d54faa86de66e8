/*
 * Drives recruitment adverts through checks, publishing and approval. The checks (position closed,
 * channel enabled, approval state, end date) return a localized message, or null when the advert
 * passes. Publishing starts from the snapshot rows of an approval bill: snapsOf selects rows by
 * channel, publishSnaps copies each row into its advert and marks it published or pending by its
 * dates, submitSnaps links adverts to the bill and starts the workflow, and setPublishMessage
 * turns both outcomes into the operation result text. reverseSnapToAdvert, beforeSubmit2Flow and
 * auditAndPubAdvert set the bill's billstatus but do not save the bill themselves.
 */
package kd.tsc.tsirm.business.domain.advert.service;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.operate.interaction.InteractionConfirmResult;
import kd.bos.entity.operate.interaction.KDInteractionException;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.servicehelper.workflow.WorkflowServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.position.service.PositionDataHelper;
import kd.tsc.tsirm.common.constants.advert.AdvertConstants;
import kd.tsc.tsirm.common.enums.advert.ChannelFieldEnum;
import kd.tsc.tsirm.common.util.CommonUtils;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * 招聘广告业务服务：发布、提交审批、校验与提示。
 */
public class AdvertBizService {

    /**
     * Used as the prefix of the resource ids, suffixed _0 to _9 below.
     */
    private static final String MODULE = AdvertBizService.class.getName();

    private static final HRBaseServiceHelper CHANNEL_HELPER = new HRBaseServiceHelper("tsrbd_channel");

    private AdvertBizService() {
    }

    private static class AdvertBizServiceHolder {
        private static final AdvertBizService INSTANCE = new AdvertBizService();
    }

    public static AdvertBizService getInstance() {
        return AdvertBizServiceHolder.INSTANCE;
    }

    // ---------------- 职位与渠道 ----------------

    /**
     * 广告的职位是否已关闭（已关闭、已完成）
     *
     * @param advert 招聘广告
     * @return 是否已关闭
     */
    public boolean checkPositionClose(DynamicObject advert) {
        DynamicObject position = advert.getDynamicObject("position");
        // An advert with no position counts as not closed.
        return !HRObjectUtils.isEmpty(position) && isCloseStatus(position.getString("positionstatus"));
    }

    /**
     * 职位是否已关闭（已关闭、已完成）
     *
     * @param positionId 职位ID
     * @return 是否已关闭
     */
    public boolean checkPositionClose(long positionId) {
        DynamicObject position = PositionDataHelper.queryOneByPositionId(positionId);
        return position != null && isCloseStatus(position.getString("positionstatus"));
    }

    /**
     * D and G are the closed and completed position statuses named in the comments above.
     */
    static boolean isCloseStatus(String positionStatus) {
        return "D".equals(positionStatus) || "G".equals(positionStatus);
    }

    public String posCloseTip() {
        return AdvertConstants.STATUS_ERROR_NOTICE();
    }

    /**
     * 渠道是否启用
     *
     * @param channelId 渠道ID
     * @return 是否启用，渠道不存在时为 false
     */
    public boolean getChannelIdIsEnable(long channelId) {
        DynamicObject channel = CHANNEL_HELPER.queryOne("id,enable", channelId);
        // A channel id with no row gives false.
        return channel != null && channel.getBoolean("enable");
    }

    // ---------------- 校验 ----------------

    /**
     * 广告能否发布：职位未关闭且渠道启用
     *
     * @param advert 招聘广告
     * @return 不能发布的原因，能发布时为空
     */
    public String checkAdvPub(DynamicObject advert) {
        if (checkPositionClose(advert)) {
            return posCloseTip();
        }
        DynamicObject channel = advert.getDynamicObject("channel");
        // This checks the channel loaded on the advert, not a fresh query as getChannelIdIsEnable
        // does; a missing channel counts as disabled.
        if (HRObjectUtils.isEmpty(channel) || !channel.getBoolean("enable")) {
            return ResManager.loadKDString("渠道被禁用，不允许操作。", MODULE + "_0", "tsc-tsirm-business", new Object[0]);
        }
        return null;
    }

    /**
     * 广告的审批状态是否允许修改：审批单已提交或审批中时不允许；不忽略暂存单时，暂存、待重新提交的审批单也不允许。
     *
     * @param advert      招聘广告
     * @param ignoreDraft 是否忽略暂存、待重新提交的审批单
     * @return 不允许的原因，允许时为空
     */
    public String checkAdvAuditStatus(DynamicObject advert, boolean ignoreDraft) {
        String approveStatus = advert.getString("approvestatus");
        // B and D are submitted and in approval, A and G are draft and awaiting resubmission.
        // Example: with A and ignoreDraft true the advert passes (null); with ignoreDraft false
        // the message names the advert's advbillno.
        boolean inFlow = "B".equals(approveStatus) || "D".equals(approveStatus);
        boolean draft = "A".equals(approveStatus) || "G".equals(approveStatus);
        if (inFlow || (!ignoreDraft && draft)) {
            return String.format(Locale.ROOT, ResManager.loadKDString("当前广告存在未完结的审批单%s，请先处理审批单。",
                    MODULE + "_1", "tsc-tsirm-business", new Object[0]), advert.getString("advbillno"));
        }
        return null;
    }

    /**
     * 有效期截止日期是否已过
     *
     * @param endDate 截止日期
     * @return 已过时的提示，否则为空
     */
    public String checkAdvEndDate(Date endDate) {
        // Only a non-null end date is checked, and it is compared with the start of today rather
        // than the current time, so the time of day does not change the result.
        if (endDate != null && CommonUtils.dateAfter(CommonUtils.getBeginDate(new Date()), endDate)) {
            return ResManager.loadKDString("广告有效期的截止日期已过，请修改有效期后再启用。", MODULE + "_2",
                    "tsc-tsirm-business", new Object[0]);
        }
        return null;
    }

    // ---------------- 发布 ----------------

    /**
     * 按有效期发布：已开始且未结束的直接发布，否则待发布
     *
     * @param advert 招聘广告
     * @return 是否直接发布
     */
    public boolean pubOrWaitByStart(DynamicObject advert) {
        Date now = new Date();
        Date today = CommonUtils.getBeginDate(now);
        Date startDate = advert.getDate("startdate");
        Date endDate = advert.getDate("enddate");
        // Example: a start date tomorrow makes isFuture true and an end date before today makes
        // isEnd true; either one leaves the advert pending (A) and returns false, while null dates
        // publish at once.
        boolean isFuture = startDate != null && CommonUtils.dateAfter(startDate, today);
        boolean isEnd = endDate != null && CommonUtils.dateAfter(today, endDate);
        if (!isFuture && !isEnd) {
            advert.set("status", "S");
            advert.set("pubtime", now);
            advert.set("refreshtime", now);
            // The fail reason is cleared with a single space, the same clearing value used for
            // advbillno elsewhere.
            advert.set("failreason", " ");
            return true;
        }
        advert.set("status", "A");
        return false;
    }

    /**
     * 重新统计广告对应职位的已推广数
     *
     * @param adverts 招聘广告
     */
    public void updateOnePosAdvCount(List<DynamicObject> adverts) {
        // Delegates the recount of promoted adverts per position to AdvertTplExDataHelper.
        AdvertTplExDataHelper.getInstance().calculatePosAdvNum(adverts.toArray(new DynamicObject[0]));
    }

    /**
     * 不需审批：快照回写到招聘广告并发布（或待发布），审批单为不走审批
     *
     * @param approval        广告审批单
     * @param operationResult 操作结果
     */
    public void reverseSnapToAdvert(DynamicObject approval, OperationResult operationResult) {
        // Every snapshot is published and none is submitted, so the bill is marked as not going
        // through approval.
        approval.set("billstatus", "Z");
        Pair<List<DynamicObject>, List<DynamicObject>> published = publishSnaps(approval, snapsOf(approval, null, true));
        setPublishMessage(operationResult, Collections.emptyList(), published);
    }

    /**
     * 提交审批：全部快照进入审批流
     *
     * @param approval        广告审批单
     * @param operationResult 操作结果
     */
    public void beforeSubmit2Flow(DynamicObject approval, OperationResult operationResult) {
        List<DynamicObject> submitted = submitSnaps(approval, snapsOf(approval, null, true));
        // Nothing is published on this path, so an empty pair stands in for both publish lists.
        setPublishMessage(operationResult, submitted, Pair.of(Collections.emptyList(), Collections.emptyList()));
    }

    /**
     * 部分渠道不需审批：这些渠道的快照直接发布，其余提交审批
     *
     * @param approval        广告审批单
     * @param notAuditList    不需要审批的渠道；为空时按快照的是否审批标记
     * @param operationResult 操作结果
     */
    public void auditAndPubAdvert(DynamicObject approval, List<Long> notAuditList, OperationResult operationResult) {
        // Without an explicit list, the channels come from snapshots whose isaudit flag is false.
        // Example: rows for channel 1 (isaudit true) and channel 2 (false) give [2], so the
        // channel-2 row is published and the channel-1 row is submitted.
        List<Long> notAudit = notAuditList != null ? notAuditList : approval.getDynamicObjectCollection("entryentity").stream()
                .filter(snap -> !snap.getBoolean("isaudit")).map(snap -> snap.getLong("channel_id")).collect(Collectors.toList());
        Pair<List<DynamicObject>, List<DynamicObject>> published = publishSnaps(approval, snapsOf(approval, notAudit, true));
        List<DynamicObject> auditSnaps = snapsOf(approval, notAudit, false);
        // When no snapshot needs approval, no workflow is started and the bill is marked Z instead
        // of being left at B.
        List<DynamicObject> submitted = auditSnaps.isEmpty() ? Collections.emptyList() : submitSnaps(approval, auditSnaps);
        if (auditSnaps.isEmpty()) {
            approval.set("billstatus", "Z");
        }
        setPublishMessage(operationResult, submitted, published);
    }

    /**
     * 需要审批的广告修改：以修改后的内容生成审批单并提交审批；已发布的广告在审批通过前保持原内容。
     *
     * @param advert          修改后的招聘广告
     * @param operationResult 操作结果
     */
    public void editAdvertInfoByAudit(DynamicObject advert, OperationResult operationResult) {
        AdvertApprovalDataHelper approvalHelper = AdvertApprovalDataHelper.getInstance();
        // Builds an unsaved bill with one snapshot, which holds the edited content.
        DynamicObject approval = approvalHelper.createApprovalByAdverts(Collections.singletonList(advert));
        List<DynamicObject> approvals = Lists.newArrayList(approval);
        AdvertTplExCommonHelper.touchOffWorkFlows(approvals);
        approvalHelper.linkAdvert(advert, approval);
        DynamicObject dbAdvert = AdvertDetailExDataHelper.getInstance().queryAdvertDetail(advert.getLong("id"));
        // If the stored advert is already published, its stored content is copied back over the
        // edited advert, so the live advert keeps its old content while the edit waits in the
        // snapshot.
        if (dbAdvert != null && "S".equals(dbAdvert.getString("status"))) {
            AdvertTplExCommonHelper.advertCopySrcToDest(advert, dbAdvert, null, true);
        }
        operationResult.setSuccess(true);
        operationResult.setShowMessage(false);
        operationResult.setMessage(ResManager.loadKDString("广告修改已提交审批。", MODULE + "_3", "tsc-tsirm-business", new Object[0]));
    }

    /**
     * 发布结果的提示
     *
     * @param needApprovalList 提交审批的广告
     * @param directPubList    直接发布的广告
     * @param waitPubList      待发布的广告
     * @param failPubList      发布失败的广告
     * @param errorInfoList    操作中的错误信息
     * @param isEnable         是否为启用广告
     * @return left：success（有广告处理成功）或 fail；right：提示信息
     */
    public Pair<String, List<String>> getPublishMsg(List<DynamicObject> needApprovalList, List<DynamicObject> directPubList,
                                                    List<DynamicObject> waitPubList, List<DynamicObject> failPubList,
                                                    List<IOperateInfo> errorInfoList, boolean isEnable) {
        // Capacity covers the four count lines plus one line per error.
        List<String> msgs = new ArrayList<>(4 + errorInfoList.size());
        if (!needApprovalList.isEmpty()) {
            msgs.add(format(ResManager.loadKDString("%s条广告已提交审批。", MODULE + "_4", "tsc-tsirm-business", new Object[0]),
                    needApprovalList.size()));
        }
        if (!directPubList.isEmpty()) {
            String tpl = isEnable
                    ? ResManager.loadKDString("%s条广告启用成功。", MODULE + "_5", "tsc-tsirm-business", new Object[0])
                    : ResManager.loadKDString("%s条广告发布成功。", MODULE + "_6", "tsc-tsirm-business", new Object[0]);
            // isEnable only switches the wording between enabled and published.
            msgs.add(format(tpl, directPubList.size()));
        }
        if (!waitPubList.isEmpty()) {
            msgs.add(format(ResManager.loadKDString("%s条广告保存成功，待发布。", MODULE + "_7", "tsc-tsirm-business", new Object[0]),
                    waitPubList.size()));
        }
        if (!failPubList.isEmpty()) {
            msgs.add(format(ResManager.loadKDString("%s条广告发布失败。", MODULE + "_8", "tsc-tsirm-business", new Object[0]),
                    failPubList.size()));
        }
        for (IOperateInfo errorInfo : errorInfoList) {
            msgs.add(errorInfo.getMessage());
        }
        // Failures do not count as done. Example: two failures and nothing else give "fail" with
        // "2条广告发布失败。"; all lists empty give "fail" with the generic failure line.
        boolean anyDone = !needApprovalList.isEmpty() || !directPubList.isEmpty() || !waitPubList.isEmpty();
        if (!anyDone && msgs.isEmpty()) {
            msgs.add(ResManager.loadKDString("广告发布失败", MODULE + "_9", "tsc-tsirm-business", new Object[0]));
        }
        return Pair.of(anyDone ? "success" : "fail", msgs);
    }

    // ---------------- 操作确认 ----------------

    /**
     * 操作中弹出确认框：用户已回答过该确认时不再弹出，否则中断操作，由页面展示确认框，用户的回答随操作再次提交。
     *
     * @param confirmKey 确认框标识
     * @param content    提示内容
     * @param btnKey     确认按钮
     * @param option     操作参数
     */
    public void popConfirmForOp(String confirmKey, String content, String btnKey, OperateOption option) {
        String answered = option.getVariableValue("interactionconfirmresult", "");
        // Results already answered on an earlier submit arrive in the option variable; a recorded
        // answer for this key lets the operation continue.
        if (InteractionConfirmResult.fromJsonString(answered).getResults().containsKey(confirmKey)) {
            return;
        }
        Map<String, String> params = new HashMap<>(4);
        params.put("message", content);
        params.put("btn_content", btnKey);
        // Throwing aborts the operation so the page can show the confirm box and resubmit with the
        // answer.
        throw new KDInteractionException(confirmKey, params);
    }

    // ---------------- 页面 ----------------

    /**
     * 按渠道展示字段：只展示渠道自有的字段；详情页中发布有效日期总是展示
     *
     * @param formView        页面视图
     * @param channelId       渠道ID
     * @param operationStatus 页面状态
     * @param isDetail        是否广告详情页
     */
    public void judgeFieldShow(IFormView formView, long channelId, OperationStatus operationStatus, boolean isDetail) {
        String[] channelFields = ChannelFieldEnum.getFieldsByChannel(channelId);
        for (String field : ChannelFieldEnum.ALL.getFields()) {
            // Every field in ALL is hidden unless the channel owns it or, on the detail page, it
            // is a public detail field.
            boolean visible = ArrayUtils.contains(channelFields, field)
                    || (isDetail && ChannelFieldEnum.isPublicForDetail(field));
            formView.setVisible(visible, field);
        }
        if (ArrayUtils.isNotEmpty(channelFields)) {
            // Only the channel's own fields change editability: they are locked in view state and
            // editable otherwise.
            formView.setEnable(operationStatus != OperationStatus.VIEW, channelFields);
        }
    }

    // ---------------- 内部 ----------------

    /**
     * 审批单的快照；channelIds 为空时取全部，否则按 inChannels 取渠道在（或不在）其中的快照
     */
    private List<DynamicObject> snapsOf(DynamicObject approval, List<Long> channelIds, boolean inChannels) {
        List<DynamicObject> snaps = new ArrayList<>();
        for (DynamicObject snap : approval.getDynamicObjectCollection("entryentity")) {
            // Comparing contains() with inChannels selects either side. Example: channelIds [5]
            // with true keeps the channel-5 rows, and with false keeps all other rows.
            if (channelIds == null || channelIds.contains(snap.getLong("channel_id")) == inChannels) {
                snaps.add(snap);
            }
        }
        return snaps;
    }

    /**
     * 快照对应的招聘广告：已关联的从库中加载，未关联的新建（待发布）
     */
    private DynamicObject advertOfSnap(DynamicObject approval, DynamicObject snap) {
        DynamicObject snapAdvert = snap.getDynamicObject("advert");
        // An empty reference, or an advert that can no longer be loaded, gives a new pending
        // advert built from the snapshot's channel and the bill's position.
        DynamicObject advert = HRObjectUtils.isEmpty(snapAdvert) ? null
                : AdvertDetailExDataHelper.getInstance().queryAdvertDetail(snapAdvert.getLong("id"));
        if (advert == null) {
            advert = AdvertTplExDataHelper.getInstance().generateEmptyAdvert();
            advert.set("status", "A");
            advert.set("channel", snap.getDynamicObject("channel"));
            advert.set("position", approval.getDynamicObject("position"));
            advert.set("creator", TSCRequestContext.getUserId());
            advert.set("createtime", new Date());
        }
        return advert;
    }

    /**
     * 快照发布到招聘广告
     *
     * @return left：直接发布的广告；right：待发布的广告
     */
    private Pair<List<DynamicObject>, List<DynamicObject>> publishSnaps(DynamicObject approval, List<DynamicObject> snaps) {
        List<DynamicObject> directPub = new ArrayList<>();
        List<DynamicObject> waitPub = new ArrayList<>();
        List<DynamicObject> adverts = new ArrayList<>();
        for (DynamicObject snap : snaps) {
            DynamicObject advert = advertOfSnap(approval, snap);
            AdvertTplExCommonHelper.advertCopySrcToDest(advert, snap, null, true);
            // Published adverts carry Z and the bill's id and number even though they skipped
            // approval.
            advert.set("approvestatus", "Z");
            advert.set("approvalid", approval.getLong("id"));
            advert.set("advbillno", approval.getString("billno"));
            advert.set("modifyuser", TSCRequestContext.getUserId());
            // Status is decided after the copy, because the start and end dates come from the
            // snapshot.
            if (pubOrWaitByStart(advert)) {
                directPub.add(advert);
            } else {
                waitPub.add(advert);
            }
            adverts.add(advert);
        }
        // Save first, then point each snapshot at its saved advert; the indices line up because
        // adverts are built one per snapshot in the same order.
        AdvertDetailExDataHelper.getInstance().saveAdvertDetail(adverts);
        for (int i = 0; i < snaps.size(); i++) {
            snaps.get(i).set("advert", adverts.get(i));
        }
        // The position count is skipped when no snapshot was selected.
        if (CollectionUtils.isNotEmpty(adverts)) {
            updateOnePosAdvCount(adverts);
        }
        return Pair.of(directPub, waitPub);
    }

    /**
     * 快照提交审批：审批单为已提交并发起审批流，广告关联审批单
     *
     * @return 提交审批的广告
     */
    private List<DynamicObject> submitSnaps(DynamicObject approval, List<DynamicObject> snaps) {
        // billstatus is set to B before linking, so linkAdvert copies B onto each advert and
        // checkAdvAuditStatus then blocks edits to it.
        approval.set("billstatus", "B");
        approval.set("isexistsworkflow", Boolean.TRUE);
        List<DynamicObject> adverts = new ArrayList<>();
        for (DynamicObject snap : snaps) {
            DynamicObject advert = advertOfSnap(approval, snap);
            AdvertApprovalDataHelper.getInstance().linkAdvert(advert, approval);
            adverts.add(advert);
        }
        AdvertDetailExDataHelper.getInstance().saveAdvertDetail(adverts);
        for (int i = 0; i < snaps.size(); i++) {
            snaps.get(i).set("advert", adverts.get(i));
        }
        // The workflow is started after the adverts are saved and linked.
        WorkflowServiceHelper.startProcess(AdvertApprovalDataHelper.ENTITY, approval.getPkValue());
        return adverts;
    }

    private void setPublishMessage(OperationResult operationResult, List<DynamicObject> submitted,
                                   Pair<List<DynamicObject>, List<DynamicObject>> published) {
        // No failures or errors arise on these paths, and isEnable is false, so the wording is
        // always the published form.
        Pair<String, List<String>> msg = getPublishMsg(submitted, published.getLeft(), published.getRight(),
                Collections.emptyList(), Collections.emptyList(), false);
        // Messages are joined with no separator, which relies on each line ending in its own full
        // stop.
        operationResult.setMessage(String.join("", msg.getRight()));
    }

    private static String format(String tpl, int count) {
        // Locale.ROOT keeps the count's formatting independent of the server locale.
        return String.format(Locale.ROOT, tpl, count);
    }
}
