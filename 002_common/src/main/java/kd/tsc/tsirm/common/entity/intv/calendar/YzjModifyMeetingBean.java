/*
 * Holds a request to change an existing schedule entry. It extends YzjMeetingBean with the entry's
 * id and two lists of actor identifiers, one to add and one to remove. Besides the empty
 * constructor, the constructors fill it in three ways: copying every inherited field from an
 * existing YzjMeetingBean, setting only the three new fields, or taking all fourteen values at
 * once. toString prints inherited and own fields together.
 */
package kd.tsc.tsirm.common.entity.intv.calendar;

import java.io.Serializable;
import java.util.List;

public class YzjModifyMeetingBean extends YzjMeetingBean implements Serializable {

    /**
     * Fixed version tag for Java serialization; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4435666962909216079L;

    //日程id
    private String id;
    //新增参与人列表
    private List<String> addActors;
    //删除参与人列表
    private List<String> delActors;

    public YzjModifyMeetingBean() {

    }

    /**
     * Copies the eleven inherited values through the source bean's getters, so a null
     * yzjMeetingBean throws NullPointerException before any field is set. The two lists are stored
     * as the same references passed in.
     */
    public YzjModifyMeetingBean(YzjMeetingBean yzjMeetingBean, String id, List<String> addActors, List<String> delActors) {
        super(yzjMeetingBean.getOpenid(), yzjMeetingBean.getTitle(), yzjMeetingBean.getContent(), yzjMeetingBean.getMeetingPlace(), yzjMeetingBean.getStartDate(), yzjMeetingBean.getEndDate(), yzjMeetingBean.getRoomId(), yzjMeetingBean.getNoticeTime(), yzjMeetingBean.getTopState(), yzjMeetingBean.getActors(), yzjMeetingBean.isSubmitExperience());
        this.id = id;
        this.addActors = addActors;
        this.delActors = delActors;
    }

    /**
     * Sets only id and the two actor lists; inherited fields keep whatever the superclass no-arg
     * constructor gives them.
     */
    public YzjModifyMeetingBean(String id, List<String> addActors, List<String> delActors) {
        this.id = id;
        this.addActors = addActors;
        this.delActors = delActors;
    }

    public YzjModifyMeetingBean(String openid, String title, String content, String meetingPlace, long startDate, long endDate, String roomId, int noticeTime, int topState, List<String> actors, boolean submitExperience, String id, List<String> addActors, List<String> delActors) {
        super(openid, title, content, meetingPlace, startDate, endDate, roomId, noticeTime, topState, actors, submitExperience);
        this.id = id;
        this.addActors = addActors;
        this.delActors = delActors;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getAddActors() {
        return addActors;
    }

    public void setAddActors(List<String> addActors) {
        this.addActors = addActors;
    }

    public List<String> getDelActors() {
        return delActors;
    }

    public void setDelActors(List<String> delActors) {
        this.delActors = delActors;
    }

    @Override
    public String toString() {
        return "YzjModifyMeetingBean{" +
                "openid='" + openid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", meetingPlace='" + meetingPlace + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", roomId='" + roomId + '\'' +
                ", noticeTime=" + noticeTime +
                ", topState=" + topState +
                ", actors=" + actors +
                ", submitExperience=" + submitExperience +
                ", id='" + id + '\'' +
                ", addActors=" + addActors +
                ", delActors=" + delActors +
                '}';
    }
}
