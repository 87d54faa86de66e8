/*
 * Plain mutable bean with no logic; every getter returns the stored field itself, so whoever holds
 * the candidate list shares it with this message.
 */
package kd.tsc.tsirm.business.domain.talentpool.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 人才库操作结果提示: success flag, title, error details, the kind of error message (1 one line,
 * 2 a list) and the candidates that may go on.
 */
public class TalentPoolFallMessage {

    private boolean flag;
    private String titleMsg;
    private String errorMsgTotal;
    /**
     * Zero until set, which is neither kind 1 nor kind 2.
     */
    private int errorMsgNum;
    /**
     * Starts empty, so getCandidateIds returns null only after setCandidateIds(null); adding
     * through the getter changes this message.
     */
    private List<Long> candidateIds = new ArrayList<>();

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getTitleMsg() {
        return titleMsg;
    }

    public void setTitleMsg(String titleMsg) {
        this.titleMsg = titleMsg;
    }

    public String getErrorMsgTotal() {
        return errorMsgTotal;
    }

    public void setErrorMsgTotal(String errorMsgTotal) {
        this.errorMsgTotal = errorMsgTotal;
    }

    public int getErrorMsgNum() {
        return errorMsgNum;
    }

    public void setErrorMsgNum(int errorMsgNum) {
        this.errorMsgNum = errorMsgNum;
    }

    public List<Long> getCandidateIds() {
        return candidateIds;
    }

    public void setCandidateIds(List<Long> candidateIds) {
        this.candidateIds = candidateIds;
    }
}
