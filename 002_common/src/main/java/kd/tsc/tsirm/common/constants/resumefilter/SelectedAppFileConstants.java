/*
 * Keys for the selected-attachment pages: the attachment id list parameter, the photo path, button
 * keys and close-callback action ids.
 */
package kd.tsc.tsirm.common.constants.resumefilter;

public interface SelectedAppFileConstants {
    // 已选附件Ids
    String KEY_APPFILEIDS = "appFileIds";
    // 头像
    String KEY_APPRES_PHOTO = "appres.photo";
    // 查看按钮
    String KEY_BTN_VIEW = "labelap";
    // 添加按钮
    String KEY_BTN_ADD = "btn_add";
    // 删除按钮
    String KEY_BTN_DELETE = "deleteap";

    // 回调附件方法标识 - 查看所有简历附件
    String CLOSECALLBACK_ACTIONID_VIEW = "viewAllappFilePage";
    // 回调附件方法标识 - 添加简历附件
    String CLOSECALLBACK_ACTIONID_ADD = "addAppFilePage";

    /**
     * These generic field keys sit alongside the page keys; NAME and ID are plain property names.
     */
    String PICTURE = "picturefield";
    String NAME = "name";
    String ID = "id";
}
