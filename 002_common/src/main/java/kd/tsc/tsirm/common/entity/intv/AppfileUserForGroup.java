/*
 * Extends AppFileUser with a combo option value and a show flag used when an applicant is listed
 * inside a group. Each constructor either passes id, name and photo up to AppFileUser or sets only
 * the two added fields.
 */
package kd.tsc.tsirm.common.entity.intv;

public class AppfileUserForGroup extends AppFileUser {
    /**
     * 选项值
     */
    public String comboValue;


    /**
     * 是否显示
     */
    public boolean showOrHide = false;

    public AppfileUserForGroup() {
        super();
    }

    /**
     * Sets only the two added fields and leaves the inherited ones to AppFileUser's no-argument
     * constructor.
     */
    public AppfileUserForGroup(String comboValue, boolean showOrHide) {
        this.comboValue = comboValue;
        this.showOrHide = showOrHide;
    }


    public AppfileUserForGroup(Long id, String name, String photo,
                               String comboValue, boolean showOrHide) {
        super(id, name, photo);
        this.comboValue = comboValue;
        this.showOrHide = showOrHide;
    }

    /**
     * Sets only the inherited fields, so comboValue stays null and showOrHide stays false.
     */
    public AppfileUserForGroup(Long appresId, String name, String photo) {
        super(appresId, name, photo);
    }

    public String getComboValue() {
        return comboValue;
    }

    public void setComboValue(String comboValue) {
        this.comboValue = comboValue;
    }

    public boolean isShowOrHide() {
        return showOrHide;
    }

    public void setShowOrHide(boolean showOrHide) {
        this.showOrHide = showOrHide;
    }
}
