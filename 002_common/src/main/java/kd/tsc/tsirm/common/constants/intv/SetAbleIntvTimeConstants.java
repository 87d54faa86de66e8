/*
 * Holds the keys passed in both directions between the interview-time setting page and the
 * arrangement page. Each page writes and reads under the same string. The "u" keys hold values
 * after an update, alongside the originals.
 */
package kd.tsc.tsirm.common.constants.intv;

/**
 * 设置可见面试时间和安排面试之间数据交互
 * 该标识 双向共用
 */
public interface SetAbleIntvTimeConstants {
    // 面试安排的面试官字段(数据源)(key)
    String KEY_INTERVIEWER = "interviewer";
    // 获取所选择的结束时间
    String KEY_TIPENDTIME = "tipendtime";
    // 检索时间
    String KEY_INDEXDATE = "indexdate";
    // 开始时间
    String KEY_STARTTIME = "starttime";
    // 结束时间
    String KEY_ENDTIME = "endtime";
    // 更新后检索时间
    String KEY_UINDEXDATE = "uindexdate";
    // 更新后的开始时间
    String KEY_USTARTTIME = "ustarttime";
    // 更新后的结束时间
    String KEY_UENDTIME = "uendtime";
    // 所有面试通道(数据源)(key)
    String KEY_DATASOURCE = "datasource";
    // 面试界面选中通道
    String KEY_CHANNELID = "channel";
    // 面试界面选中通道id
    String KEY_CHANNELWITHID = "channelid";
    // 面试Id
    String INTERVIEWID = "interviewId";

    // 页面状态
    String PAGESTATE = "pageState";
    // 设置界面获取数据参数
    String GET_INTV_DATA = "getIntvData";
    // 设置界面回写数据参数
    String SET_INTV_DATA = "setIntvData";
    // 关闭对话框之前改变是否
    String ISCHANGE_BEFORECLOSE = "closePageAgo_isChange";

    //确定按钮
    String CONFIRMAP = "confirmap";
    //取消按钮
    String CANCELAP = "cancelap";
    //关闭按钮
    String CLOSEAP = "closeap";
    //安排面试
    String BTN_ARRANGEINTVAP="arrangeintvap";
    //页面标题
    String PAGE_CAPTION="page_caption";

    //源表单标识
    String SOURCE_FORM_ID = "sourceFormId";



    /**
     * 自定义事件名称
     */
    String CUSTOM_BYNNAME="customEvtName";
    /**
     * 回调标识
     */
    String CALLBACK_SETINTVTIME="callback_setIntvTime";

    /**
     * Its value "success" is compared by exact string when a callback result is checked.
     */
    String BACK_SUCCESS="success";

}
