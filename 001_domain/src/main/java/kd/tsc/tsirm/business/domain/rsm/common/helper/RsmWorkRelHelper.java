/*
 * Handles the work-relation records (entity tsirm_srrsmworkrela) of an external resume: loading by
 * resume or by ids, merging page-cache entries with saved ones and sorting them, saving a list
 * together with a resume update, and deleting. No recent-work field is maintained, so save and
 * delete touch the resume only through RsmCommonHelper.executeUpdateExp. The one shared service
 * helper performs every database access.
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
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeExpSortHelper;
import kd.tsc.tsrbs.common.exception.TSCBizException;

public class RsmWorkRelHelper {
    private static final Log logger = LogFactory.getLog(RsmWorkRelHelper.class);
    /**
     * A single helper for this entity, used for queries, save and delete alike.
     */
    private static final HRBaseServiceHelper WORK_REL_SERVICE_HELPER = new HRBaseServiceHelper("tsirm_srrsmworkrela");

    private RsmWorkRelHelper(){}
    /**
     * Returns the resume's records minus excludeIds, through the shared experience lookup.
     */
    public static List<DynamicObject> findWorkRel(Long rsmId, Object[] excludeIds) {
        return RsmExpCommonHelper.findRsmExpDyList(rsmId, excludeIds, WORK_REL_SERVICE_HELPER);
    }

    public static DynamicObject[] findWorkRel(Object[] ids) {
        QFilter qFilter = new QFilter("id", "in", ids);
        return WORK_REL_SERVICE_HELPER.loadDynamicObjectArray(qFilter.toArray());
    }

    /**
     * A null or empty list returns before the resume is loaded. Otherwise the save and the
     * executeUpdateExp call share one transaction handle. Any failure marks it for rollback, is
     * logged and is rethrown as TSCBizException, and the handle is closed in finally.
     */
    public static void saveRsmWorkRelation(List<DynamicObject> workRelSorts, Long rsmId, IPageCache pageCache) {
        if (workRelSorts == null || workRelSorts.isEmpty()) {
            return;
        }
        DynamicObject rsm = RsmHelper.findOne(rsmId);
        // 手动开启事务(保证下列代码执行时，肯定在同一个事务中)
        TXHandle tx = TX.required();
        try {
            WORK_REL_SERVICE_HELPER.save(workRelSorts.toArray(new DynamicObject[workRelSorts.size()]));
            RsmCommonHelper.executeUpdateExp(rsm, workRelSorts, "tsirm_srrsmworkrela", pageCache, false);
        } catch (Exception ex) {
            tx.markRollback();
            logger.error("addOrUpdate workRel exception", ex);
            throw new TSCBizException(ex);
        } finally {
            tx.close();
        }
    }

    public static void deleteWorkRel(IPageCache pageCache, Long deleteWorkRelId, Long rsmId, String dataSource) {
        // Only a saved resume whose page type is not "1" is changed in the database. Otherwise the
        // entry is just dropped from the page cache.
        if (rsmId != null && rsmId != 0L && !"1".equals(dataSource)) {
            // 找到所有的工作关系，将需要删除的工作关系排除
            List<DynamicObject> workRelList = RsmWorkRelHelper.findWorkRel(rsmId, new Object[]{deleteWorkRelId});
            DynamicObject[] delWorkRelArr = RsmWorkRelHelper.findWorkRel(new Object[]{deleteWorkRelId});
            // If the record to delete is not found, no delete runs and workRelList is not used.
            if (delWorkRelArr != null && delWorkRelArr.length > 0) {
                DynamicObject rsm = RsmHelper.findOne(rsmId);
                // 手动开启事务(保证下列代码执行时，肯定在同一个事务中)
                TXHandle tx = TX.required();
                try {
                    // 执行删除
                    WORK_REL_SERVICE_HELPER.deleteOne(deleteWorkRelId);
                    // Passes the remaining records, with true marking the delete path.
                    RsmCommonHelper.executeUpdateExp(rsm, workRelList, "tsirm_srrsmworkrela", pageCache, true);
                } catch (Exception ex) {
                    logger.error("delete RsmWorkRel data error", ex);
                    tx.markRollback();
                    throw new TSCBizException(ex);
                } finally {
                    tx.close();
                }
            }
        } else {
            RsmHelper.deleteCacheData(pageCache, deleteWorkRelId, "tsirm_srrsmworkrela");
        }


    }

    public static List<DynamicObject> getAllWorkRelSortList(Long rsmId, List<DynamicObject> cacheDataList) {
        List<DynamicObject> allExps = Lists.newArrayListWithExpectedSize(4);
        if (cacheDataList != null && !cacheDataList.isEmpty()) {
            allExps.addAll(cacheDataList);
        }
        // Saved records are fetched only when rsmId is non-null and non-zero and a cache list
        // exists, and cache ids of 0 are left out of the exclusion list. Example: a cache of [id
        // 0, id 7] plus saved records 7 and 9 yields the two cache entries and record 9.
        if (rsmId != null && rsmId != 0L && cacheDataList != null) {
            List<Long> cacheIdList = Lists.newArrayListWithExpectedSize(cacheDataList.size());
            for (DynamicObject cacheData : cacheDataList) {
                long id = cacheData.getLong("id");
                if(id!=0){
                    cacheIdList.add(id);
                }
            }
            allExps.addAll(findWorkRel(rsmId, cacheIdList.toArray()));
        }
        if (!allExps.isEmpty()) {
            // Sorted with the generic sortAllDy, not with the work-experience sort.
            return ResumeExpSortHelper.sortAllDy(allExps);
        } else {
            // 如果缓存列表和简历上都没有工作关系，则返回空的工作关系列表
            return Lists.newArrayListWithExpectedSize(49);
        }
    }
}
