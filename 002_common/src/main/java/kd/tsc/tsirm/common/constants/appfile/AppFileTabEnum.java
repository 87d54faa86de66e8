/*
 * Names the tab keys of the application-file page, one constant per tab. Each key is read through
 * getTabKey().
 */
package kd.tsc.tsirm.common.constants.appfile;

public enum AppFileTabEnum {
    // 原始简历
    ORIGIN_RSM("taboriginrsm"),
    // 渠道简历
    CHL_RSM("tabapprsm"),
    // 考试笔试
    WRITE_EXAM("tabexamwritten"),
    // 测评评价
    EVL_EXAM("tabexamination"),
    // 综合评价
    EVL_INFO("tabevalinfo"),
    // 录用信息
    HIRE("tabhire"),
    // offer
    OFFER("taboffer"),
    // 其它申请
    OTHER_APPLY("tabotherapp"),
    // 操作记录
    OP_RECORD("taboprecord"),
    // 背景调查
    BG_CHECK("tabbgcheck");

    private final String tabKey;

    AppFileTabEnum(String tabKey) {
        this.tabKey = tabKey;
    }

    public String getTabKey() {
        return tabKey;
    }
}
