/*
 * Pairs the rich-text body of an interview mail with its title in package-private fields, filled
 * by the two-argument constructor or the setters; the no-argument constructor leaves both null.
 */
package kd.tsc.tsirm.common.entity.intv.intvmail;

/**
 * 邮件内容
 */
public class InterviewMailContent {
    //富文本内容
    String richText;
    //邮件标题
    String interviewTheme;

    public InterviewMailContent() {
    }

    public InterviewMailContent(String richText, String interviewTheme) {
        this.richText = richText;
        this.interviewTheme = interviewTheme;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public String getInterviewTheme() {
        return interviewTheme;
    }

    public void setInterviewTheme(String interviewTheme) {
        this.interviewTheme = interviewTheme;
    }
}
