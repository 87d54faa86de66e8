// Stand-in for the recruitment base data's user/person service: the permanent ids (pid) of persons,
// read from the person rows (hrpi_person) of the store.
package kd.tsc.tsrbd.business.domain.common.service;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class HRUserService {
    private HRUserService() {
    }

    public static List<Long> getPersonPid(List<Long> personIds) {
        List<Long> pids = new ArrayList<>();
        for (DynamicObject row : new HRBaseServiceHelper("hrpi_person").queryOriginalCollection("pid",
                new QFilter[]{new QFilter("id", "in", personIds)})) {
            pids.add(row.getLong("pid"));
        }
        return pids;
    }
}
