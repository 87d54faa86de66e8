/*
 * Collects the change result for one interview group: the group id, lists of added, deleted and
 * unchanged interviewer ids, four change flags and the per-task changes. The lists start empty and
 * are exposed directly, so callers fill them through the getters. The flags default to false until
 * set, and IntvMailHelper.groupsTable reads the time, address and interviewer-address flags to
 * decide which schedule values to highlight.
 */
package kd.tsc.tsirm.business.domain.intv.service.intvupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改面试时一个面试分组的变化
 */
public class ArgIntvUpdateResultEntity {

    /**
     * 面试分组id
     */
    private Long groupId;

    /**
     * 新增、删除、未变化的面试官
     */
    private List<Long> interViewerIdAdd = new ArrayList<>();
    private List<Long> interViewerIdDelete = new ArrayList<>();
    private List<Long> interViewerIdNoChange = new ArrayList<>();

    /**
     * 面试时间、面试地址、候选人视频地址、面试官视频地址是否变化
     */
    private boolean groupIntvTimeChange;
    private boolean groupAddressChange;
    private boolean groupAppAddressChange;
    private boolean groupInterviewerAddressChange;

    /**
     * 面试官任务的变化
     */
    private List<ArgIntvUpdateIntvTaskEntity> argInterviewerTasks = new ArrayList<>();

    /**
     * Only the group id is set here. Every list starts empty and every flag false.
     */
    public ArgIntvUpdateResultEntity(Long groupId) {
        this.groupId = groupId;
    }

    public Long getGroupId() {
        return groupId;
    }

    /**
     * The getters return the live lists, so adding to a returned list changes this entity.
     */
    public List<Long> getInterViewerIdAdd() {
        return interViewerIdAdd;
    }

    public List<Long> getInterViewerIdDelete() {
        return interViewerIdDelete;
    }

    public List<Long> getInterViewerIdNoChange() {
        return interViewerIdNoChange;
    }

    public boolean isGroupIntvTimeChange() {
        return groupIntvTimeChange;
    }

    public void setGroupIntvTimeChange(boolean groupIntvTimeChange) {
        this.groupIntvTimeChange = groupIntvTimeChange;
    }

    public boolean isGroupAddressChange() {
        return groupAddressChange;
    }

    public void setGroupAddressChange(boolean groupAddressChange) {
        this.groupAddressChange = groupAddressChange;
    }

    public boolean isGroupAppAddressChange() {
        return groupAppAddressChange;
    }

    public void setGroupAppAddressChange(boolean groupAppAddressChange) {
        this.groupAppAddressChange = groupAppAddressChange;
    }

    public boolean isGroupInterviewerAddressChange() {
        return groupInterviewerAddressChange;
    }

    public void setGroupInterviewerAddressChange(boolean groupInterviewerAddressChange) {
        this.groupInterviewerAddressChange = groupInterviewerAddressChange;
    }

    /**
     * The task list is likewise the live list, and callers append ArgIntvUpdateIntvTaskEntity rows
     * to it.
     */
    public List<ArgIntvUpdateIntvTaskEntity> getArgInterviewerTasks() {
        return argInterviewerTasks;
    }
}
