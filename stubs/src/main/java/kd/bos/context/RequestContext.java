// Stand-in for the platform's request context: the current user, account and session.
// A run or a test sets the user with setCurrUserId.
package kd.bos.context;

public class RequestContext {
    private static RequestContext current = new RequestContext();
    private long currUserId;
    private String accountId = "local";
    private String tenantCode = "local";
    private String globalSessionId = "session-1";

    public static RequestContext get() {
        return current;
    }

    /** A new context of the same user for the running thread. */
    public static RequestContext create() {
        RequestContext context = new RequestContext();
        context.currUserId = current.currUserId;
        context.accountId = current.accountId;
        context.tenantCode = current.tenantCode;
        context.globalSessionId = current.globalSessionId;
        current = context;
        return context;
    }

    public long getCurrUserId() {
        return currUserId;
    }

    public void setCurrUserId(long currUserId) {
        this.currUserId = currUserId;
    }

    public String getUserId() {
        return String.valueOf(currUserId);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getGlobalSessionId() {
        return globalSessionId;
    }

    public void setGlobalSessionId(String globalSessionId) {
        this.globalSessionId = globalSessionId;
    }
}
