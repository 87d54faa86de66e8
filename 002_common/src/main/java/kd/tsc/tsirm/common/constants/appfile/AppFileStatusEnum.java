/*
 * Maps the single-letter status code of an application file, "A" to "G", to a localised label.
 * Each label is built from Chinese default text, a resource id and the "tsc-tsirm-common" project.
 */
package kd.tsc.tsirm.common.constants.appfile;

import kd.tsc.tsrbs.common.utils.MultiLangEnumBridgeUtil;

/**
 * @description: 申请档案状态枚举类
 */
public enum AppFileStatusEnum {
    // 流程中
    IN_PROCESS("A", new MultiLangEnumBridgeUtil("流程中", "AppFileStatusEnum_0",
            "tsc-tsirm-common")),
    // 已淘汰
    OUT("B", new MultiLangEnumBridgeUtil("已淘汰", "AppFileStatusEnum_1",
            "tsc-tsirm-common")),
    // 待变动
    TBEMP("C", new MultiLangEnumBridgeUtil("待变动", "AppFileStatusEnum_3",
            "tsc-tsirm-common")),
    // 变动中
    EMPED("D", new MultiLangEnumBridgeUtil("变动中", "AppFileStatusEnum_4",
            "tsc-tsirm-common")),
    // 变动终止
    ENDEMP("E", new MultiLangEnumBridgeUtil("变动终止", "AppFileStatusEnum_5",
            "tsc-tsirm-common")),
    // 已变动
    INVALID("F", new MultiLangEnumBridgeUtil("已变动", "AppFileStatusEnum_2",
            "tsc-tsirm-common")),

    // 已失效
    EXPIRED("G", new MultiLangEnumBridgeUtil("已失效", "AppFileStatusEnum_6",
            "tsc-tsirm-common"));
    /**
     * The stored status code that getEnum(String) matches against.
     */
    private final String value;
    private final MultiLangEnumBridgeUtil text;

    AppFileStatusEnum(String value, MultiLangEnumBridgeUtil text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public MultiLangEnumBridgeUtil getText() {
        return text;
    }

    /**
     * Does a linear scan over all constants with equals on the code. For example, "F" returns
     * INVALID, whose label is 已变动. An unknown code or null input matches nothing and returns null
     * rather than throwing, so callers must check the result.
     */
    public static AppFileStatusEnum getEnum(String value) {
        for (AppFileStatusEnum appFileStatusEnum : AppFileStatusEnum.values()) {
            if (appFileStatusEnum.getValue().equals(value)) {
                return appFileStatusEnum;
            }
        }
        return null;
    }
}
