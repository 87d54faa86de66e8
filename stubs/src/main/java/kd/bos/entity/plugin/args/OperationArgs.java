// Stand-in for the platform's common part of the event arguments of an operation phase.
package kd.bos.entity.plugin.args;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;

public class OperationArgs {
    private final String operationKey;
    private final List<ExtendedDataEntity> validExtDataEntities;

    public OperationArgs(String operationKey, List<ExtendedDataEntity> validExtDataEntities) {
        this.operationKey = operationKey;
        this.validExtDataEntities = new ArrayList<>(validExtDataEntities);
    }

    public String getOperationKey() {
        return operationKey;
    }

    public List<ExtendedDataEntity> getValidExtDataEntities() {
        return validExtDataEntities;
    }

    public DynamicObject[] getDataEntities() {
        DynamicObject[] rows = new DynamicObject[validExtDataEntities.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = validExtDataEntities.get(i).getDataEntity();
        }
        return rows;
    }
}
