/*
 * Static lookups of talent pools: filtered reads from tsirm_talentpoolmgt sorted by number, and
 * single reads by id handed to TalentPoolFunHelper.
 */
package kd.tsc.tsirm.business.domain.talentpool.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.talentpool.helper.TalentPoolFunHelper;

/**
 * 人才库管理 (tsirm_talentpoolmgt)
 */
public class TalentPoolMgtHelper {

    private static final String TALENT_POOL = "tsirm_talentpoolmgt";

    private TalentPoolMgtHelper() {
    }

    /**
     * 查询人才库, ordered by number
     */
    public static DynamicObject[] queryTalentPool(QFilter filter) {
        // Loads whole objects rather than chosen columns, so the callers get every field of each
        // pool.
        return new HRBaseServiceHelper(TALENT_POOL).loadDynamicObjectArray(new QFilter[]{filter}, "number");
    }

    /**
     * 按id查询人才库
     */
    public static DynamicObject queryTalentPoolByFID(Long talentPoolId) {
        return TalentPoolFunHelper.queryOneTalentPool(talentPoolId);
    }
}
