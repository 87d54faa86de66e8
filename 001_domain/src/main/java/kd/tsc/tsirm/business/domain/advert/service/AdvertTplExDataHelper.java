/*
 * Builds permission and category query filters for recruitment adverts and reads adverts of the
 * tsirm_adverttplex entity. Static methods turn the current user's organization or position
 * permissions into QFilters. Instance methods are reached through the getInstance singleton.
 * calculatePosAdvNum gathers the position ids of the given adverts and calls countAdvert, which
 * rereads their adverts into one HandlerResult per position. It then hands both to
 * PositionDataHelper to update the position counts. allAdvertFilter and pushAdvertFilter both
 * start from recruitTypeQFilter and differ only in the channel acquisition ids they exclude or
 * require.
 */
package kd.tsc.tsirm.business.domain.advert.service;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.tsc.tsirm.business.domain.position.service.PositionDataHelper;
import kd.tsc.tsirm.business.domain.position.service.permission.PositionPermService;
import kd.tsc.tsirm.common.entity.advert.HandlerResult;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.business.domain.common.service.HRStructureTreeOrgHelper;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

/**
 * 招聘广告 数据库操作。
 */
public class AdvertTplExDataHelper {

    /**
     * One shared helper bound to tsirm_adverttplex, used by countAdvert, generateEmptyAdvert and
     * queryAdvert; getListDataFilterColumn builds its own helper for the same entity.
     */
    private static final HRBaseServiceHelper ADVERTTPLEXDATAHELPER = new HRBaseServiceHelper("tsirm_adverttplex");

    /**
     * Column list used only by queryAdvert.
     */
    private static final String SELECT_PROPERTIES = "id,status,refreshtime,stoptime,pubtime,advertpubstatus,channel,position,approvalid";

    /**
     * 私有构造方法
     */
    private AdvertTplExDataHelper() {
    }

    /**
     * @param filterKey 查询字段
     * @return QFilter
     */
    public static QFilter getAdvertOrgPerm(String filterKey) {

        // 当前用户ID
        long currUserId = RequestContext.get().getCurrUserId();

        boolean superUser = PermissionServiceHelper.isSuperUser(currUserId);

        // 超级管理员不需做权限控制（筛选不受数据范围控制）
        if (superUser) {
            // A null filter means no data-range limit for a super user, so a caller must check for
            // null before adding the result to a query.
            return null;
        }

        // 获取职位管理权限下所有可以管理的部门ID
        List<Long> allPermOrgIds = PositionPermService.getInstance(null).getPositionHasPermOrgs();

        // 组织权限
        return new QFilter(filterKey, "in", allPermOrgIds);
    }

    /**
     * getAdvertPositionPerm:<br>
     *
     * @param filterKey 查询字段
     * @return QFilter 权限过滤
     * @see kd.tsc.tsirm.business.domain.position.service.permission.PositionPermService#listHavePermPosition()
     */
    public static QFilter getAdvertPositionPerm(String filterKey) {

        // This is the same position list that dataPermQFilter uses; here the caller chooses the
        // field key, there it is fixed to position.id.
        List<Long> positionIds = PositionPermService.getInstance(null).listHavePermPosition();

        return new QFilter(filterKey, "in", positionIds);

    }

    /**
     * 判断用户是否管理员
     *
     * @param userId 用户ID
     * @return 是否超级管理员
     */
    public static boolean getAdvertOrgPerm(Long userId) {

        return PermissionServiceHelper.isSuperUser(userId);
    }

    /**
     * 判断当前用户是否管理员
     *
     * @return 是否超级管理员
     */
    public static boolean getAdvertOrgPerm() {
        // The user id comes from TSCRequestContext, while getAdvertOrgPerm(String) reads it from
        // RequestContext.
        return getAdvertOrgPerm(TSCRequestContext.getUserId());
    }

    /**
     * @param filterKey 查询字段
     * @return 权限 QFilter
     */
    @Deprecated
    public static QFilter getOrgPerm(String filterKey) {

        // 获取用户权限内的组织
        HasPermOrgResult userHasPermOrgIds = PermissionServiceHelper.getUserHasPermOrgs(TSCRequestContext.getUserId());
        // Only the explicit organization id list from the result goes into the filter.
        List<Long> hasPermOrgIds = userHasPermOrgIds.getHasPermOrgs();

        // 组织权限
        return new QFilter(filterKey, "in", hasPermOrgIds);
    }

    public static List<Long> getAllPermOrgIds(String entityId) {
        // The call passes the app "tsirm", the caller's entity id and a fixed id string; only the
        // list half of the returned Pair is used, and the Boolean is dropped.
        Pair<Boolean, List<Long>> permOrg = HRStructureTreeOrgHelper.getIntHROrgStrucViewAndUserPermOrg(
                "tsirm",
                entityId,
                "47150e89000000ac");
        return permOrg.getValue();
    }

    /**
     * countAdvert:<br>
     * 根据职位的ID数量，列出对应的招聘广告。<br>
     * 同步将招聘广告对应的状态装入 HandlerResult 实体。
     *
     * @param param 职位集合
     * @return Map<Long, HandlerResult>
     */
    public Map<Long, HandlerResult> countAdvert(List<Long> param) {

        // 返回结果
        Map<Long, HandlerResult> result = Maps.newHashMapWithExpectedSize(param.size());

        // 根据职位查询，数据权限规则，招聘广告。
        QFilter qFilter = new QFilter("position", "in", param);
        // Adverts on channel 1180 are left out, so they never contribute a status.
        qFilter.and(new QFilter("channel", "!=", 1180));
        DynamicObject[] adverts =
                ADVERTTPLEXDATAHELPER.query("id,status,position", qFilter.toArray());

        // 遍历，获取结果
        for (DynamicObject advert : adverts) {
            // 当前数据的职位
            DynamicObject position = advert.getDynamicObject("position");

            // 当前结果
            HandlerResult handlerResult =
                    result.getOrDefault(position.getLong("id"), new HandlerResult());

            // 当前数据的招聘状态
            String status = advert.getString("status");
            handlerResult.setAdvStatus(status);

            // 装入结果
            result.put(position.getLong("id"), handlerResult);
        }
        return result;
    }

    /**
     * 更新招聘广告时，更新对应的职位统计字段；
     *
     * @param dbDataEntities 招聘广告
     */
    public void calculatePosAdvNum(DynamicObject[] dbDataEntities) {
        // One id per advert, with duplicates kept when several adverts share a position; the same
        // list also goes to updatePubCountByPositionId.
        List<Long> positionIds = Arrays.stream(dbDataEntities)
                .map(adv -> adv.getDynamicObject("position").getLong("id"))
                .collect(Collectors.toList());

        // 获取广告对应的职位最终状态
        Map<Long, HandlerResult> positionAdvCounts = this.countAdvert(positionIds);

        // 更新对应的职位统计字段
        PositionDataHelper.updatePubCountByPositionId(positionAdvCounts, positionIds);
    }


    /**
     * 静态内部类 单例模式 防止指令重排
     */
    private static class AdvertTplExDataHelperHolder {
        /**
         * The JVM initializes this holder class once, on the first getInstance call, so the
         * instance is created lazily.
         */
        private static final AdvertTplExDataHelper ADVERT_TPL_EX_DATA_HELPER = new AdvertTplExDataHelper();
    }

    /**
     * 静态内部类 单例模式 防止指令重排
     *
     * @return AdvertTplExDataHelper
     */
    public static AdvertTplExDataHelper getInstance() {
        return AdvertTplExDataHelperHolder.ADVERT_TPL_EX_DATA_HELPER;
    }

    /**
     * generateEmptyAdvert:<br>
     * 构造空的招聘广告。
     *
     * @return DynamicObject
     */
    public DynamicObject generateEmptyAdvert() {
        return ADVERTTPLEXDATAHELPER.generateEmptyDynamicObject();
    }

    /**
     * queryAdvert:<br>
     * 根据广告ID，查询广告；<br>
     * 如果入参为空的话，返回空的广告实体。
     *
     * @param advertId Long 广告ID
     * @return DynamicObject
     */
    public DynamicObject queryAdvert(Long advertId) {

        // A null or empty id gives a new unsaved object instead of running a query.
        if (HRObjectUtils.isEmpty(advertId)) {
            return generateEmptyAdvert();
        }

        return ADVERTTPLEXDATAHELPER.queryOne(SELECT_PROPERTIES, new QFilter("id", "=", advertId));
    }

    /**
     * 根据数据库过滤条件查询招聘广告
     *
     * @param qFilters 过滤条件
     * @return 招聘广告
     */
    public DynamicObject[] getListDataFilterColumn(QFilter[] qFilters) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("tsirm_adverttplex");
        // Callers read the results through the aliases posid, posname, channelid and channelname,
        // so renaming an alias breaks them.
        return helper.queryOriginalArray("id, position.id as posid, position.name as posname, channel.id as channelid, channel.name as channelname", qFilters);
    }

    /**
     * 招聘方式为人才甄选时，对应的全部渠道的招聘广告；
     *
     * @return QFilter
     */
    public QFilter allAdvertFilter() {

        QFilter recruitTypeQFilter = recruitTypeQFilter();

        // 排除指定的渠道获取方式
        QFilter channelType = new QFilter("channel.resacqmthd.id", "not in",
                Lists.newArrayList(1050L, 1080L));
        return recruitTypeQFilter.and(channelType);
    }

    /**
     * 招聘方式为人才甄选时，对应的需要推送邮件通知的招聘广告；
     *
     * @return QFilter
     */
    public QFilter pushAdvertFilter() {

        QFilter recruitTypeQFilter = recruitTypeQFilter();
        QFilter channelType = new QFilter("channel.resacqmthd.id", "in",
                Lists.newArrayList(1050L));

        return recruitTypeQFilter.and(channelType);
    }

    /**
     * 招聘方式为人才甄选时；
     *
     * @return QFilter
     */
    @NotNull
    private QFilter recruitTypeQFilter() {
        // A new filter is built on each call, so the and() calls in allAdvertFilter and
        // pushAdvertFilter never change a shared instance.
        return new QFilter("reccategory.id", "=", 1030L);
    }

    /**
     * 数据权限；
     *
     * @return QFilter
     */
    public QFilter dataPermQFilter() {
        List<Long> hashPermPositionIds = PositionPermService.getInstance(null).listHavePermPosition();
        return new QFilter("position.id", "in", hashPermPositionIds);
    }
}
