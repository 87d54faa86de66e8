/*
 * Defines the single-letter codes stored in hire approval fields: step handle statuses, probation
 * period types and bill audit statuses.
 */
package kd.tsc.tsirm.common.constants.hire;

public interface HireApprovalDicConstants {
    /**
     * Letters repeat across groups, so a code means something only together with its field: "W" is
     * both 待处理 here and 按周 in KEY_PROBATIONTYPE_W, and "A" and "C" reappear as audit statuses.
     */
    public static final String KEY_HANDLESTATUS_W = "W";// 待处理
    public static final String KEY_HANDLESTATUS_I = "I";// 处理中
    public static final String KEY_HANDLESTATUS_S = "S";// 未通过
    public static final String KEY_HANDLESTATUS_A = "A";// 已挂起
    public static final String KEY_HANDLESTATUS_C = "C";// 已通过
    // 录用审批表字段值常量：拟试用类型
    public static final String KEY_PROBATIONTYPE_M = "M";// 按月
    public static final String KEY_PROBATIONTYPE_W = "W";// 按周
    public static final String KEY_PROBATIONTYPE_D = "D";// 按天
    // 单据状态常量
    public final static String AUDIT_STATUS_A = "A";// 待定
    public final static String AUDIT_STATUS_B = "B";// 不录用
    public final static String AUDIT_STATUS_C = "C";// 开始
    public final static String AUDIT_STATUS_D = "D";// 已录用
    public final static String AUDIT_STATUS_E = "E";// 审核中
    public final static String AUDIT_STATUS_F = "F";// 已结束
    public final static String AUDIT_STATUS_G = "G";// 已释放
}
