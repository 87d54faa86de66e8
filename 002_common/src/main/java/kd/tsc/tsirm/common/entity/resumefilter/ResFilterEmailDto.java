/*
 * Bundles the data for emails tied to a resume filter task: the sender's name and id, a department
 * string, the task id and the receivers. Receivers are grouped under the email template they get,
 * so one task can send different templates to different sets of DynamicObject records.
 */
package kd.tsc.tsirm.common.entity.resumefilter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class ResFilterEmailDto implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String sendUserName;
    
    private Long sendUserId;
    
    private String department;

    private Long resscrId;//简历筛选任务id

    /**
     * The map is stored and returned by reference and may be null until set.
     */
    private Map<Long, List<DynamicObject>> receiverUserMap; // key为邮件模板id

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public Long getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(Long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Long getResscrId() {
        return resscrId;
    }

    public void setResscrId(Long resscrId) {
        this.resscrId = resscrId;
    }

    public Map<Long, List<DynamicObject>> getReceiverUserMap() {
        return receiverUserMap;
    }

    public void setReceiverUserMap(Map<Long, List<DynamicObject>> receiverUserMap) {
        this.receiverUserMap = receiverUserMap;
    }

}
