// Stand-in for the platform's mutex of an operation on a data row, held by one page at a time.
package kd.bos.form.operate;

import java.util.HashMap;
import java.util.Map;
import kd.bos.form.IFormView;

public class MutexHelper {
    private static final Map<String, String> HOLDERS = new HashMap<>();

    private MutexHelper() {
    }

    /**
     * Takes the lock of an operation on one row for the view's page; false (and the reason in errMsg)
     * when another page holds it.
     */
    public static synchronized boolean require(IFormView view, String entityId, Object pkId, String operationKey,
            boolean isStrict, StringBuilder errMsg) {
        String key = entityId + "|" + pkId + "|" + operationKey;
        String holder = HOLDERS.get(key);
        if (holder != null && !holder.equals(view.getPageId())) {
            errMsg.append("The data is being edited by another page: ").append(entityId).append(' ').append(pkId);
            return false;
        }
        HOLDERS.put(key, view.getPageId());
        return true;
    }
}
