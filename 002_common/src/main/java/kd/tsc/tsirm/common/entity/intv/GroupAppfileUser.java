/*
 * Describes one interview group for display: its name, its head count, the ordered applicants in
 * it, the interviewers, and where and when it meets. Every field is public and also has a getter
 * and a setter, so callers can bypass the accessors. Object fields start null, and admindivision
 * starts at 0.
 */
package kd.tsc.tsirm.common.entity.intv;

import java.util.Date;
import java.util.LinkedList;

import kd.bos.dataentity.entity.DynamicObjectCollection;

public class GroupAppfileUser {

    /**
     * 应聘人员所在组的名称
     */
    public String groupName;

    /**
     * 小组总人数
     */
    public Integer totalName;

    /**
     * 应聘人员在组的信息
     */
    public LinkedList<AppfileUserForGroup> AppfileUserForGroup;

    /**
     * 面试官
     */
    public DynamicObjectCollection intver;

    /**
     * 行政区划
     */
    public int admindivision;

    /**
     * 面试地点
     */
    public String interviewlocation;

    /**
     * 面试房间
     */
    public String interviewroom;

    /**
     * 面试时间
     */
    public Date intvdatetime;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * This is a boxed Integer that stays null until set. Nothing keeps it in step with the size of
     * the applicant list.
     */
    public Integer getTotalName() {
        return totalName;
    }

    public void setTotalName(Integer totalName) {
        this.totalName = totalName;
    }

    /**
     * Returns the stored LinkedList itself, so changes a caller makes to it show up in this
     * object.
     */
    public LinkedList<AppfileUserForGroup> getAppfileUserForGroup() {
        return AppfileUserForGroup;
    }

    public void setAppfileUserForGroup(
            LinkedList<AppfileUserForGroup> appfileUserForGroup) {
        AppfileUserForGroup = appfileUserForGroup;
    }

    public DynamicObjectCollection getIntver() {
        return intver;
    }

    /**
     * The interviewers are kept as a platform DynamicObjectCollection, not a typed list, so the
     * shape of each element depends on whoever fills it.
     */
    public void setIntver(DynamicObjectCollection intver) {
        this.intver = intver;
    }

    public int getAdmindivision() {
        return admindivision;
    }

    public void setAdmindivision(int admindivision) {
        this.admindivision = admindivision;
    }

    public String getInterviewlocation() {
        return interviewlocation;
    }

    public void setInterviewlocation(String interviewlocation) {
        this.interviewlocation = interviewlocation;
    }

    public String getInterviewroom() {
        return interviewroom;
    }

    public void setInterviewroom(String interviewroom) {
        this.interviewroom = interviewroom;
    }

    public Date getIntvdatetime() {
        return intvdatetime;
    }

    /**
     * Date and time are held together in a single Date.
     */
    public void setIntvdatetime(Date intvdatetime) {
        this.intvdatetime = intvdatetime;
    }
}
