// Stand-in for the recruitment base product's request context: reads the platform's current context.
package kd.tsc.tsrbd.common.utils;

import kd.bos.context.RequestContext;

public class TSCRequestContext {
    private TSCRequestContext() {
    }

    public static long getUserId() {
        return RequestContext.get().getCurrUserId();
    }
}
