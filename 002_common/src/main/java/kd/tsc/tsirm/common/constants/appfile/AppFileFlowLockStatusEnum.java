/*
 * Maps lock states to the string codes 1 and 2; UNLOCK holds a single space, and getStatus returns
 * that code unchanged.
 */
package kd.tsc.tsirm.common.constants.appfile;

public enum AppFileFlowLockStatusEnum {
    /**
     * 蓝锁
     */
    BLUE_LOCK("1"),
    /**
     * 灰锁
     */
    GRAY_LOCK("2"),
    /**
     * 未锁
     */
    UNLOCK(" ");

    private final String status;

    AppFileFlowLockStatusEnum(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
