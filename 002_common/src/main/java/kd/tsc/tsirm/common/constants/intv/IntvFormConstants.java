/*
 * Groups interview task keys into the top-level interface and three nested interfaces. The nested
 * interfaces are implicitly public and static and are read by qualified name, such as
 * IntvFormConstants.ID.TASK_ID.
 */
package kd.tsc.tsirm.common.constants.intv;

/**
 * @desc 面试任务接口常量
 */
public interface IntvFormConstants {

    /**
     * 单据头-任务状态
     */
    String TASK_STATUS = "taskstatus";

    /**
     * 单据头-签到状态
     */
    String SIGNIN_STATUS = "signinstatus";

    String BUSINESS_KEY = "businesskey";

    String ARGINTV_ID = "argintv.id";

    String APPLICATION_ID = "application.id";

    String PROCESSINSTANCEID = "processinstanceid";

    interface ID{
        String RESUME_ID = "resume_id";
        String APP_ID = "app_id";
        String TASK_ID = "taskId";
        String INTVTASK_ID = "intvTaskId";
    }

    interface IntvTaskBill{
        String INTERVIEW_ADDRESS = "interview_address";
    }

    interface IntvTask{
        /**
         * Same value as the outer BUSINESS_KEY; inside IntvTask this name hides the outer one.
         */
        String BUSINESS_KEY = "businesskey";
        String INTV_TASK = "intvtask";
        String APPLICATION = "application";
        String KEY_ARGINTV_ID = "key_argintv_id";
    }


}
