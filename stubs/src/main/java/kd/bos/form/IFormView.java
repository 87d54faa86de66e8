// Stand-in for the platform's form view: what a user sees of one open form (see kd.bos.standin.View).
package kd.bos.form;

import java.util.Map;
import kd.bos.dataentity.OperateOption;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.control.Control;

public interface IFormView {
    String getPageId();

    String getEntityId();

    FormShowParameter getFormShowParameter();

    IDataModel getModel();

    IPageCache getPageCache();

    IFormView getParentView();

    IFormView getMainView();

    /** An open view of the session by its page id, or null. */
    IFormView getView(String pageId);

    <T extends Control> T getControl(String key);

    void showForm(FormShowParameter parameter);

    void showErrorNotification(String message);

    void showSuccessNotification(String message);

    void showTipNotification(String message);

    void showConfirm(String message, String detail, MessageBoxOptions options, ConfirmTypes types,
            ConfirmCallBackListener listener, Map<Integer, String> buttonNames);

    void showFieldTip(FieldTip tip);

    void setVisible(Boolean visible, String... keys);

    void setEnable(Boolean enable, String... keys);

    void updateView();

    void updateView(String key);

    void updateControlMetadata(String key, Map<String, Object> metadata);

    /** Runs an operation of the form on its data (see kd.bos.standin.View). */
    OperationResult invokeOperation(String operationKey);

    OperationResult invokeOperation(String operationKey, OperateOption option);

    void cacheFormShowParameter();

    void sendFormAction(IFormView view);

    void activate();

    void close();
}
