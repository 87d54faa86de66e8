// Stand-in for the platform's event arguments of an operation phase: the operation key and the rows
// that passed validation.
package kd.bos.entity.plugin.args;

import java.util.List;

import kd.bos.entity.ExtendedDataEntity;

public class BeforeOperationArgs extends OperationArgs {
    public BeforeOperationArgs(String operationKey, List<ExtendedDataEntity> validExtDataEntities) {
        super(operationKey, validExtDataEntities);
    }
    private boolean cancel;
    private String cancelMessage;

    public boolean isCancel() {
        return cancel;
    }

    /** Stops the operation before its transaction. */
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public String getCancelMessage() {
        return cancelMessage;
    }

    public void setCancelMessage(String cancelMessage) {
        this.cancelMessage = cancelMessage;
    }
}
