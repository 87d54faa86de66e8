/*
 * Maps the three resume kinds to the single-letter codes "A", "B" and "C", which getType returns.
 */
package kd.tsc.tsirm.common.enums;

/**
 * @Description: 简历类型
 */
public enum RsmTypeEnum {

    TYPE_RSM("A"),// 标准简历
    TYPE_EMPCV("B"),// 个人正式简历
    TYPE_DELIVCV("C");// 应聘简历


    private String type;

    RsmTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
