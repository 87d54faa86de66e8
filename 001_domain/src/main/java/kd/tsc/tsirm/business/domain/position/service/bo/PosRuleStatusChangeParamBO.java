/*
 * Immutable parameter object that carries a position id, its status text and the email flag used
 * to sync keyword rule status. The getters return the values exactly as they were given, nulls
 * included.
 */
package kd.tsc.tsirm.business.domain.position.service.bo;

/**
 * 岗位状态变更时同步关键词规则状态的参数
 */
public class PosRuleStatusChangeParamBO {

    /** 岗位id */
    private final Long positionId;

    /** 岗位状态 */
    private final String positionStatus;

    /** 是否有邮箱 */
    private final Boolean hasEmail;

    public PosRuleStatusChangeParamBO(Long positionId, String positionStatus, Boolean hasEmail) {
        this.positionId = positionId;
        this.positionStatus = positionStatus;
        this.hasEmail = hasEmail;
    }

    public Long getPositionId() {
        return positionId;
    }

    public String getPositionStatus() {
        return positionStatus;
    }

    public Boolean getHasEmail() {
        return hasEmail;
    }
}
