// Stand-in for the recruitment service base's operation definitions, which operation records name.
package kd.tsc.tsrbs.common.enums;

public enum OpDefEnum {
    TSIRM_UPDATE("tsirm_update", "更新简历"),
    TSIRM_RECOVERY("tsirm_recovery", "恢复"),
    TSIRM_CHANG_LINK_STATUS("tsirm_chang_link_status", "更改环节状态"),
    TSIRM_SWITCH_POSITION("tsirm_switch_position", "转职位"),
    ADD("add", "新增"),
    UPDATE("update", "更新"),
    RECOMMEND("recommend", "推荐职位"),
    RESERVE("reserve", "储备"),
    TRANSFER("transfer", "转库");

    private final String code;
    private final String name;

    OpDefEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
