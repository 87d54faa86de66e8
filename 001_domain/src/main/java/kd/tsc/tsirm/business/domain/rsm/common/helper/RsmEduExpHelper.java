/*
 * Loads the education experience rows of one resume from the tsirm_rsmeduexp entity, leaving out
 * the given row ids, by passing its shared service helper to the common experience query.
 */
package kd.tsc.tsirm.business.domain.rsm.common.helper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 简历教育经历（开放接口简历tsirm_rsm的教育经历）
 */
public class RsmEduExpHelper {

    public static final HRBaseServiceHelper EDUEXPSERVICEHELPER = new HRBaseServiceHelper("tsirm_rsmeduexp");

    private RsmEduExpHelper() {
    }

    /**
     * 根据简历id查询教育经历，排除给定的经历id
     */
    public static List<DynamicObject> findEduExps(long rsmId, Object[] excludeIds) {
        return RsmExpCommonHelper.findRsmExpDyList(rsmId, excludeIds, EDUEXPSERVICEHELPER);
    }
}
