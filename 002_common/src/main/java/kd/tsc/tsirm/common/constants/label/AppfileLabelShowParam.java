/*
 * Bundles the inputs for showing the labels of an application file: the form view, the file's data
 * object, flags for showing the user's own labels and for allowing edits, a fold setting,
 * categories to exclude and an id. The single constructor sets every value at once, and each value
 * can later be read or replaced through its getter and setter pair. Nothing is checked or copied,
 * so the view, data object and list stay shared with whoever passed them in.
 */
package kd.tsc.tsirm.common.constants.label;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;

public class AppfileLabelShowParam {

    IFormView view;

    DynamicObject appFile;

    boolean showMyLabel;

    boolean canEditLabel;

    /**
     * Boxed, unlike the two flags above, so it can be null; getFold returns it as is, and unboxing
     * a null to boolean would throw.
     */
    Boolean fold;

    /**
     * Stored by reference, so later changes the caller makes to this list show through
     * getExcludeCategorys.
     */
    List<String> excludeCategorys;

    Long orgId;

    public AppfileLabelShowParam(IFormView view, DynamicObject appFile, boolean showMyLabel, boolean canEditLabel,
                                 Boolean fold, List<String> excludeCategorys, Long orgId) {
        this.view = view;
        this.appFile = appFile;
        this.showMyLabel = showMyLabel;
        this.canEditLabel = canEditLabel;
        this.fold = fold;
        this.excludeCategorys = excludeCategorys;
        this.orgId = orgId;
    }

    public IFormView getView() {
        return view;
    }

    public void setView(IFormView view) {
        this.view = view;
    }

    public DynamicObject getAppFile() {
        return appFile;
    }

    public void setAppFile(DynamicObject appFile) {
        this.appFile = appFile;
    }

    public List<String> getExcludeCategorys() {
        return excludeCategorys;
    }

    public void setExcludeCategorys(List<String> excludeCategorys) {
        this.excludeCategorys = excludeCategorys;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public boolean getShowMyLabel() {
        return showMyLabel;
    }

    public void setShowMyLabel(boolean showMyLabel) {
        this.showMyLabel = showMyLabel;
    }

    public boolean getCanEditLabel() {
        return canEditLabel;
    }

    public void setCanEditLabel(boolean canEditLabel) {
        this.canEditLabel = canEditLabel;
    }

    public Boolean getFold() {
        return fold;
    }

    public void setFold(Boolean fold) {
        this.fold = fold;
    }
}
