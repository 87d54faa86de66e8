// Stand-in for the recruitment base data's BizResult factory: successful and failed results with a code.
package kd.tsc.tsrbd.business.domain.common.entity;

import kd.sdk.tsc.common.vo.BizResult;

public class BizResults {
    public static final Integer SUCCESS_CODE = 200;
    public static final Integer FAILED_CODE = 500;

    private BizResults() {
    }

    public static <T> BizResult<T> success() {
        return new BizResult<>(Boolean.TRUE, SUCCESS_CODE, null, null);
    }

    public static <T> BizResult<T> success(String message) {
        return new BizResult<>(Boolean.TRUE, SUCCESS_CODE, message, null);
    }

    public static <T> BizResult<T> success(Integer code, String message) {
        return new BizResult<>(Boolean.TRUE, code, message, null);
    }

    public static <T> BizResult<T> failed(String message) {
        return new BizResult<>(Boolean.FALSE, FAILED_CODE, message, null);
    }

    public static <T> BizResult<T> failed(Integer code, String message) {
        return new BizResult<>(Boolean.FALSE, code, message, null);
    }
}
