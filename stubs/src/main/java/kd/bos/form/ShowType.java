// Stand-in for the platform's ways to show a form.
package kd.bos.form;

public enum ShowType {
    /**
     * This stub has fewer show types than the platform's enum.
     */
    Modal, NonModal, MainNewTabPage, InContainer
}
