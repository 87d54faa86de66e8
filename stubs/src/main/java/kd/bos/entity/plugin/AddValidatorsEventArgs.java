// Stand-in for the platform's event arguments where an op plug-in adds validators to the operation.
package kd.bos.entity.plugin;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.validate.AbstractValidator;

public class AddValidatorsEventArgs {
    private final String operationKey;
    private final List<AbstractValidator> validators;

    public AddValidatorsEventArgs(String operationKey, List<AbstractValidator> validators) {
        this.operationKey = operationKey;
        this.validators = validators;
    }

    public AddValidatorsEventArgs(List<AbstractValidator> validators) {
        this(null, validators);
    }

    public String getOperationKey() {
        return operationKey;
    }

    public void addValidator(AbstractValidator validator) {
        validators.add(validator);
    }

    public List<AbstractValidator> getValidators() {
        return validators;
    }
}
