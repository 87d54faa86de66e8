// Stand-in for the recruitment base data's gateway to the HR person data: the employment status of
// employees, read from the employee rows (hrpi_employee) of the store.
package kd.tsc.tsrbd.business.application.external.person;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class BizHRPIEmployeeService {
    private BizHRPIEmployeeService() {
    }

    /** Employee id -> row with "labrelstatusprd_id" (labour relation status); unknown ids are absent. */
    public static Map<Long, DynamicObject> getEmployeeStatus(List<Long> empIds) {
        Map<Long, DynamicObject> result = new HashMap<>();
        for (DynamicObject row : new HRBaseServiceHelper("hrpi_employee").queryOriginalCollection(
                "id,laborrelstatus.labrelstatusprd.id as labrelstatusprd_id", new QFilter[]{new QFilter("id", "in", empIds)})) {
            result.put(row.getLong("id"), row);
        }
        return result;
    }
}
