/*
 * Gives access to records of the "tsirm_operationmanage" entity through one shared instance held
 * by the Singleton enum. It finds one record by employee, or loads several records by id.
 */
package kd.tsc.tsirm.business.domain.operationmanage.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class OperationManageServiceHelper extends HRBaseServiceHelper
{
    private OperationManageServiceHelper(String entityName) {
        super(entityName);
    }

    public DynamicObject getDynamicObjectOneByEmployeeId(Long employeeId) {
        QFilter qFilter = new QFilter("employee", "=", employeeId);
        // Only the "lastlogintime" field is loaded, so other fields of the returned object are not
        // filled.
        return queryOne("lastlogintime", qFilter);
    }

    public DynamicObject[] getOperationMngByIds(Object[] ids){
        return loadDynamicObjectArray(ids);
    }

    public enum Singleton {
        INSTANCE;

        private final OperationManageServiceHelper instance = new OperationManageServiceHelper("tsirm_operationmanage");

        public OperationManageServiceHelper getInstance() {
            return instance;
        }

    }

}
