/*
 * Holds one parameter key whose string value is identical to its constant name.
 */
package kd.tsc.tsirm.common.constants.hire;

public interface HireApprovalParamConstants {
    public static final String SHOW_WORK_FLOW_RECORD = "SHOW_WORK_FLOW_RECORD";// 是否显示办事流程记录
}
