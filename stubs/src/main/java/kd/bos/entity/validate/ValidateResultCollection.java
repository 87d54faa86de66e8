// Stand-in for the platform's validation results of an operation: one ValidateResult per validator
// that reported something.
package kd.bos.entity.validate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kd.bos.entity.operate.result.OperateErrorInfo;

public class ValidateResultCollection {
    private final List<ValidateResult> validateErrors = new ArrayList<>();

    public List<ValidateResult> getValidateErrors() {
        return validateErrors;
    }

    public void addValidateError(ValidateResult result) {
        validateErrors.add(result);
    }

    /** The number of messages that fail a row (errors and fatal errors). */
    public int errorSize() {
        int size = 0;
        for (ValidateResult result : validateErrors) {
            for (OperateErrorInfo info : result.getAllErrorInfo()) {
                size += info.getLevel().failsRow() ? 1 : 0;
            }
        }
        return size;
    }

    public HashSet<Object> getErrorPkIds() {
        HashSet<Object> ids = new HashSet<>();
        for (ValidateResult result : validateErrors) {
            for (OperateErrorInfo info : result.getAllErrorInfo()) {
                if (info.getLevel().failsRow()) {
                    ids.add(info.getPkValue());
                }
            }
        }
        return ids;
    }

    public List<OperateErrorInfo> getAllErrorInfo() {
        List<OperateErrorInfo> all = new ArrayList<>();
        validateErrors.forEach(r -> all.addAll(r.getAllErrorInfo()));
        return all;
    }

    @Override
    public String toString() {
        return getAllErrorInfo().toString();
    }
}
