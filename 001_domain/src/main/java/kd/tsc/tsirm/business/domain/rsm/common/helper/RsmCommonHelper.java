/*
 * Shared steps for maintaining resume experience entries: showing working years, saving after an
 * entry changes or is deleted, and collecting and ordering all entries of a resume. The entity
 * number selects the per-entity merge helper, the sort routine and the localized label recorded in
 * the page cache. Entities not listed take a generic path.
 */
package kd.tsc.tsirm.business.domain.rsm.common.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeAnalysisHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeExpSortHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeUtilsHelper;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;

/**
 * 简历经历维护的公共处理
 */
public class RsmCommonHelper {

    private RsmCommonHelper() {
    }

    /**
     * 显示的工作年限
     */
    public static void setShowWorkYears(int totalMonth, IFormView view) {
        // ResumeAnalysisHelper turns the total month count into display text, which is written to
        // the form's model.
        view.getModel().setValue("showworkingyears", ResumeAnalysisHelper.getWorkYearShow(totalMonth));
    }

    /**
     * 经历保存或删除后：删除时重新排序其余经历并保存，更新简历的修改人和时间，并在页面缓存中记录变更的经历
     *
     * @param rsm       简历
     * @param expList   保存的经历，或删除后其余的经历
     * @param entityId  经历实体
     * @param pageCache 简历页面缓存
     * @param isDelete  是否删除
     */
    public static void executeUpdateExp(DynamicObject rsm, List<DynamicObject> expList, String entityId,
                                        IPageCache pageCache, boolean isDelete) {
        // Only a delete that leaves some entries re-sorts and saves them. A save, or a delete that
        // leaves nothing, skips this step.
        if (isDelete && expList != null && !expList.isEmpty()) {
            List<DynamicObject> sortList = sortExpList(expList, entityId);
            ServiceHelperCache.getHrBaseServiceHelper(entityId).update(sortList.toArray(new DynamicObject[0]));
        }
        // The resume's modifier and time are updated and saved on every call, whether or not it is
        // a delete.
        ResumeUtilsHelper.setModifierAndTime(rsm);
        RsmHelper.rsmServiceHelper.updateOne(rsm);
        if (pageCache != null) {
            // The change is recorded under the experience's display name and the resume's entity
            // name, but only when a page cache is given.
            ResumeUtilsHelper.cacheChangeDisplayName(getExpDisplayName(entityId), pageCache, rsm.getDataEntityType().getName());
        }
    }

    /**
     * 获取简历的全部经历（缓存中的经历与库中的经历合并）并排序
     */
    public static List<DynamicObject> getAllExpSortList(long rsmId, List<DynamicObject> cacheData, String entityId) {
        // Five entity types have their own merge helpers. Any other entity, including education
        // experience, takes the generic merge below.
        switch (entityId) {
            case "tsirm_srrsmworkexp":
                return RsmWorkExpHelper.getAllEduWorkSortList(rsmId, cacheData);
            case "tsirm_srrsmprjexp":
                return RsmPrjExpHelper.getAllEduWorkSortList(rsmId, cacheData);
            case "tsirm_srrsmlangabl":
                return RsmLangAblHelper.getAllLangAblSortList(rsmId, cacheData);
            case "tsirm_srrsmworkrela":
                return RsmWorkRelHelper.getAllWorkRelSortList(rsmId, cacheData);
            case "tsirm_srrsmposorgrel":
                return RsmPosOrgRelHelper.getAllPosOrgRelSortList(rsmId, cacheData);
            default:
                List<DynamicObject> allExps = new ArrayList<>(cacheData);
                // Cached entries come first in the merged list. Their non-zero ids are passed to
                // the lookup together with the resume id, and the result is sorted afterwards.
                Object[] cacheIds = cacheData.stream().map(dy -> dy.getLong("id")).filter(id -> id != 0).toArray();
                allExps.addAll(RsmExpCommonHelper.findRsmExpDyList(rsmId, cacheIds, ServiceHelperCache.getHrBaseServiceHelper(entityId)));
                return sortExpList(allExps, entityId);
        }
    }

    private static List<DynamicObject> sortExpList(List<DynamicObject> expList, String entityId) {
        // Entities without a dedicated sorter, such as language ability and work relation, use the
        // generic sortAllDy.
        switch (entityId) {
            case "tsirm_srrsmeduexp":
                return ResumeExpSortHelper.sortRsmEduExp(expList);
            case "tsirm_srrsmworkexp":
                return ResumeExpSortHelper.sortRsmWorkExp(expList);
            case "tsirm_srrsmprjexp":
                return ResumeExpSortHelper.sortRsmPrjExp(expList);
            case "tsirm_srrsmposorgrel":
                return ResumeExpSortHelper.sortRsmTkOfcExp(expList);
            default:
                return ResumeExpSortHelper.sortAllDy(expList);
        }
    }

    private static String getExpDisplayName(String entityId) {
        // Known entity ids load a localized label by resource key. An unknown id is returned as
        // its own display name.
        switch (entityId) {
            case "tsirm_srrsmeduexp":
                return ResManager.loadKDString("教育经历", "RsmCommonHelper_0", "tsc-tsirm-business");
            case "tsirm_srrsmworkexp":
                return ResManager.loadKDString("工作经历", "RsmCommonHelper_1", "tsc-tsirm-business");
            case "tsirm_srrsmprjexp":
                return ResManager.loadKDString("项目经历", "RsmCommonHelper_2", "tsc-tsirm-business");
            case "tsirm_srrsmlangabl":
                return ResManager.loadKDString("语言能力", "RsmCommonHelper_3", "tsc-tsirm-business");
            case "tsirm_srrsmworkrela":
                return ResManager.loadKDString("工作关系", "RsmCommonHelper_4", "tsc-tsirm-business");
            case "tsirm_srrsmposorgrel":
                return ResManager.loadKDString("任职经历", "RsmCommonHelper_5", "tsc-tsirm-business");
            default:
                return entityId;
        }
    }
}
