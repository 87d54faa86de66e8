// Stand-in for the recruitment base service's mail-resume record: where the resume file is, what the
// mail said, and the outcome written back (error code, saved resume ids).
package kd.tsc.tsrbs.business.domain.rsm.entity;

import java.util.List;

public class MailRsmAnalysis {
    private String url;
    private Long emailId;
    private String emailTitle;
    private String attachName;
    private Long recruchnlnmId;
    private String titlePosition;
    private String attachPosition;
    private String titleCity;
    private String attachCity;
    private String errorCode;
    private List<Long> rmsIdList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getEmailId() {
        return emailId;
    }

    public void setEmailId(Long emailId) {
        this.emailId = emailId;
    }

    public String getEmailTitle() {
        return emailTitle;
    }

    public void setEmailTitle(String emailTitle) {
        this.emailTitle = emailTitle;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public Long getRecruchnlnmId() {
        return recruchnlnmId;
    }

    public void setRecruchnlnmId(Long recruchnlnmId) {
        this.recruchnlnmId = recruchnlnmId;
    }

    public String getTitlePosition() {
        return titlePosition;
    }

    public void setTitlePosition(String titlePosition) {
        this.titlePosition = titlePosition;
    }

    public String getAttachPosition() {
        return attachPosition;
    }

    public void setAttachPosition(String attachPosition) {
        this.attachPosition = attachPosition;
    }

    public String getTitleCity() {
        return titleCity;
    }

    public void setTitleCity(String titleCity) {
        this.titleCity = titleCity;
    }

    public String getAttachCity() {
        return attachCity;
    }

    public void setAttachCity(String attachCity) {
        this.attachCity = attachCity;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<Long> getRmsIdList() {
        return rmsIdList;
    }

    public void setRmsIdList(List<Long> rmsIdList) {
        this.rmsIdList = rmsIdList;
    }
}
