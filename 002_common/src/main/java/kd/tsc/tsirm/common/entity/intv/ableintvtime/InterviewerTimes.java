/*
 * Holds one interviewer's id and name with three TimePeriod lists: the configured available times,
 * the unavailable times and the available times. The lists start as empty ArrayLists, so callers
 * can add to them at once. Setters replace a list wholesale and may set it to null, and nothing
 * here derives one list from another.
 */
package kd.tsc.tsirm.common.entity.intv.ableintvtime;

import java.util.ArrayList;
import java.util.List;

public class InterviewerTimes {

    /** 面试官id */
    private String id;
    /** 面试官名称 */
    private String name;
    /** 设置的可面试时间集合 */
    private List<TimePeriod> setAbleIntvTimes = new ArrayList<TimePeriod>();
    /** 用于存放面试官不可面试时间集合数据集 */
    private List<TimePeriod> unableIntvTime = new ArrayList<TimePeriod>();
    /** 用于存放面试官可面试时间集合数据集 */
    private List<TimePeriod> ableIntvTime = new ArrayList<TimePeriod>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TimePeriod> getSetAbleIntvTimes() {
        return setAbleIntvTimes;
    }

    /**
     * After this call, a list obtained earlier through the getter no longer affects this object.
     */
    public void setSetAbleIntvTimes(List<TimePeriod> setAbleIntvTimes) {
        this.setAbleIntvTimes = setAbleIntvTimes;
    }

    public List<TimePeriod> getUnableIntvTime() {
        return unableIntvTime;
    }

    public void setUnableIntvTime(List<TimePeriod> unableIntvTime) {
        this.unableIntvTime = unableIntvTime;
    }

    public List<TimePeriod> getAbleIntvTime() {
        return ableIntvTime;
    }

    public void setAbleIntvTime(List<TimePeriod> ableIntvTime) {
        this.ableIntvTime = ableIntvTime;
    }

}
