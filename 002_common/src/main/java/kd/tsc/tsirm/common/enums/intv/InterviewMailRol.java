/*
 * Names the recipient roles of an interview mail: interviewer, candidate, receptionist and copy
 * recipient.
 */
package kd.tsc.tsirm.common.enums.intv;

public enum InterviewMailRol {

    /**
     * 面试官
     */
    INTERVIEWER,
    /**
     * 候选人
     */
    CANDIDATE,
    /**
     * 接待人
     */
    RECEPTIONIST,
    /**
     * 抄送人
     */
    CC

}
