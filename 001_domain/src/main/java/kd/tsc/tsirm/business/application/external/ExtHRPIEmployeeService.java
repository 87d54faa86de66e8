/*
 * Looks up one employee by id in the hrpi_employee entity and flattens it into a map of id,
 * empnumber, name and the linked person's id. A null or zero id, or an id with no row, gives an
 * empty map rather than null, so callers can read keys without a null check.
 */
package kd.tsc.tsirm.business.application.external;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 人员信息(员工)外部服务: reads the employees that the HR person product keeps (hrpi_employee).
 */
public class ExtHRPIEmployeeService {

    private static final Log LOGGER = LogFactory.getLog(ExtHRPIEmployeeService.class);

    private static final String ENTITY_EMPLOYEE = "hrpi_employee";

    private ExtHRPIEmployeeService() {
    }

    /**
     * 根据员工id获取员工信息
     *
     * @param employeeId 员工id
     * @return id, empnumber, name and person_id of the employee; empty when there is none
     */
    public static Map<String, Object> getEmployee(Long employeeId) {
        Map<String, Object> employeeMap = new HashMap<>(4);
        // Zero counts as unset like null, so no query is made for it.
        if (employeeId == null || employeeId == 0L) {
            return employeeMap;
        }
        DynamicObject employee = new HRBaseServiceHelper(ENTITY_EMPLOYEE).queryOne("id,empnumber,name,person", employeeId);
        if (employee == null) {
            LOGGER.info("ExtHRPIEmployeeService.getEmployee no employee {}", employeeId);
            return employeeMap;
        }
        employeeMap.put("id", employee.getLong("id"));
        employeeMap.put("empnumber", employee.getString("empnumber"));
        employeeMap.put("name", employee.getString("name"));
        DynamicObject person = employee.getDynamicObject("person");
        // A missing person reference still puts the key with a null value, so a found employee
        // always yields four entries.
        employeeMap.put("person_id", person == null ? null : person.getLong("id"));
        return employeeMap;
    }
}
