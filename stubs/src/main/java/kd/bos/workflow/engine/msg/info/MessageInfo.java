// Stand-in for the platform's message to send (message center, mail, SMS): channels, receivers, title, content.
package kd.bos.workflow.engine.msg.info;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kd.bos.dataentity.entity.LocaleString;

public class MessageInfo {
    private String notifyType;
    private Map<String, Object> params = new HashMap<>();
    private LocaleString messageTitle;
    private LocaleString messageContent;
    private List<Long> userIds = new ArrayList<>();
    private String entityNumber;
    private String type;
    private String tag;

    public String getNotifyType() {
        return notifyType;
    }

    /** The channels, comma separated (MessageChannels numbers). */
    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /** Channel number -> the addresses of the receivers on that channel. */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public LocaleString getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(LocaleString messageTitle) {
        this.messageTitle = messageTitle;
    }

    public LocaleString getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(LocaleString messageContent) {
        this.messageContent = messageContent;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
