/*
 * Each constant holds the cloud, app, service and method names of one remote business service.
 * invoke forwards these, together with the caller's arguments, to
 * DispatchServiceHelper.invokeBizService.
 */
package kd.tsc.tsirm.common.enums;

import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * 对外暴露 TSPR 的服务，调用时统一从这里获取
 *
 */
public enum TSPRServiceApi {

    IS_BLACKLIST("tsc", "tsirm", "blacklistServiceApi", "isBlacklist"),

    ;

    private final String CLOUD_ID;
    private final String APP_ID;
    private final String SERVICE_NAME;
    private final String METHOD_NAME;

    TSPRServiceApi(String CLOUD_ID, String APP_ID, String SERVICE_NAME, String METHOD_NAME) {
        this.CLOUD_ID = CLOUD_ID;
        this.APP_ID = APP_ID;
        this.SERVICE_NAME = SERVICE_NAME;
        this.METHOD_NAME = METHOD_NAME;
    }

    /**
     * The cast is unchecked because T is inferred at the call site, so an expected type that
     * doesn't match fails with ClassCastException only where the result is used.
     */
    public <T> T invoke(Object... params) {
        return (T) DispatchServiceHelper.invokeBizService(CLOUD_ID, APP_ID, SERVICE_NAME, METHOD_NAME, params);
    }
}
