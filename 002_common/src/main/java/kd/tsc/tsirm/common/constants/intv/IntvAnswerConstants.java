/*
 * Holds page parameter names and field keys for interview tasks, groups and evaluations, including
 * transfer dialog keys that IntvAnswerAppConstants also declares with identical text.
 */
package kd.tsc.tsirm.common.constants.intv;

public interface IntvAnswerConstants {
    /**
     * Reads as the argintv key from EntityFieldConstants.TSPR_INTVEVL followed by id, yet it is
     * its own literal.
     */
    String ARGINTV_ID = "argintvid";
    //面试官身份标识
    String INTERVIEWERID_SECRETSTR = "interviewerIdSecretStr";
    String PAGE_PARAM_TASKIDS = "taskids";
    //面试组
    String GROUP = "group";
    //面试评估表
    String INTERVER_ANSWER = "interveranswer";
    //任务状态字段
    String TASK_STATUS = "taskstatus";
    //转评人名称
    String TASK_PASSEDPERSON = "passedperson";
    //转评人名称id字段
    String TASK_PASSEDPERSONFROM = "passedpersonfrom";

    //处理事件状态字段
    String INTVEVL_HANDLESTATUS = "handlestatus";
    //线上面试url
    String INTVERVEDIOADDRESS = "intvervedioaddress";

    /************转评弹框列表字段***********/
    String BDTRANSFER = "bdtransfer";
    String BDTRANSFERHR = "bdtransferhr";

}
