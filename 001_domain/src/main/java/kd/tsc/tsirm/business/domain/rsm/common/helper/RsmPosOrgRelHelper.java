/*
 * Loads and saves the position-organization relation rows of a resume (entity
 * tsirm_srrsmposorgrel). getAllPosOrgRelSortList puts cached rows first, adds stored rows whose
 * ids are not among the cached ones, and sorts the result with sortRsmTkOfcExp.
 * saveRsmPosOrgRelExp writes the rows and then updates the resume through
 * RsmCommonHelper.executeUpdateExp, all in one transaction.
 */
package kd.tsc.tsirm.business.domain.rsm.common.helper;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.form.IPageCache;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeExpSortHelper;
import kd.tsc.tsrbs.common.exception.TSCBizException;

/**
 * 简历岗位组织关系
 */
public class RsmPosOrgRelHelper {
    private static final Log LOG = LogFactory.getLog(RsmPosOrgRelHelper.class);

    private static final HRBaseServiceHelper TKOFCEXPHELPER = new HRBaseServiceHelper("tsirm_srrsmposorgrel");

    private RsmPosOrgRelHelper() {
    }

    /**
     * 根据简历id和要排除的经历id找出简历经历信息
     *
     * @param rsmId
     * @param excludeIds
     * @return
     */
    public static List<DynamicObject> findPosOrgRels(Long rsmId, Object[] excludeIds) {
        return RsmExpCommonHelper.findRsmExpDyList(rsmId, excludeIds, TKOFCEXPHELPER);
    }

    /**
     * 获取当前记录对应的所有岗位组织关系对象
     * 如果只有缓存数据，则从缓存数据中获取
     * 如果有库中数据，也有缓存数据，则查询库中数据后与缓存数据合并
     *
     * @param rsmId 简历的主键
     * @param cacheData
     * @return
     */
    public static List<DynamicObject> getAllPosOrgRelSortList(Long rsmId, List<DynamicObject> cacheData) {
        List<DynamicObject> allExps = Lists.newArrayListWithExpectedSize(4);

        if (cacheData != null && !cacheData.isEmpty()) {
            allExps.addAll(cacheData);
        }

        // Stored rows are added only for a saved resume when a cache list exists; e.g. cached ids
        // [3, 0] exclude only 3, so stored row 3 is not duplicated.
        if (rsmId != null && rsmId != 0 && cacheData != null) {
            List<Long> cacheIdList = Lists.newArrayListWithExpectedSize(cacheData.size());
            for (DynamicObject cacheData2 : cacheData) {
                long id = cacheData2.getLong("id");
                if (id != 0) {
                    cacheIdList.add(id);
                }
            }
            allExps.addAll(findPosOrgRels(rsmId, cacheIdList.toArray()));
        }
        if (!allExps.isEmpty()) {
            return ResumeExpSortHelper.sortRsmTkOfcExp(allExps);
        }

        // Returned when neither source supplied any rows.
        return Lists.newArrayListWithExpectedSize(49);
    }

    /**
     * 简历中岗位组织关系的保存
     *
     * @param sortResults 排好序的岗位组织关系
     * @param rsmId       简历的主键
     * @param pageCache   缓存
     */
    public static void saveRsmPosOrgRelExp(List<DynamicObject> sortResults, Long rsmId, IPageCache pageCache) {
        // Returns before the resume lookup and the transaction when there is nothing to save.
        if (sortResults == null || sortResults.isEmpty()) {
            return;
        }
        DynamicObject rsm = RsmHelper.findOne(rsmId);
        // 手动开启事务(保证下列代码执行时，肯定在同一个事务中)
        TXHandle tx = TX.required();
        try {
            TKOFCEXPHELPER.save(sortResults.toArray(new DynamicObject[sortResults.size()]));
            RsmCommonHelper.executeUpdateExp(rsm, sortResults, "tsirm_srrsmposorgrel", pageCache, false);
        } catch (Exception ex) {
            // A failure in either step rolls back both and is rethrown wrapped in TSCBizException;
            // close in finally ends the transaction on every path.
            tx.markRollback();
            LOG.error("addOrUpdate posOrgRel exception", ex);
            throw new TSCBizException(ex);
        } finally {
            tx.close();
        }
    }


}
