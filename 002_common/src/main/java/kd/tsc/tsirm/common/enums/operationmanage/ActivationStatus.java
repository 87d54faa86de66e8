package kd.tsc.tsirm.common.enums.operationmanage;

/**
 * 开通状态 of an employee's recruitment licence (the "activationstatus" field).
 */
public enum ActivationStatus {
    /** 开通成功 */
    B("B");

    /**
     * This is public and read directly; it must match the stored value "B".
     */
    public final String code;

    ActivationStatus(String code) {
        this.code = code;
    }
}
