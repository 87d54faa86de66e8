/*
 * Pairs a time-zone string with a list of TimePeriod entries. Both start null, and nothing here
 * ties the periods to the zone.
 */
package kd.tsc.tsirm.common.entity.intv.ableintvtime;

import java.util.List;

public class InterIntersectionTime {
    /** 时区 */
    private String timeZone;
    /** 面试时间集合 */
    private List<TimePeriod> interseTime;

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setInterseTime(List<TimePeriod> interseTime) {
        this.interseTime = interseTime;
    }

    public List<TimePeriod> getInterseTime() {
        return interseTime;
    }


}
