/*
 * Reads the application bills that belong to one position through a single static helper bound to
 * the bill entity. The class holds only static members, and its constructor throws, so it is never
 * instantiated.
 */
package kd.tsc.tsirm.business.domain.position.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.common.constants.position.PositionConstants;

/**
 * 职位申请单数据服务
 */
public class PositionBillDataHelper {

    private static final HRBaseServiceHelper BILL_HELPER = new HRBaseServiceHelper(PositionConstants.PAGE_TSIRM_POSITIONBILL);

    private PositionBillDataHelper() {
        throw new IllegalStateException("PositionBillDataHelper class");
    }

    /**
     * 职位的所有申请单
     *
     * @param positionId 职位id
     * @return 申请单（单据编号、数据状态、单据状态）
     */
    public static DynamicObject[] getPositionBillByPositionId(Long positionId) {
        QFilter filter = new QFilter(PositionConstants.FIELD_POSITION, "=", positionId);
        String selects = String.join(",", PositionConstants.FIELD_BILLNO, PositionConstants.FIELD_DATASTATUS,
                PositionConstants.FIELD_BILLSTATUS);
        // Sorting by bill number keeps the order of the returned bills the same from call to call.
        return BILL_HELPER.query(selects, new QFilter[]{filter}, "billno");
    }
}
