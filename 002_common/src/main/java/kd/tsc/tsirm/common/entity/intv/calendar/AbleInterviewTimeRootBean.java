/*
 * Top-level holder for an interview's available and unavailable time, each a list of per-date
 * AbleInterviewTimeBean, plus a page state and several boxed Boolean flags. The two-argument
 * constructor sets only the interview id and the unavailable list and leaves every other field
 * null. Because the flags are boxed, an unset flag is null rather than false, and callers must
 * guard before unboxing it.
 */
package kd.tsc.tsirm.common.entity.intv.calendar;

import java.util.List;

public class AbleInterviewTimeRootBean{
    private Boolean noPromptTipFlag;
    private String pageState;
    private Boolean isSelected;

    /* 是否显示提示框 */
    private Boolean isShowWeekTip;
    /* 面试ID */
    private Long interviewId;
    private Long pkId;
    private List<AbleInterviewTimeBean> ableInterviewTime;
    private List<AbleInterviewTimeBean> unableInterviewTime;

    public AbleInterviewTimeRootBean(){}

    public AbleInterviewTimeRootBean(Long interviewId, List<AbleInterviewTimeBean> unableInterviewTime){
        this.interviewId = interviewId;
        this.unableInterviewTime = unableInterviewTime;
    }
    public Boolean getNoPromptTipFlag() {
        return noPromptTipFlag;
    }

    public void setNoPromptTipFlag(Boolean noPromptTipFlag) {
        this.noPromptTipFlag = noPromptTipFlag;
    }

    public String getPageState() {
        return pageState;
    }

    public void setPageState(String pageState) {
        this.pageState = pageState;
    }

    /**
     * These accessors drop the "is" of the field name, so JavaBeans introspection sees a property
     * named "selected".
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public Long getInterviewId() {
        return interviewId;
    }

    public void setInterviewId(Long interviewId) {
        this.interviewId = interviewId;
    }

    public Long getPkId() {
        return pkId;
    }

    public void setPkId(Long pkId) {
        this.pkId = pkId;
    }

    public List<AbleInterviewTimeBean> getAbleInterviewTime() {
        return ableInterviewTime;
    }

    public void setAbleInterviewTime(List<AbleInterviewTimeBean> ableInterviewTime) {
        this.ableInterviewTime = ableInterviewTime;
    }

    public List<AbleInterviewTimeBean> getUnableInterviewTime() {
        return unableInterviewTime;
    }

    /**
     * This getter keeps the "is" prefix, so JavaBeans introspection sees a property named
     * "isShowWeekTip", unlike "selected".
     */
    public Boolean getIsShowWeekTip() {
        return isShowWeekTip;
    }

    public void setIsShowWeekTip(Boolean showWeekTip) {
        isShowWeekTip = showWeekTip;
    }

    public void setUnableInterviewTime(List<AbleInterviewTimeBean> unableInterviewTime) {
        this.unableInterviewTime = unableInterviewTime;
    }
}
