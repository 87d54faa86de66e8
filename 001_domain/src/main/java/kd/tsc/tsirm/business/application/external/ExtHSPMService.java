package kd.tsc.tsirm.business.application.external;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 人事档案外部服务: reads the personnel files that the HR personnel-file product keeps
 * (hspm_ermanfile: one file per assignment of a person, one of them primary).
 */
public class ExtHSPMService {

    private static final String ENTITY_ERMANFILE = "hspm_ermanfile";

    private ExtHSPMService() {
    }

    /**
     * 获取人员的主任职档案
     *
     * @param personId 人员id
     * @return the primary file of the person, or null
     */
    public static DynamicObject getPrimaryErmanfFile(Long personId) {
        // Only null short-circuits here. Unlike the other lookups, an id of 0 still goes to the
        // query.
        if (personId == null) {
            return null;
        }
        QFilter filter = new QFilter("person", "=", personId);
        filter.and(new QFilter("isprimary", "=", Boolean.TRUE));
        DynamicObject[] files = new HRBaseServiceHelper(ENTITY_ERMANFILE).query("id,person,employee,isprimary", filter.toArray());
        // The query sets no order. If several primary files match, whichever comes back first is
        // returned.
        return files.length == 0 ? null : files[0];
    }

    /**
     * 获取档案卡片信息: for each file, its person, its direct superior (superior) and the leader
     * of its organisation (orgleader).
     *
     * @param empfileIds 档案id
     * @return one map per file found, in the order of the ids
     */
    public static List<Map<String, Object>> getCardFields(List<Long> empfileIds) {
        List<Map<String, Object>> cards = new ArrayList<>();
        if (empfileIds == null || empfileIds.isEmpty()) {
            return cards;
        }
        DynamicObject[] files = new HRBaseServiceHelper(ENTITY_ERMANFILE).query("id,person,employee,superior,orgleader",
                new QFilter("id", "in", empfileIds).toArray());
        // The files are indexed by id so that the cards below follow the order of the given ids,
        // not the order the query returns.
        Map<Long, DynamicObject> fileMap = new HashMap<>(files.length);
        for (DynamicObject file : files) {
            fileMap.put(file.getLong("id"), file);
        }
        // Ids with no file are skipped, so the result may be shorter than the input. A duplicated
        // id yields a duplicated card.
        for (Long empfileId : empfileIds) {
            DynamicObject file = fileMap.get(empfileId);
            if (file == null) {
                continue;
            }
            Map<String, Object> card = new HashMap<>(8);
            card.put("id", empfileId);
            card.put("person_id", getRefId(file, "person"));
            card.put("employee_id", getRefId(file, "employee"));
            card.put("superior_id", getRefId(file, "superior"));
            card.put("superior_name", getRefName(file, "superior"));
            card.put("orgleader_id", getRefId(file, "orgleader"));
            card.put("orgleader_name", getRefName(file, "orgleader"));
            cards.add(card);
        }
        return cards;
    }

    /**
     * Returns null when the reference field is unset, so the card keeps the key with a null value.
     */
    private static Long getRefId(DynamicObject file, String key) {
        DynamicObject ref = file.getDynamicObject(key);
        return ref == null ? null : ref.getLong("id");
    }

    private static String getRefName(DynamicObject file, String key) {
        DynamicObject ref = file.getDynamicObject(key);
        return ref == null ? null : ref.getString("name");
    }
}
