// Stand-in for the platform's permission service. Permissions are rows of the store: a user is a
// bos_user row (a super user holds every permission); each perm_grant row grants one permission item
// of an app's entity to a user, in one organisation or (no organisation) in all. No grant, no permission.
package kd.bos.servicehelper.permission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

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
        Pair<Boolean, List<Long>> orgs = grantedOrgs(userId, appId, entityId, permItemId);
        return orgs.getLeft() || !orgs.getRight().isEmpty();
    }

    /** 1 where the user holds the permission item in the organisation, else 0. */
    public static int checkPermission(Long userId, Long orgId, String appId, String entityId, String permItemId) {
        Pair<Boolean, List<Long>> orgs = grantedOrgs(userId, appId, entityId, permItemId);
        return orgs.getLeft() || orgs.getRight().contains(orgId) ? 1 : 0;
    }

    public static HasPermOrgResult getUserHasPermOrgs(long userId) {
        return new HasPermOrgResult(grantedOrgs(userId, new QFilter("user", "=", userId)).getRight());
    }

    /**
     * Stand-in: the organisations in which the user holds the permission item of the app's entity (the
     * one reading of the grant rows that the permission stand-ins share); left: all of them (a super
     * user, or a grant without an organisation).
     */
    public static Pair<Boolean, List<Long>> grantedOrgs(long userId, String appId, String entityId, String permItemId) {
        return grantedOrgs(userId, new QFilter("user", "=", userId).and("app", "=", appId).and("entity", "=", entityId)
                .and("permitem", "=", permItemId));
    }

    private static Pair<Boolean, List<Long>> grantedOrgs(long userId, QFilter grantFilter) {
        boolean all = isSuperUser(userId);
        List<Long> orgs = new ArrayList<>();
        for (DynamicObject grant : Store.query("perm_grant", "org", new QFilter[]{grantFilter}, null, -1)) {
            long org = grant.getLong("org");
            all |= org == 0L;
            if (org != 0L && !orgs.contains(org)) {
                orgs.add(org);
            }
        }
        return Pair.of(all, orgs);
    }
}
