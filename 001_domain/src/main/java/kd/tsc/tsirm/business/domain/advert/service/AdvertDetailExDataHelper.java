/*
 * Data access for recruitment adverts: every read and write goes to the tsirm_adverttplex entity
 * through one shared service object. The instance is a lazily created singleton and holds no state
 * of its own, so callers use getInstance and can share it freely. The ID lookups and the
 * approval-status update are built on getAdvertListByFilter.
 */
package kd.tsc.tsirm.business.domain.advert.service;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

import org.apache.commons.collections.CollectionUtils;

/**
 * 招聘广告详情 数据库操作。详情页（tsirm_advertdetailex）展示的是招聘广告（tsirm_adverttplex）的数据，
 * 读写都落在招聘广告上，与 AdvertTplExDataHelper 的统计同源。
 */
public class AdvertDetailExDataHelper {

    private static final HRBaseServiceHelper ADVERT_HELPER = new HRBaseServiceHelper("tsirm_adverttplex");

    private AdvertDetailExDataHelper() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class loading
     * makes that one-time creation thread-safe with no explicit locking.
     */
    private static class AdvertDetailExDataHelperHolder {
        private static final AdvertDetailExDataHelper INSTANCE = new AdvertDetailExDataHelper();
    }

    public static AdvertDetailExDataHelper getInstance() {
        return AdvertDetailExDataHelperHolder.INSTANCE;
    }

    /**
     * 批量保存招聘广告
     *
     * @param adverts 招聘广告
     */
    public void saveAdvertDetail(List<DynamicObject> adverts) {
        // A null or empty list returns without calling the save service.
        if (CollectionUtils.isEmpty(adverts)) {
            return;
        }
        ADVERT_HELPER.save(adverts.toArray(new DynamicObject[0]));
    }

    /**
     * 按条件加载招聘广告
     *
     * @param filters 过滤条件
     * @param orderBy 排序，可为空
     * @return 招聘广告
     */
    public DynamicObject[] getAdvertListByFilter(QFilter[] filters, String orderBy) {
        return ADVERT_HELPER.loadDynamicObjectArray(filters, orderBy);
    }

    /**
     * 按ID加载招聘广告
     *
     * @param ids 广告ID
     * @return 招聘广告
     */
    public DynamicObject[] queryAdvertDetail(Long[] ids) {
        // One "in" filter on all IDs loads them in one query; IDs with no stored advert are simply
        // absent from the array.
        return getAdvertListByFilter(new QFilter[]{new QFilter("id", "in", ids)}, null);
    }

    /**
     * 按ID加载一条招聘广告
     *
     * @param id 广告ID
     * @return 招聘广告，不存在时为 null
     */
    public DynamicObject queryAdvertDetail(long id) {
        return ADVERT_HELPER.loadSingle(id);
    }

    /**
     * 更新审批单关联的招聘广告的审批状态
     *
     * @param approvalId    审批单ID
     * @param approveStatus 审批状态
     */
    public void updateApproveStatusByApprovalId(long approvalId, String approveStatus) {
        // Every advert pointing at the approval gets the same status, and all of them are saved in
        // one batch.
        DynamicObject[] adverts = getAdvertListByFilter(new QFilter[]{new QFilter("approvalid", "=", approvalId)}, null);
        for (DynamicObject advert : adverts) {
            advert.set("approvestatus", approveStatus);
        }
        // The save is skipped when no advert references the approval.
        if (adverts.length > 0) {
            ADVERT_HELPER.save(adverts);
        }
    }
}
