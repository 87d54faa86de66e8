// Stand-in for the platform's app utility (page permission of the current user, from the grants in the store).
package kd.bos.devportal.common.util;

import kd.bos.context.RequestContext;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class AppUtils {
    private AppUtils() {
    }

    /** Whether the current user holds the permission item on the form (its app is the form id's prefix). */
    public static boolean checkPagePermission(String formId, String permItemId) {
        String app = formId.contains("_") ? formId.substring(0, formId.indexOf('_')) : formId;
        return PermissionServiceHelper.checkPermission(RequestContext.get().getCurrUserId(), app, formId, permItemId);
    }
}
