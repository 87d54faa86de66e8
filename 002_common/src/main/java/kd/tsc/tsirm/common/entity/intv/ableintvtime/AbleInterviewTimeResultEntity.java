/*
 * Groups, for one day given as a string, the interviewers involved and the sets of available time,
 * with each set tagged with a time zone through InterIntersectionTime. All three fields start
 * null, and callers build the lists and pass them in through the setters.
 */
package kd.tsc.tsirm.common.entity.intv.ableintvtime;

import java.util.List;

public class AbleInterviewTimeResultEntity {
    /** 面试官列表 */
    private List<Interviewers> interviewers;
    /** 面试时间 */
    private String dayTime;
    /** 可用面试时间 */
    private List<InterIntersectionTime> interIntersectionTime;

    public void setInterviewers(List<Interviewers> interviewers) {
        this.interviewers = interviewers;
    }

    public List<Interviewers> getInterviewers() {
        return interviewers;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setInterIntersectionTime(List<InterIntersectionTime> interIntersectionTime) {
        this.interIntersectionTime = interIntersectionTime;
    }

    public List<InterIntersectionTime> getInterIntersectionTime() {
        return interIntersectionTime;
    }
}
