/*
 * Pairs one interview date with its list of available time periods. Both stay null until set, and
 * the time part of the date is not stripped here.
 */
package kd.tsc.tsirm.common.entity.intv.calendar;

import java.util.Date;
import java.util.List;

public class AbleInterviewTimeBean {
    /* 日期 */
    private Date interviewDate;
    /* 面试时间段 */
    private List<AbleInterviewTimePeriod> periodList;

    public Date getInterviewDate() {
        return interviewDate;
    }

    public void setInterviewDate(Date interviewDate) {
        this.interviewDate = interviewDate;
    }

    public List<AbleInterviewTimePeriod> getPeriodList() {
        return periodList;
    }

    public void setPeriodList(List<AbleInterviewTimePeriod> periodList) {
        this.periodList = periodList;
    }
}
