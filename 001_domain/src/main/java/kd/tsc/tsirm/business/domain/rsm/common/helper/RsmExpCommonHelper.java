/*
 * Builds one filter query for the resume experience helpers. It selects rows whose rsm field
 * equals the resume id, drops the excluded ids, and loads them through whichever entity service
 * the caller passes.
 */
package kd.tsc.tsirm.business.domain.rsm.common.helper;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 简历经历公共查询
 */
public class RsmExpCommonHelper {

    private RsmExpCommonHelper() {
    }

    /**
     * 根据简历id查询经历，排除给定的经历id
     *
     * @param rsmId      简历id
     * @param excludeIds 排除的经历id
     * @param helper     经历实体的服务
     */
    public static List<DynamicObject> findRsmExpDyList(Long rsmId, Object[] excludeIds, HRBaseServiceHelper helper) {
        QFilter filter = new QFilter("rsm", "=", rsmId);
        // A null or empty exclusion array adds no clause, so every experience row of the resume is
        // returned.
        if (excludeIds != null && excludeIds.length > 0) {
            filter.and(new QFilter("id", "not in", excludeIds));
        }
        return Arrays.asList(helper.loadDynamicObjectArray(filter.toArray()));
    }
}
