// Stand-in for the platform's event before a form runs an operation (setCancel stops it).
package kd.bos.form.events;

public class BeforeDoOperationEventArgs {
    private boolean cancel;

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
