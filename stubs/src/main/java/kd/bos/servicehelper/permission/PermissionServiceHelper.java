// Stand-in for the platform's permission service. Permissions are rows of the store: a user is a
// bos_user row (a super user holds every permission); each perm_grant row grants one permission item
// of an app's entity to a user, in one organisation or (no organisation) in all. No grant, no permission.
package kd.bos.servicehelper.permission;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.standin.Store;

public class PermissionServiceHelper {
    private PermissionServiceHelper() {
    }

    public static boolean isSuperUser(long userId) {
        DynamicObject user = Store.load("bos_user", userId);
        return user != null && user.getBoolean("superuser");
    }

    public static boolean checkPermission(Long userId, String appId, String entityId, String permItemId) {
        return isSuperUser(userId) || !grants(userId, appId, entityId, permItemId).isEmpty();
    }

    /** 1 where the user holds the permission item in the organisation, else 0. */
    public static int checkPermission(Long userId, Long orgId, String appId, String entityId, String permItemId) {
        if (isSuperUser(userId)) {
            return 1;
        }
        for (DynamicObject grant : grants(userId, appId, entityId, permItemId)) {
            long org = grant.getLong("org");
            if (org == 0L || org == orgId) {
                return 1;
            }
        }
        return 0;
    }

    public static HasPermOrgResult getUserHasPermOrgs(long userId) {
        List<Long> orgs = new ArrayList<>();
        boolean all = isSuperUser(userId);
        for (DynamicObject grant : Store.query("perm_grant", "org", new QFilter[]{new QFilter("user", "=", userId)}, null, -1)) {
            long org = grant.getLong("org");
            all |= org == 0L;
            if (org != 0L && !orgs.contains(org)) {
                orgs.add(org);
            }
        }
        return new HasPermOrgResult(all, orgs);
    }

    private static List<DynamicObject> grants(long userId, String appId, String entityId, String permItemId) {
        QFilter filter = new QFilter("user", "=", userId).and("app", "=", appId).and("entity", "=", entityId)
                .and("permitem", "=", permItemId);
        return Store.query("perm_grant", "org", new QFilter[]{filter}, null, -1);
    }
}
