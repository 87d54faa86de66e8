/*
 * Immutable parameter object that carries the position id, code, name, city text and email flag
 * used to build default keyword rules. All of its fields are set once in the constructor.
 */
package kd.tsc.tsirm.business.domain.position.service.bo;

import java.util.Optional;

/**
 * 创建岗位时生成默认关键词规则的参数
 */
public class PosResumeRuleParamBO {

    /** 岗位id */
    private final Long positionId;

    /** 岗位职位编码 */
    private final String positionCode;

    /** 岗位职位名称 */
    private final String positionName;

    /** 岗位所在城市，多个以“、”分隔 */
    private final String positionCity;

    /** 是否有邮箱 */
    private final Boolean hasEmail;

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

    public String getPositionCode() {
        return positionCode;
    }

    public String getPositionName() {
        return positionName;
    }

    /**
     * Only the city is wrapped in Optional. The other getters return raw values, which can also be
     * null.
     */
    public Optional<String> getPositionCity() {
        return Optional.ofNullable(positionCity);
    }

    /**
     * The flag is a boxed Boolean, so callers that test it must allow for null.
     */
    public Boolean getHasEmail() {
        return hasEmail;
    }
}
