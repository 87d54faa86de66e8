// Stand-in for the platform's validator base: the operation service hands it the rows of the
// operation (ExtendedDataEntity), the entity and operation key and the options, calls validate(), and
// reads the messages it added. A row with an Error or FatalError message is dropped from the operation.
package kd.bos.entity.validate;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.OperateOption;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.operate.result.OperateErrorInfo;

public abstract class AbstractValidator {
    protected ExtendedDataEntity[] dataEntities = new ExtendedDataEntity[0];
    protected String entityKey;
    protected String operateKey;
    protected String operationName;
    protected OperateOption option = OperateOption.create();
    protected ValidateContext validateContext = new ValidateContext(new ValidateResultCollection());
    protected ValidateResult validateResult = new ValidateResult();
    protected boolean addBillNoForContent = true;

    public abstract void validate();

    /** Called by the operation service once the validator knows its entity, key and options. */
    public void initializeConfiguration() {
    }

    public ExtendedDataEntity[] getDataEntities() {
        return dataEntities;
    }

    public void setDataEntities(ExtendedDataEntity[] dataEntities) {
        this.dataEntities = dataEntities;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }

    public String getOperateKey() {
        return operateKey;
    }

    public void setOperateKey(String operateKey) {
        this.operateKey = operateKey;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public OperateOption getOption() {
        return option;
    }

    public void setOption(OperateOption option) {
        this.option = option;
    }

    public ValidateContext getValidateContext() {
        return validateContext;
    }

    public void setValidateContext(ValidateContext validateContext) {
        this.validateContext = validateContext;
    }

    public ValidateResult getValidateResult() {
        return validateResult;
    }

    /** Whether a message names its row's bill number (the stand-in's messages carry none either way). */
    public void setAddBillNoForContent(boolean addBillNoForContent) {
        this.addBillNoForContent = addBillNoForContent;
    }

    public void addErrorMessage(ExtendedDataEntity dataEntity, String message) {
        addMessage(dataEntity, null, message, ErrorLevel.Error);
    }

    public void addFatalErrorMessage(ExtendedDataEntity dataEntity, String message) {
        addMessage(dataEntity, null, message, ErrorLevel.FatalError);
    }

    public void addMessage(ExtendedDataEntity dataEntity, String message, ErrorLevel level) {
        addMessage(dataEntity, null, message, level);
    }

    public void addMessage(ExtendedDataEntity dataEntity, String errorCode, String message, ErrorLevel level) {
        OperateErrorInfo info = new OperateErrorInfo(errorCode, message, level, dataEntity.getBillPkId());
        info.setDataEntityIndex(dataEntity.getDataEntityIndex());
        validateResult.addErrorInfo(info);
    }

    /** The rows that have failed so far (in this validator or an earlier one of the operation). */
    public List<ExtendedDataEntity> getFalseDataEntities() {
        List<ExtendedDataEntity> failed = new ArrayList<>();
        for (ExtendedDataEntity entity : dataEntities) {
            if (hasError(entity, validateResult) || failedBefore(entity)) {
                failed.add(entity);
            }
        }
        return failed;
    }

    private boolean failedBefore(ExtendedDataEntity entity) {
        for (ValidateResult result : validateContext.getValidateResults().getValidateErrors()) {
            if (result != validateResult && hasError(entity, result)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasError(ExtendedDataEntity entity, ValidateResult result) {
        for (OperateErrorInfo info : result.getAllErrorInfo()) {
            if (info.getLevel().failsRow() && info.getDataEntityIndex() == entity.getDataEntityIndex()) {
                return true;
            }
        }
        return false;
    }
}
