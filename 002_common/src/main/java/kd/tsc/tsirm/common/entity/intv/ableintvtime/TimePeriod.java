/*
 * Holds one span of time from a start Date to an end Date, plus a flag that is not part of the
 * span's identity. Equality and hashing both use only the two ends, so a period keeps the same
 * hash and stays equal to another with the same ends whether or not its flag has been set.
 */
package kd.tsc.tsirm.common.entity.intv.ableintvtime;

import java.util.Date;
import java.util.Objects;

/**
 * 时间区间：开始时间到结束时间。Two periods are equal when both ends are equal; the flag only marks
 * a period as already compared in TimePeriodCalcUtils.getTimePeriodListIntersection.
 */
public class TimePeriod {
    /** 开始时间 */
    private Date startTime;
    /** 结束时间 */
    private Date endTime;
    /** 是否已比较 */
    private boolean flag;

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Two periods match when both ends match; two null ends count as equal. The flag is left out,
     * so marking a period as compared never makes it unequal to an unmarked copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimePeriod)) {
            return false;
        }
        TimePeriod other = (TimePeriod) o;
        return Objects.equals(startTime, other.startTime) && Objects.equals(endTime, other.endTime);
    }

    /**
     * Built from the same two fields as equals, so equal periods always hash alike in sets and
     * maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(startTime, endTime);
    }

    @Override
    public String toString() {
        return "TimePeriod{startTime=" + startTime + ", endTime=" + endTime + '}';
    }
}
