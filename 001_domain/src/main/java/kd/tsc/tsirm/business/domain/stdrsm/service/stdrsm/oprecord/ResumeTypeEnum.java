package kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord;

import kd.tsc.tsrbs.common.enums.OpDefEnum;

/**
 * 简历来源类型: how a resume reached the standard resume, with the operation it is recorded as.
 */
public enum ResumeTypeEnum {

    /** 手工新增 */
    MANUAL(OpDefEnum.ADD),
    /** 邮箱收集 */
    EMAIL(OpDefEnum.ADD),
    /** 内推 */
    REFEREE(OpDefEnum.ADD),
    /** 人才库推荐职位 */
    RECOMMEND(OpDefEnum.RECOMMEND),
    /** 应聘档案更新 */
    APP_FILE_UPDATE(OpDefEnum.UPDATE);

    /**
     * MANUAL, EMAIL and REFEREE all record ADD, so the operation alone does not show which source
     * added the resume.
     */
    private final OpDefEnum opDefEnum;

    ResumeTypeEnum(OpDefEnum opDefEnum) {
        this.opDefEnum = opDefEnum;
    }

    public OpDefEnum getOpDefEnum() {
        return opDefEnum;
    }
}
