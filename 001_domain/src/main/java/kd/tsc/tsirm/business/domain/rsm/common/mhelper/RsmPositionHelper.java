/*
 * Gives the resume domain read access to recruitment positions: one position through
 * PositionDataHelper, several by id through a service on the position entity, and a candidate
 * count taken from application files.
 */
package kd.tsc.tsirm.business.domain.rsm.common.mhelper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.position.service.PositionDataHelper;
import kd.tsc.tsirm.common.constants.position.PositionConstants;

/**
 * 简历域访问招聘职位
 */
public class RsmPositionHelper {

    private static final HRBaseServiceHelper POSITION_HELPER = new HRBaseServiceHelper(PositionConstants.PAGE_ADD_ENTITYID);

    private RsmPositionHelper() {
    }

    public static DynamicObject queryOneById(Long positionId) {
        return PositionDataHelper.queryOneByPositionId(positionId);
    }

    public static DynamicObject[] getPositionObjByPositionIds(List<Long> positionIds) {
        return POSITION_HELPER.loadDynamicObjectArray(new QFilter("id", "in", positionIds).toArray());
    }

    /**
     * 职位的候选人数：该职位的应聘档案数
     */
    public static Long getCountBySinglePositionId(long positionId) {
        // Counts by loading only the id field of each application file whose position matches,
        // then taking the array length; a position with no files gives 0.
        return (long) AppFileHelper.queryAppFiles("id", new QFilter("position", "=", positionId).toArray()).length;
    }
}
