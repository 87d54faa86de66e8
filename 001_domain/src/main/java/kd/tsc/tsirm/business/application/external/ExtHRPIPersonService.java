package kd.tsc.tsirm.business.application.external;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 人员信息(自然人)外部服务: reads the persons that the HR person product keeps (hrpi_person).
 */
public class ExtHRPIPersonService {

    private static final String ENTITY_PERSON = "hrpi_person";

    private ExtHRPIPersonService() {
    }

    /**
     * 获取人员基本信息
     *
     * @param personId 人员id
     * @return id, number, name and headsculpture (头像地址) of the person; empty when there is none
     */
    public static Map<String, Object> getPersonBaseInfo(Long personId) {
        Map<String, Object> personMap = new HashMap<>(4);
        // An id of 0 is treated like null and skips the query.
        if (personId == null || personId == 0L) {
            return personMap;
        }
        DynamicObject person = new HRBaseServiceHelper(ENTITY_PERSON).queryOne("id,number,name,headsculpture", personId);
        // A missing person yields an empty map rather than null, so callers test isEmpty().
        if (person != null) {
            personMap.put("id", person.getLong("id"));
            personMap.put("number", person.getString("number"));
            personMap.put("name", person.getString("name"));
            personMap.put("headsculpture", person.getString("headsculpture"));
        }
        return personMap;
    }
}
