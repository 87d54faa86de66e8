/*
 * Holds one outgoing interview notice: mail title, mail body, SMS text, a phone number, the
 * receiver list, an id, and which side of the interview it is for as an InterviewMailRol.
 */
package kd.tsc.tsirm.common.entity.intv.intvmail;

import java.util.List;

import kd.tsc.tsirm.common.enums.intv.InterviewMailRol;

/**
 * 面试通知邮件发送实体
 */
public class InterviewMailSendBean {

    /**
     * Leaves every field null; all values then come from setters.
     */
    public InterviewMailSendBean() {
    }
    /**
     * id
     */
    private Long id;
    /**
     * 邮件标题
     */
    private String mailTheme;

    /**
     * 面试的哪一方
     */
    private InterviewMailRol interviewMailRol;
    /**
     * 邮件内容
     */
    private String mailContent;

    /**
     * 短信内容
     */
    private String smsContent;

    /**
     * 电话
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Fills every field except id and interviewMailRol, which are set only through their setters.
     */
    public InterviewMailSendBean(String title, String content, String smsContent, String phone, List<String> receiver) {
        this.mailTheme = title;
        this.mailContent = content;
        this.smsContent = smsContent;
        this.phone = phone;
        this.receiver = receiver;
    }

    /**
     * 收件人
     */
    private List<String> receiver;

    public InterviewMailRol getInterviewMailRol() {
        return interviewMailRol;
    }

    public void setInterviewMailRol(InterviewMailRol interviewMailRol) {
        this.interviewMailRol = interviewMailRol;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMailTheme() {
        return mailTheme;
    }

    public void setMailTheme(String mailTheme) {
        this.mailTheme = mailTheme;
    }

    public String getMailContent() {
        return mailContent;
    }
    /**
     * Returns the stored receiver list itself, so changing it alters this bean's recipients.
     */
    public List<String> getReceiver() {
		return receiver;
	}
    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public void setMailContent(String mailContent) {
        this.mailContent = mailContent;
    }

    /**
     * Mail-only form: smsContent and phone stay null, along with id and interviewMailRol.
     */
    public InterviewMailSendBean(String title, String content, List<String> receiver) {
        this.mailTheme = title;
        this.mailContent = content;
        this.receiver = receiver;
    }

    public void setReceiver(List<String> receiver) {
        this.receiver = receiver;
    }
}
