// Stand-in for the platform's result of an operation: success, the ids of the rows it went through,
// validation messages, other errors, and the message for the user.
package kd.bos.entity.operate.result;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.operate.interaction.KDInteractionException;
import kd.bos.entity.validate.ValidateResultCollection;

public class OperationResult {
    private Boolean success;
    private boolean showMessage = true;
    private String message;
    private String sponsor;
    private int billCount;
    private List<Object> successPkIds = new ArrayList<>();
    private final ValidateResultCollection validateResult = new ValidateResultCollection();
    private final List<OperateErrorInfo> allErrorInfo = new ArrayList<>();
    private KDInteractionException interaction;

    /** True when the operation went through (or what a plug-in set). */
    public boolean isSuccess() {
        return success == null ? validateResult.errorSize() == 0 && allErrorInfo.isEmpty() : success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /** Whether a plug-in set the success itself (the operation service keeps what it set). */
    public boolean isSuccessSet() {
        return success != null;
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    public List<Object> getSuccessPkIds() {
        return successPkIds;
    }

    public void setSuccessPkIds(List<Object> successPkIds) {
        this.successPkIds = successPkIds;
    }

    public ValidateResultCollection getValidateResult() {
        return validateResult;
    }

    public void addErrorInfo(OperateErrorInfo info) {
        allErrorInfo.add(info);
    }

    /** The operation's errors and then the validation messages. */
    public List<IOperateInfo> getAllErrorOrValidateInfo() {
        List<IOperateInfo> all = new ArrayList<>(allErrorInfo);
        all.addAll(validateResult.getAllErrorInfo());
        return all;
    }

    /** The confirmation the operation asks the user for (it stopped there), or null. */
    public KDInteractionException getInteraction() {
        return interaction;
    }

    public void setInteraction(KDInteractionException interaction) {
        this.interaction = interaction;
    }

    @Override
    public String toString() {
        return "OperationResult{success=" + isSuccess() + ", message=" + message + ", sponsor=" + sponsor
                + (interaction == null ? "" : ", asks " + interaction.getSponsor() + " " + interaction.getParams())
                + ", successPkIds=" + successPkIds + ", errors=" + getAllErrorOrValidateInfo() + "}";
    }
}
