/*
 * Lists the screening conclusion codes "1" to "4" and checks whether a string is one of them.
 */
package kd.tsc.tsirm.common.enums.resumefilter;

import kd.bos.util.StringUtils;

public enum ResumeFilterConclusionEnum {


    SUITABLE("1"),
    IMPROPER("2"),
    TRANSFER_TO_POSITION("3"),
    PENDING("4");

    public String type;

    ResumeFilterConclusionEnum(String type) {
        this.type = type;
    }

    /**
     * Returns false for null or empty input. Otherwise it returns true only on an exact match: "3"
     * is valid, while " 3" and "5" are not.
     */
    public static boolean checkType(String type) {
        if (StringUtils.isEmpty(type)) {
            return false;
        }
        ResumeFilterConclusionEnum[] values = values();
        for (ResumeFilterConclusionEnum typeEnum : values) {
            if (typeEnum.type.equals(type)) {
                return true;
            }
        }
        return false;
    }
}
