/*
 * Checks a position's job level and job grade ranges and a set of required fields, each guarded by
 * its own limit flag. jobRangeFieldCheck adds a fatal message directly. mustInputCheck instead
 * collects its messages in a list, which validate then adds one by one as fatal messages, so one
 * position can receive several.
 */
package kd.tsc.tsirm.opplugin.web.validator.position;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.business.history.util.HistoryEntityUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;

@Deprecated
public class PositionValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        for (ExtendedDataEntity dataEntity : dataEntities) {

            DynamicObject dyn = dataEntity.getDataEntity();
            this.jobRangeFieldCheck(dataEntity, "lowjoblevel", "highjoblevel", "请按要求填写职级范围", "PositionCommitValidator_10");
            this.jobRangeFieldCheck(dataEntity, "lowjobgrade", "highjobgrade", "请按要求填写职等范围", "PositionCommitValidator_11");

            List<String> strings = this.mustInputCheck(dyn);
            for (String string : strings) {
                this.addFatalErrorMessage(dataEntity, string);
            }
        }
    }

    /**
     * Each rule applies only when its limit flag is false, and messages are collected in a fixed
     * order: sex, education, age, then work experience.
     */
    private List<String> mustInputCheck(DynamicObject dyn) {
        List<String> errorMessageList = Lists.newArrayListWithExpectedSize(16);

        String sex = dyn.getString("sex");
        boolean issexlimit = dyn.getBoolean("issexlimit");
        if (!issexlimit && HRStringUtils.isEmpty(sex)) {
            String message = ResManager.loadKDString("请按要求填写性别", "PositionValidator_1", "tsc-tsirm-opplugin");
            errorMessageList.add(message);
        }

        Long education = HistoryEntityUtils.getDynamicObjectFieldId(dyn, "education");
        boolean isedulimit = dyn.getBoolean("isedulimit");
        // An education id of 0 counts as not filled in.
        if (!isedulimit && education.equals(0L)) {
            String message = ResManager.loadKDString("请按要求填写最低学历", "PositionValidator_2", "tsc-tsirm-opplugin");
            errorMessageList.add(message);
        }

        int agedown = dyn.getInt("agedown");
        int ageup = dyn.getInt("ageup");
        boolean isagelimit = dyn.getBoolean("isagelimit");
        // Fails only when both bounds are 0, so ageup 0 with agedown 18 passes here; this class
        // does not check the order of the bounds.
        if (!isagelimit && ageup == 0 && agedown == 0) {
            String message = ResManager.loadKDString("请按要求填写年龄", "PositionValidator_3", "tsc-tsirm-opplugin");
            errorMessageList.add(message);
        }

        int workexpdown = dyn.getInt("workexpdown");
        int workexpup = dyn.getInt("workexpup");
        boolean isworkexplimit = dyn.getBoolean("isworkexplimit");
        // Uses the same rule as age: only both values being 0 counts as not filled in.
        if (!isworkexplimit && workexpdown == 0 && workexpup == 0) {
            String message = ResManager.loadKDString("请按要求填写工作年限", "PositionValidator_4", "tsc-tsirm-opplugin");
            errorMessageList.add(message);
        }
        return errorMessageList;
    }

    private void jobRangeFieldCheck(ExtendedDataEntity dataEntity, String rangeUpFields, String rangeDownFields, String description, String resourceId) {
        DynamicObject rangeUp = dataEntity.getDataEntity().getDynamicObject(rangeUpFields);
        DynamicObject rangeDown = dataEntity.getDataEntity().getDynamicObject(rangeDownFields);
        boolean rangeUpBool = rangeUp != null;
        boolean rangeDownBool = rangeDown != null;
        // XOR flags a half-filled range: one end set and the other empty fails. Both empty or both
        // set pass, and two set values are never compared for order.
        if (rangeUpBool ^ rangeDownBool) {
            this.addFatalErrorMessage(dataEntity, ResManager.loadKDString(description, resourceId, "tsc-tsirm-opplugin"));
        }
    }
}
