// Stand-in for the recruitment service base's resume assignment modes (how a resume finds its
// position: by the position code or by the e-mail subject keywords).
package kd.tsc.tsrbs.common.enums.rsm;

public enum RsmAssignTypeEnum {
    NUMBER("1"),
    EMAIL("2");

    private final String code;

    RsmAssignTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
