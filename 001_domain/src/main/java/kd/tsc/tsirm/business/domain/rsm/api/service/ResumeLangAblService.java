/*
 * Writes resume language-ability records to the tsirm_rsmlangabl entity from incoming maps, and
 * deletes or queries them. modifyResumeLangAbl splits the maps by their id: an absent or 0 id
 * means a new record with a generated id, otherwise the preloaded existing record is overwritten
 * through tranValue. Edited records are then updated before the new ones are saved.
 */
package kd.tsc.tsirm.business.domain.rsm.api.service;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.id.ID;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.rsm.api.helper.ResumeCommonHelper;

public class ResumeLangAblService {
    /**
     * One helper bound to the language-ability entity, shared by every method.
     */
    private static HRBaseServiceHelper langHelper = new HRBaseServiceHelper("tsirm_rsmlangabl");

    private ResumeLangAblService() {
        throw new IllegalStateException("Utility class");
    }

    public static void modifyResumeLangAbl(List<Map<String, Object>> langAblList) {
        // Preloads all existing records in one batch so the loop below only does map lookups.
        Map<Long, DynamicObject> editMap = ResumeCommonHelper.getEditMap(langAblList, "id", langHelper);

        List<DynamicObject> editLangList = Lists.newArrayListWithCapacity(langAblList.size());
        List<DynamicObject> addLangList = Lists.newArrayListWithCapacity(langAblList.size());

        for (Map<String, Object> map : langAblList) {
            Long id = (Long) map.get("id");
            if (id == null || id == 0) {
                addLang(map, addLangList);
            } else {
                DynamicObject editLangDy = editMap.get(id);
                editLang(map, editLangList, editLangDy);
            }
        }

        DynamicObject[] editLangArr = new DynamicObject[editLangList.size()];
        editLangList.toArray(editLangArr);
        langHelper.update(editLangArr);

        DynamicObject[] addLangArr = new DynamicObject[addLangList.size()];
        addLangList.toArray(addLangArr);
        langHelper.save(addLangArr);

    }

    private static void editLang(Map<String, Object> map, List<DynamicObject> editLangList, DynamicObject editLangDy) {
        // A null id leaves the loaded record's own id untouched, and isCreate false keeps its
        // creator fields.
        langInfo(map, null, false, editLangList, editLangDy);

    }

    private static void addLang(Map<String, Object> map, List<DynamicObject> addLangList) {
        DynamicObject langDy = langHelper.generateEmptyDynamicObject();
        // New rows get a freshly generated id and creator fields, since isCreate is true.
        langInfo(map, ID.genLongId(), true, addLangList, langDy);
    }

    private static void langInfo(Map<String, Object> map, Long id, boolean isCreate, List<DynamicObject> langList, DynamicObject langDy) {
        ResumeCommonHelper.tranValue(map, langDy);
        // Set after tranValue so the generated id wins over any id key in the map.
        if (id != null && id != 0) {
            langDy.set("id", id);
        }

        ResumeCommonHelper.setCommonVal(langDy, isCreate);
        langList.add(langDy);
    }

    public static void deleteResumeLangAbl(Long pk) {
        langHelper.deleteOne(pk);
    }

    public static List<DynamicObject> queryResumeLangAbl(Long rsmId) {
        // Returns only these four fields for every record whose rsm equals rsmId; the list is a
        // fixed-size view over the query array.
        String selectProperties = "id,certificatetitle,languagename,langcertscore";
        QFilter rsmQfFilter = new QFilter("rsm", "=", rsmId);

        DynamicObject[] resumeArr = langHelper.query(selectProperties, new QFilter[] {rsmQfFilter});
        return Arrays.asList(resumeArr);
    }
}
