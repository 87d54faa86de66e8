/*
 * Serializable holder of five string values for one organizer: a person name, eid, photo URL,
 * openid and id, each read and written through a plain getter and setter with no checks, so any of
 * them may be null.
 */
package kd.tsc.tsirm.common.entity.intv.calendar;

import java.io.Serializable;

public class YzjOrganizers implements Serializable {

    /**
     * Fixed serialization version; changing it stops earlier serialized copies from being read
     * back.
     */
    private static final long serialVersionUID = 6450150068151526350L;

    private String personName;

    private String eid;

    private String photoUrl;

    private String openid;

    private String id;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
