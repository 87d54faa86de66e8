/*
 * Describes how an interview notice is sent. It holds the interview title, the organisational
 * form, and the interview method as id, number and name. For each of three recipient groups
 * (interviewer, receiver and candidate) it keeps separate booleans for notice, mail and SMS. Only
 * the interviewer side also carries a mail title, mail body and SMS text, and an InterviewMailType
 * records what was changed. With no explicit constructor, a new instance has every string and the
 * method id null, and all nine flags false, until setters run.
 */
package kd.tsc.tsirm.common.entity.intv.intvmail;

import kd.tsc.tsirm.common.enums.intv.InterviewMailType;

/**
 * @description 面试通知模式
 */
public class InterviewNoticeModel {
    /**
     * 面试标题
     */
    private String interviewTitle;
    /**
     * 组织形式
     */
    private String interviewOrganizationalForm;
    /**
     * 面试方式标识
     */
    private Long interviewMethodId;
    /**
     * 面试方式编码
     */
    private String interviewMethodNumber;
    /**
     * 面试方式
     */
    private String interviewMethodName;
    /**
     * 通知面试官
     */
    private boolean noticeInterviewer;
    /**
     * 面试官邮件
     */
    private boolean emailInterviewer;
    /**
     * 面试官短信
     */
    private boolean smsInterviewer;
    /**
     * 通知接待人员
     */
    private boolean noticeReceiver;
    /**
     * 接待人员邮件
     */
    private boolean emailReceiver;
    /**
     * 接待人员短信
     */
    private boolean smsReceptionist;
    /**
     * 通知候选人
     */
    private boolean noticeCandidate;
    /**
     * 候选人邮件
     */
    private boolean emailCandidate;
    /**
     * 候选人短信
     */
    private boolean smsCandidate;

    /**
     * 面试官邮件标题
     */
    private String interviewerMailTheme;
    /**
     * 面试官邮件内容
     */
    private String interviewerMailContent;
    /**
     * 面试官短信内容
     */
    private String interviewerSmsContent;

    /**
     * 修改内容
     */
    private InterviewMailType interviewMailType;

    /**
     * Free-form strings with no checks; null or empty values pass through unchanged.
     */
    public String getInterviewTitle() {
        return interviewTitle;
    }

    public void setInterviewTitle(String interviewTitle) {
        this.interviewTitle = interviewTitle;
    }

    public String getInterviewOrganizationalForm() {
        return interviewOrganizationalForm;
    }

    public void setInterviewOrganizationalForm(String interviewOrganizationalForm) {
        this.interviewOrganizationalForm = interviewOrganizationalForm;
    }

    /**
     * The method is kept as three separate values (id, number and name), and nothing here keeps
     * them consistent with one another.
     */
    public String getInterviewMethodNumber() {
        return interviewMethodNumber;
    }

    public void setInterviewMethodNumber(String interviewMethodNumber) {
        this.interviewMethodNumber = interviewMethodNumber;
    }

    public String getInterviewMethodName() {
        return interviewMethodName;
    }

    public void setInterviewMethodName(String interviewMethodName) {
        this.interviewMethodName = interviewMethodName;
    }

    /**
     * The notice, email and SMS flags are independent fields, and setting one never changes the
     * others. Any combination can be stored, such as email true with notice false.
     */
    public boolean isNoticeInterviewer() {
        return noticeInterviewer;
    }

    public void setNoticeInterviewer(boolean noticeInterviewer) {
        this.noticeInterviewer = noticeInterviewer;
    }

    public boolean isEmailInterviewer() {
        return emailInterviewer;
    }

    public void setEmailInterviewer(boolean emailInterviewer) {
        this.emailInterviewer = emailInterviewer;
    }

    public boolean isSmsInterviewer() {
        return smsInterviewer;
    }

    public void setSmsInterviewer(boolean smsInterviewer) {
        this.smsInterviewer = smsInterviewer;
    }

    /**
     * The receiver group's flags are named noticeReceiver and emailReceiver, but its SMS flag is
     * smsReceptionist, exposed as isSmsReceptionist and setSmsReceptionist.
     */
    public boolean isNoticeReceiver() {
        return noticeReceiver;
    }

    public void setNoticeReceiver(boolean noticeReceiver) {
        this.noticeReceiver = noticeReceiver;
    }

    public boolean isEmailReceiver() {
        return emailReceiver;
    }

    public void setEmailReceiver(boolean emailReceiver) {
        this.emailReceiver = emailReceiver;
    }

    public boolean isSmsReceptionist() {
        return smsReceptionist;
    }

    public void setSmsReceptionist(boolean smsReceptionist) {
        this.smsReceptionist = smsReceptionist;
    }

    /**
     * Candidate flags follow the same three-way split as the interviewer and receiver groups.
     */
    public boolean isNoticeCandidate() {
        return noticeCandidate;
    }

    public void setNoticeCandidate(boolean noticeCandidate) {
        this.noticeCandidate = noticeCandidate;
    }

    public boolean isEmailCandidate() {
        return emailCandidate;
    }

    public void setEmailCandidate(boolean emailCandidate) {
        this.emailCandidate = emailCandidate;
    }

    public boolean isSmsCandidate() {
        return smsCandidate;
    }

    public void setSmsCandidate(boolean smsCandidate) {
        this.smsCandidate = smsCandidate;
    }

    /**
     * Null until set; there is no default InterviewMailType.
     */
    public InterviewMailType getInterviewMailType() {
        return interviewMailType;
    }

    public void setInterviewMailType(InterviewMailType interviewMailType) {
        this.interviewMailType = interviewMailType;
    }

    /**
     * Mail title, mail body and SMS text exist only for the interviewer; this model has no
     * matching text fields for the receiver or the candidate.
     */
    public String getInterviewerMailTheme() {
        return interviewerMailTheme;
    }

    public void setInterviewerMailTheme(String interviewerMailTheme) {
        this.interviewerMailTheme = interviewerMailTheme;
    }

    public String getInterviewerMailContent() {
        return interviewerMailContent;
    }

    public void setInterviewerMailContent(String interviewerMailContent) {
        this.interviewerMailContent = interviewerMailContent;
    }

    public String getInterviewerSmsContent() {
        return interviewerSmsContent;
    }

    public void setInterviewerSmsContent(String interviewerSmsContent) {
        this.interviewerSmsContent = interviewerSmsContent;
    }

    /**
     * Boxed Long, so an unset method id returns null, and unboxing it to long throws
     * NullPointerException.
     */
    public Long getInterviewMethodId() {
        return interviewMethodId;
    }

    public void setInterviewMethodId(Long interviewMethodId) {
        this.interviewMethodId = interviewMethodId;
    }
}
