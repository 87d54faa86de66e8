// Stand-in for the recruitment service base's HR organisation structure view: the organisations in
// which the current user holds a permission item of an app's entity (left: whether that is all of them).
package kd.tsc.tsrbs.business.domain.common.service;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.bos.standin.Store;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

public class HRStructureTreeOrgHelper {
    private HRStructureTreeOrgHelper() {
    }

    public static Pair<Boolean, List<Long>> getIntHROrgStrucViewAndUserPermOrg(String appId, String entityId, String permItemId) {
        Pair<Boolean, List<Long>> granted = PermissionServiceHelper.grantedOrgs(TSCRequestContext.getUserId(), appId,
                entityId, permItemId);
        boolean all = granted.getLeft();
        List<Long> orgs = granted.getRight();
        if (all) {
            orgs.clear();
            for (DynamicObject org : Store.query("bos_org", "id", null, null, -1)) {
                orgs.add(org.getLong("id"));
            }
        }
        return Pair.of(all, orgs);
    }
}
