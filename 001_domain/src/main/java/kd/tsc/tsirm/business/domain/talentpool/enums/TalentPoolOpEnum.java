package kd.tsc.tsirm.business.domain.talentpool.enums;

/**
 * 人才库操作
 */
public enum TalentPoolOpEnum {
    /** 保留简历到人才库 */
    RESERVE
}
