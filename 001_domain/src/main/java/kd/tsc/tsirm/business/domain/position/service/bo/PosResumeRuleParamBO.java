package kd.tsc.tsirm.business.domain.position.service.bo;

import java.util.Optional;

/**
 * 创建岗位时生成默认关键词规则的参数
 */
public class PosResumeRuleParamBO {

    /** 岗位id */
    private Long positionId;

    /** 岗位职位编码 */
    private String positionCode;

    /** 岗位职位名称 */
    private String positionName;

    /** 岗位所在城市，多个以“、”分隔 */
    private String positionCity;

    /** 是否有邮箱 */
    private Boolean hasEmail;

    public PosResumeRuleParamBO() {
    }

    public PosResumeRuleParamBO(Long positionId, String positionCode, String positionName, String positionCity, Boolean hasEmail) {
        this.positionId = positionId;
        this.positionCode = positionCode;
        this.positionName = positionName;
        this.positionCity = positionCity;
        this.hasEmail = hasEmail;
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public Optional<String> getPositionCity() {
        return Optional.ofNullable(positionCity);
    }

    public void setPositionCity(String positionCity) {
        this.positionCity = positionCity;
    }

    public Boolean getHasEmail() {
        return hasEmail;
    }

    public void setHasEmail(Boolean hasEmail) {
        this.hasEmail = hasEmail;
    }
}
