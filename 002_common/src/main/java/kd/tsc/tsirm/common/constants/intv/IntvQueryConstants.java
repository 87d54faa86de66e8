/*
 * Holds the field paths and keys used when querying interview data.
 */
package kd.tsc.tsirm.common.constants.intv;

/**
 * 维护面试安排查询相关常量(枚举)
 */
public interface IntvQueryConstants {

    /** 面试官id */
    String INTERVIEWER_ID = "interviewer.id";

    /** 人员id */
    String USER_ID = "user.id";

    /** 头像字段 */
    String PICTURE_FIELD = "picturefield";

    /**
     * Dotted path: the "name" field of the interviewtheme reference.
     */
    String INTERVIEWTHEME_NAME = "interviewtheme.name";

    /** 关联职位简历 */
    String APPLICATION_ID = "application.id";

}
