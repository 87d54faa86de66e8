// Stand-in for the recruitment base product's business data permission service: the administrative
// organisations in which a user holds a permission item of an app's entity, from the store's grant
// rows (perm_grant). A super user, or a grant without an organisation, gives all organisations.
package kd.tsc.tsrbd.business.application.external.auth;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.bos.standin.Store;
import kd.hr.hbp.common.model.AuthorizedOrgResult;

public class TSCBizDataPermService {
    private TSCBizDataPermService() {
    }

    /**
     * @param orgField the organisation field of the entity the permission is for (not needed here)
     * @param extra    further conditions (not used)
     */
    public static AuthorizedOrgResult getUserAdminOrgs(Long userId, String appId, String entityNumber, String permItemId,
                                                       String orgField, Object extra) {
        boolean all = PermissionServiceHelper.isSuperUser(userId);
        List<Long> orgs = new ArrayList<>();
        QFilter filter = new QFilter("user", "=", userId).and("app", "=", appId).and("entity", "=", entityNumber)
                .and("permitem", "=", permItemId);
        for (DynamicObject grant : Store.query("perm_grant", "org", new QFilter[]{filter}, null, -1)) {
            long org = grant.getLong("org");
            all |= org == 0L;
            if (org != 0L && !orgs.contains(org)) {
                orgs.add(org);
            }
        }
        return new AuthorizedOrgResult(all, orgs);
    }
}
