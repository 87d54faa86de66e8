package kd.tsc.tsirm.business.domain.stdrsm.enums;

/**
 * 标准简历模型类型: which prototype (clone of a resume onto the standard resume) or which service the
 * factory hands out.
 */
public enum ModelType {
    /** 新增标准简历的主实体克隆 */
    MAIN_RSM_ADD,
    /** 更新标准简历的主实体克隆 */
    MAIN_RSM_UPDATE,
    /** 标准简历默认服务 */
    MAIN_RSM_DEFAULT_SERVICE,
    /** 删除状态校验 */
    MAIN_RSM_DELETE,
    /** 黑名单状态校验 */
    MAIN_RSM_BLACK_LIST
}
