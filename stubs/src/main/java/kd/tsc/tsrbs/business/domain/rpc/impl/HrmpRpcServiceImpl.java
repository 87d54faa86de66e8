// Stand-in for the recruitment base service's gateway to the HR master-data product: answers from
// the employee rows kept in the store (hrpi_employee.laborrelstatus -> hbss_laborrelstatus).
package kd.tsc.tsrbs.business.domain.rpc.impl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsrbs.business.domain.rpc.IHrmpRpcService;

public class HrmpRpcServiceImpl implements IHrmpRpcService {

    @Override
    public DynamicObject getEmployeeLaborRelStatus(Long employeeId) {
        if (employeeId == null) {
            return null;
        }
        DynamicObject employee = new HRBaseServiceHelper("hrpi_employee").queryOne("laborrelstatus", employeeId);
        return employee == null ? null : employee.getDynamicObject("laborrelstatus");
    }
}
