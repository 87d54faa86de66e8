/*
 * Numeric string codes "1" to "10" name the kind of operation behind an application-file status
 * change. These include manual, filter and duplicate-resume elimination, recovery, merge, position
 * transfer, the employment-change steps and offer refusal. Field and page keys name the reason and
 * the old and new status of such a change. These codes are separate from AppFileStatusEnum's
 * letter values "A" to "G".
 */
package kd.tsc.tsirm.common.constants.appfile;

/**
 * @Description: 申请档案状态变更常量类
 */
public class AppFileStatusConstants {
    /**
     * 手动淘汰
     */
    public static final String OP_TYPE_MANUAL = "1";

    /**
     * 推荐筛选淘汰
     */
    public static final String OP_TYPE_FILTER = "2";

    /**
     * 重复简历淘汰
     */
    public static final String OP_TYPE_REPEAT = "3";

    /**
     * 恢复
     */
    public static final String OP_TYPE_RECOVER = "4";

    /**
     * 合并
     */
    public static final String OP_TYPE_MERGE = "5";

    /**
     * 转职位
     */
    public static final String OP_TYPE_TP = "6";

    /**
     * 待变动
     */
    public static final String OP_TYPE_TBEMP = "7";

    /**
     * 变动
     */
    public static final String OP_TYPE_EMPED = "8";

    /**
     * 变动终止
     */
    public static final String OP_TYPE_ENDEMP = "9";

    /**
     * offer拒绝
     */
    public static final String OP_TYPE_DISCARD_OFFER = "10";

    /**
     * 原因
     */
    public static final String FIELD_REASON = "reason";
    /**
     * 原档案状态
     */
    public static final String FIELD_OLDFILESTATUS = "oldfilestatus";

    /**
     * 新档案状态
     */
    public static final String FIELD_NEWFILESTATUS = "newfilestatus";

    /**
     * 淘汰页面的淘汰原因key
     */
    public static final String KEY_ELIMINATE_REASON = "eliminationreason";

    /**
     * 转职位淘汰
     */
    public static final String KEY_TRANSFER_POS_ELIMINATE = "istpeliminate";

    /**
     * The private constructor stops instantiation, since the class only carries static constants.
     */
    private AppFileStatusConstants() {

    }
}
