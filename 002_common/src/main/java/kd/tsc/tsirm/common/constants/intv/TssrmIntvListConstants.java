/*
 * Holds list-page keys for three interview arrangement lists: application-file arrangement tasks,
 * the home-page task list and the arrangement list itself. Dotted values such as
 * "argintv.interviewarranger.id" are property paths that reach through reference fields to a
 * nested property.
 */
package kd.tsc.tsirm.common.constants.intv;

/**
 * 面试安排模块 - 列表中的常量
 *
 */
public interface TssrmIntvListConstants extends IntvListConstants {

    /**
     * Keys for the application-file arrangement task list. The arranger id, name and create-time
     * paths start with "argintv.", so they resolve through the task's arrangement reference.
     * Unlike its neighbours, INTERVIEWARRANGER holds Chinese display text rather than a field key,
     * and MYSELF holds the code value "103".
     */
    interface AppFileTaskList {
        /**
         * 面试安排标题
         */
        String ARGINTV_INTERVIEWTITLE = "argintv_interviewtitle";

        /**
         * 申请单
         */
        String APPLICATION_NAME = "application_name";

        /**
         * 面试安排人
         */
        String INTERVIEWARRANGER = "面试安排人";

        /**
         * 我安排的
         */
        String MYSELF = "103";

        /**
         * 面试安排人id
         */
        String INTERVIEWARRANGER_ID = "argintv.interviewarranger.id";

        /**
         * 面试安排人姓名
         */
        String INTERVIEWARRANGER_NAME = "argintv.interviewarranger.name";

        /**
         * 创建时间
         */
        String ARGINTV_CREATETIME = "argintv.createtime";

        /**
         * 任务状态
         */
        String TASKSTATUS = "taskstatus";
    }

    /**
     * 首页面试安排任务
     */
    interface HomePageAppFileTaskList {

        /**
         * 创建时间
         */
        String CREATETIME = "createtime";

        /**
         * 开始创建时间
         */
        String START_CREATETIME = "start_createtime";

        /**
         * 结束创建时间
         */
        String END_CREATETIME = "end_createtime";

        /**
         * 是否我安排的
         */
        String IS_ARRANGER_SELF = "is_arranger_self";

        /**
         * 任务完成情况
         */
        String TASK_STATUS = "task_status";
    }

    /**
     * Keys for the arrangement list. ARRANGER_ID and INTERVIEWARRANGER_NAME are the
     * AppFileTaskList paths without the "argintv." prefix, since they start at the arrangement.
     * Icon and count keys share their numeric suffix: STATUSICON_1 pairs with STATUSNUM_1, and
     * likewise for 2 and 3.
     */
    interface IntvArgList {
        /**
         * 面试安排ID
         */
        String ARG_INTV_ID = "arg_intv_id";
        /**
         * 面试安排人
         */
        String ARRANGER_ID = "interviewarranger.id";
        /**
         * 面试日期
         */
        String INTERVIEWDATE = "interviewdate";
        /**
         * 状态图标1
         */
        String STATUSICON_1 = "statusicon1";
        /**
         * 状态图标2
         */
        String STATUSICON_2 = "statusicon2";
        /**
         * 状态图标3
         */
        String STATUSICON_3 = "statusicon3";

        /**
         * 状态人数1
         */
        String STATUSNUM_1 = "statusnum1";
        /**
         * 状态人数2
         */
        String STATUSNUM_2 = "statusnum2";
        /**
         * 状态人数3
         */
        String STATUSNUM_3 = "statusnum3";
        /**
         * 面试开始时间
         */
        String INTVSTARTTIME = "intvstarttime";

        /**
         * 面试安排人所属根组织ID
         */
        String INITROOT_ORGID = "initRootOrgId";

        /**
         * 面试安排人
         */
        String INTERVIEWARRANGER_NAME = "interviewarranger.name";

        /**
         * 创建时间
         */
        String CREATETIME = "createtime";

        /**
         * 面试官
         */
        String INTVER_NAME = "intver_name";
    }
}
