/*
 * Shared logic for recruitment adverts. advertCopySrcToDest copies the common advert content, and
 * then the fields the target's channel defines, from a source record onto an advert, a snapshot or
 * form data. activeOldAdvertBill and touchOffWorkFlows reactivate adverts in two steps: the first
 * creates and links an approval bill for each advert that needs approval, and the second submits
 * those bills and starts their workflows. fastRelease uses both steps for one advert, reloading it
 * from the database, saving it and updating its position's advert count.
 */
package kd.tsc.tsirm.business.domain.advert.service;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.workflow.WorkflowServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.tsc.tsirm.common.constants.advert.AdvertConstants;
import kd.tsc.tsirm.common.enums.advert.ChannelFieldEnum;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * 招聘广告业务模板的公共处理：广告内容的复制、启用时的审批单与审批流、快速发布。
 */
public final class AdvertTplExCommonHelper {

    /**
     * 广告内容（各渠道共用）字段
     */
    private static final String[] COMMON_FIELDS = {"name", "posrespon", "posqual", "poshighlight", "recmail",
        "salarytype", "salarydown", "salaryup", "issalarynego", "workexpdown", "workexpup", "isworkexplimit",
        "education", "isedulimit", "recruitnum", "isrecnumlimit", "reccategory", "workaddr", "startdate", "enddate"};

    private AdvertTplExCommonHelper() {
    }

    /**
     * 把源数据的广告内容复制到目标：公共字段，再加上目标渠道单独设置的复用字段
     *
     * @param dest        目标（广告、快照或页面数据）
     * @param src         源（基础信息）
     * @param channelFlex 渠道单独设置的复用字段数据，可为空
     * @param isSave      保存快照时为 true（含发布有效日期）；加载页面时为 false（有效日期按渠道另设）
     */
    public static void advertCopySrcToDest(DynamicObject dest, DynamicObject src, DynamicObject channelFlex, boolean isSave) {
        for (String field : COMMON_FIELDS) {
            // When loading a form, fields that ChannelFieldEnum marks as public for detail are
            // skipped, so per-channel values on the form are not overwritten. When saving a
            // snapshot, every common field is copied.
            if (!isSave && ChannelFieldEnum.isPublicForDetail(field)) {
                continue;
            }
            copyField(src, dest, field);
        }
        // Channel-specific fields are copied only when channel data was given and the target has a
        // filled channel; otherwise only the common fields are copied.
        if (channelFlex == null || !hasProperty(dest, "channel") || HRObjectUtils.isEmpty(dest.getDynamicObject("channel"))) {
            return;
        }
        String[] channelFields = ChannelFieldEnum.getFieldsByChannel(dest.getDynamicObject("channel").getLong("id"));
        if (ArrayUtils.isEmpty(channelFields)) {
            return;
        }
        for (String field : channelFields) {
            // Values come from channelFlex, not from src, so a channel-specific value replaces any
            // common value copied above under the same name.
            copyField(channelFlex, dest, field);
        }
    }

    /**
     * 重新启用招聘广告：需要审批的广告生成审批单（放入待发起审批流的列表）并关联到广告；不需要审批的直接发布或待发布。
     *
     * @param advert         招聘广告
     * @param advertBillList 待发起审批流的审批单
     * @param needAudit      是否需要审批
     */
    public static void activeOldAdvertBill(DynamicObject advert, List<DynamicObject> advertBillList, Boolean needAudit) {
        // needAudit is unboxed, so it must not be null. With no approval needed the advert gets
        // approvestatus "Z" and pubOrWaitByStart decides from its dates; nothing is added to
        // advertBillList.
        if (!needAudit) {
            advert.set("approvestatus", "Z");
            AdvertBizService.getInstance().pubOrWaitByStart(advert);
            return;
        }
        AdvertApprovalDataHelper approvalHelper = AdvertApprovalDataHelper.getInstance();
        DynamicObject approval = approvalHelper.createApprovalByAdverts(Collections.singletonList(advert));
        // The bill is saved before billstatus is set to "B", so at this point the stored bill does
        // not carry "B"; touchOffWorkFlows sets it again and saves it later.
        AdvBillTplDataHelper.getInstance().saveAdvertBill(approval);
        approval.set("billstatus", "B");
        // The bill is linked to the advert before it goes into the list, so the advert refers to
        // the bill before any workflow starts.
        approvalHelper.linkAdvert(advert, approval);
        advertBillList.add(approval);
    }

    /**
     * 审批单提交审批并发起审批流
     *
     * @param advertBillList 广告审批单
     */
    public static void touchOffWorkFlows(List<DynamicObject> advertBillList) {
        for (DynamicObject approval : advertBillList) {
            approval.set("billstatus", "B");
            approval.set("isexistsworkflow", Boolean.TRUE);
            // The bill is saved before startProcess, so the workflow starts on a stored bill that
            // already has billstatus "B" and isexistsworkflow set.
            AdvBillTplDataHelper.getInstance().saveAdvertBill(approval);
            WorkflowServiceHelper.startProcess(AdvertApprovalDataHelper.ENTITY, approval.getPkValue());
        }
    }

    /**
     * 快速发布招聘广告：需要审批的渠道提交审批，否则按有效期直接发布或待发布。
     *
     * @param advert 招聘广告
     * @return left：success/fail；right：提示信息
     */
    public static Pair<String, List<String>> fastRelease(DynamicObject advert) {
        AdvertBizService bizService = AdvertBizService.getInstance();
        // The advert is reloaded by ID, so only the stored record is used and any unsaved changes
        // on the argument are ignored.
        DynamicObject dbAdvert = AdvertDetailExDataHelper.getInstance().queryAdvertDetail(advert.getLong("id"));
        List<DynamicObject> adverts = Collections.singletonList(dbAdvert);
        List<DynamicObject> none = Collections.emptyList();
        Pair<String, List<String>> result;
        if (AdvertConfigHelper.needAuditByChannel(dbAdvert)) {
            // An approval channel with no effective workflow for the advert bill returns "fail"
            // before anything is created or saved.
            if (!AdvertConfigHelper.isHasAdvertWorkFlow()) {
                return Pair.of("fail", Lists.newArrayList(AdvertConstants.hasNoFlow()));
            }
            List<DynamicObject> approvals = Lists.newArrayListWithExpectedSize(1);
            // Reuses the reactivation path with needAudit true, then starts the workflow for the
            // single bill at once.
            activeOldAdvertBill(dbAdvert, approvals, true);
            touchOffWorkFlows(approvals);
            // A submitted advert goes in the first list position of getPublishMsg.
            result = bizService.getPublishMsg(adverts, none, none, none, Collections.emptyList(), false);
        } else {
            dbAdvert.set("approvestatus", "Z");
            boolean isDirectPub = bizService.pubOrWaitByStart(dbAdvert);
            // pubOrWaitByStart returns true when the advert was published directly; the advert
            // then goes in the second list, otherwise in the third.
            result = bizService.getPublishMsg(none, isDirectPub ? adverts : none, isDirectPub ? none : adverts, none,
                    Collections.emptyList(), false);
        }
        // Both branches reach this point, so the advert is saved and the position's advert count
        // is updated whichever path was taken.
        AdvertDetailExDataHelper.getInstance().saveAdvertDetail(adverts);
        bizService.updateOnePosAdvCount(adverts);
        return result;
    }

    private static void copyField(DynamicObject src, DynamicObject dest, String field) {
        // A field is copied only when both records have it, so records with different field sets
        // can be passed without errors.
        if (hasProperty(src, field) && hasProperty(dest, field)) {
            dest.set(field, src.get(field));
        }
    }

    private static boolean hasProperty(DynamicObject object, String field) {
        return object.containsProperty(field);
    }
}
