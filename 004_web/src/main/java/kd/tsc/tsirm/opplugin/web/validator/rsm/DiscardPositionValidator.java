/*
 * Blocks discarding a position when the resume's delivery has already been assigned or had its
 * assignment given up by another user. A single selected resume and a batch are checked in
 * different ways, but both flag delivery assignment status "1" and "2" with an error on that row.
 * Any other status lets the row through.
 */
package kd.tsc.tsirm.opplugin.web.validator.rsm;

import java.util.Locale;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.rsm.common.helper.ResumeBoHelper;

/**
 * 放弃岗位前校验简历的分配状态
 */
public class DiscardPositionValidator extends HRDataBaseValidator {
    @Override
    public void validate() {
        validateAssignStatus();
    }

    /**
     * Works on the `dataEntities` array that the base validator holds. Errors are attached per
     * entity, so the operation stops only for the rows that fail.
     */
    private void validateAssignStatus() {
        // With exactly one row, the delivery object is fetched through `ResumeBoHelper`. With
        // several rows, the status is read straight from the loaded resume through the
        // `delivery.assignstatus` property path.
        if (dataEntities.length == 1) {
            DynamicObject rsm = dataEntities[0].getDataEntity();
            DynamicObject delivery = ResumeBoHelper.getDelivery(rsm);
            String assignStatus = delivery.getString("assignstatus");
            // Status "1" means assigned by another user and "2" means assignment given up. Their
            // messages use keys `_0` and `_1`.
            if ("1".equals(assignStatus)) {
                String tip = ResManager.loadKDString("简历已被其他用户分配", "DiscardPositionValidator_0", "tsc-tsirm-business");
                addErrorMessage(dataEntities[0], String.format(Locale.ROOT, tip, rsm.getString("fullname")));
            } else if ("2".equals(assignStatus)) {
                String tip = ResManager.loadKDString("简历已被其他用户放弃分配", "DiscardPositionValidator_1", "tsc-tsirm-business");
                addErrorMessage(dataEntities[0], String.format(Locale.ROOT, tip, rsm.getString("fullname")));
            }
        } else {
            // The batch messages use keys `_2` and `_3`, whose text starts with `%s`. Each error
            // names the candidate's `fullname`, for example "Alice已被其他用户分配".
            for (ExtendedDataEntity dataEntity : getDataEntities()) {
                DynamicObject rsm = dataEntity.getDataEntity();
                String assignStatus = rsm.getString("delivery.assignstatus");
                if ("1".equals(assignStatus)) {
                    String tip = ResManager.loadKDString("%s已被其他用户分配", "DiscardPositionValidator_2", "tsc-tsirm-business");
                    addErrorMessage(dataEntity, String.format(Locale.ROOT, tip, rsm.getString("fullname")));
                } else if ("2".equals(assignStatus)) {
                    String tip = ResManager.loadKDString("%s已被其他用户放弃分配", "DiscardPositionValidator_3", "tsc-tsirm-business");
                    addErrorMessage(dataEntity, String.format(Locale.ROOT, tip, rsm.getString("fullname")));
                }
            }
        }
    }
}
