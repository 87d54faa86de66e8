/*
 * Static helpers for an advert approval bill and its snapshot rows in the "entryentity"
 * collection: loading and checking bills, copying snapshot data into a form, counting the current
 * user's bills, and saving edited snapshots. The save path starts in assembleApprovalSnapByPage.
 * It finds the publish page through the page id that loadPublishAdvPage stored under
 * "cachePublicPageId", and gathers per-channel popup data from that page's cache. It then calls
 * wrapperAdvertSnapsForSave, which reloads the bill, merges the page data into each snapshot, and
 * saves it in one transaction. loadPublishAdvPage must therefore run before a save, so that the
 * cache key exists.
 */
package kd.tsc.tsirm.business.domain.advert.service;

import com.google.common.collect.Lists;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.algo.DataSet;
import kd.bos.base.BaseShowParameter;
import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.common.enums.advert.ChannelFieldEnum;
import kd.tsc.tsrbd.common.constants.DateFormatConstants;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.common.utils.TSCBaseUtils;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * @description 招聘广告业务对象数据服务
 */
public final class AdvertApprovalHelper {

    private static final Log LOGGER = LogFactory.getLog(AdvertApprovalHelper.class);
    private static final String MODULE = AdvertApprovalHelper.class.getName();

    private AdvertApprovalHelper() {
    }

    /**
     * A single shared data-helper instance that backs every load, existence check and query in
     * this class.
     */
    private static AdvertApprovalDataHelper approvalDataHelper = AdvertApprovalDataHelper.getInstance();


    /**
     * 加载一个广告业务对象
     *
     * @param approvalId 广告业务对象id
     * @return 广告审批DO
     */
    public static DynamicObject loadOne(Long approvalId) {
        return approvalDataHelper.loadSingle(approvalId);
    }

    /**
     * 验证广告业务对象是否存在
     *
     * @param approvalId 广告业务对象Id
     * @return 是否存在
     */
    public static boolean existById(final Object approvalId) {
        return approvalDataHelper.isExists(approvalId);
    }


    /**
     * 将页面初始化的广告审批DO数据中的公共字段数据（从快照中）设置到页面模型中
     *
     * @param view     页面视图
     * @param approval  广告审批DO
     */
    public static void setCommonDataFormSnap(IFormView view, DynamicObject approval) {
        // An approval with no snapshot rows leaves the form untouched, because the common fields
        // are read only from snapshots.
        DynamicObjectCollection advSnaps = approval.getDynamicObjectCollection("entryentity");
        if (CollectionUtils.isEmpty(advSnaps)) {
            return;
        }
        //取第一个快照来获取公共字段
        DynamicObject snap = advSnaps.get(0);
        DynamicObject advert = view.getModel().getDataEntity(true);
        // The position is set from the approval's own field, not from the snapshot. Reading
        // position.getLong("id") requires the approval to carry a position.
        AdvertPublishHelper.setPosOrgAndBu(view, approval);
        // 复制公共字段
        AdvertTplExCommonHelper.advertCopySrcToDest(advert, snap, null, false);
        DynamicObject position = approval.getDynamicObject("position");
        view.getModel().setValue("position",position.getLong("id"));

        //设置广告时间段，跳过自动发布关闭的频道
        for (DynamicObject advSnap : advSnaps) {
            long channelId = advSnap.getLong("channel_id");
            if (ChannelFieldEnum.isAutoPubAndClose(channelId)) {
                continue;
            }
            advert.set("startdate", advSnap.getDate("startdate"));
            advert.set("enddate", advSnap.getDate("enddate"));
        }
    }


    /**
     * 获取页面初始化的广告审批DO快照中所有的频道Id
     *
     * @param approval 广告审批DO
     * @return 广告渠道预设id
     */
    public static List<Long> getAllChannelBySnaps(DynamicObject approval) {
        List<Long> channelIds = new ArrayList<>();
        DynamicObjectCollection advSnaps = approval.getDynamicObjectCollection("entryentity");
        // One id per snapshot row in row order, so duplicate channels give duplicate ids. An empty
        // collection gives an empty list.
        for (DynamicObject advSnap : advSnaps) {
            channelIds.add(advSnap.getLong("channel_id"));
        }
        return channelIds;
    }

    /**
     * 根据频道获取对应的广告快照数据
     *
     * @param approval  广告审批DO
     * @param channelId 渠道Id
     * @return 渠道对应的广告业务模板快照DO
     */
    public static DynamicObject getAdvByChannelSnap(DynamicObject approval, Long channelId) {
        DynamicObjectCollection advSnaps = approval.getDynamicObjectCollection("entryentity");
        for (DynamicObject advSnap : advSnaps) {
            DynamicObject channel = advSnap.getDynamicObject("channel");
            // Returns the first snapshot whose channel id matches; null means no snapshot exists
            // for that channel.
            if (channel.getLong("id") == channelId) {
                return advSnap;
            }
        }
        return null;
    }

    /**
     * 统计当前用户创建的、处于指定状态及时间段内的广告审批单数量
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return 数量
     */
    public static int getAdvertApprovalNum(String startDate, String endDate) {
        QFilter queryFilter = advertApprovalFilter(startDate, endDate);
        // The query covers only the id column. try-with-resources closes the DataSet after
        // counting.
        try (DataSet rows = approvalDataHelper.queryDataSet("tsirm_advertbilltpl", "id", new QFilter[]{queryFilter})) {
            return rows.count("id", true);
        }
    }


    private static QFilter advertApprovalFilter(String startTime, String endTime) {
        // The filter is built by AND-ing conditions: creator is the current user, billstatus is
        // one of three codes, an optional createtime range, the position permission filter and a
        // fixed reccategory id.
        QFilter qFilter1 = new QFilter(TSCBaseUtils.getSelPropDot(new String[]{"creator", "id"}), "=", TSCRequestContext.getUserId());
        QFilter qFilter2 = new QFilter("billstatus", "in", Lists.newArrayList("B", "G", "D"));
        QFilter retQFilter = qFilter1.and(qFilter2);
        // Each bound is applied only when its string is non-empty. A non-empty string that does
        // not match NORM_DATETIME_FORM makes LocalDateTime.parse throw.
        if (HRStringUtils.isNotEmpty(startTime)) {
            retQFilter.and(new QFilter("createtime", ">=", LocalDateTime.parse(startTime, DateFormatConstants.NORM_DATETIME_FORM)));
        }
        if (HRStringUtils.isNotEmpty(endTime)) {
            retQFilter.and(new QFilter("createtime", "<=", LocalDateTime.parse(endTime, DateFormatConstants.NORM_DATETIME_FORM)));
        }

        QFilter position = AdvertTplExDataHelper.getAdvertPositionPerm("position");
        QFilter recruitTypeQFilter = new QFilter("entryentity.reccategory.id", "=", 1030L);
        return retQFilter.and(position).and(recruitTypeQFilter);
    }

    /**
     * 查询相关数据且取值为"0"时, 将该条件替换为创建人为当前用户
     *
     * @param qFilters 过滤条件
     * @param index    索引
     * @param qFilter  过滤条件
     * @param property 字段名
     */
    public static void processRelevantMe(final List<QFilter> qFilters, final int index,
                                         final QFilter qFilter, final String property) {
        // Only the "relevantdata" condition is rewritten. Others stay in place.
        if ("relevantdata".equals(property)) {
            Object value = qFilter.getValue();
            // String.valueOf lets both the string "0" and the number 0 match. The condition is
            // replaced at the same index, so the order of the list is kept.
            if (!Objects.isNull(qFilter.getValue()) && HRStringUtils.equals("0", String.valueOf(value))) {
                QFilter temp = new QFilter("creator", "=", TSCRequestContext.getUserId());
                qFilters.set(index, temp);
            }
        }
    }


    /**
     * 将弹窗中的各个公共字段的数据和各个渠道复用字段的数据回填到基础广告快照中，并保存公用数据，
     * 保存了广告业务快照的时候同时需要回写到广告业务模板里
     *
     * @param pageApproval   广告业务模板快照页面，不是广告业务模板表单
     * @param baseInfo       弹窗中填写的各种信息
     * @param channelDataMap 弹窗中渠道单独设置的复用字段数据，是把所有渠道单独设置的复用字段都放一起去回填基础广告快照
     */
    public static void wrapperAdvertSnapsForSave(DynamicObject pageApproval, DynamicObject baseInfo, Map<Long, DynamicObject> channelDataMap) {
        // An empty page entity means nothing is saved and no transaction is opened.
        if (HRObjectUtils.isEmpty(pageApproval)) {
            return;
        }
        Long approvalId = pageApproval.getLong("id");
        // 重新加载审批单作为保存对象
        DynamicObject approval = AdvertApprovalHelper.loadOne(approvalId);
        DynamicObjectCollection advertSnapList = approval.getDynamicObjectCollection("entryentity");
        for (DynamicObject advertSnap : advertSnapList) {
            DynamicObject channel = advertSnap.getDynamicObject("channel");
            // A channel missing from the map and a channel mapped to null both give null here. The
            // snapshot then gets only the common fields from baseInfo.
            DynamicObject channelFlexData = channelDataMap.get(channel.getLong("id"));
            AdvertTplExCommonHelper.advertCopySrcToDest(advertSnap, baseInfo, channelFlexData, true);
        }

        // The snapshot save and the write-back to the advert template share this transaction. A
        // failure in either marks a rollback, so neither persists. The error is then rethrown as a
        // KDBizException carrying only the message. close runs in every case.
        TXHandle tx = TX.required();
        try {
            // 保存快照
            AdvBillTplDataHelper.getInstance().saveAdvertBill(approval);
            // 快照回写到广告业务模板
            approvalDataHelper.snapWriteBackToAdvert(approval);
        } catch (Exception e) {
            LOGGER.error("广告快照保存或提交失败", e);
            tx.markRollback();
            throw new KDBizException(e.getMessage());
        } finally {
           tx.close();
        }
    }


    /**
     * 从发布页面获取数据，组装好基础信息，和各个渠道的弹窗数据，并保存基础信息
     *
     * @param approvalDetailView 广告业务快照表单
     * @param args               保存事件
     */
    public static void assembleApprovalSnapByPage(IFormView approvalDetailView, BeforeDoOperationEventArgs args) {
        IFormView publishView = AdvertPublishHelper.getPageFromCache(approvalDetailView, "cachePublicPageId");
        // 校验发布页面操作人
        boolean validResult = AdvertPublishHelper.validateOperator(publishView, approvalDetailView);
        if (!validResult) {
            args.setCancel(true);
            return;
        }

        //基础信息数据
        DynamicObject baseInfo = publishView.getModel().getDataEntity(true);

        // 收集弹窗中的各个渠道的复用字段数据
        Map<Long, DynamicObject> channelData = getChannelData(publishView);

        DynamicObject approval = approvalDetailView.getModel().getDataEntity(true);

        // Only the approval's id is used from the page entity. Afterwards the model cache is
        // refreshed to reflect the save.
        wrapperAdvertSnapsForSave(approval, baseInfo, channelData);
        approvalDetailView.getModel().updateCache();
    }


    /**
     * 从发布页面缓存中找到各个渠道弹窗页面，收集各渠道的复用字段数据；
     * 没有复用字段的渠道对应的数据为空
     *
     * @param publishView 广告发布页面
     * @return 渠道id与渠道弹窗数据的映射
     */
    private static Map<Long, DynamicObject> getChannelData(IFormView publishView) {
        Map<String, String> allCache = publishView.getPageCache().getAll();
        Map<Long, DynamicObject> channelData = new HashMap<>(allCache.size());
        for (Map.Entry<String, String> entry : allCache.entrySet()) {
            String cacheKey = entry.getKey();
            // Only entries whose key has the per-channel prefix are used. The suffix is the
            // channel id: "cache_channel_page_id_123" gives 123. A non-numeric suffix makes
            // Long.parseLong throw.
            if (!cacheKey.startsWith("cache_channel_page_id_")) {
                continue;
            }

            String pageId = entry.getValue();
            long channelId = Long.parseLong(cacheKey.replace("cache_channel_page_id_", ""));
            String[] fieldsByChannel = ChannelFieldEnum.getFieldsByChannel(channelId);
            //没有复用字段的渠道，直接放入空数据
            if (ArrayUtils.isEmpty(fieldsByChannel)) {
                // Such a channel still gets an entry, but with null data, and its popup page is
                // never opened.
                channelData.put(channelId, null);
                continue;
            }

            // The popup page is looked up by the page id held in the cache value, and its current
            // data entity is taken as the channel's reusable-field data.
            IFormView channelView = publishView.getView(pageId);
            DynamicObject childInfo = channelView.getModel().getDataEntity(true);
            channelData.put(channelId, childInfo);
        }
        return channelData;
    }


    /**
     * 广告业务快照详情页面弹窗回调
     *
     * @param view                 页面视图
     * @param closedCallBackEvent  回调事件
     */
    public static void solveApprovalCallBack(final IFormView view, final ClosedCallBackEvent closedCallBackEvent) {
        String actionId = closedCallBackEvent.getActionId();
        if ("editadvert".equals(actionId)) {
            view.activate();
            String returnData = (String) closedCallBackEvent.getReturnData();
            // An empty return value falls back to the "datachange" page-cache flag. Any non-empty
            // value triggers a refresh.
            if (HRStringUtils.isEmpty(returnData)) {
                returnData = view.getPageCache().get("datachange");
            }
            if (HRStringUtils.isNotEmpty(returnData)) {
                view.invokeOperation("refresh");
            }
            // A notification is shown only when the value is non-null and not "1". So "1"
            // refreshes silently, while any other text both refreshes and is shown as the message.
            if (!HRStringUtils.equals("1", returnData) && !HRStringUtils.equals(null, returnData)) {
                view.showSuccessNotification(returnData);
            }
            // The flag is cleared after each "editadvert" callback, so a stale value cannot
            // trigger a refresh later.
            view.getPageCache().remove("datachange");
        } else if ("close_approval_detail".equals(actionId)) {
            view.activate();
            //关闭审批单详情时的刷新。
            String returnData = (String) closedCallBackEvent.getReturnData();
            // Closing the detail page always refreshes. A message is shown only if one was
            // returned.
            view.invokeOperation("refresh");
            if (HRStringUtils.isNotEmpty(returnData)) {
                view.showSuccessNotification(returnData);
            }
        }
    }


    /**
     * 在当前广告业务快照表单的容器中加载广告发布页面
     *
     * @param view 当前视图
     */
    public static void loadPublishAdvPage(IFormView view) {
        OperationStatus status = view.getFormShowParameter().getStatus();
        String approvalId = getApprovalId(view);
        BaseShowParameter showParameter = new BaseShowParameter();
        showParameter.setFormId("tsirm_advertpublish_inh");
        showParameter.getOpenStyle().setShowType(ShowType.InContainer);
        showParameter.getOpenStyle().setTargetKey("advertpubflex");
        showParameter.setCustomParam("approvalid", approvalId);
        showParameter.setStatus(status);
        // Only an EDIT form status opens the publish page in edit mode. Any other status, such as
        // ADDNEW, maps to VIEW.
        BillOperationStatus billOperationStatus = BillOperationStatus.VIEW;
        if (status.getValue() == OperationStatus.EDIT.getValue()) {
            billOperationStatus = BillOperationStatus.EDIT;
        }
        showParameter.setBillStatus(billOperationStatus);
        // The page id is cached before the form is shown, so that assembleApprovalSnapByPage can
        // later find this publish page under the same key.
        view.getPageCache().put("cachePublicPageId", showParameter.getPageId());
        view.showForm(showParameter);
    }

    private static String getApprovalId(IFormView view) {
        // The "businessKey" custom parameter comes first. The data entity's id is the fallback. If
        // both are empty, a localized error is thrown instead of opening the page without an
        // approval id.
        String approvalId = (String) view.getFormShowParameter().getCustomParam("businessKey");
        if (HRStringUtils.isEmpty(approvalId)) {
            approvalId = view.getModel().getDataEntity().getString("id");
        }
        if (HRStringUtils.isEmpty(approvalId)) {
            throw new KDBizException(ResManager.loadKDString("广告审批单编码获取失败，请稍后再试", MODULE + "_0", "tsc-tsirm-business"));
        }
        return approvalId;
    }
}
