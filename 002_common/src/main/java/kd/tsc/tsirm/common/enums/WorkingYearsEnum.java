/*
 * Pairs each work-experience band with a display caption and a string code from "1" to "5",
 * ordered from under one year to over ten years.
 */
package kd.tsc.tsirm.common.enums;

/**
 * @Description: 工作经验分布
 */
public enum WorkingYearsEnum {
    
    WY_ONE("1年以下","1"),
    WY_TWO("1-3年","2"),
    WY_THREE("3-5年","3"),
    WY_FOUR("5-10年","4"),
    WY_FIVE("10年以上","5");


    private String caption;

    private String value;

    WorkingYearsEnum(String caption, String value) {
        this.caption = caption;
        this.value = value;
    }

    public String getCaption() {
        return caption;
    }

    public String getValue() {
        return value;
    }
}
