package kd.tsc.tsirm.business.domain.appfile.service;

import java.util.Collections;
import java.util.List;

import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

/**
 * 应聘档案的职位权限工具类
 */
public class AppFilePositionHelper {

    private AppFilePositionHelper() {
    }

    /**
     * 职位权限过滤: the positions the current user may see on the home page.
     *
     * @param positionKey path of the position on the queried entity ("position",
     *                    "recruitmentposition", ...)
     * @param isOwner     true: only positions whose recruitment principals (manageinfo.posprin)
     *                    include the current user
     * @param orgIds      the permitted organisations; the position's organisation (createorg) must
     *                    be one of them. For an owner an empty list puts no limit on organisations.
     * @return a new filter the caller may extend
     */
    public static QFilter getPositionRightQFilter(String positionKey, boolean isOwner, List<Long> orgIds) {
        // A null list is treated as empty.
        List<Long> orgs = orgIds == null ? Collections.emptyList() : orgIds;
        if (!isOwner) {
            // In the non-owner case an empty list is passed to the filter as it is; it is not read
            // as "no limit".
            return new QFilter(positionKey + ".createorg", QCP.in, orgs);
        }
        QFilter qFilter = new QFilter(positionKey + ".manageinfo.posprin.fbasedataid", QCP.equals, TSCRequestContext.getUserId());
        // Owners are limited by organisation only when a list is given.
        if (!orgs.isEmpty()) {
            qFilter.and(new QFilter(positionKey + ".createorg", QCP.in, orgs));
        }
        return qFilter;
    }
}
