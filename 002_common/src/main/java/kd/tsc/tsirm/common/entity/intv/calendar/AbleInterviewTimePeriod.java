package kd.tsc.tsirm.common.entity.intv.calendar;

/**
 * 面试时间段：one period of an AbleInterviewTimeBean's date, held like an interview group's
 * intvstarttime/intvendtime, as seconds from the start of that date (IntvDateUtil).
 */
public class AbleInterviewTimePeriod {
    /** 开始时间(秒) */
    private Long startTime;
    /** 结束时间(秒) */
    private Long endTime;

    public Long getStartTime() {
        return startTime;
    }

    /**
     * The value is in seconds, so 09:30 on the date is 34200 (9×3600 + 30×60).
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
