/*
 * Encodes the main page types as the strings "1" to "4", which getType returns for comparison with
 * passed values.
 */
package kd.tsc.tsirm.common.enums;

public enum MainPageTypeEnum {

    APP_FILE("1"),// 应聘档案
    STD_RSM("2"),// 标准简历
    PREVIEW_RSM("3"),// 简历预览
    UN_ALLOCATE("4");// 未分配的简历

    String type;

    MainPageTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
