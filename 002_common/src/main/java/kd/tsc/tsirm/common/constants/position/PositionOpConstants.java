package kd.tsc.tsirm.common.constants.position;

/**
 * @Description: 岗位配置操作常量类
 */
public class PositionOpConstants {
    // 保存
    public static final String BAR_SAVE = "bar_save";
    // 编辑
    public static final String BAR_MODIFY = "bar_modify";
    // 提交
    public static final String BAR_SUBMIT = "bar_submit";
    // 提交并生效
    public static final String BAR_SUBMITEFFECT = "bar_submiteffect";
    // 作废
    public static final String BAR_DISCARD = "bar_discard";
    // 删除
    public static final String BAR_DEL = "bar_del";
    // 工具栏标识
    public static final String BAR_ITEMAP = "baritemap";
    // 查看流程图
    public static final String BAR_VIEWFLOWCHART = "bar_viewflowchart";

}
