package kd.tsc.tsirm.common.enums.intv;

/**
 * @Description 邮件发送参数类型
 */
public enum InterviewMailType {
    /**
     * 添加面试
     */
    ADD,
    /**
     * 编辑面试
     */
    EDIT,
    /**
     * 取消面试
     */
    CANCEL,

    /**
     * 取消单个面试
     */
    CANCEL_SINGLE,

    /**
     * 转交面试
     */
    TRANSFER,

    /**
     * 催评价
     */
    URGE_EVALUATION,
    /**
     * 催回复
     */
    URGE_REPLY,
    /**
     * 超期未建立面试新增
     */
    EDIT_ADD_INTERVIEW,
    /**
     * 超期未建立面试修改
     */
    EDIT_UPDATE,
    /**
     * 超期未建立面试取消
     */
    EDIT_CANCEL_INTERVIEW

}
