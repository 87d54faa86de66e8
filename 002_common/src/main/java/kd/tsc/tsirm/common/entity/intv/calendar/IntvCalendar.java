/*
 * Builds a serializable calendar entry for one interview task from a platform DynamicObject. The
 * constructor reads the task and its nested intvgroup, argintv and round objects. It turns the
 * group's date and start and end values into epoch milliseconds and an HH:mm label, chooses where
 * the address comes from by interview method id, and summarises the candidate names. Three private
 * helpers read nested properties and fall back to an empty string when the object, the child or
 * the value is missing.
 */
package kd.tsc.tsirm.common.entity.intv.calendar;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.common.util.IntvDateUtil;

import org.apache.commons.collections.CollectionUtils;

/**
 * 日程中的面试任务数据
 *
 */

public class IntvCalendar implements Serializable {

    /**
     * Fixed serialization id. Changing it stops instances serialized under the old value from
     * loading.
     */
    private static final long serialVersionUID = 2958780227438648013L;

    /**
     * Epoch milliseconds of the start. It stays 0 when the task lacks a usable date, start value
     * or end value.
     */
    private long startTimeLong;
    // 面试任务Id
    private String taskId;
    /**
     * Epoch milliseconds of the end. Like the start, it stays 0 unless all three group values are
     * usable.
     */
    private long endTimeLong;

    private String formAbstract;

    // 面试主题
    private String intvTitle;

    // 面试开始小时和分钟
    private String intvStartHourAndMinute;

    // 面试方式名称
    private String interviewMethodName;
    // 面试方式ID
    private Long interviewMethodId;

    // 面试地点
    private String intvAddress;

    // 面试房间号
    private String intvRoom;

    // 候选人姓名
    private String candidateName;

    // 所有候选人
    private List<String> candidates;

    // 面试任务状态
    private String intvTaskStatus;

    public IntvCalendar() {}

    public IntvCalendar(DynamicObject intvTask) {

        // The numeric id is stored as text, so an id of 1234 becomes "1234".
        this.taskId = String.valueOf(intvTask.getLong("id"));

        this.intvTitle = ofNullable(intvTask,"argintv","interviewtitle");

        // ofNullableOther returns an empty string when the group or the value is missing. The
        // instanceof checks then fail, and the start, end and label stay at 0, 0 and null.
        Object intvDateValue = ofNullableOther(intvTask,"intvgroup","intvdate");
        Object intvStartValue = ofNullableOther(intvTask,"intvgroup","intvstarttime");
        Object intvEndValue = ofNullableOther(intvTask,"intvgroup","intvendtime");
        if (intvDateValue instanceof Date && intvStartValue instanceof Integer && intvEndValue instanceof Integer) {
            Date interviewDate = (Date) intvDateValue;
            // The int values are widened to long before IntvDateUtil combines each one with the
            // same date.
            long interviewTime = (int) intvStartValue;
            long interviewEndTime = (int) intvEndValue;
            Date intvDateTime = IntvDateUtil.getIntvDateTime(interviewDate, interviewTime);
            Date intvDateEndTime = IntvDateUtil.getIntvDateTime(interviewDate, interviewEndTime);

            this.startTimeLong = intvDateTime.getTime();
            this.endTimeLong = intvDateEndTime.getTime();

            // Only the start gets a label, formatted from its Date with the pattern HH:mm, for
            // example 09:30.
            this.intvStartHourAndMinute = IntvDateUtil.getIntvDate(intvDateTime, "HH:mm");
        }

        // The method id and name both come from the interviewmethod object under round.
        DynamicObject intvMethod = (DynamicObject) ofNullableOther(intvTask,"round","interviewmethod");
        long methodId = intvMethod.getLong("id");
        this.interviewMethodId = methodId;
        this.interviewMethodName = intvMethod.getString("name");
        // 面试方式1010：从面试组模板获取面试地点和房间
        if (1010L == methodId) {
            HRBaseServiceHelper intvgrouptplHelper = new HRBaseServiceHelper("tsirm_intvgrouptpl");
            // Loads the tsirm_intvgrouptpl record whose id is the task's intvgroup.id. The address
            // is the name of that record's addressdetail and stays null when addressdetail is
            // absent, while the room falls back to an empty string.
            DynamicObject intvGroupObj = intvgrouptplHelper.queryOne(intvTask.getLong("intvgroup.id"));
            DynamicObject addressDetail = intvGroupObj.getDynamicObject("addressdetail");
            if (!Objects.isNull(addressDetail)) {
                this.intvAddress = addressDetail.getString("name");
            }
            this.intvRoom = ofNullable(intvTask,"intvgroup","interviewroom");
        }
        // 面试方式1040：获取视频面试地址
        if(1040L == methodId){
            // Only the address is set here, so intvRoom stays null. Any method id other than 1010
            // or 1040 leaves both the address and the room null.
            this.intvAddress = ofNullable(intvTask,"intvgroup","intvervedioaddress");
        }

        // Candidate names come from the intvgroup's groupcandate entries. An empty or null
        // collection leaves candidates and candidateName null.
        DynamicObjectCollection groupCandates = intvTask.getDynamicObject("intvgroup")
                .getDynamicObjectCollection("groupcandate");
        if (CollectionUtils.isNotEmpty(groupCandates)) {

            DynamicObject firstAppfile = groupCandates.get(0);
            // When the first entry has no fbasedataid, both candidate fields stay null.
            if (!Objects.isNull(firstAppfile.getDynamicObject("fbasedataid"))) {
                String groupCandate = firstAppfile.getDynamicObject("fbasedataid").getString("name");

                // The names keep the order of the collection.
                List<String> candateLists = Lists.newArrayListWithCapacity(groupCandates.size());
                for (DynamicObject candate : groupCandates) {
                    candateLists.add(candate.getDynamicObject("fbasedataid").getString("name"));
                }

                this.candidates = candateLists;

                // With one candidate, the name alone is shown. With three, the first name is
                // followed by the localized intvCalendar_0 text with its %s filled by 3, and
                // Locale.ROOT keeps the digits unlocalized.
                if (groupCandates.size() == 1) {
                    this.candidateName = groupCandate;
                } else {
                    this.candidateName = groupCandate + String.format(Locale.ROOT, ResManager.loadKDString("等%s位", "intvCalendar_0", "tsc-tsirm-common", new Object[0]), groupCandates.size());
                }

            }
        }

        // The status is the raw taskstatus string, or an empty string when it is absent.
        this.intvTaskStatus = ofNullable(intvTask,"taskstatus");
    }

    /**
     * Returns the property as a string, or an empty string when the object is empty or the value
     * reads as empty, so callers never get null here.
     */
    private String ofNullable(DynamicObject intvTask, String property) {
        if (HRObjectUtils.isEmpty(intvTask) || HRStringUtils.isEmpty(intvTask.getString(property))) {
            return "";
        }
        return intvTask.getString(property);
    }
    /**
     * Reads the property through the child object. The emptiness check looks only at whether the
     * raw value is null, so a value that is present but empty is returned as it is.
     */
    private String ofNullable(DynamicObject intvTask, String type,String property) {
        if (HRObjectUtils.isEmpty(intvTask) || HRObjectUtils.isEmpty(intvTask.getDynamicObject(type)) || Objects.isNull(intvTask.getDynamicObject(type).get(property))) {
            return "";
        }
        return intvTask.getDynamicObject(type).getString(property);
    }
    /**
     * Returns the raw value so that callers can test its type, and uses the empty string as the
     * marker for a missing value. The emptiness check is made on the string form of the value,
     * which is why callers test with instanceof rather than against null.
     */
    private Object ofNullableOther(DynamicObject intvTask, String type,String property) {
        if (HRObjectUtils.isEmpty(intvTask) || HRObjectUtils.isEmpty(intvTask.getDynamicObject(type)) || HRStringUtils.isEmpty(intvTask.getDynamicObject(type).getString(property))) {
            return "";
        }
        return intvTask.getDynamicObject(type).get(property);
    }

    public long getStartTimeLong() {
        return startTimeLong;
    }

    public void setStartTimeLong(long startTimeLong) {
        this.startTimeLong = startTimeLong;
    }

    public String getFormAbstract() {
        return formAbstract;
    }

    public void setFormAbstract(String formAbstract) {
        this.formAbstract = formAbstract;
    }

    public String getIntvTitle() {
        return intvTitle;
    }

    public void setIntvTitle(String intvTitle) {
        this.intvTitle = intvTitle;
    }

    public String getIntvStartHourAndMinute() {
        return intvStartHourAndMinute;
    }

    public void setIntvStartHourAndMinute(String intvStartHourAndMinute) {
        this.intvStartHourAndMinute = intvStartHourAndMinute;
    }

    public String getIntvAddress() {
        return intvAddress;
    }

    public void setIntvAddress(String intvAddress) {
        this.intvAddress = intvAddress;
    }

    public String getIntvRoom() {
        return intvRoom;
    }

    public void setIntvRoom(String intvRoom) {
        this.intvRoom = intvRoom;
    }

    public String getCandidateName() {
        return candidateName;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public String getIntvTaskStatus() {
        return intvTaskStatus;
    }

    public void setIntvTaskStatus(String intvTaskStatus) {
        this.intvTaskStatus = intvTaskStatus;
    }

    public String getInterviewMethodName() {
        return interviewMethodName;
    }

    public void setInterviewMethodName(String interviewMethodName) {
        this.interviewMethodName = interviewMethodName;
    }

    public Long getInterviewMethodId() {
        return interviewMethodId;
    }

    public void setInterviewMethodId(Long interviewMethodId) {
        this.interviewMethodId = interviewMethodId;
    }

    public List<String> getCandidates() {
        return candidates;
    }

    public void setCandidates(List<String> candidates) {
        this.candidates = candidates;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getEndTimeLong() {
        return endTimeLong;
    }
    
    public void setEndTimeLong(long endTimeLong) {
        this.endTimeLong = endTimeLong;
    }
}
