/*
 * Scheduled task that stops the adverts AdvertBusinessHelper selects as due at the current time,
 * saves them, recounts their positions and notifies users. Each advert passes through
 * doDisableAdvert, then updateAdvert, which marks it status D with new stop and refresh times.
 * putMapByUser then files it under its creator and under a modifier who differs from the creator.
 * The order matters: the save must come before calculatePosAdvNum rereads the adverts, and the
 * notices go out last with one batch per user.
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
import kd.bos.exception.KDException;
import kd.bos.schedule.executor.AbstractTask;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBusinessHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertDetailExDataHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertTplExDataHelper;

/**
 * 停用招聘广告.<br/>
 */
public class DisableAdvertJob extends AbstractTask {

    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {

        // 当前时间作为停用时间；
        Date now = new Date();

        // 查询当前时间应该停用的招聘广告
        DynamicObject[] queryList = AdvertBusinessHelper.queryDisableAdvertForJob(now);

        // Every queried advert is added to this list whatever the outcome, so the save covers the
        // whole batch.
        List<DynamicObject> advertLists = Lists.newArrayListWithExpectedSize(queryList.length);

        Map<Long, List<DynamicObject>> creatorMap = Maps.newHashMapWithExpectedSize(16);

        for (DynamicObject advert : queryList) {

            // 停用招聘广告
            boolean isSuccess = doDisableAdvert(advert);

            this.updateAdvert(advert, isSuccess, advertLists);
            // 根据负责人及创建人发送消息通知

            long creator = advert.getDynamicObject("creator").getLong("id");

            // Zero stands for "no modifier" when modifyuser is null.
            long modifier = 0;

            if (null != advert.getDynamicObject("modifyuser")) {
                modifier = advert.getDynamicObject("modifyuser").getLong("id");
            }

            // A modifier equal to the creator is skipped, so the creator does not get the advert
            // twice. For example, creator 5 with modifier 5 gives one entry under 5, while
            // modifier 9 gives entries under both 9 and 5.
            if (modifier != 0 && modifier != creator) {
                // 按用户分类消息
                this.putMapByUser(creatorMap, modifier, advert);
            }

            this.putMapByUser(creatorMap, creator, advert);
        }

        // 批量保存招聘广告
        AdvertDetailExDataHelper.getInstance().saveAdvertDetail(advertLists);

        // 计算保存及对应的职位已推广数
        AdvertTplExDataHelper.getInstance().calculatePosAdvNum(queryList);

        // 批量发送消息（一个用户只接收到一条消息）
        AdvertBusinessHelper.sendSystemAdvertNotice(creatorMap, false);
    }

    /**
     * 按用户分类消息
     *
     * @param messageMap 消息集合
     * @param userId     用户ID
     * @param advert     招聘广告
     */
    private void putMapByUser(Map<Long, List<DynamicObject>> messageMap, long userId, DynamicObject advert) {
        // The list is created on the first advert seen for a user, and put stores it for later
        // calls.
        List<DynamicObject> modifyAdv = messageMap.getOrDefault(userId, new ArrayList<>(10));
        modifyAdv.add(advert);
        messageMap.put(userId, modifyAdv);
    }

    /**
     * 更新招聘广告属性。
     *
     * @param advert         招聘广告
     * @param isPubSuccess   是否操作成功
     * @param publishAdverts 待保存的招聘广告集合
     */
    private void updateAdvert(DynamicObject advert, boolean isPubSuccess, List<DynamicObject> publishAdverts) {
        Date date = new Date();
        // When the flag is false the advert is still added and saved, just without status changes;
        // doDisableAdvert returns true for every advert.
        if (isPubSuccess) {
            advert.set("stoptime", date);
            advert.set("refreshtime", date);
            advert.set("status", "D");
        }

        publishAdverts.add(advert);
    }

    /**
     * 停用招聘广告，目前直接视为停用成功。
     *
     * @param advert 招聘广告
     * @return boolean
     */
    private boolean doDisableAdvert(DynamicObject advert) {
        return true;
    }
}
