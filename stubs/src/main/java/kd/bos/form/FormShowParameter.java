// Stand-in for the platform's parameters of a form to show: form id, page id, status, open style, custom params.
package kd.bos.form;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import kd.bos.bill.OperationStatus;

public class FormShowParameter {
    private static final AtomicLong PAGES = new AtomicLong();
    private String formId;
    private String caption;
    private String pageId;
    private String parentPageId;
    private String rootPageId;
    private OperationStatus status = OperationStatus.ADDNEW;
    private final OpenStyle openStyle = new OpenStyle();
    private CloseCallBack closeCallBack;
    private boolean sendToClient;
    private boolean showTitle = true;
    private final Map<String, Object> customParams = new LinkedHashMap<>();

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /** The page id of the shown form (one is given when first asked for). */
    public String getPageId() {
        if (pageId == null) {
            pageId = "page-" + PAGES.incrementAndGet();
        }
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setParentPageId(String parentPageId) {
        this.parentPageId = parentPageId;
    }

    public String getRootPageId() {
        return rootPageId == null ? getPageId() : rootPageId;
    }

    public void setRootPageId(String rootPageId) {
        this.rootPageId = rootPageId;
    }

    /** The app of the form: its id up to the first "_" (tsirm_position -> tsirm). */
    public String getAppId() {
        int end = formId == null ? -1 : formId.indexOf('_');
        return end < 0 ? null : formId.substring(0, end);
    }

    public OperationStatus getStatus() {
        return status;
    }

    public void setStatus(OperationStatus status) {
        this.status = status;
    }

    public int getStatusValue() {
        return status.getValue();
    }

    public OpenStyle getOpenStyle() {
        return openStyle;
    }

    public void setCloseCallBack(CloseCallBack closeCallBack) {
        this.closeCallBack = closeCallBack;
    }

    public void setSendToClient(boolean sendToClient) {
        this.sendToClient = sendToClient;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCustomParam(String key) {
        return (T) customParams.get(key);
    }

    public void setCustomParam(String key, Object value) {
        customParams.put(key, value);
    }

    public void setCustomParams(Map<String, Object> params) {
        customParams.putAll(params);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{formId=" + formId + ", caption=" + caption + ", status=" + status
                + ", openStyle=" + openStyle + ", customParams=" + customParams + "}";
    }
}
