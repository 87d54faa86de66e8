/*
 * Bundles the inputs for generating interview mail: the interview DynamicObject, its task list,
 * the interviewer and candidate objects, a map of mail variables, the current notice model, an
 * edited notice model, and a flag for an update or cancellation. Each constructor fills a
 * different subset and leaves the rest null or false. Callers must fill the remaining fields
 * through setters before use.
 */
package kd.tsc.tsirm.common.entity.intv.intvmail;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * @description 面试邮件生成实体
 */
public class InterviewMailParam {
    //面试实体
    private DynamicObject dataEntity;
    //面试任务实体集合
    private List<DynamicObject> intvTaskList;
    //面试官实体集合
    private DynamicObject[] interviewDbjList;
    //候选人实体集合
    private DynamicObject[] candidateDbList;
    //邮件变量实体集合
    private Map<String, String> variableInfo;
    //通知模式
    private InterviewNoticeModel noticeType;
    //是否修改取消
    private boolean isUpdateCancel;

    /**
     * The field isUpdateCancel is exposed as the bean property updateCancel, through
     * isUpdateCancel and setUpdateCancel.
     */
    public boolean isUpdateCancel() {
        return isUpdateCancel;
    }

    public void setUpdateCancel(boolean updateCancel) {
        isUpdateCancel = updateCancel;
    }

    //编辑通知模式
    private InterviewNoticeModel editNoticeType;

    public InterviewMailParam() {
    }

    /**
     * Sets only the interviewer objects and both notice models; dataEntity, variableInfo, the task
     * list and the candidate array stay null.
     */
    public InterviewMailParam(DynamicObject[] interviewDbjList, InterviewNoticeModel noticeType, InterviewNoticeModel editNoticeType) {
        this.interviewDbjList = interviewDbjList;
        this.noticeType = noticeType;
        this.editNoticeType = editNoticeType;
    }

    /**
     * Sets entity, interviewers, variables and notice model, but leaves editNoticeType, the task
     * list and candidates null.
     */
    public InterviewMailParam(DynamicObject dataEntity, DynamicObject[] interviewDbjList, Map<String, String> variableInfo, InterviewNoticeModel noticeType) {
        this.dataEntity = dataEntity;
        this.interviewDbjList = interviewDbjList;
        this.variableInfo = variableInfo;
        this.noticeType = noticeType;
    }

    public InterviewMailParam(DynamicObject dataEntity, DynamicObject[] interviewDbjList, Map<String, String> variableInfo, InterviewNoticeModel noticeType, InterviewNoticeModel editNoticeType) {
        this.dataEntity = dataEntity;
        this.interviewDbjList = interviewDbjList;
        this.variableInfo = variableInfo;
        this.noticeType = noticeType;
        this.editNoticeType = editNoticeType;
    }

    /**
     * Leaves both interviewDbjList and candidateDbList null, so reading interviewers from this
     * instance returns null until setInterviewDbjList is called.
     */
    public InterviewMailParam(DynamicObject dataEntity, Map<String, String> variableInfo, InterviewNoticeModel noticeType, InterviewNoticeModel editNoticeType) {
        this.dataEntity = dataEntity;
        this.variableInfo = variableInfo;
        this.noticeType = noticeType;
        this.editNoticeType = editNoticeType;
    }

    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    public void setDataEntity(DynamicObject dataEntity) {
        this.dataEntity = dataEntity;
    }

    /**
     * The getters return the stored list, arrays and map themselves, so changes a caller makes to
     * their elements are seen through this object too.
     */
    public List<DynamicObject> getIntvTaskList() {
        return intvTaskList;
    }

    public void setIntvTaskList(List<DynamicObject> intvTaskList) {
        this.intvTaskList = intvTaskList;
    }

    public DynamicObject[] getInterviewDbjList() {
        return interviewDbjList;
    }

    public void setInterviewDbjList(DynamicObject[] interviewDbjList) {
        this.interviewDbjList = interviewDbjList;
    }

    public DynamicObject[] getCandidateDbList() {
        return candidateDbList;
    }

    public void setCandidateDbList(DynamicObject[] candidateDbList) {
        this.candidateDbList = candidateDbList;
    }

    public Map<String, String> getVariableInfo() {
        return variableInfo;
    }

    public void setVariableInfo(Map<String, String> variableInfo) {
        this.variableInfo = variableInfo;
    }

    public InterviewNoticeModel getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(InterviewNoticeModel noticeType) {
        this.noticeType = noticeType;
    }

    public InterviewNoticeModel getEditNoticeType() {
        return editNoticeType;
    }

    public void setEditNoticeType(InterviewNoticeModel editNoticeType) {
        this.editNoticeType = editNoticeType;
    }
}
