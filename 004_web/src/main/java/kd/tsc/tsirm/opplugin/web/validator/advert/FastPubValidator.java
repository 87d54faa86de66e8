/*
 * Validates adverts for quick publishing by reloading each advert's detail by its id and passing
 * one error string through a chain of checks. Each later check runs only while that string is
 * still empty, so the first failure is the one reported, and costlier lookups such as the workflow
 * query are skipped once a check has failed.
 */
package kd.tsc.tsirm.opplugin.web.validator.advert;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBizService;
import kd.tsc.tsirm.business.domain.advert.service.AdvertConfigHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertDetailExDataHelper;
import kd.tsc.tsirm.common.constants.advert.AdvertConstants;

/**
 * 广告快速发布校验：职位未关闭、渠道启用、广告未发布、无未完结的审批单、有效期未过，需要审批的渠道要有审批流。
 * 每条广告只报第一个不通过的原因。
 */
public class FastPubValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();
        AdvertBizService bizService = AdvertBizService.getInstance();
        for (ExtendedDataEntity dataEntity : this.getDataEntities()) {
            DynamicObject advert = AdvertDetailExDataHelper.getInstance()
                    .queryAdvertDetail(dataEntity.getDataEntity().getLong("id"));
            String errorMsg = bizService.checkAdvPub(advert);
            // The published-status test comes after checkAdvPub, so an advert that fails both
            // reports only the earlier message; publishing the same advert a second time stops
            // here.
            if (HRStringUtils.isEmpty(errorMsg) && "S".equals(advert.getString("status"))) {
                errorMsg = ResManager.loadKDString("广告已发布，无需再次发布。", "FastPubValidator_0", "tsc-tsirm-opplugin", new Object[0]);
            }
            if (HRStringUtils.isEmpty(errorMsg)) {
                errorMsg = bizService.checkAdvAuditStatus(advert, false);
            }
            if (HRStringUtils.isEmpty(errorMsg)) {
                errorMsg = bizService.checkAdvEndDate(advert.getDate("enddate"));
            }
            // The channel's audit need is evaluated first, so the workflow lookup happens only for
            // channels that require approval.
            if (HRStringUtils.isEmpty(errorMsg) && AdvertConfigHelper.needAuditByChannel(advert)
                    && !AdvertConfigHelper.isHasAdvertWorkFlow()) {
                errorMsg = AdvertConstants.hasNoFlow();
            }
            if (HRStringUtils.isNotEmpty(errorMsg)) {
                this.addErrorMessage(dataEntity, errorMsg);
            }
        }
    }
}
