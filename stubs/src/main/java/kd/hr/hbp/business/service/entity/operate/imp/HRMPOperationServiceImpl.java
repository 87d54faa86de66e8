// Stand-in for the HR platform's operation service of one entity: runs an operation through the
// platform stand-in's operation service (kd.bos.standin.Operations).
package kd.hr.hbp.business.service.entity.operate.imp;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.standin.Operations;

public class HRMPOperationServiceImpl {
    private final String entityNumber;

    public HRMPOperationServiceImpl(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public OperationResult invokeOperation(String operateKey, DynamicObject[] dataEntities, OperateOption option) {
        return Operations.execute(entityNumber, operateKey, dataEntities, option);
    }
}
