/*
 * Checks each advert picked for a modify request against its reloaded detail record. Each advert
 * gets at most one error. Publication is checked first, then audit status, then the stored status
 * must be "A". A failure at any stage skips the later stages through continue. When the audit
 * check fails and the advert's channel needs audit, the service's own message is replaced by a tip
 * that names the approval bill number.
 */
package kd.tsc.tsirm.opplugin.web.validator.advert;

import java.util.Locale;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBizService;
import kd.tsc.tsirm.business.domain.advert.service.AdvertConfigHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertDetailExDataHelper;
import kd.tsc.tsrbd.common.kdstring.TSCBaseKDString;

public class AdvModifyValidator extends HRDataBaseValidator {

    private AdvertBizService advertBizService = AdvertBizService.getInstance();

    private static final String MODULE = AdvModifyValidator.class.getName();

    @Override
    public void validate() {
        super.validate();
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject advert = dataEntity.getDataEntity();
            // 根据广告id获取相关信息
            advert = AdvertDetailExDataHelper.getInstance().queryAdvertDetail(advert.getLong("id"));
            String errorMsg = advertBizService.checkAdvPub(advert);
            if (HRStringUtils.isNotEmpty(errorMsg)) {
                this.addErrorMessage(dataEntity, errorMsg);
                continue;
            }
            // The flag is always true here, whatever the channel's audit setting.
            errorMsg = advertBizService.checkAdvAuditStatus(advert, true);
            if (HRStringUtils.isNotEmpty(errorMsg)) {
                Boolean isNeedAudit = AdvertConfigHelper.needAuditByChannel(advert);
                if (isNeedAudit){
                    String billNo = advert.getString("advbillno");
                    String tip = ResManager.loadKDString("请调整审批单%s的审批状态为暂存/待重新提交，再进行申请修改。", MODULE + "_0", "tsc-tsirm-business", new Object[0]);
                    // Locale.ROOT keeps formatting the same on any server locale; the bill number
                    // fills the single %s.
                    errorMsg = String.format(Locale.ROOT, tip, billNo);
                }
                this.addErrorMessage(dataEntity, errorMsg);
                continue;
            }
            String status = advert.getString("status");
            // Any stored status other than "A", including null, is reported with the data-changed
            // tip.
            if (!HRStringUtils.equals(status, "A")) {
                this.addErrorMessage(dataEntity, TSCBaseKDString.dataChangedTip());
            }
        }
    }
}
