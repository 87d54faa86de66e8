/*
 * Checks each position submitted through the operation: a status rule tied to the operationValue
 * option, the work-experience and age ranges, and the recruit count. Range checks go through
 * validRangeField, which skips a pair when its limit flag is set and otherwise asks
 * validRangeCheck whether the pair is out of order. Failures are attached to the entity without
 * stopping the loop, so one position can collect several messages.
 */
package kd.tsc.tsirm.opplugin.web.validator.position;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.ErrorLevel;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;

public class PositionCommitValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        for (ExtendedDataEntity dataEntity : dataEntities) {
            String positionStatus = dataEntity.getDataEntity().getString("positionstatus");
            // Positions whose positionstatus is "B" skip this rule; any other status fails only
            // when the operation options carry an operationValue variable, whatever its value.
            if (!"B".equals(positionStatus)) {
                //仅必填字段录入完善，且有新增或者修改字段未提交的，"草稿"、"招聘中"、"已暂停"职位，可以提交并生效
                if (this.getOption().containsVariable("operationValue")) {
                    this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("仅必填字段录入完善，且有新增或者修改字段未提交的，\"草稿\"、\"招聘中\"、\"已暂停\"职位，可以提交并生效", "PositionCommitValidator_3", "tsc-tsirm-opplugin"));
                }
            }
            this.validRangeField(dataEntity, "workexpup", "workexpdown", "isworkexplimit", "请按要求填写工作年限区间", "PositionCommitValidator_4");
            this.validRangeField(dataEntity, "ageup", "agedown", "isagelimit", "请按要求填写年龄区间", "PositionCommitValidator_5");
            long recruitNum = dataEntity.getDataEntity().getLong("recruitnum");
            boolean isRecruitNumLimit = dataEntity.getDataEntity().getBoolean("isrecnumlimit");
            // With the limit flag off, the count must lie in 1..10000: 0 and 10001 both fail,
            // while 10000 passes. With the flag on, any count is accepted.
            if (!(isRecruitNumLimit) && (recruitNum <= 0 || recruitNum > 10000L)) {
                this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("请按要求填写招聘人数", "PositionCommitValidator_6", "tsc-tsirm-opplugin"));
            }
        }
    }

    private void validRangeField(ExtendedDataEntity dataEntity, String rangeUpFields, String rangeDownFields, String limitField, String description, String resourceId) {
        long rangeUp = dataEntity.getDataEntity().getLong(rangeUpFields);
        long rangeDown = dataEntity.getDataEntity().getLong(rangeDownFields);
        boolean isRangeLimit = dataEntity.getDataEntity().getBoolean(limitField);
        if (isRangeLimit) {
            return;
        }
        if (this.validRangeCheck(rangeUp, rangeDown)) {
            // Range problems are reported at ErrorLevel.Error, not through addFatalErrorMessage as
            // the other checks in this class are.
            this.addMessage(dataEntity, ResManager.loadKDString(description, resourceId, "tsc-tsirm-opplugin"), ErrorLevel.Error);
        }


    }

    /**
     * True means invalid: the lower bound exceeds a non-zero upper bound. For example, ageup 30
     * with agedown 40 gives true, but ageup 0 with agedown 40 gives false, so an unset upper bound
     * is accepted.
     */
    private boolean validRangeCheck(long rangeUp, long rangeDown) {
        return rangeDown > rangeUp && rangeUp != 0L;
    }
}
