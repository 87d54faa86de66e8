// Stand-in for the recruitment base data's error codes of open-API responses.
package kd.tsc.tsrbd.common.enums;

public enum TSCErrorCodeEnum {
    PARAM_MISS("400"),
    DATA_NOT_FOUND("404"),
    BUSINESS_ERROR("500");

    private final String code;

    TSCErrorCodeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
