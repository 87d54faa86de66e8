// Stand-in for the platform's session of a user: its open form views by page id.
package kd.bos.mvc;

import java.util.LinkedHashMap;
import java.util.Map;
import kd.bos.form.IFormView;

public class SessionManager {
    private static final SessionManager CURRENT = new SessionManager();
    private final Map<String, IFormView> views = new LinkedHashMap<>();

    public static SessionManager getCurrent() {
        return CURRENT;
    }

    public synchronized IFormView getView(String pageId) {
        return pageId == null ? null : views.get(pageId);
    }

    /** Stand-in: a view opens in the session. */
    public synchronized void register(IFormView view) {
        views.put(view.getPageId(), view);
    }

    public synchronized void unregister(IFormView view) {
        views.remove(view.getPageId());
    }
}
