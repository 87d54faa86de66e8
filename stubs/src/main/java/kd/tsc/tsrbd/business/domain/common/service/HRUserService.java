// Stand-in for the recruitment base data's user/person service: the permanent ids (pid) of persons,
// read from the person rows (hrpi_person) of the store.
package kd.tsc.tsrbd.business.domain.common.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class HRUserService {
    private HRUserService() {
    }

    /** One pid for each person id asked about, in its order; 0 for an id that names no person. */
    public static List<Long> getPersonPid(List<Long> personIds) {
        Map<Long, Long> pids = new HashMap<>();
        for (DynamicObject row : new HRBaseServiceHelper("hrpi_person").queryOriginalCollection("id,pid",
                new QFilter[]{new QFilter("id", "in", personIds)})) {
            pids.put(row.getLong("id"), row.getLong("pid"));
        }
        return personIds.stream().map(personId -> pids.getOrDefault(personId, 0L)).collect(Collectors.toList());
    }
}
