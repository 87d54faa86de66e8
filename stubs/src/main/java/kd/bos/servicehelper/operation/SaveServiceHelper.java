// Stand-in for the platform's save service: writes objects into the in-memory store.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.standin.Operations;
import kd.bos.standin.Store;

public class SaveServiceHelper {
    private SaveServiceHelper() {
    }

    public static Object[] save(DynamicObject[] objects) {
        Object[] ids = new Object[objects.length];
        for (int i = 0; i < objects.length; i++) {
            ids[i] = Store.save(objects[i]).getPkValue();
        }
        return ids;
    }

    /** Runs the entity's save operation (its op plug-ins and validators) on the objects. */
    public static OperationResult saveOperate(String operationKey, String entityNumber, DynamicObject[] objects, OperateOption option) {
        return Operations.execute(entityNumber, operationKey, objects, option);
    }
}
