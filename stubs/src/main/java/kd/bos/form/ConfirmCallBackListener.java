// Stand-in for the platform's listener of the answer to a confirmation: the id that the answer comes back with.
package kd.bos.form;

public class ConfirmCallBackListener {
    private final String callBackId;

    public ConfirmCallBackListener(String callBackId) {
        this.callBackId = callBackId;
    }
}
