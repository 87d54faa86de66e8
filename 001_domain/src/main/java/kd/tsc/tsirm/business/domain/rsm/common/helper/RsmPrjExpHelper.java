/*
 * Reads, merges, saves and deletes a resume's project-experience rows (entity tsirm_srrsmprjexp).
 * Rows of an unsaved resume, or with data source "1", are removed only from the page cache. For a
 * saved resume, each write runs in one transaction that changes the rows and then calls
 * RsmCommonHelper.executeUpdateExp on the resume, looked up inside that transaction.
 * getAllEduWorkSortList merges cached rows with the stored rows not already cached and sorts them
 * with sortRsmPrjExp.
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
 * 简历项目经历服务类
 */
public class RsmPrjExpHelper {
    private static final Log LOG = LogFactory.getLog(RsmWorkExpHelper.class);

    /**
     * Used for queries and saves; deletion goes through ResumeUtilsHelper.getServiceHelper for the
     * same entity.
     */
    private static final HRBaseServiceHelper PRJEXPHELPER = new HRBaseServiceHelper("tsirm_srrsmprjexp");

    private RsmPrjExpHelper() {
    }

    /**
     * 根据简历id和要排除的经历id找出简历经历信息
     *
     * @param rsmId
     * @param excludeIds
     * @return
     */
    public static List<DynamicObject> findPrjExps(Long rsmId, Object[] excludeIds) {
        return RsmExpCommonHelper.findRsmExpDyList(rsmId, excludeIds, PRJEXPHELPER);
    }

    /**
     * 根据id查找项目经历
     *
     * @param delPrjId
     * @return
     */
    public static DynamicObject[] findPrjExps(Object[] delPrjId) {
        return PRJEXPHELPER.loadDynamicObjectArray(new QFilter("id", "in", delPrjId).toArray());
    }

    /**
     * 获取当前记录对应的所有项目经历对象
     * 如果只有缓存数据，则从缓存数据中获取
     * 如果有库中数据，也有缓存数据，则查询库中数据后与缓存数据合并
     *
     * @param rsmId     简历的主键
     * @param cacheData
     * @return
     */
    public static List<DynamicObject> getAllEduWorkSortList(Long rsmId, List<DynamicObject> cacheData) {
        List<DynamicObject> allExps = Lists.newArrayListWithExpectedSize(4);

        if (null != cacheData && !cacheData.isEmpty()) {
            allExps.addAll(cacheData);
        }
        // Stored rows are fetched only for a saved resume with a non-null cache list; a null list
        // yields an empty result.
        if (rsmId != null && rsmId != 0L && cacheData != null) {
            List<Long> cacheIdList = Lists.newArrayListWithExpectedSize(cacheData.size());
            for (DynamicObject cacheData2 : cacheData) {
                long id = cacheData2.getLong("id");
                // Cached rows with id 0 are not excluded; e.g. cached ids [8, 0] only keep stored
                // row 8 from being added twice.
                if (id != 0L) {
                    cacheIdList.add(id);
                }
            }
            allExps.addAll(findPrjExps(rsmId, cacheIdList.toArray()));
        }
        if (!allExps.isEmpty()) {
            return ResumeExpSortHelper.sortRsmPrjExp(allExps);
        }
        return Lists.newArrayListWithExpectedSize(49);
    }

    /**
     * 简历中项目经历的保存
     *
     * @param sortResults 项目经历
     * @param rsmId       简历的主键
     * @param pageCache   缓存
     */
    public static void saveRsmPrjExp(List<DynamicObject> sortResults, Long rsmId, IPageCache pageCache) {
        if (sortResults == null || sortResults.isEmpty()) {
            return;
        }

        TXHandle tx = TX.required();

        try {
            //获取简历信息
            DynamicObject rsm = RsmHelper.findOne(rsmId);
            // Rows are saved first, and then executeUpdateExp receives the same list with the
            // delete flag false.
            PRJEXPHELPER.save(sortResults.toArray(new DynamicObject[sortResults.size()]));
            RsmCommonHelper.executeUpdateExp(rsm, sortResults, "tsirm_srrsmprjexp", pageCache, false);
        } catch (Exception ex) {
            tx.markRollback();
            LOG.error("addOrUpdate exception", ex);
            throw new TSCBizException(ex);
        } finally {
            tx.close();
        }
    }

    /**
     * 项目经历的删除
     *
     * @param pageCache 缓存
     * @param delPrjId  删除经历id
     * @param rsmId     简历id
     * @param dataSource
     */
    public static void deletePrjExp(IPageCache pageCache, Long delPrjId, Long rsmId, String dataSource) {
        // 简历未保存或数据来源为"1"时，只删除缓存中的数据
        if (rsmId == null || rsmId == 0 || "1".equals(dataSource)) {
            RsmHelper.deleteCacheData(pageCache, delPrjId, "tsirm_srrsmprjexp");
            return;
        }

        // The resume's rows without the one being deleted; this list goes to executeUpdateExp with
        // the delete flag true.
        List<DynamicObject> prjExpList = findPrjExps(rsmId, new Object[]{delPrjId});

        // 查询需要删除的数据
        DynamicObject[] delPrjExpArr = findPrjExps(new Object[]{delPrjId});

        // 要删除的数据不存在时直接返回
        if (delPrjExpArr == null || delPrjExpArr.length <= 0) {
            return;
        }

        // The row delete and the resume update share one transaction; on failure it is marked for
        // rollback and the error is rethrown as TSCBizException.
        TXHandle tx = TX.required();
        try {
            // 获取简历信息
            DynamicObject rsm = RsmHelper.findOne(rsmId);
            ResumeUtilsHelper.getServiceHelper("tsirm_srrsmprjexp").deleteOne(delPrjId);
            RsmCommonHelper.executeUpdateExp(rsm, prjExpList, "tsirm_srrsmprjexp", pageCache, true);
        } catch (Exception ex) {
            LOG.error("delete RsmWorkExp data error", ex);
            tx.markRollback();
            throw new TSCBizException(ex);
        } finally {
            tx.close();
        }
    }

}
