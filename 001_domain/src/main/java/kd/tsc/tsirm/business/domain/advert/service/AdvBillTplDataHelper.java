/*
 * Wraps one shared helper bound to tsirm_advertbilltpl behind a lazily created singleton, whose
 * single operation saves an approval bill passed in by the caller.
 */
package kd.tsc.tsirm.business.domain.advert.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 广告审批单（tsirm_advertbilltpl，分录 entryentity 为各渠道的广告快照）数据库操作。
 */
public class AdvBillTplDataHelper {

    private static final HRBaseServiceHelper BILL_HELPER = new HRBaseServiceHelper("tsirm_advertbilltpl");

    private AdvBillTplDataHelper() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes that creation thread-safe.
     */
    private static class AdvBillTplDataHelperHolder {
        private static final AdvBillTplDataHelper INSTANCE = new AdvBillTplDataHelper();
    }

    public static AdvBillTplDataHelper getInstance() {
        return AdvBillTplDataHelperHolder.INSTANCE;
    }

    /**
     * 保存广告审批单及其快照
     *
     * @param advertBill 广告审批单
     */
    public void saveAdvertBill(DynamicObject advertBill) {
        BILL_HELPER.saveOne(advertBill);
    }
}
