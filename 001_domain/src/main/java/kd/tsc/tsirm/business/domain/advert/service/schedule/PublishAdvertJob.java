/*
 * Scheduled task that publishes the adverts AdvertBusinessHelper selects as due at the current
 * time, saves them, recounts their positions and notifies users. When an advert's channel is
 * disabled, setFialAdvert marks it status E with a localized reason. Otherwise an advert whose
 * position AdvertBizService reports as closed is skipped entirely, and the rest are set to status
 * S by updateAdvert. Adverts that are saved are grouped per creator and per differing modifier in
 * putMapByUser. The save comes before calculatePosAdvNum, which receives the full queried array,
 * and the notices go out last with the flag set to true.
 */
package kd.tsc.tsirm.business.domain.advert.service.schedule;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDException;
import kd.bos.schedule.executor.AbstractTask;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBizService;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBusinessHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertDetailExDataHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertTplExDataHelper;

/**
 * 操作招聘广告.<br/>
 */
public class PublishAdvertJob extends AbstractTask {

    private static final String MODULE = PublishAdvertJob.class.getName();

    @Override public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {

        Date now = new Date();
        DynamicObject[] queryList = AdvertBusinessHelper.queryPubAdvertForJob(now);
        List<DynamicObject> adverts = Lists.newArrayListWithExpectedSize(queryList.length);

        // 根据负责人及创建人发送消息通知
        Map<Long, List<DynamicObject>> creatorMap = Maps.newHashMapWithExpectedSize(16);

        // 逐条发布
        for (DynamicObject advert : queryList) {
            boolean enable = advert.getDynamicObject("channel").getBoolean("enable");
            boolean posClose = AdvertBizService.getInstance().checkPositionClose(advert);
            boolean isSuccess = doPublishAdvert(advert);
            // The channel check comes first, so an advert on a disabled channel is marked failed
            // and notified even when its position is closed.
            if (!enable) {
                // 渠道被禁用，直接将招聘广告状态改为操作失败
                setFialAdvert(advert, adverts);
            } else {
                // 职位已关闭的广告不处理，也不发送消息
                if (posClose) {
                    // Skipping here leaves the advert out of both the save and the notices,
                    // although calculatePosAdvNum still sees it through queryList.
                    continue;
                }
                this.updateAdvert(advert, isSuccess, adverts);
            }
            long creator = advert.getDynamicObject("creator").getLong("id");
            // Zero stands for "no modifier"; a modifier equal to the creator is not added twice.
            long modifier = 0;
            if (null != advert.getDynamicObject("modifyuser")) {
                modifier = advert.getDynamicObject("modifyuser").getLong("id");
            }
            if (modifier != 0 && modifier != creator) {
                // 按用户分类消息
                this.putMapByUser(creatorMap, modifier, advert);
            }

            this.putMapByUser(creatorMap, creator, advert);
        }

        // 批量保存招聘广告
        AdvertDetailExDataHelper.getInstance().saveAdvertDetail(adverts);

        // 计算保存及对应的职位已推广数
        AdvertTplExDataHelper.getInstance().calculatePosAdvNum(queryList);

        // 批量发送消息（一个用户只接收到一条消息）
        AdvertBusinessHelper.sendSystemAdvertNotice(creatorMap, true);
    }

    /**
     * 按用户分类消息
     *
     * @param messageMap 消息集合
     * @param userId     用户ID
     * @param advert     招聘广告
     */
    private void putMapByUser(Map<Long, List<DynamicObject>> messageMap, long userId, DynamicObject advert) {
        List<DynamicObject> modifyAdv = messageMap.getOrDefault(userId, new ArrayList<>(10));
        modifyAdv.add(advert);
        messageMap.put(userId, modifyAdv);
    }

    /**
     * 修改招聘广告为发布成功
     *
     * @param publishAdvert  招聘广告
     * @param isPubSuccess   是否操作成功
     * @param publishAdverts 待保存的招聘广告集合
     */
    private void updateAdvert(DynamicObject publishAdvert, boolean isPubSuccess, List<DynamicObject> publishAdverts) {
        Date date = new Date();
        publishAdvert.set("pubtime", date);
        publishAdvert.set("refreshtime", date);
        publishAdvert.set("status", "S");
        // A single space overwrites any earlier reason, such as the one setFialAdvert writes.
        publishAdvert.set("failreason", " ");

        publishAdverts.add(publishAdvert);
    }

    /**
     * 渠道被禁用的招聘广告直接设置为推广失败；
     *
     * @param advert           招聘广告
     * @param unPublishAdverts 待保存的招聘广告集合
     */
    private void setFialAdvert(DynamicObject advert, List<DynamicObject> unPublishAdverts) {
        advert.set("status", "E");
        // The failure text is loaded through resource key AdvertTplExCommonHelper_2 in
        // tsc-tsirm-business, so the message is localized.
        advert.set("failreason", ResManager.loadKDString("渠道已被禁用", "AdvertTplExCommonHelper_2", "tsc-tsirm-business", new Object[0]));
        unPublishAdverts.add(advert);
    }


    /**
     * 发布招聘广告，目前直接视为发布成功。
     *
     * @param advert 招聘广告
     * @return boolean
     */
    private boolean doPublishAdvert(DynamicObject advert) {
        // Returns true for every advert.
        return true;
    }

}
