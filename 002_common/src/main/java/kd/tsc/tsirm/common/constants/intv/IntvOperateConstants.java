/*
 * Holds the operation and button keys for the interview-arrangement list, compared by exact
 * string.
 */
package kd.tsc.tsirm.common.constants.intv;

/**
 * 维护面试安排列表相关操作常量(枚举)
 */
public interface IntvOperateConstants {

    /** 取消面试按钮标识 */
    String CANCEL_INTV = "cancel_intv";

    /** 存档操作标识 */
    String ARG_INTV = "arg_intv";

    /** 修改面试反馈操作标识 */
    String MOD_REPLY_STAT = "mod_reply_stat";

    /** 修改面试总结操作标识 */
    String MOD_TOTAL_RESULT = "mod_total_result";

    // 代评操作标识
    String AGENT_EVL = "agent_evl";

    // 催促评价标识
    String URGE_EVL = "urge_evl";
    /**
     * Differs from URGE_EVL only by the underscore. URGEREPLY and URGE_REPLY are a similar pair.
     */
    String URGEEVL = "urgeevl";
    //催促反馈标识
    String URGE_REPLY = "urge_reply";
    String URGEREPLY = "urgereply";

    /**
     * 用于传递页面标识变量的参数，在跳转页面时会有对应该参数的文本值传递过来
     */
    String PAGE_ID = "pageId";

}
