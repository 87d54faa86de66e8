/*
 * Holds HTML snippets for the interview candidate table as MessageFormat patterns. In these
 * patterns, {0} and {1} receive an href and the link text, or {0} receives the cell text.
 * getHtml(HtmlTag, Object...) formats one pattern, and getHtml() returns it raw.
 */
package kd.tsc.tsirm.common.enums.intv;

import java.text.MessageFormat;

/**
 * @Description html 标签
 */
public enum HtmlTag {

    TD_A_CENTER("<td style=\"text-align: center;\"><a href=\"{0}\"style=\"text-decoration: none;color: #5582F3;cursor: pointer;\">{1}</a></td>"),
    TD_A("<td class='to_evaluate'><a href=\"{0}\"style=\"text-decoration: none;color: #5582F3;cursor: pointer;\">{1}</a></td>"),
    TD("<td>{0}<br/></td>"),
    TABLE_INTERVIEW_TABLE("<table id=\"tbl_candidate1\" border=\"1\" width=\"100%\" align=\"center\" cellpadding=\"10\" " +
            "cellspacing=\"3\" rules=\"rows\" style=\"text-align: left;border:1px solid #CCCCCC;font-size:12px;margin-bottom: 31px\">" +
            "</table>"),
    /**
     * TR holds only the element name, not markup, and has no placeholders.
     */
    TR("tr");


    private final String html;

    HtmlTag(String html) {
        this.html = html;
    }

    /**
     * Finds the constant identical to htmlTag and formats its pattern. A null htmlTag matches
     * nothing and yields "". For example, getHtml(TD, "Tom") gives "<td>Tom<br/></td>".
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
