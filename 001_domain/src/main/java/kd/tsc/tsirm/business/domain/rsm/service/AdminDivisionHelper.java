/*
 * Reads administrative divisions from bd_admindivision through one shared service: a single
 * division by id, and whether any division names a given id as its parent.
 */
package kd.tsc.tsirm.business.domain.rsm.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 行政区划查询
 */
public class AdminDivisionHelper {
    private static final HRBaseServiceHelper ADMIN_DIVISION_HELPER = new HRBaseServiceHelper("bd_admindivision");

    private AdminDivisionHelper() {
    }

    public static DynamicObject getAdminDivisionById(long adminDivisionId) {
        return ADMIN_DIVISION_HELPER.loadSingle(adminDivisionId);
    }

    /**
     * 是否有下级行政区划
     */
    public static boolean haveChildAdminDivision(long adminDivisionId) {
        // This is true as soon as one row has this id as its parent, so a leaf division gives
        // false.
        return ADMIN_DIVISION_HELPER.isExists(new QFilter("parent", "=", adminDivisionId));
    }
}
