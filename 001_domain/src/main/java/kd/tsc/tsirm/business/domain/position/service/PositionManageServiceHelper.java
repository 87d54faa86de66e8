/*
 * Looks up the position management record of a given position through a static helper bound to the
 * management entity. The class cannot be instantiated.
 */
package kd.tsc.tsirm.business.domain.position.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.common.constants.position.PositionManageConstants;

/**
 * 岗位管理信息（招聘流程、负责人、安全等级等）服务
 */
public class PositionManageServiceHelper {

    private static final HRBaseServiceHelper MANAGE_HELPER = new HRBaseServiceHelper(PositionManageConstants.PAGE_TSIRM_POSITIONMANAGE);

    private PositionManageServiceHelper() {
        throw new IllegalStateException("PositionManageServiceHelper class");
    }

    /**
     * 按职位获取岗位管理信息
     *
     * @param positionId 职位id
     * @return 岗位管理信息，没有时为null
     */
    public static DynamicObject getManageInfoByPositionBo(Long positionId) {
        QFilter filter = new QFilter(PositionManageConstants.FIELD_POSITION, "=", positionId);
        // The full object is loaded by matching the position field, not the primary key. A null id
        // is placed into the filter unchanged.
        return MANAGE_HELPER.loadDynamicObject(new QFilter[]{filter});
    }
}
