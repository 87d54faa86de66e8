/*
 * Enum that pairs each talent-file page property key with its Chinese display label, read through
 * the public final KEY and NAME fields.
 */
package kd.tsc.tsirm.common.constants.appfile;

/**
 * 人才档案页面属性名称集合
 */
public enum AppFileField {
    /** 应聘职位 */
    LBLPOSNAME("lblposname","应聘职位"),
    /** 职位名称 */
    POSITION_NAME("position.name", "职位.名称"),
    /** 职位 使用业务单元 名称 */
    POSITION_USE_ORG_NAME("position.useorg.name", "职位.使用业务单元.名称"),
    /** 职位 行政组织 名称 */
    POSITION_ADMIN_ORG_NAME("position.adminorg.name", "职位.行政组织.名称"),
    /**
     * This semicolon ends the constant list; add new constants above it.
     */
    ;

    public final String KEY;
    public final String NAME;

    AppFileField(String KEY, String NAME) {
        this.KEY = KEY;
        this.NAME = NAME;
    }
}
