// Stand-in for the recruitment base data's data status of a standard resume (field datastatus).
package kd.tsc.tsrbd.common.enums;

public enum ResumeHisDataStatusEnum {
    EFFECTING("1"),
    BLACK_LIST("2"),
    DELETED("3");

    private final String status;

    ResumeHisDataStatusEnum(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
