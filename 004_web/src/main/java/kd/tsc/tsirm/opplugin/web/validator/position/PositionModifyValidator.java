/*
 * Blocks a modify-position request unless the position's positionstatus is "A" or "C". A position
 * in either of those states is still blocked while any of its approval bills has datastatus "2",
 * and the message names the first such bill's number.
 */
package kd.tsc.tsirm.opplugin.web.validator.position;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.position.service.PositionBillDataHelper;

/**
 * 修改职位操作校验器
 */
public class PositionModifyValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject position = dataEntity.getDataEntity();
            String positionStatus = position.getString("positionstatus");
            if (HRStringUtils.equals(positionStatus, "A")
                    || HRStringUtils.equals(positionStatus, "C")) {
                Long positionId = position.getLong("id");
                DynamicObject[] positionBills = PositionBillDataHelper.getPositionBillByPositionId(positionId);
                // Only bills with datastatus "2" count, and when several match, only the first in
                // the order PositionBillDataHelper returns them is named.
                List<DynamicObject> positionBillList = Arrays.stream(positionBills)
                        .filter(positionBill -> HRStringUtils.equals(positionBill.getString("datastatus"), "2"))
                        .collect(Collectors.toList());
                if (positionBillList.size() > 0) {
                    String billno = positionBillList.get(0).getString("billno");
                    // Locale.ROOT keeps String.format independent of the server locale when the
                    // bill number is inserted into the localized text.
                    this.addFatalErrorMessage(dataEntity, String.format(Locale.ROOT, ResManager.loadKDString("当前招聘职位存在未完结的审批单%s，无法提交新的修改职位申请。", "PositionModifyValidator_1", "tsc-tsirm-opplugin"), billno));
                }

            } else {
                this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("当前招聘职位状态不是招聘中或已暂停，无法申请修改职位", "PositionModifyValidator_0", "tsc-tsirm-opplugin"));
            }

        }
    }
}
