package kd.tsc.tsirm.common.entity.intv.ableintvtime;

/**
 * 面试官：one interviewer of AbleInterviewTimeResultEntity, with the interview times of InterviewerTimes.
 */
public class Interviewers extends InterviewerTimes {
}
