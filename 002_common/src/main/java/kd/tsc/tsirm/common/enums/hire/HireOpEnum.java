/*
 * Maps operation key strings to constants that each carry a multi-language label bridge, read
 * through getText. getEnum turns a key string back into its constant.
 */
package kd.tsc.tsirm.common.enums.hire;

import kd.tsc.tsrbs.common.utils.MultiLangEnumBridgeUtil;

public enum  HireOpEnum {
    /**
     *  操作编辑
     * */
    EDITLAP("editdata", new MultiLangEnumBridgeUtil("编辑", "HireOpEnum_0", "tsc-tsirm-common")),
    /**
     * 定义保存操作
     */
    SAVETLAP("save", new MultiLangEnumBridgeUtil("保存", "HireOpEnum_1", "tsc-tsirm-common")),

    /**
     * 定义提交并生效操作
     */
    EFFECT("submiteffect", new MultiLangEnumBridgeUtil("提交并生效", "HireOpEnum_2", "tsc-tsirm-common")),
    SUBMIT("submit", new MultiLangEnumBridgeUtil("提交", "HireOpEnum_3", "tsc-tsirm-common")),
    MODIFY("modify", new MultiLangEnumBridgeUtil("修改", "HireOpEnum_4", "tsc-tsirm-common")),
    /**
     * MODIFY_EXT uses the same label resource key, HireOpEnum_4, as MODIFY, so both show the same
     * text. Only the value string tells them apart. SUBMIT_LIST and EFFECT_LIST likewise share
     * label keys with SUBMIT and EFFECT.
     */
    MODIFY_EXT("modify_ext", new MultiLangEnumBridgeUtil("修改", "HireOpEnum_4", "tsc-tsirm-common")),
    SUBMIT_LIST("submitlist", new MultiLangEnumBridgeUtil("提交", "HireOpEnum_3", "tsc-tsirm-common")),
    /**
     * 定义提交并生效操作
     */
    EFFECT_LIST("effectlist", new MultiLangEnumBridgeUtil("提交并生效", "HireOpEnum_2", "tsc-tsirm-common"));

    private final String value;
    private final MultiLangEnumBridgeUtil text;

    HireOpEnum(String value, MultiLangEnumBridgeUtil text) {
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
     * Scans every constant and compares its value with equals. A null or unmatched key returns
     * null, so callers must check the result. For example, "submitlist" yields SUBMIT_LIST.
     */
    public static HireOpEnum getEnum(String value) {
        for (HireOpEnum e : HireOpEnum.values()) {
            if (e.getValue().equals(value)) {
                return e;
            }
        }
        return null;
    }
}
