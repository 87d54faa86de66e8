/*
 * Pairs tag strings of the resume screening email with fixed default texts, without a localization
 * bridge. The resscr tags match id attributes written into the resumefilter HtmlTag markup, such
 * as resscr_3 on the name header cell.
 */
package kd.tsc.tsirm.common.enums.resumefilter;

/**
 * Description: 邮件模板关键字
 *
 */
public enum EmailTemplateTag {

    /**
     * html body上的信息可修改
     */
    CALL_TITLE("resscr_0", "，您好"),
    /**
     * The {0} in DESCRIBE is a MessageFormat slot for the resume count; getDesc returns it
     * unformatted.
     */
    DESCRIBE("resscr_1", "向你推荐了{0}份简历，请你及时进行筛选和反馈，谢谢"),
    FILTER_REMARKS("resscr_2", "推荐留言："),
    USER_LIST("user_list", ""),
    USER_NAME("resscr_3", "姓名"),
    POSITION_NAME("resscr_4", "应聘职位"),
    SEX("resscr_5", "性别"),
    EDUCATION("resscr_6", "最高学历"),
    UNIVERSITY("resscr_7", "最高学历毕业院校"),
    MAJOR("resscr_8", "最高学历专业"),
    WORK_YEARS("resscr_9", "工作年限"),
    OPT("resscr_10", "操作"),


    TIP_MESSAGE("resscr_11", "更多操作，请前往我的招聘/人人面试官,"),
    SIGN("resscr_12", "立即登录"),

    DEPARTMENT("resscr_department", ""),
    SEND_DATE("resscr_send_date", ""),

    /**
     * 这是一行数据（列表数据为父节点）
     */
    RESSCR_OPT_ITEM("resscr_13", "反馈");

    private String tag;
    private String desc;


    EmailTemplateTag(String tag, String desc) {
        this.tag = tag;
        this.desc = desc;
    }

    public String getTag() {
        return tag;
    }

    public String getDesc() {
        return desc;
    }
}
