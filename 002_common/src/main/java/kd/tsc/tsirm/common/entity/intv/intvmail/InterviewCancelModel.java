/*
 * Holds the interviewer id, interview task id, task status and notification group id for an
 * interview cancellation, with plain getters and setters and no checks.
 */
package kd.tsc.tsirm.common.entity.intv.intvmail;

/**
 *@description :面试信息取消实体
 */
public class InterviewCancelModel {
    //面试官id
    private Long interviewerId;
    //面试任务id
    private Long interviewerTaskId;
    //面试任务状态
    private String taskStatus;
    //面试通知小组id
    private Long groupId;

    /**
     * All three ids are boxed Long and start as null, so unboxing a getter result to long before
     * it is set throws NullPointerException.
     */
    public Long getInterviewerId() {
        return interviewerId;
    }

    public void setInterviewerId(Long interviewerId) {
        this.interviewerId = interviewerId;
    }

    public Long getInterviewerTaskId() {
        return interviewerTaskId;
    }

    public void setInterviewerTaskId(Long interviewerTaskId) {
        this.interviewerTaskId = interviewerTaskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
