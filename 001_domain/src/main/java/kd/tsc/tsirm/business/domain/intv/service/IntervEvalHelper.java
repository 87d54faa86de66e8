/*
 * Turns an administrative division id, held as text, into the division's name. Input that is not
 * numeric, or an id with no record, gives null.
 */
package kd.tsc.tsirm.business.domain.intv.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * 面试评价相关查询
 */
public class IntervEvalHelper {

    private static final HRBaseServiceHelper ADMIN_DIVISION_HELPER = new HRBaseServiceHelper("bd_admindivision");

    private IntervEvalHelper() {
    }

    /**
     * 行政区划名称
     *
     * @param adminDivisionId 行政区划id
     * @return 名称，不存在时为null
     */
    public static String getAdminDivisionName(String adminDivisionId) {
        // StringUtils.isNumeric rejects null, empty, signed and decimal text, so "-1" or "12.5"
        // returns null without any query.
        if (!StringUtils.isNumeric(adminDivisionId)) {
            return null;
        }
        DynamicObject adminDivision = ADMIN_DIVISION_HELPER.queryOne("id,name", Long.valueOf(adminDivisionId));
        return adminDivision == null ? null : adminDivision.getString("name");
    }
}
