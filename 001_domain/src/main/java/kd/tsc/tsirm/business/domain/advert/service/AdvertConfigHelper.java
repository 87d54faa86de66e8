/*
 * Decides whether an advert needs approval from per-channel rows in tsirm_advauditconfig: a
 * channel needs approval only when a row for it has isaudit true, so a channel with no row needs
 * none. Every public check goes through getAuditChannels, which runs one query for the given
 * channel IDs and returns the set of IDs that need approval. getConfByChannel and
 * isAuditChannelChange build their results from that set, and isHasAdvertWorkFlow separately asks
 * the workflow service whether the advert bill has an effective process.
 */
package kd.tsc.tsirm.business.domain.advert.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.workflow.WorkflowServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * 广告审批配置：按发布渠道配置广告是否需要审批（tsirm_advauditconfig，一个渠道一行；未配置的渠道不需审批）。
 */
public final class AdvertConfigHelper {

    /**
     * Shared, stateless service object for the config entity; every query here goes through it.
     */
    private static final HRBaseServiceHelper CONFIG_HELPER = new HRBaseServiceHelper("tsirm_advauditconfig");

    /**
     * 广告审批单，审批流绑定的单据
     */
    private static final String ADVERT_BILL = "tsirm_advertbilltpl";

    private AdvertConfigHelper() {
    }

    /**
     * 广告的发布渠道是否需要审批
     *
     * @param advert 招聘广告（或广告快照）
     * @return 是否需要审批
     */
    public static Boolean needAuditByChannel(DynamicObject advert) {
        DynamicObject channel = advert.getDynamicObject("channel");
        // An advert with no channel never needs approval, and no query is made.
        if (HRObjectUtils.isEmpty(channel)) {
            return Boolean.FALSE;
        }
        return needAuditByChannel(channel.getLong("id"));
    }

    /**
     * 渠道是否需要审批
     *
     * @param channelId 渠道ID
     * @return 是否需要审批
     */
    public static Boolean needAuditByChannel(long channelId) {
        // A single-element list goes through the same query path as the batch methods.
        return getAuditChannels(Collections.singletonList(channelId)).contains(channelId);
    }

    /**
     * 渠道的审批配置
     *
     * @param channelIds 渠道ID
     * @return left：是否有需要审批的渠道；right：需要审批的渠道
     */
    public static Pair<Boolean, List<Long>> getConfByChannel(List<Long> channelIds) {
        Set<Long> auditChannels = getAuditChannels(channelIds);
        // Walks the input list rather than the result set, so the output keeps the caller's order,
        // drops duplicates, and holds only IDs the config marks for approval. Example: input [3,
        // 1, 3] with {3} marked gives (true, [3]).
        List<Long> needAudit = new ArrayList<>(channelIds.size());
        for (Long channelId : channelIds) {
            if (auditChannels.contains(channelId) && !needAudit.contains(channelId)) {
                needAudit.add(channelId);
            }
        }
        return Pair.of(!needAudit.isEmpty(), needAudit);
    }

    /**
     * 快照所存的审批配置与当前的审批配置是否不同
     *
     * @param auditChannelIds    快照中需要审批的渠道
     * @param notAuditChannelIds 快照中不需要审批的渠道
     * @return left：审批配置是否发生变化；right：按当前配置不需要审批的渠道（快照中的全部渠道范围内）
     */
    public static Pair<Boolean, List<Long>> isAuditChannelChange(List<Long> auditChannelIds, List<Long> notAuditChannelIds) {
        // Both snapshot lists are merged into one ordered set, so a channel listed in both is
        // queried and reported only once.
        Set<Long> allChannels = new LinkedHashSet<>(auditChannelIds);
        allChannels.addAll(notAuditChannelIds);
        Set<Long> confAudit = getAuditChannels(new ArrayList<>(allChannels));
        List<Long> confNotAudit = new ArrayList<>(allChannels.size());
        for (Long channelId : allChannels) {
            if (!confAudit.contains(channelId)) {
                confNotAudit.add(channelId);
            }
        }
        // The change test is a set comparison, so order and duplicates in auditChannelIds do not
        // count. Example: snapshot audit [1], not audit [2], config marks only 2 -> (true, [1]).
        boolean isChange = !confAudit.equals(new HashSet<>(auditChannelIds));
        return Pair.of(isChange, confNotAudit);
    }

    /**
     * 广告审批单是否配置了有效的审批流
     *
     * @return 是否有审批流
     */
    public static boolean isHasAdvertWorkFlow() {
        return WorkflowServiceHelper.hasEffectiveProcess(ADVERT_BILL);
    }

    /**
     * A null or empty list returns an empty set without querying. Several config rows for one
     * channel collapse into one entry in the set.
     */
    private static Set<Long> getAuditChannels(List<Long> channelIds) {
        Set<Long> auditChannels = new HashSet<>();
        if (CollectionUtils.isEmpty(channelIds)) {
            return auditChannels;
        }
        QFilter filter = new QFilter("channel", "in", channelIds).and(new QFilter("isaudit", "=", Boolean.TRUE));
        for (DynamicObject conf : CONFIG_HELPER.queryOriginalArray("channel.id", new QFilter[]{filter})) {
            auditChannels.add(conf.getLong("channel.id"));
        }
        return auditChannels;
    }
}
