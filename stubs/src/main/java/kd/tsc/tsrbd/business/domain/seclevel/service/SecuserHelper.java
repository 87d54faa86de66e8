// Stand-in for the recruitment base product's security-level helper: a user's security level for a
// configured page is a tsrbd_secuser row (user, secconfpage, seclevel -> tsrbd_securitylevel).
package kd.tsc.tsrbd.business.domain.seclevel.service;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;

public class SecuserHelper {
    private SecuserHelper() {
    }

    /** The user's security level (a tsrbd_securitylevel row with its index), or null when none is set. */
    public static DynamicObject queryUserSecurityLevel(Long userId, Long secConfPageId) {
        QFilter filter = new QFilter("user", "=", userId).and("secconfpage", "=", secConfPageId);
        List<DynamicObject> rows = Store.load("tsrbd_secuser", null, new QFilter[]{filter}, null, 1);
        return rows.isEmpty() ? null : rows.get(0).getDynamicObject("seclevel");
    }
}
