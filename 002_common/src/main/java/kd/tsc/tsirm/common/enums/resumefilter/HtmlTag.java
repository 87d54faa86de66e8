/*
 * Holds the fixed pieces of the resume screening notification email, plus MessageFormat cell
 * patterns for its candidate rows. HTML_HEAD_START, HTML_BODY, HTML_BODY_TABLE and HTML_HEAD_END
 * form one document only when joined in that declaration order. Together they give the head, then
 * a body with greeting and remark divs, then a table with a single header row, then the footer and
 * closing tags. Elements carry ids that match the resumefilter EmailTemplateTag tags, and the divs
 * hold sample text.
 */
package kd.tsc.tsirm.common.enums.resumefilter;

import java.text.MessageFormat;

/**
 * @Description html 标签
 */
public enum HtmlTag {
    HTML_HEAD_START("<!DOCTYPE html><html>" +
            "<head>" +
            "<title></title>" +
            "</head>"),

    /**
     * Leaves three div elements open: the outer card, the padded content and the table wrapper.
     * HTML_BODY_TABLE closes the wrapper, and HTML_HEAD_END closes the other two along with body
     * and html.
     */
    HTML_BODY("<body>" +
            "<div style=\"font-size: 14px;width: 950px;color:#333333;border-radius: 8px;overflow: hidden;box-shadow: 7px 10px 12px 0px rgba(0, 0, 0, 0.1);margin: auto;\">" +
            "<div style=\"height:54px;background: linear-gradient(225deg, #55E2EE 0%, #437FEC 100%);line-height: 54px;padding-left:30px;font-size: 18px;color: #fff;font-weight: bold;\">筛选通知：" +
            "</div><div style=\"padding: 20px 30px;background: #fff\">" +
            "<div id=\"resscr_0\">张三，你好！</div>" +
            "<div id=\"resscr_1\">王五想您推荐了 4 份简历，请您及时进行筛选和反馈，谢谢。</div>" +
            "<div style=\"color:#5582F3;font-weight: bold;margin: 16px 0 20px\" id=\"resscr_2\">推荐留言：这几个候选人都有HR产品经验，其中小明很有意向，麻烦尽快筛选。</div>" +
            "<div>"),

    /**
     * The header cells carry ids resscr_3 to resscr_10, in the same column order as
     * EmailTemplateTag USER_NAME through OPT. The table id user_list matches USER_LIST. No data
     * rows are included.
     */
    HTML_BODY_TABLE("<table  border=\"1\" width=\"100%\" " +
            " align=\"center\" cellpadding=\"10\" " +
            "cellspacing=\"3\"  rules=\"rows\" " +
            " style=\"text-align: left;border:1px solid #CCCCCC;font-size:12px;margin-bottom: 31px\" id=\"user_list\">" +
            "<tr style=\"background: #F3F3F5;height: 34px\">" +
            "<td style=\"border-right: 1px solid #CCCCCC;text-align: center;\" id=\"resscr_3\">姓名</td>" +
            "<td style=\"border-right: 1px solid #CCCCCC\" id=\"resscr_4\">应聘职位</td>" +
            "<td style=\"border-right: 1px solid #CCCCCC\" id=\"resscr_5\">性别</td>" +
            "<td style=\"border-right: 1px solid #CCCCCC\" id=\"resscr_6\">最高学历</td>" +
            "<td style=\"border-right: 1px solid #CCCCCC\" id=\"resscr_7\">最高学历毕业院校</td>" +
            "<td style=\"border-right: 1px solid #CCCCCC\" id=\"resscr_8\">最高学历专业</td>" +
            "<td style=\"border-right: 1px solid #CCCCCC;\" id=\"resscr_9\">工作年限</td>" +
            "<td style=\"text-align: center;\" id=\"resscr_10\">操作</td>" +
            "</tr>" +
            "</table>" +
            "</div>"),
    /**
     * Its closing div, body and html tags balance the elements left open by HTML_BODY, so this
     * piece must come last.
     */
    HTML_HEAD_END("<div><span id=\"resscr_11\">更多操作，请前往我的招聘/人人面试官</span><a style=\"display:inlint-block;color:#5582F3;font-weight: bold;cursor: pointer;text-decoration: none;\"" +
            " href=\"\" id=\"resscr_12\">立即登录</a></div>" +
            "<div style=\"text-align: right;margin-top: 31px\" id=\"resscr_department\">示例公司人力资源部</div>" +
            "<div style=\"text-align: right;\" id=\"resscr_send_date\">2020-10-30</div>" +
            "</div>" +
            "</div>" +
            "</body>" +
            "</html>"),

    /**
     * {0} is the link target and {1} the link text. For example, getHtml(TD_A, "u", "x") gives a
     * centered cell linking to u with the text x.
     */
    TD_A("<td style=\"text-align: center;\"><a href=\"{0}\"" +
            "style=\"color:#5582F3;text-decoration: none\">{1}</a></td>"),
    TD("<td>{0}</td>"),

    TR("tr");


    private String html;

    HtmlTag(String html) {
        this.html = html;
    }

    /**
     * Finds the constant identical to htmlTag and formats its pattern with arguments. A null
     * htmlTag matches nothing and yields "".
     */
    public static String getHtml(HtmlTag htmlTag, Object... arguments) {
        HtmlTag[] htmlTags = values();
        for (HtmlTag tag : htmlTags) {
            if (tag == htmlTag) {
                return MessageFormat.format(tag.html, arguments);
            }
        }
        return "";
    }

    public String getHtml() {
        return html;
    }
}
