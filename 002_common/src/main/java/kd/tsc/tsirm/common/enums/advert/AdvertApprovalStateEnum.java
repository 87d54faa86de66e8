/*
 * Lists the approval states of a job advert, each with a one-letter key and a multi-language
 * display name. getDesc(String) finds the state whose key matches and returns its name as resolved
 * through loadKDString.
 */
package kd.tsc.tsirm.common.enums.advert;

import kd.tsc.tsrbs.common.utils.MultiLangEnumBridgeUtil;

public enum AdvertApprovalStateEnum {

    /**
     * Keys run from "A" to "G", with "Z" for adverts that skip approval. Each name has its own
     * resource id, so every state is translated separately.
     */
    ADVERT_APPROVAL_AUDIT_WAIT("A", new MultiLangEnumBridgeUtil("暂存", "AdvertApprovalStateEnum_0", "tsc-tsirm-business")),//暂存
    ADVERT_APPROVAL_AUDIT_SUBMITED("B", new MultiLangEnumBridgeUtil("已提交", "AdvertApprovalStateEnum_1", "tsc-tsirm-business")),//已提交
    ADVERT_APPROVAL_AUDIT_PASS("C", new MultiLangEnumBridgeUtil("审批通过", "AdvertApprovalStateEnum_2", "tsc-tsirm-business")),//审批通过
    ADVERT_APPROVAL_AUDIT_ING("D", new MultiLangEnumBridgeUtil("审批中", "AdvertApprovalStateEnum_3", "tsc-tsirm-business")),//审批中
    ADVERT_APPROVAL_AUDIT_NOTPASS("E", new MultiLangEnumBridgeUtil("审批不通过", "AdvertApprovalStateEnum_4", "tsc-tsirm-business")),//审批不通过
    ADVERT_APPROVAL_AUDIT_DROP("F", new MultiLangEnumBridgeUtil("已废弃", "AdvertApprovalStateEnum_5", "tsc-tsirm-business")),//已废弃
    ADVERT_APPROVAL_AUDIT_WAIT_SUBMIT("G", new MultiLangEnumBridgeUtil("待重新提交", "AdvertApprovalStateEnum_6", "tsc-tsirm-business")),//待重新提交
    /**
     * 不走审批场景
     */
    ADVERT_APPROVAL_AUDIT_NOT("Z", new MultiLangEnumBridgeUtil("不走审批", "AdvertApprovalStateEnum_7", "tsc-tsirm-business"));//不走审批

    private final String stateKey;
    private final MultiLangEnumBridgeUtil stateName;

    AdvertApprovalStateEnum(String stateKey, MultiLangEnumBridgeUtil stateName) {
        this.stateKey = stateKey;
        this.stateName = stateName;
    }

    public String getStateKey() {
        return stateKey;
    }

    /**
     * Returns an empty string for a null code or for a code that matches no key. For example, "C"
     * gives the approval-passed caption and "X" gives "".
     */
    public static String getDesc(String code) {
        if (code == null) {
            return "";
        }
        for (AdvertApprovalStateEnum se : values()) {
            if (code.equals(se.getStateKey())) {
                return se.getDesc();
            }
        }
        return "";
    }

    /**
     * Resolves the caption through loadKDString at call time, rather than storing fixed text in
     * the constant.
     */
    public String getDesc() {
        return stateName.loadKDString();
    }
}
