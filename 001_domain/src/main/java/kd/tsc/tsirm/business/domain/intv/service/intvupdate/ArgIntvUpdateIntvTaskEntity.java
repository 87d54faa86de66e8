/*
 * Describes one interviewer task during an interview change: its task id, the interviewer id and a
 * change-type string, all set once in the constructor and only read back through getters.
 */
package kd.tsc.tsirm.business.domain.intv.service.intvupdate;

/**
 * 修改面试时一个面试官任务的变化
 */
public class ArgIntvUpdateIntvTaskEntity {

    /**
     * 面试官任务id
     */
    private Long intvTaskId;

    /**
     * 面试官id
     */
    private Long interviewerId;

    /**
     * 变化类型：Add、Delete、NoChange
     */
    private String changeType;

    public ArgIntvUpdateIntvTaskEntity(Long intvTaskId, Long interviewerId, String changeType) {
        this.intvTaskId = intvTaskId;
        this.interviewerId = interviewerId;
        this.changeType = changeType;
    }

    public Long getIntvTaskId() {
        return intvTaskId;
    }

    public Long getInterviewerId() {
        return interviewerId;
    }

    public String getChangeType() {
        return changeType;
    }
}
