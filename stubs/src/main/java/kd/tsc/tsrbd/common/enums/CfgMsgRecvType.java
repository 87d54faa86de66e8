// Stand-in for the recruitment base data's message receiver types: each names the receiver base data row.
package kd.tsc.tsrbd.common.enums;

/**
 * The base data ids can't be known here; plain preset-style ids are used, one per receiver type,
 * and the message templates in the store are keyed by them.
 */
public enum CfgMsgRecvType {
    INTERVIEWER("1010"),
    CANDIDATE("1020"),
    RECEIVER("1030"),
    RECOMMEND_FILTER_PROCESSOR("1040");

    private final String baseDataId;

    CfgMsgRecvType(String baseDataId) {
        this.baseDataId = baseDataId;
    }

    public String getBaseDataId() {
        return baseDataId;
    }
}
