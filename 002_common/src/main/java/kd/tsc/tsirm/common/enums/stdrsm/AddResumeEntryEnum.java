/*
 * Pairs each resume entry short key with the entry number of its page, and maps an entry number
 * back to its short key.
 */
package kd.tsc.tsirm.common.enums.stdrsm;

/**
 * 创建简历模板-分录
 */
public enum AddResumeEntryEnum {
    KEY_STD_RSM("stdrsm", "tsirm_stdrsm"),
    KEY_STD_EDU("stdedu", "tsirm_stdeduexp"),
    KEY_STD_WORK("stdpos", "tsirm_stdposorgrel");

    private final String value;
    private final String entryNumber;

    AddResumeEntryEnum(String value, String entryNumber) {
        this.value = value;
        this.entryNumber = entryNumber;
    }

    public String getValue() {
        return value;
    }

    public String getEntryNumber() {
        return entryNumber;
    }

    /**
     * Scans the constants in declaration order and returns the first match, so "tsirm_stdeduexp"
     * gives "stdedu". An unknown or null entry number matches nothing and returns null.
     */
    public static String getValue(String entryNumber) {
        final AddResumeEntryEnum[] entryEnums = AddResumeEntryEnum.values();
        for (final AddResumeEntryEnum entryEnum : entryEnums) {
            if (entryEnum.getEntryNumber().equals(entryNumber)) {
                return entryEnum.getValue();
            }
        }
        return null;
    }
}
