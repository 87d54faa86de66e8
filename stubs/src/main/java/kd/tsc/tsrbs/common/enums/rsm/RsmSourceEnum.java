// Stand-in for the recruitment base service's resume sources (field rsmsource of a resume).
package kd.tsc.tsrbs.common.enums.rsm;

public enum RsmSourceEnum {
    MANUAL("1"),
    EMAIL("2"),
    INTRECO("3"),
    RP("4"),
    TP("5");

    private final String code;

    RsmSourceEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
