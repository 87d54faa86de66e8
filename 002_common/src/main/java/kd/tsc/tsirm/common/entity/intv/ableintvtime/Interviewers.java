package kd.tsc.tsirm.common.entity.intv.ableintvtime;

/**
 * 面试官：one interviewer of a day in AbleInterviewTimeResultEntity, named like InterviewerTimes.
 */
public class Interviewers {
    /** 面试官id */
    private String id;
    /** 面试官名称 */
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
