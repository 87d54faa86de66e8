// Stand-in for the platform's event arguments of an operation phase: the operation key and the rows
// that passed validation.
package kd.bos.entity.plugin.args;

import java.util.List;

import kd.bos.entity.ExtendedDataEntity;

public class BeginOperationTransactionArgs extends OperationArgs {
    public BeginOperationTransactionArgs(String operationKey, List<ExtendedDataEntity> validExtDataEntities) {
        super(operationKey, validExtDataEntities);
    }
    private boolean cancelOperation;

    public boolean isCancelOperation() {
        return cancelOperation;
    }

    /** Rolls the transaction back and fails the operation. */
    public void setCancelOperation(boolean cancelOperation) {
        this.cancelOperation = cancelOperation;
    }
}
