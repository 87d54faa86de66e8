// Stand-in for the platform's kinds of confirmation.
package kd.bos.form;

public enum ConfirmTypes {
    /**
     * This stub has two kinds; the platform's enum has more.
     */
    Save,
    Delete
}
