// Stand-in for the recruitment base data's message scenes: each names the scene base data row.
package kd.tsc.tsrbd.common.enums;

/**
 * The base data ids can't be known here; plain preset-style ids are used, one per scene, and the
 * message templates in the store are keyed by them (as CfgMsgRecvType does for receivers).
 */
public enum CfgMsgScenes {
    ARRANGE_INTERVIEW("1010"),
    UPDATE_INTERVIEW("1020"),
    CANCEL_INTERVIEW("1030"),
    RECOMMEND_FILTER("1040"),
    TALENT_UPDATE_RESUME("1050"),
    TALENT_DELIVER_RESUME("1060");

    private final String baseDataId;

    CfgMsgScenes(String baseDataId) {
        this.baseDataId = baseDataId;
    }

    public String getBaseDataId() {
        return baseDataId;
    }
}
