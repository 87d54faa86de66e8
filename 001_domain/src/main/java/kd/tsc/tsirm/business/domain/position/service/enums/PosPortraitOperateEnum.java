/*
 * Names three portrait operations, each paired with the short code string that getCode returns.
 */
package kd.tsc.tsirm.business.domain.position.service.enums;

/**
 * 职位画像操作
 */
public enum PosPortraitOperateEnum {

    /** 生成职位画像 */
    POS_PORTRAIT_BTN("portrait"),
    /** 保存 */
    SAVE("save"),
    /** 提交 */
    COMMIT("commit");

    private final String code;

    PosPortraitOperateEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
