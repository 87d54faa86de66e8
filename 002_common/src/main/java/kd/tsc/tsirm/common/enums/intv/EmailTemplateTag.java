/*
 * Pairs each tag string of the interview notification email template with a default text, held in
 * a multi-language bridge. The static getDesc(String) resolves a tag string to its localized text,
 * and the instance getDesc returns the text of one constant. Several texts carry brace-wrapped
 * placeholder segments. INTV_ONELINE_DATA holds the markup of one candidate table row.
 */
package kd.tsc.tsirm.common.enums.intv;

import kd.tsc.tsrbs.common.utils.MultiLangEnumBridgeUtil;

/**
 * Description: 邮件模板关键字
 *
 */
public enum EmailTemplateTag {

    /**
     * html 头部的信息可修改
     */
    HTML_HEAD("intv_header", new MultiLangEnumBridgeUtil("面试通知：", "EmailTemplateTag_1", "tsc-tsirm-business")),
    /**
     * The brace-wrapped segments in these texts are returned as literal text; nothing in this enum
     * substitutes them.
     */
    CALL_TITLE("intv_call_title", new MultiLangEnumBridgeUtil("{面试官姓名}，您好", "EmailTemplateTag_2", "tsc-tsirm-business")),
    CALL_TIME("intv_time", new MultiLangEnumBridgeUtil("面试时间：{面试时间}", "EmailTemplateTag_3", "tsc-tsirm-business")),
    CALL_ADDRESS("intv_address", new MultiLangEnumBridgeUtil("面试地址：{面试地址}", "EmailTemplateTag_4", "tsc-tsirm-business")),
    DESCRIBE("intv_describe", new MultiLangEnumBridgeUtil("以下是候选人的简历信息，请您查阅：", "EmailTemplateTag_5", "tsc-tsirm-business")),
    /**
     * 自动生成的候选人table list，不可修改
     */
    USER_LIST("user_list", new MultiLangEnumBridgeUtil("", "EmailTemplateTag_0", "tsc-tsirm-business")),
    /**
     * The header texts from USER_NAME through OPT follow the same column order as the cells of
     * INTV_ONELINE_DATA: name, position, sex, education, university, major, work years and
     * operation.
     */
    USER_NAME("intv_user_name", new MultiLangEnumBridgeUtil("姓名", "EmailTemplateTag_6", "tsc-tsirm-business")),
    POSITION_NAME_TAG("intv_position_name", new MultiLangEnumBridgeUtil("应聘职位", "EmailTemplateTag_7", "tsc-tsirm-business")),
    SEX("intv_sex", new MultiLangEnumBridgeUtil("性别", "EmailTemplateTag_8", "tsc-tsirm-business")),
    EDUCATION("intv_education", new MultiLangEnumBridgeUtil("学历", "EmailTemplateTag_9", "tsc-tsirm-business")),
    UNIVERSITY("intv_university", new MultiLangEnumBridgeUtil("毕业院校", "EmailTemplateTag_10", "tsc-tsirm-business")),
    MAJOR("intv_major", new MultiLangEnumBridgeUtil("专业", "EmailTemplateTag_11", "tsc-tsirm-business")),
    WORK_YEARS("intv_work_years", new MultiLangEnumBridgeUtil("工作年限", "EmailTemplateTag_12", "tsc-tsirm-business")),
    OPT("intv_opt", new MultiLangEnumBridgeUtil("操作", "EmailTemplateTag_13", "tsc-tsirm-business")),

    TIP_MESSAGE("intv_tip_message", new MultiLangEnumBridgeUtil("更多操作，请前往人人面试官,", "EmailTemplateTag_14", "tsc-tsirm-business")),
    SIGN("intv_sign", new MultiLangEnumBridgeUtil("立即登录", "EmailTemplateTag_15", "tsc-tsirm-business")),
    DEPARTMENT("intv_department", new MultiLangEnumBridgeUtil("{公司名称}", "EmailTemplateTag_16", "tsc-tsirm-business")),
    SEND_DATE("intv_send_date", new MultiLangEnumBridgeUtil("{日期}", "EmailTemplateTag_17", "tsc-tsirm-business")),

    /**
     * 去评价
     */
    INTV_OPT_VIEW("intv_opt_view", new MultiLangEnumBridgeUtil("去评价", "EmailTemplateTag_18", "tsc-tsirm-business")),
    /**
     * 这个是table 的一行数据，不可修改 tag里有一些属性，请注意
     */
    INTV_ONELINE_DATA("intv_oneline_data", new MultiLangEnumBridgeUtil("<td style='text-align: center;' ><a  class='detail' style='color: #5582F3;cursor: pointer;' href=''>{候选人姓名}</a></td><td>{应聘职位}</td><td>{性别}</td><td>{学历}</td><td>{毕业院校}</td><td>{专业}</td><td>{工作年限}</td><td><a class='detail' style='color: #5582F3;cursor: pointer;' href=''>去评价</a></td>", "EmailTemplateTag_19", "tsc-tsirm-business"));


    private final String tag;
    /**
     * Holds the resource key and the default text. The text is resolved through loadKDString on
     * every getDesc call and is not cached here.
     */
    private MultiLangEnumBridgeUtil bridge;

    EmailTemplateTag(String tag, MultiLangEnumBridgeUtil desc) {
        this.tag = tag;
        this.bridge = desc;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns the text of the constant whose tag equals code. Every tag in this enum is distinct,
     * so at most one constant can match. For example, "intv_time" gives the localized CALL_TIME
     * text. An unmatched tag returns null.
     */
    public static String getDesc(String code) {
        // This check is needed because code.equals is called on the argument below, which would
        // throw on null.
        if (code == null) {
            return null;
        }
        EmailTemplateTag[] emailTemplateTags = values();
        for (EmailTemplateTag emailTemplateTag : emailTemplateTags) {
            if (code.equals(emailTemplateTag.getTag())) {
                return emailTemplateTag.getDesc();
            }
        }
        return null;
    }

    /**
     * Goes through the bridge each time, so the result follows the language in effect at the
     * moment of the call.
     */
    public String getDesc() {
        return bridge.loadKDString();
    }
}
