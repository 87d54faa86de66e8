/*
 * Holds one participant's details: name, read, join and general status codes, a list of notice
 * times, a staff number, a photo address, an openid and an id. It is Serializable with a fixed
 * serialVersionUID, so renaming or retyping fields affects whether forms serialized earlier still
 * load. The int status fields default to 0, and the object fields default to null.
 */
package kd.tsc.tsirm.common.entity.intv.calendar;

import java.io.Serializable;
import java.util.List;

public class Participants implements Serializable {

    /**
     * Fixed id. Changing it makes streams written under the old id fail to deserialize.
     */
    private static final long serialVersionUID = -1820402940002011671L;

    /* 参与人员名字 */
    private String personName;
    /* 阅读状态 */
    private int readStatus;
    /* 通知时间 */
    private List<Integer> noticeTimes;
    /* 用户工号 */
    private String eid;
    /* 用户头像地址 */
    private String photoUrl;
    /* openId */
    private String openid;
    private String id;
    private int joinStatus;
    /* 状态 */
    private int status;

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getReadStatus() {
        return readStatus;
    }

    /**
     * Stores the caller's list as given, so later changes made through either reference are
     * shared.
     */
    public void setNoticeTimes(List<Integer> noticeTimes) {
        this.noticeTimes = noticeTimes;
    }

    public List<Integer> getNoticeTimes() {
        return noticeTimes;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getEid() {
        return eid;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

}
