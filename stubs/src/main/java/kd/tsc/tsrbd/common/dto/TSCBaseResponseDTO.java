// Stand-in for the recruitment base data's open-API response: success with data, or an error code
// with a message.
package kd.tsc.tsrbd.common.dto;

import kd.tsc.tsrbd.common.enums.TSCErrorCodeEnum;

public class TSCBaseResponseDTO {
    public static final String SUCCESS_CODE = "0";
    private final boolean success;
    private final String code;
    private final String message;
    private final Object data;

    private TSCBaseResponseDTO(boolean success, String code, String message, Object data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static TSCBaseResponseDTO success() {
        return success(null);
    }

    public static TSCBaseResponseDTO success(Object data) {
        return new TSCBaseResponseDTO(true, SUCCESS_CODE, null, data);
    }

    public static TSCBaseResponseDTO fail(TSCErrorCodeEnum error, String message) {
        return new TSCBaseResponseDTO(false, error.getCode(), message, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
