/*
 * Builds the display strings used in application-file operation messages: the candidate names
 * joined with the enumeration comma, and the operation name to show. getErrorMulTipHead calls
 * getNoName for each file. getNoName loads the whole file through AppFileHelper.queryOne when the
 * object lacks the name property. getOpName takes the first name it finds: the option variable,
 * then the operation enum, then the validator.
 */
package kd.tsc.tsirm.business.domain.appfile;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.validate.AbstractValidator;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.common.constants.appfile.AppFileConstants;
import kd.tsc.tsirm.common.constants.appfile.AppFileOperateEnum;

/**
 * 应聘档案操作的公共处理：操作名称、提示中的候选人名称
 */
public class AppFileOpHelper {

    /**
     * 操作参数中的操作名称
     */
    public static final String KEY_OPNAME = "opname";

    /**
     * Chinese enumeration comma placed between names, for example 张三、李四.
     */
    private static final String NAME_SEPARATOR = "、";

    private AppFileOpHelper() {
    }

    /**
     * 多个候选人提示的名称头，如“张三、李四”
     */
    public static String getErrorMulTipHead(List<DynamicObject> appFiles) {
        // Names keep list order, and an empty list gives "". Each file without a loaded name costs
        // one separate query, so loading the name up front avoids one query per file.
        return appFiles.stream().map(AppFileOpHelper::getNoName).collect(Collectors.joining(NAME_SEPARATOR));
    }

    /**
     * 候选人在提示中的名称；数据包未加载名称时按档案id读取
     */
    public static String getNoName(DynamicObject appFile) {
        // Objects loaded with a field list that leaves out the name go down the fallback path.
        if (appFile.containsProperty(AppFileConstants.KEY_NAME)) {
            return appFile.getString(AppFileConstants.KEY_NAME);
        }
        DynamicObject stored = AppFileHelper.queryOne(appFile.getLong("id"));
        // An unknown or deleted id gives an empty name instead of failing.
        return stored == null ? "" : stored.getString(AppFileConstants.KEY_NAME);
    }

    /**
     * 操作名称：操作参数指定的名称，其次为操作编码对应的应聘档案操作名称，最后为操作本身的名称
     */
    public static String getOpName(OperateOption option, AbstractValidator validator) {
        // A null option is allowed. A missing variable gives null, which falls through to the enum
        // lookup.
        String opName = option == null ? null : option.getVariableValue(KEY_OPNAME, null);
        if (HRStringUtils.isNotEmpty(opName)) {
            return opName;
        }
        String operateKey = validator.getOperateKey();
        // Either the operation key or the permission key of an enum constant can match, and the
        // first match in declaration order wins. A key that matches no constant shows
        // validator.getOperationName().
        return Arrays.stream(AppFileOperateEnum.values())
                .filter(em -> em.getOpKey().equals(operateKey) || em.getOpRightKey().equals(operateKey))
                .findFirst()
                .map(em -> em.getOpName().loadKDString())
                .orElse(validator.getOperationName());
    }
}
