/*
 * Reads, merges, saves and deletes a resume's language-ability rows (entity tsirm_srrsmlangabl).
 * Rows of an unsaved resume, or with data source "1", are removed only from the page cache.
 * Otherwise saves and deletes write the table and then call RsmCommonHelper.executeUpdateExp with
 * the resume in one transaction, rolling back and rethrowing as TSCBizException on any failure.
 * getAllLangAblSortList merges cached rows with the stored rows not already cached and then sorts
 * them.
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

/**
 * 简历语言能力
 */
public class RsmLangAblHelper {
    private static final Log logger = LogFactory.getLog(RsmLangAblHelper.class);

    /**
     * Shared helper for the language-ability entity, used by the queries, the save and the delete.
     */
    private static final HRBaseServiceHelper LANGABLSERVICEHELPER = new HRBaseServiceHelper("tsirm_srrsmlangabl");

    private RsmLangAblHelper() {
    }

    /**
     * 根据简历id和要排除的经历id找出简历经历信息
     *
     * @param rsmId
     * @param excludeIds
     * @return
     */
    public static List<DynamicObject> findLangAbl(Long rsmId, Object[] excludeIds) {
        return RsmExpCommonHelper.findRsmExpDyList(rsmId, excludeIds, LANGABLSERVICEHELPER);
    }

    /**
     * 按照id查询简历经历信息
     *
     * @param ids
     * @return
     */
    public static DynamicObject[] findLangAbl(Object[] ids) {
        QFilter qFilter = new QFilter("id", "in", ids);
        return LANGABLSERVICEHELPER.loadDynamicObjectArray(qFilter.toArray());
    }

    /**
     * 保存简历经历信息
     *
     * @param langAblSorts
     * @param rsmId
     * @param pageCache
     */
    public static void saveRsmLangAbl(List<DynamicObject> langAblSorts, Long rsmId, IPageCache pageCache) {
        // When there is nothing to save, neither the resume lookup nor the transaction happens.
        if (langAblSorts == null || langAblSorts.isEmpty()) {
            return;
        }

        // 获取简历信息
        DynamicObject rsm = RsmHelper.findOne(rsmId);

        // TX.required joins a running transaction or opens one, so the row save and the resume
        // update commit or roll back together.
        TXHandle tx = TX.required();
        try {
            LANGABLSERVICEHELPER.save(langAblSorts.toArray(new DynamicObject[0]));
            RsmCommonHelper.executeUpdateExp(rsm, langAblSorts, "tsirm_srrsmlangabl", pageCache, false);
        } catch (Exception ex) {
            tx.markRollback();
            logger.error("addOrUpdate exception", ex);
            throw new TSCBizException(ex);
        } finally {
            tx.close();
        }
    }

    /**
     * 删除经历
     *
     * @param pageCache       缓存
     * @param deleteLangAblId 删除经历id
     * @param rsmId           简历id
     */
    public static void deleteLangAbl(IPageCache pageCache, Long deleteLangAblId, Long rsmId, String dataSource) {
        // 简历未保存或数据来源为"1"时，只删除缓存中的数据
        if (rsmId == null || rsmId == 0l || "1".equals(dataSource)) {
            RsmHelper.deleteCacheData(pageCache, deleteLangAblId, "tsirm_srrsmlangabl");
            return;
        }

        // The resume's rows without the one being deleted; this list goes to executeUpdateExp with
        // the delete flag true.
        List<DynamicObject> langAblList = findLangAbl(rsmId, new Object[]{deleteLangAblId});

        // 查询需要删除的数据
        DynamicObject[] dellangAblArr = findLangAbl(new Object[]{deleteLangAblId});

        // 要删除的数据不存在时直接返回
        if (dellangAblArr == null || dellangAblArr.length <= 0) {
            return;
        }

        // 获取简历信息
        DynamicObject rsm = RsmHelper.findOne(rsmId);

        TXHandle tx = TX.required();
        try {
            LANGABLSERVICEHELPER.deleteOne(deleteLangAblId);
            RsmCommonHelper.executeUpdateExp(rsm, langAblList, "tsirm_srrsmlangabl", pageCache, true);
        } catch (Exception ex) {
            logger.error("delete RsmlangAbl data error", ex);
            tx.markRollback();
            throw new TSCBizException(ex);
        } finally {
            tx.close();
        }
    }

    /**
     * 获取当前记录对应的所有语言能力对象
     * 如果只有缓存数据，则从缓存数据中获取
     * 如果有库中数据，也有缓存数据，则查询库中数据后与缓存数据合并
     *
     * @param rsmId     简历id
     * @param cacheData
     * @return
     */
    public static List<DynamicObject> getAllLangAblSortList(Long rsmId, List<DynamicObject> cacheData) {
        // Cached rows come first, and stored rows are appended after them.
        List<DynamicObject> allExps = Lists.newArrayListWithExpectedSize(4);
        // 缓存数据
        if (null != cacheData && !cacheData.isEmpty()) {
            allExps.addAll(cacheData);
        }

        // Stored rows are fetched only for a saved resume with a non-null cache list; with
        // cacheData null nothing is queried and an empty list comes back.
        if (rsmId != null && rsmId != 0 && cacheData != null) {
            // 缓存数据中排除的id列表
            List<Long> cacheIdList = Lists.newArrayListWithExpectedSize(cacheData.size());
            for (DynamicObject cacheData2 : cacheData) {
                long id = cacheData2.getLong("id");
                // E.g. cached ids [12, 0] exclude only 12, so stored row 12 is not added a second
                // time.
                if (id != 0) {
                    cacheIdList.add(id);
                }
            }

            allExps.addAll(findLangAbl(rsmId, cacheIdList.toArray()));
        }

        if (!allExps.isEmpty()) {
            return ResumeExpSortHelper.sortAllDy(allExps);
        }
        // Returned when neither the cache nor the database supplied any rows.
        return Lists.newArrayListWithExpectedSize(49);
    }
}
