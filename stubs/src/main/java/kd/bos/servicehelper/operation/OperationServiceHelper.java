// Stand-in for the platform's operation service helper: runs an operation (op plug-ins, validators,
// the save it implies) through the platform stand-in's operation service (kd.bos.standin.Operations).
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.standin.Operations;

public class OperationServiceHelper {
    private OperationServiceHelper() {
    }

    public static OperationResult executeOperate(String operationKey, String entityNumber, DynamicObject[] dataEntities, OperateOption option) {
        return Operations.execute(entityNumber, operationKey, dataEntities, option);
    }

    public static OperationResult executeOperate(String operationKey, String entityNumber, Object[] ids, OperateOption option) {
        return Operations.executeByIds(entityNumber, operationKey, ids, option);
    }
}
