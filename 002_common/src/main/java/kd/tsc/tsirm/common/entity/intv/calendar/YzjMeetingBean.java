/*
 * Carries the fields of one calendar meeting (creator, text, place, time span, room, notice, top
 * state, actors), set once through the full constructor and then only read. The fields are
 * protected and have no setters, so after construction only a subclass can change them.
 */
package kd.tsc.tsirm.common.entity.intv.calendar;

import java.io.Serializable;
import java.util.List;

/**
 * 日程会议：the meeting fields of a calendar schedule. The fields are protected, so
 * YzjModifyMeetingBean prints them directly. Serializable, so a subclass carries them too.
 */
public class YzjMeetingBean implements Serializable {

    /**
     * A fixed id keeps the serialized form readable after the class changes, since the runtime
     * would otherwise compute a new id from the class shape.
     */
    private static final long serialVersionUID = 1L;

    //创建人openid
    protected String openid;
    //标题
    protected String title;
    //内容
    protected String content;
    //会议地点
    protected String meetingPlace;
    //开始时间(毫秒)
    protected long startDate;
    //结束时间(毫秒)
    protected long endDate;
    //会议室id
    protected String roomId;
    //提前通知时间
    protected int noticeTime;
    //置顶状态
    protected int topState;
    //参与人列表
    protected List<String> actors;
    //是否提交体验
    protected boolean submitExperience;

    /**
     * Leaves every field at its default: null for texts and actors, 0 for times and ints, false
     * for the flag.
     */
    public YzjMeetingBean() {
    }

    /**
     * Every argument is stored as passed; startDate and endDate are epoch milliseconds, so a
     * one-hour meeting has endDate = startDate + 3600000.
     */
    public YzjMeetingBean(String openid, String title, String content, String meetingPlace, long startDate, long endDate,
                          String roomId, int noticeTime, int topState, List<String> actors, boolean submitExperience) {
        this.openid = openid;
        this.title = title;
        this.content = content;
        this.meetingPlace = meetingPlace;
        this.startDate = startDate;
        this.endDate = endDate;
        this.roomId = roomId;
        this.noticeTime = noticeTime;
        this.topState = topState;
        // The caller's list is kept, not copied, so later changes to it show up in getActors.
        this.actors = actors;
        this.submitExperience = submitExperience;
    }

    public String getOpenid() {
        return openid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMeetingPlace() {
        return meetingPlace;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getNoticeTime() {
        return noticeTime;
    }

    public int getTopState() {
        return topState;
    }

    /**
     * Returns the stored list itself, or null if the no-argument constructor was used.
     */
    public List<String> getActors() {
        return actors;
    }

    public boolean isSubmitExperience() {
        return submitExperience;
    }
}
