// Stand-in for the platform's error (or warning) of an operation about one row.
package kd.bos.entity.operate.result;

import kd.bos.entity.validate.ErrorLevel;

public class OperateErrorInfo implements IOperateInfo {
    private Object pkValue;
    private String message;
    private ErrorLevel level = ErrorLevel.Error;
    private int dataEntityIndex;

    public OperateErrorInfo() {
    }

    /**
     * This stub drops errorCode and keeps no error code, unlike the platform's class, which stores
     * it for reading back.
     */
    public OperateErrorInfo(String errorCode, String message, ErrorLevel level, Object pkValue) {
        this.message = message;
        this.level = level;
        this.pkValue = pkValue;
    }

    @Override
    public Object getPkValue() {
        return pkValue;
    }

    public void setPkValue(Object pkValue) {
        this.pkValue = pkValue;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public ErrorLevel getLevel() {
        return level;
    }

    public void setLevel(ErrorLevel level) {
        this.level = level;
    }

    @Override
    public int getDataEntityIndex() {
        return dataEntityIndex;
    }

    public void setDataEntityIndex(int dataEntityIndex) {
        this.dataEntityIndex = dataEntityIndex;
    }

    @Override
    public String toString() {
        return level + " " + pkValue + ": " + message;
    }
}
