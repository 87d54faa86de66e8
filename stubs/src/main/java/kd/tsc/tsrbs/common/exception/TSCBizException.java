// Stand-in for the recruitment base service's business exception: a user message, or a wrapped cause that keeps its message.
package kd.tsc.tsrbs.common.exception;

import kd.bos.exception.KDBizException;

public class TSCBizException extends KDBizException {
    private static final long serialVersionUID = 1L;

    public TSCBizException(String message) {
        super(message);
    }

    public TSCBizException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
