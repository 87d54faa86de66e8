/*
 * Manages advert approval bills by extending the base helper bound to tsirm_advertbilltpl, so the
 * inherited query, load, delete and generate methods act on those bills. It builds unsaved bills
 * from adverts with one snapshot row per advert, copies a bill's id, number and status onto its
 * adverts, and removes that link again when bills are deleted. Adverts are loaded and saved
 * through AdvertDetailExDataHelper, and a bill whose channel flags change is saved through
 * AdvBillTplDataHelper.
 */
package kd.tsc.tsirm.business.domain.advert.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.StringJoiner;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

import org.apache.commons.collections.CollectionUtils;

/**
 * 广告审批单（tsirm_advertbilltpl）数据服务：审批单与其广告快照（分录 entryentity），以及审批单对招聘广告的回写。
 */
public class AdvertApprovalDataHelper extends HRBaseServiceHelper {

    public static final String ENTITY = "tsirm_advertbilltpl";

    private AdvertApprovalDataHelper() {
        // Binds every inherited query, load and delete call to the approval bill entity.
        super(ENTITY);
    }

    private static class AdvertApprovalDataHelperHolder {
        private static final AdvertApprovalDataHelper INSTANCE = new AdvertApprovalDataHelper();
    }

    public static AdvertApprovalDataHelper getInstance() {
        return AdvertApprovalDataHelperHolder.INSTANCE;
    }

    /**
     * 按ID加载广告审批单
     *
     * @param approvalIds 审批单ID
     * @return 广告审批单
     */
    public DynamicObject[] loadApprovalData(List<Long> approvalIds) {
        return loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", approvalIds)});
    }

    /**
     * 招聘广告未完结（已提交、审批中）的审批单
     *
     * @param advertId 广告ID
     * @return 审批单
     */
    public DynamicObject[] getNoEndApproval(long advertId) {
        // The filter on entryentity.advert matches a bill when any of its snapshot rows points to
        // the advert; with createtime desc, index 0 is the newest open bill.
        QFilter filter = new QFilter("entryentity.advert", "=", advertId)
                .and(new QFilter("billstatus", "in", new String[]{"B", "D"}));
        return query("id,billno,billstatus", new QFilter[]{filter}, "createtime desc");
    }

    /**
     * 由招聘广告生成广告审批单（未保存）：每条广告一个需要审批的快照
     *
     * @param adverts 招聘广告（同一职位）
     * @return 广告审批单
     */
    public DynamicObject createApprovalByAdverts(List<DynamicObject> adverts) {
        DynamicObject approval = generateEmptyDynamicObject();
        // adverts must not be empty or get(0) throws; position and name come from the first advert
        // only, so all adverts are expected to share one position.
        DynamicObject first = adverts.get(0);
        approval.set("position", first.getDynamicObject("position"));
        approval.set("name", first.getString("name"));
        // A is the draft status that checkAdvAuditStatus treats as 暂存.
        approval.set("billstatus", "A");
        approval.set("creator", TSCRequestContext.getUserId());
        approval.set("createtime", new Date());
        DynamicObjectCollection snaps = approval.getDynamicObjectCollection("entryentity");
        for (DynamicObject advert : adverts) {
            DynamicObject snap = snaps.addNew();
            // Advert content is copied into the snapshot first; the advert and channel links are
            // then set explicitly on the row.
            AdvertTplExCommonHelper.advertCopySrcToDest(snap, advert, null, true);
            snap.set("advert", advert);
            snap.set("channel", advert.getDynamicObject("channel"));
            // Every snapshot starts as needing approval; updateSnapIsAuditAndChannelNames can
            // clear this per channel.
            snap.set("isaudit", Boolean.TRUE);
        }
        // The bill number is taken last, because the code rule receives the filled-in bill.
        approval.set("billno", CodeRuleServiceHelper.getNumber(ENTITY, approval, null));
        return approval;
    }

    /**
     * 快照回写到招聘广告：广告关联审批单并记下审批状态；未发布的广告同时取快照内容。
     *
     * @param approval 广告审批单
     */
    public void snapWriteBackToAdvert(DynamicObject approval) {
        List<DynamicObject> adverts = new ArrayList<>();
        for (DynamicObject snap : approval.getDynamicObjectCollection("entryentity")) {
            DynamicObject snapAdvert = snap.getDynamicObject("advert");
            // Snapshots without an advert reference are skipped, as are adverts no longer found
            // below.
            if (HRObjectUtils.isEmpty(snapAdvert)) {
                continue;
            }
            DynamicObject advert = AdvertDetailExDataHelper.getInstance().queryAdvertDetail(snapAdvert.getLong("id"));
            if (advert == null) {
                continue;
            }
            // A published advert (S) keeps its live content; only unpublished ones take the
            // snapshot content, but all of them are linked to the bill.
            if (!"S".equals(advert.getString("status"))) {
                AdvertTplExCommonHelper.advertCopySrcToDest(advert, snap, null, true);
            }
            linkAdvert(advert, approval);
            adverts.add(advert);
        }
        // All adverts are saved in one batch after the loop.
        AdvertDetailExDataHelper.getInstance().saveAdvertDetail(adverts);
    }

    /**
     * 招聘广告关联审批单
     *
     * @param advert   招聘广告
     * @param approval 广告审批单
     */
    public void linkAdvert(DynamicObject advert, DynamicObject approval) {
        advert.set("approvalid", approval.getLong("id"));
        advert.set("advbillno", approval.getString("billno"));
        advert.set("approvestatus", approval.getString("billstatus"));
    }

    /**
     * 删除广告审批单，并回退其招聘广告的审批信息（不再关联审批单，审批状态为不走审批）
     *
     * @param approvalIds 审批单ID
     */
    public void deleteApprovalAndUpdateAdvertByAdvertApprovalIds(List<Long> approvalIds) {
        if (CollectionUtils.isEmpty(approvalIds)) {
            return;
        }
        DynamicObject[] adverts = AdvertDetailExDataHelper.getInstance().getAdvertListByFilter(
                new QFilter[]{new QFilter("approvalid", "in", approvalIds)}, null);
        for (DynamicObject advert : adverts) {
            // Clears the link using 0 and a single space, and sets Z, the status for adverts that
            // do not go through approval.
            advert.set("approvalid", 0L);
            advert.set("advbillno", " ");
            advert.set("approvestatus", "Z");
        }
        // Adverts are unlinked and saved before their bills are deleted.
        AdvertDetailExDataHelper.getInstance().saveAdvertDetail(Arrays.asList(adverts));
        delete(approvalIds.toArray());
    }

    /**
     * 更新快照的是否审批，以及表头的审批渠道名称
     *
     * @param approval           广告审批单
     * @param auditChannelIds    需要审批的渠道
     * @param notAuditChannelIds 按配置不需要审批的渠道；为空时不改快照的是否审批
     */
    public void updateSnapIsAuditAndChannelNames(DynamicObject approval, List<Long> auditChannelIds, List<Long> notAuditChannelIds) {
        StringJoiner channelNames = new StringJoiner("、");
        for (DynamicObject snap : approval.getDynamicObjectCollection("entryentity")) {
            DynamicObject channel = snap.getDynamicObject("channel");
            // Each snapshot must have a channel, or this throws.
            long channelId = channel.getLong("id");
            if (notAuditChannelIds != null) {
                // Example: notAuditChannelIds [2] sets isaudit false on a channel-2 row and true
                // on a channel-3 row; with null, the flags stay as they are.
                snap.set("isaudit", !notAuditChannelIds.contains(channelId));
            }
            // auditChannelIds must not be null; the names of matching channels are joined with 、,
            // e.g. two channels give "name1、name2".
            if (auditChannelIds.contains(channelId)) {
                channelNames.add(channel.getString("name"));
            }
        }
        approval.set("channelnames", channelNames.toString());
        // The bill is saved here, so callers need not save it again.
        AdvBillTplDataHelper.getInstance().saveAdvertBill(approval);
    }
}
