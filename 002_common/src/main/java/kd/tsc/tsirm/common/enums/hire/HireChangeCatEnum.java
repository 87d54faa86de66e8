package kd.tsc.tsirm.common.enums.hire;

/**
 * 变动类别 of a hire approval bill (the "cbochgcategory" combo).
 */
public enum HireChangeCatEnum {
    /**
     * 调动. The combo's item value can't be read from the code; "1" is a plain choice, used both
     * when it is written and when it is read back.
     */
    TRANSFER("1");

    private final String code;

    /**
     * getCode is both written and compared, so changing "1" breaks bills that already hold it.
     */
    HireChangeCatEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
