// Stand-in for the recruitment base product's business data permission service: the administrative
// organisations in which a user holds a permission item of an app's entity, from the store's grant
// rows (perm_grant). A super user, or a grant without an organisation, gives all organisations.
package kd.tsc.tsrbd.business.application.external.auth;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

import kd.bos.servicehelper.permission.PermissionServiceHelper;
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
        Pair<Boolean, List<Long>> orgs = PermissionServiceHelper.grantedOrgs(userId, appId, entityNumber, permItemId);
        return new AuthorizedOrgResult(orgs.getLeft(), orgs.getRight());
    }
}
