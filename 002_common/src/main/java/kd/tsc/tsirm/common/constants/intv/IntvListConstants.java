/*
 * Collects interview list keys. Nested interfaces group the keys for the HomePageIntvEvlList,
 * HomePageIntvArgList and AppFileTask fields, and nested members are reached by qualified name.
 */
package kd.tsc.tsirm.common.constants.intv;

/**
 * @desc 面试列表常量标识
 */
public interface IntvListConstants{

    String TBL_CLOSE = "tblclose";

    String IS_HOMEPAGE = "is_homepage";

    String INTV_DATE_CODE = "intv_date_code";

    /**
     * Same text as the roundid column selected by IntvEvlConstants.KEY_GROUP_LIST.
     */
    String ROUND_ID = "roundid";

    /**
     * Dot path from the application field to its name.
     */
    String APPLICATION_POINT_NAME = "application.name";

    String RECCATEGORY_NAME = "reccategory.name";

    String ACTIVE_TABLE = "active_table";

    /**
     * Path form of INTVSTARTTIME: the intvgroup field followed by its intvstarttime.
     */
    String INTVGROUP_INTVSTARTTIME = "intvgroup.intvstarttime";

    String INTVSTARTTIME = "intvstarttime";

    interface HomePageIntvEvlList {
        String HANDLE_STATUS = "handle_status";

        String INTERVIEW_TITLE = "interview_title";

        String INTV_START_TIME = "intv_start_time";

        String INTV_TASK_ID = "intv_task_id";
    }

    interface HomePageIntvArgList {
        String CREATETIME = "createtime";

        String START_CREATETIME = "start_createtime";

        String END_CREATETIME = "end_createtime";

        String IS_ARRANGER_SELF = "is_arranger_self";

        String INTV_DATE = "intv_date";
    }

    interface AppFileTask {
        /**
         * 复试原因字段
         */
        String RECRURSN = "recrursn";
        /**
         * 拒绝理由字段
         */
        String REFUSALCAUSE = "refusalcause";

        /**
         * 任务-面试评估字段
         */
        String INTVEVL_STATUS = "intvevlstatus";
        /**
         * 催答应时间
         */
        String URGE_ANSWER_TIME="urgeanswertime";
        /**
         * 催面试评估时间
         */
        String URGE_INTVEVL_TIME="urgeintvevltime";
    }
}
