package kd.tsc.tsirm.common.constants.head;

/**
 * 操作基本信息页面控件的Key值
 *
 */
public interface HeadPortraitConstants {

    /**
     * 查看基本信息 修改头像
     */
    // 图片
    String PICTUREFIELD = "picturefield";
    // 删除图标
    String DELETEAP = "deleteap";

    // 查看基本信息 操作按钮
    // 标签添加 按钮面板
    String LABELAP = "labelap";

    // 查看基本信息 添加标签 下新增
    String BTN_ADD = "btn_add";

    // 查看基本信息 添加标签成功后的列表下新增
    String BTN_ADD_AFTER = "btn_add_after";

    // 查看基本信息 固定行面板
    String CARD_ENTRY_FIX_ROWAP = "cardentryfixrowap";
    // 查看基本信息 固定行面板1
    String CARD_ENTRY_FIX_ROWAP_BACK = "cardentryfixrowap1";
}
