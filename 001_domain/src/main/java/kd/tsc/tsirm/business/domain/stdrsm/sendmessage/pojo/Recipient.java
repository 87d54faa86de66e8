/*
 * A serializable bean for one message recipient: its id, name and photo. The send-message code
 * parses these beans from cached JSON, so the property names must match that JSON's keys.
 */
package kd.tsc.tsirm.business.domain.stdrsm.sendmessage.pojo;

import java.io.Serializable;

/**
 * 消息收件人: a candidate the message goes to.
 */
public class Recipient implements Serializable {

    /**
     * A fixed value keeps serialized copies readable across compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String photo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
