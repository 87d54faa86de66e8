// Part of the platform stand-in: a form view as plain in-memory objects. What the user would see stays
// on the view for the caller to read: shown forms, notifications, confirmations, field tips, visibility,
// invoked operations. A view opened with showForm is a child view registered in the session.
package kd.bos.standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.datamodel.AbstractFormDataModel;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.FieldTip;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.control.Control;
import kd.bos.form.field.DateEdit;
import kd.bos.list.ListShowParameter;
import kd.bos.mvc.SessionManager;

public class View implements IFormView {
    private final FormShowParameter formShowParameter;
    private final AbstractFormDataModel model;
    private final PageCache pageCache = new PageCache();
    private final IFormView parentView;
    private final Map<String, Control> controls = new LinkedHashMap<>();
    private final Map<String, Boolean> visible = new LinkedHashMap<>();
    private final Map<String, Boolean> enabled = new LinkedHashMap<>();
    private final List<FormShowParameter> shownForms = new ArrayList<>();
    private final List<String> notifications = new ArrayList<>();
    private final List<FieldTip> fieldTips = new ArrayList<>();
    private final List<String> operations = new ArrayList<>();
    private boolean closed;

    /** A view of a form (its entity's data in the model when the form id is a schema entity). */
    public View(FormShowParameter formShowParameter, IFormView parentView) {
        this.formShowParameter = formShowParameter;
        this.parentView = parentView;
        String entity = formShowParameter instanceof ListShowParameter
                ? ((ListShowParameter) formShowParameter).getBillFormId() : formShowParameter.getFormId();
        this.model = new AbstractFormDataModel(entity);
        if (parentView != null) {
            formShowParameter.setParentPageId(parentView.getPageId());
            formShowParameter.setRootPageId(parentView.getFormShowParameter().getRootPageId());
        }
        Object pk = formShowParameter instanceof BillShowParameter ? ((BillShowParameter) formShowParameter).getPkId() : null;
        if (pk != null && entity != null && Schema.exists(entity)) {
            DynamicObject row = Store.load(entity, pk);
            if (row != null) {
                model.createNewData(row);
            }
        }
        SessionManager.getCurrent().register(this);
    }

    /** A root view of a form. */
    public static View open(String formId) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId(formId);
        return new View(parameter, null);
    }

    // ---- what the user would see ----

    public List<FormShowParameter> getShownForms() {
        return shownForms;
    }

    /** Notifications and messages shown, as "error: text", "success: text", "tip: text", "confirm: text". */
    public List<String> getNotifications() {
        return notifications;
    }

    public List<FieldTip> getFieldTips() {
        return fieldTips;
    }

    /** The operation keys invoked on the view, in order. */
    public List<String> getInvokedOperations() {
        return operations;
    }

    public Boolean isVisible(String key) {
        return visible.get(key);
    }

    public Boolean isEnabled(String key) {
        return enabled.get(key);
    }

    public boolean isClosed() {
        return closed;
    }

    /** Puts a control of a given kind on the view (for controls the schema cannot tell). */
    public void addControl(Control control) {
        controls.put(control.getKey(), control);
    }

    // ---- IFormView ----

    @Override
    public String getPageId() {
        return formShowParameter.getPageId();
    }

    @Override
    public String getEntityId() {
        return formShowParameter instanceof ListShowParameter
                ? ((ListShowParameter) formShowParameter).getBillFormId() : formShowParameter.getFormId();
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    @Override
    public IDataModel getModel() {
        return model;
    }

    @Override
    public IPageCache getPageCache() {
        return pageCache;
    }

    @Override
    public IFormView getParentView() {
        return parentView;
    }

    @Override
    public IFormView getMainView() {
        IFormView view = this;
        while (view.getParentView() != null) {
            view = view.getParentView();
        }
        return view;
    }

    @Override
    public IFormView getView(String pageId) {
        return SessionManager.getCurrent().getView(pageId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Control> T getControl(String key) {
        Control control = controls.get(key);
        if (control == null) {
            DynamicObjectType type = model.getDataEntity().getDynamicObjectType();
            IDataEntityProperty prop = type == null ? null : type.getProperty(key);
            boolean date = prop instanceof DynamicProperty && ((DynamicProperty) prop).getPropertyType() == Date.class;
            control = date ? new DateEdit(key) : new Control(key);
            controls.put(key, control);
        }
        return (T) control;
    }

    /** Shows a form: kept on this view, and opened as a child view of the session. */
    @Override
    public void showForm(FormShowParameter parameter) {
        shownForms.add(parameter);
        new View(parameter, this);
    }

    @Override
    public void showErrorNotification(String message) {
        notifications.add("error: " + message);
    }

    @Override
    public void showSuccessNotification(String message) {
        notifications.add("success: " + message);
    }

    @Override
    public void showTipNotification(String message) {
        notifications.add("tip: " + message);
    }

    /**
     * The listener and the button names are ignored, so no confirm callback ever runs here,
     * whereas the platform passes the user's answer back to the listener.
     */
    @Override
    public void showConfirm(String message, String detail, MessageBoxOptions options, ConfirmTypes types,
            ConfirmCallBackListener listener, Map<Integer, String> buttonNames) {
        notifications.add("confirm: " + message + (detail == null || detail.isEmpty() ? "" : " | " + detail)
                + " [" + options + "]");
    }

    @Override
    public void showFieldTip(FieldTip tip) {
        fieldTips.add(tip);
    }

    @Override
    public void setVisible(Boolean value, String... keys) {
        for (String key : keys) {
            visible.put(key, value);
        }
    }

    @Override
    public void setEnable(Boolean value, String... keys) {
        for (String key : keys) {
            enabled.put(key, value);
        }
    }

    /**
     * Both updateView methods do nothing here; on the platform they push the model's current
     * values to the client's controls.
     */
    @Override
    public void updateView() {
    }

    @Override
    public void updateView(String key) {
    }

    @Override
    public void updateControlMetadata(String key, Map<String, Object> metadata) {
    }

    @Override
    public OperationResult invokeOperation(String operationKey) {
        return invokeOperation(operationKey, OperateOption.create());
    }

    /**
     * "refresh" reloads the model's row from the store; on a form of a schema entity any other key
     * runs the entity's operation on the model's row (kd.bos.standin.Operations); otherwise the key is
     * only recorded.
     */
    @Override
    public OperationResult invokeOperation(String operationKey, OperateOption option) {
        operations.add(operationKey);
        String entity = getEntityId();
        boolean entityForm = entity != null && Schema.exists(entity) && !(formShowParameter instanceof ListShowParameter);
        DynamicObject data = model.getDataEntity();
        if ("refresh".equals(operationKey)) {
            Long id = Store.idOf(data.getDynamicObjectType() == null ? null : data.getPkValue());
            DynamicObject row = entityForm && id != null && id != 0L ? Store.load(entity, id) : null;
            if (row != null) {
                model.createNewData(row);
            }
            return done();
        }
        if (!entityForm) {
            return done();
        }
        return Operations.execute(entity, operationKey, new DynamicObject[]{data}, option);
    }

    private static OperationResult done() {
        OperationResult result = new OperationResult();
        result.setSuccess(true);
        return result;
    }

    @Override
    public void cacheFormShowParameter() {
    }

    @Override
    public void sendFormAction(IFormView view) {
    }

    @Override
    public void activate() {
    }

    /**
     * Only marks the view closed and drops it from the session; no close callback reaches the
     * parent view, unlike the platform, which calls back a CloseCallBack set on the child's show
     * parameter when that form closes.
     */
    @Override
    public void close() {
        closed = true;
        SessionManager.getCurrent().unregister(this);
    }

    @Override
    public String toString() {
        return "View " + getPageId() + " " + formShowParameter;
    }
}
