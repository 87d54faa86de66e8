/*
 * Reads, merges, saves and deletes the work-experience records (entity tsirm_srrsmworkexp) of an
 * external resume, and keeps the resume's recent-work data in step with them.
 * getAllEduWorkSortList merges page-cache entries with the saved records and sorts them.
 * saveRsmWorkExp takes such a sorted list, passes its first element and the resume to
 * ResumeExpSortHelper.setRecentWorkInfo, and then saves the records and updates the resume under
 * one transaction handle. Deletion only touches the page cache for an unsaved resume or when
 * dataSource is "1". Otherwise it deletes from the database, and removing the record flagged
 * isrecwork re-sorts the remaining records and passes the first one (or null) to
 * setRecentWorkInfo.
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
import kd.tsc.tsirm.business.domain.rsm.service.ResumeUtilsHelper;
import kd.tsc.tsrbs.common.exception.TSCBizException;

/**
 * @desc 工作经历帮助类
 */
public class RsmWorkExpHelper {
    private static final Log LOG = LogFactory.getLog(RsmWorkExpHelper.class);

    /**
     * One helper bound to the work-experience entity, used by both lookups. Saves and deletes
     * instead get a helper through ResumeUtilsHelper.getServiceHelper with the same entity name.
     */
    private static final HRBaseServiceHelper WORK_EXP_HELPER = new HRBaseServiceHelper("tsirm_srrsmworkexp");

    private RsmWorkExpHelper(){}

    /**
     * 根据外部简历id查询其下的工作经历列表
     * @param rsmId 简历id
     * @param excludeIds 排除id
     */
    public static List<DynamicObject> findWorkExps(Long rsmId, Object[] excludeIds) {
        // Delegates to the shared experience lookup with this entity's helper. excludeIds lets
        // callers skip records held elsewhere, such as the cached ones or the one being deleted.
        return RsmExpCommonHelper.findRsmExpDyList(rsmId, excludeIds, WORK_EXP_HELPER);
    }

    /**
     * 根据id数组查询工作经历
     * @param ids id数组
     */
    public static DynamicObject[] findWorkExps(Object[] ids) {
        // Used by handleDeleteWorkExp to fetch the record to be deleted before it is removed.
        return WORK_EXP_HELPER.loadDynamicObjectArray(new QFilter("id", "in", ids).toArray());
    }

    /**
     * 根据缓存中的数据获取新的工作经历(缓存数据与外部简历数据)集合
     * @param rsmId 外部简历id
     * @param cacheDataList 缓存中的数据
     * @return 合并后的新的工作经历集合
     */
    public static List<DynamicObject> getAllEduWorkSortList(Long rsmId, List<DynamicObject> cacheDataList) {
        // Cached records are added first and database records are appended after them, so the sort
        // below decides the final order.
        List<DynamicObject> allExps = Lists.newArrayListWithExpectedSize(4);
        // 如果缓存数据不为空
        if (cacheDataList != null && !cacheDataList.isEmpty()) {
            allExps.addAll(cacheDataList);
        }
        // Database records are read only for a saved resume (non-null, non-zero id) and only when
        // a cache list was passed, so a null cacheDataList always yields an empty result. Example:
        // the cache holds ids 0 and 12, so 12 is excluded from the query, and a saved record 15 is
        // appended, giving three records.
        if (rsmId != null && rsmId != 0L && cacheDataList != null) {
            List<Long> cacheIdList = Lists.newArrayListWithExpectedSize(cacheDataList.size());
            for (DynamicObject cacheData : cacheDataList) {
                long id = cacheData.getLong("id");
                // Cache entries with id 0 stay out of the exclusion list, since no stored record
                // can match them.
                if(id!=0){
                    cacheIdList.add(id);
                }
            }
            allExps.addAll(RsmWorkExpHelper.findWorkExps(rsmId, cacheIdList.toArray()));
        }
        if (!allExps.isEmpty()) {
            // The first element of this sorted list is the one that saveRsmWorkExp hands to
            // setRecentWorkInfo.
            return ResumeExpSortHelper.sortRsmWorkExp(allExps);
        } else {
            // 如果缓存列表和简历上都没有工作经历，则返回空的工作经历列表
            return Lists.newArrayListWithExpectedSize(49);
        }
    }

    /**
     * 保存外部简历工作经历数据(及更新外部简历对应的工作经历)
     * @param sortResults 排好序后的外部简历工作经历集合
     */
    public static void saveRsmWorkExp(List<DynamicObject> sortResults, Long rsmId, IPageCache pageCache) {
        // With nothing to save, the method returns before the resume is loaded or a transaction is
        // opened.
        if (sortResults == null || sortResults.isEmpty()) {
            return;
        }
        DynamicObject rsm = RsmHelper.findOne(rsmId);
        // 设置是否最近一段工作
        ResumeExpSortHelper.setRecentWorkInfo(sortResults.get(0), rsm);
        // 手动开启事务(保证下列代码执行时，肯定在同一个事务中)
        TXHandle tx = TX.required();
        try {
            ResumeUtilsHelper.getServiceHelper("tsirm_srrsmworkexp")
                    .save(sortResults.toArray(new DynamicObject[sortResults.size()]));
            // The last argument is false here, while the delete path passes true.
            RsmCommonHelper.executeUpdateExp(rsm, sortResults, "tsirm_srrsmworkexp", pageCache, false);
        } catch (Exception ex) {
            tx.markRollback();
            LOG.error("addOrUpdate exception", ex);
            throw new TSCBizException(ex);
        } finally {
            tx.close();
        }
    }

    /**
     * 在简历中删除工作经历
     * @param pageCache 当前页面缓存
     * @param deleteWorkId 要删除的工作经历id
     * @param rsmId 当前简历id
     * @param dataSource 页面类型
     */
    public static void deleteWorkExp(IPageCache pageCache, Long deleteWorkId, Long rsmId, String dataSource) {
        // Database deletion applies only to a saved resume whose page type is not "1". In every
        // other case the entry is only removed from the page cache under this entity's key.
        if (rsmId != null && rsmId != 0L && !"1".equals(dataSource)) {
            handleDeleteWorkExp(pageCache, deleteWorkId, rsmId);
        } else {
            RsmHelper.deleteCacheData(pageCache, deleteWorkId, "tsirm_srrsmworkexp");
        }
    }

    /**
     * 删除已保存简历的工作经历时，及时更新简历数据
     */
    private static void handleDeleteWorkExp(IPageCache pageCache, Long deleteWorkId, Long rsmId) {
        // 找到所有的工作简历，将需要删除的工作简历排除
        List<DynamicObject> workExpList = RsmWorkExpHelper.findWorkExps(rsmId, new Object[]{deleteWorkId});
        // workExpList above already excludes the deleted id, so it holds the remaining records.
        // This lookup fetches the record itself so its isrecwork flag can be read. If the record
        // is not found, nothing is deleted and no transaction is opened.
        DynamicObject[] delWorkExpArr = RsmWorkExpHelper.findWorkExps(new Object[]{deleteWorkId});
        if (delWorkExpArr != null && delWorkExpArr.length > 0) {
            DynamicObject delWorkExp = delWorkExpArr[0];
            DynamicObject rsm = RsmHelper.findOne(rsmId);
            // 手动开启事务(保证下列代码执行时，肯定在同一个事务中)
            TXHandle tx = TX.required();
            try {
                // 如果删除的工作经历是当前最近工作简历的话，那更新简历
                handleDeleteWorkExpUpdateRsm(delWorkExp, rsm, workExpList);
                // 执行删除
                ResumeUtilsHelper.getServiceHelper("tsirm_srrsmworkexp").deleteOne(deleteWorkId);
                // Receives the list of remaining records, not the deleted one, with true marking
                // the delete path.
                RsmCommonHelper.executeUpdateExp(rsm, workExpList, "tsirm_srrsmworkexp", pageCache, true);
            } catch (Exception ex) {
                LOG.error("delete RsmWorkExp data error", ex);
                tx.markRollback();
                throw new TSCBizException(ex);
            } finally {
                tx.close();
            }
        }
    }

    private static void handleDeleteWorkExpUpdateRsm(DynamicObject delWorkExp, DynamicObject rsm, List<DynamicObject> workExpList) {
        // Only deleting the record flagged isrecwork changes the resume here. Deleting any other
        // record leaves rsm and the remaining records untouched.
        if (delWorkExp.getBoolean("isrecwork")) {
            if (workExpList != null && !workExpList.isEmpty()) {
                // Reassigning the parameter only changes the local reference. The caller's
                // unsorted workExpList is what later goes to executeUpdateExp, while this sorted
                // list is the one written back by update.
                workExpList = ResumeExpSortHelper.sortRsmWorkExp(workExpList);
                ResumeExpSortHelper.setRecentWorkInfo(workExpList.get(0), rsm);
                ResumeUtilsHelper.getServiceHelper("tsirm_srrsmworkexp")
                        .update(workExpList.toArray(new DynamicObject[workExpList.size()]));
            } else {
                // No records remain, so null is passed in place of a record.
                ResumeExpSortHelper.setRecentWorkInfo(null, rsm);
            }
            // The resume is stored in both branches, inside the caller's transaction.
            RsmHelper.rsmServiceHelper.updateOne(rsm);
        }
    }
}
