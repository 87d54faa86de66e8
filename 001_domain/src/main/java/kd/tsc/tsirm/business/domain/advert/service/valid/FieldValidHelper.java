/*
 * Checks the salary and work-experience ranges on an advert form, using the form's data entity as
 * the common data. Each range is checked only when its flag allows it. A failure adds a message to
 * validResult and an error tip on the lower-bound field, and the tips are then shown on the same
 * form.
 */
package kd.tsc.tsirm.business.domain.advert.service.valid;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.FieldTip;
import kd.bos.form.IFormView;

/**
 * 广告页面字段校验：以页面数据为公共信息，校验薪资、工作经验的范围（下限不高于上限）。
 */
public class FieldValidHelper extends CommonValidate {

    private static final String MODULE = FieldValidHelper.class.getName();

    private final IFormView formView;

    public FieldValidHelper(IFormView formView) {
        // getDataEntity(true) is read once in the constructor, so the checks use the entity as it
        // was when this helper was created.
        super(formView.getModel().getDataEntity(true));
        this.formView = formView;
    }

    /**
     * 校验范围字段，不通过的字段展示提示
     *
     * @return 校验不通过的提示信息
     */
    public String validRangeFields() {
        List<FieldTip> fieldTips = Lists.newArrayListWithExpectedSize(2);
        // Salary bounds are ignored when salary is negotiable.
        if (!commonDO.getBoolean("issalarynego")) {
            validRange("salarydown", "salaryup",
                    ResManager.loadKDString("薪资下限不能高于上限。", MODULE + "_0", "tsc-tsirm-business", new Object[0]), fieldTips);
        }
        // Experience bounds are checked only while isworkexplimit is false.
        if (!commonDO.getBoolean("isworkexplimit")) {
            validRange("workexpdown", "workexpup",
                    ResManager.loadKDString("工作经验下限不能高于上限。", MODULE + "_1", "tsc-tsirm-business", new Object[0]), fieldTips);
        }
        showFieldTips(formView, null, fieldTips);
        // validResult is never cleared here, so repeated calls on one instance return all the
        // messages added so far.
        return validResult.toString();
    }

    private void validRange(String downKey, String upKey, String msg, List<FieldTip> fieldTips) {
        BigDecimal down = commonDO.getBigDecimal(downKey);
        BigDecimal up = commonDO.getBigDecimal(upKey);
        // Fails only when both bounds are set and the lower is strictly greater. Example: 8000 and
        // 5000 fail, 5000 and 5000 pass, a missing bound passes.
        if (down != null && up != null && down.compareTo(up) > 0) {
            validResult.append(msg);
            fieldTips.add(getFieldTipByProp(downKey, msg));
        }
    }
}
