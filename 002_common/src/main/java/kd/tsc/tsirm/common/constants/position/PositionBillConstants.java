/*
 * A class with a private constructor, so it cannot be instantiated, holding string keys for the
 * position bill page: cache entries, panel keys, a toolbar item and a flag.
 */
package kd.tsc.tsirm.common.constants.position;

public class PositionBillConstants {

    private PositionBillConstants() {

    }

    public static final String CACHE_RECENTLY_BILLNO = "cache_recently_billno";
    public static final String CACHE_RECENTLY_BILLSTATUS = "cache_recently_billstatus";
    public static final String TARGET_KEY = "positionpanel";
    public static final String BILL_BAR_MODIFY = "bar_modify";
    public static final String HIDE_APPROVAL_RECORD = "hideApprovalRecord";

    /** 审批流信息 */
    public static final String FLEX_APPROVAL = "flexpanelap6";
}
