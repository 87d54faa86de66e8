/*
 * Holds the screening source codes; EMAIL, stored as "email", is the only one.
 */
package kd.tsc.tsirm.common.enums.resumefilter;

/**
 * 筛选来源
 */
public enum ResumeFilterSourceEnum {


    EMAIL("email");

    public String type;

    ResumeFilterSourceEnum(String type) {
        this.type = type;
    }
}
