// Stand-in for the recruitment service base's HR organisation structure view: the organisations in
// which the current user holds a permission item of an app's entity (left: whether that is all of them).
package kd.tsc.tsrbs.business.domain.common.service;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.bos.standin.Store;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

public class HRStructureTreeOrgHelper {
    private HRStructureTreeOrgHelper() {
    }

    public static Pair<Boolean, List<Long>> getIntHROrgStrucViewAndUserPermOrg(String appId, String entityId, String permItemId) {
        long userId = TSCRequestContext.getUserId();
        boolean all = PermissionServiceHelper.isSuperUser(userId);
        List<Long> orgs = new ArrayList<>();
        QFilter filter = new QFilter("user", "=", userId).and("app", "=", appId).and("entity", "=", entityId)
                .and("permitem", "=", permItemId);
        for (DynamicObject grant : Store.query("perm_grant", "org", new QFilter[]{filter}, null, -1)) {
            long org = grant.getLong("org");
            all |= org == 0L;
            if (org != 0L && !orgs.contains(org)) {
                orgs.add(org);
            }
        }
        if (all) {
            orgs.clear();
            for (DynamicObject org : Store.query("bos_org", "id", null, null, -1)) {
                orgs.add(org.getLong("id"));
            }
        }
        return Pair.of(all, orgs);
    }
}
