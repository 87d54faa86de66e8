// Stand-in for the recruitment base service's gateway to the HR master-data product: the calls
// the project makes on it.
package kd.tsc.tsrbs.business.domain.rpc;

import kd.bos.dataentity.entity.DynamicObject;

public interface IHrmpRpcService {

    /** The labour-relation status (name, labrelstatusprd) of the employee, or null. */
    DynamicObject getEmployeeLaborRelStatus(Long employeeId);
}
