/*
 * Lists resume fields as property keys paired with fixed Chinese labels. These labels are not
 * localised through MultiLangEnumBridgeUtil as the status and operation enums are. A dotted key
 * such as "jobstatus.name" reads the name property of a referenced object. Callers get both values
 * from the public final fields.
 */
package kd.tsc.tsirm.common.constants.appfile;

/**
 * @description: 简历字段枚举
 */
public enum RsmField {
    ID("id", "ID"),                           // id
    PHOTO("photo", "图片"),                    // 图片
    FULL_NAME("fullname", "姓名"),             // 姓名
    AGE("age", "年龄"),                        // 年龄
    GENDER("gender", "性别"),                  // 性别
    PHONE("phone", "手机号"),                  // 手机号
    EMAIL("email", "电子邮箱"),                // 电子邮箱
    BIRTHDAY("birthday", "出生日期"),          // 出生日期
    PART_WT("partwt", "参加工作时间"),          // 参加工作时间
    WORKING_YEARS("workingyears", "工作年限"), // 工作年限
    /**
     * Has the same label "工作年限" as WORKING_YEARS under a different key. NAME is therefore not
     * unique, so a lookup by label cannot tell these two apart.
     */
    SHOW_WORKING_YEARS("showworkingyears", "工作年限"),
    JOB_STATUS_NAME("jobstatus.name", "求职状态.名称"),           // 求职状态.名称
    CERTIFICATE_TYPE_NAME("certificatetype.name", "证件类型.名称"),   // 证件类型.名称
    NATIVE_PLACE("nativeplace", "籍贯"),                          // 籍贯
    CURRENT_RESIDENCE("currentresidence", "现居住地"),             // 现居住地
    RGSTPRMTRSD("rgstprmtrsd", "户口所在地"),                      // 户口所在地
    HIGHEST_EDU_SCHOOL_NAME("highesteduschool.name", "最高学历学校.名称"), // 最高学历学校.名称
    HIGHEST_SPECIALTY("highestspecialty", "最高学历专业"),             // 最高学历专业
    HIGHEST_EDUCATION_NAME("highesteducation.name", "最高学历.名称"),  // 最高学历.名称
    POSITION_NAME("position.name", "职位.名称"),  // 职位.名称
    /**
     * Chains two references, going from position through its use org to its name. Keys can
     * therefore be nested more than one level.
     */
    POSITION_USE_ORG_NAME("position.useorg.name","职位.使用业务单元.名称"),
    POSITION_ADMIN_ORG_NAME("position.adminorg.name","职位.行政组织.名称"),
    NAT_REG_NAME("natreg.name", "国籍/地区.名称"),                  // 国籍/地区.名称
    NATION_NAME("nation.name", "民族.名称"),                      // 民族.名称
    POLITICS_STATUS_NAME("politicsstatus.name", "政治面貌.名称"),  // 政治面貌.名称
    SELF_EVALUATION("selfevaluation", "自我评价");                 // 自我评价

    /**
     * Holds the property path used to read the field, while NAME is only the display label.
     */
    public final String KEY; // 字段key
    public final String NAME;  //字段名

    RsmField(String KEY, String NAME) {
        this.KEY = KEY;
        this.NAME = NAME;
    }
}
