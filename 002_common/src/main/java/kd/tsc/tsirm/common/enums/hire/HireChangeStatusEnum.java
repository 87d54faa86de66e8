package kd.tsc.tsirm.common.enums.hire;

/**
 * 变动状态 of a hire approval bill (the "cbochgstatus" combo). HireApprovalDomainService reuses the
 * code as the application file status, so each code is that of the matching AppFileStatusEnum.
 */
public enum HireChangeStatusEnum {
    /** 待变动, AppFileStatusEnum.TBEMP */
    WAIT("C"),
    /** 变动中, AppFileStatusEnum.EMPED */
    INPC("D"),
    /** 变动终止, AppFileStatusEnum.ENDEMP */
    STOP("E"),
    /** 已变动, AppFileStatusEnum.INVALID */
    CHGD("F");

    private final String code;

    /**
     * Changing a code here also changes the file status written from it, so AppFileStatusEnum must
     * change with it.
     */
    HireChangeStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
