/*
 * Checks each advert before an edit by reloading its detail and running three checks in order. It
 * stops at the first failure, so each advert gets at most one error. The channel's audit
 * requirement is read once up front and decides the flag passed to the audit status check. The
 * last check accepts only the stored statuses "S", "A" or "K".
 */
package kd.tsc.tsirm.opplugin.web.validator.advert;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBizService;
import kd.tsc.tsirm.business.domain.advert.service.AdvertConfigHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertDetailExDataHelper;
import kd.tsc.tsrbd.common.kdstring.TSCBaseKDString;

public class AdvertEditValidator extends HRDataBaseValidator {

    private AdvertBizService advertBizService = AdvertBizService.getInstance();

    @Override
    public void validate() {
        ExtendedDataEntity[] dataEntities = this.getDataEntities();

        for (ExtendedDataEntity dataEntity : dataEntities) {
            checkAdvBeforeOperation(dataEntity);
        }
    }

    private void checkAdvBeforeOperation(ExtendedDataEntity dataEntity) {
        DynamicObject advert = dataEntity.getDataEntity();
        // 根据广告id获取相关信息
        advert = AdvertDetailExDataHelper.getInstance().queryAdvertDetail(advert.getLong("id"));
        // Read before the publication check because the audit status call needs it; a channel that
        // needs audit makes that call receive false.
        Boolean isNeedAudit = AdvertConfigHelper.needAuditByChannel(advert);

        String errorMsg = advertBizService.checkAdvPub(advert);
        if (HRStringUtils.isNotEmpty(errorMsg)) {
            this.addErrorMessage(dataEntity, errorMsg);
            return;
        }

        errorMsg = advertBizService.checkAdvAuditStatus(advert, !isNeedAudit);
        if (HRStringUtils.isNotEmpty(errorMsg)) {
            this.addErrorMessage(dataEntity, errorMsg);
            return;
        }

        String status = advert.getString("status");
        // Any other status, null included, gets the data-changed tip.
        if (!HRStringUtils.equals(status, "S")
                && !HRStringUtils.equals(status, "A")
                && !HRStringUtils.equals(status, "K")) {
            this.addErrorMessage(dataEntity, TSCBaseKDString.dataChangedTip());
        }
    }
}
