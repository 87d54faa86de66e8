/*
 * Collects control keys, page parameter names and cache strings: group and tool panels with their
 * expand and collapse icons, the candidate grid header fields, interview detail labels, the agree,
 * refuse, transfer and modify buttons with their modify variants, and the transfer dialog fields.
 * Values mix lowercase control keys with camelCase parameter names such as transferType and
 * getLookUpList.
 */
package kd.tsc.tsirm.common.constants.intv;

public interface IntvAnswerAppConstants {
    String PAGE_PARAM_EMAIL = "page_param_email";
    String PAGE_PARAM_WORKFLOW_TASK = "page_param_workflow_task";

    String FLEXGROUP = "flexgroup";
    String FLEXTOOL = "flextool";
    String FLEX_TOOLBTN = "toolbtn";
    String FLEX_LABLEINFO = "flexlableinfo";
    String FLEX_NOAUTH = "flexnoauth";
    //面试轮次数/任务数
    String LBL_TEST_INFO = "lbltextinfo";
    //分组展开/收起
    String GROUP_ICON_UP = "groupiconup";
    String GROUP_ICON_DOWN = "groupicondown";
    String GROUP_LABLE_UP = "grouplableup";
    String GROUP_LABLE_DOWN = "grouplabledown";

    String FLEX_GROUP_CANDIDATE = "flexgroupcandidate";

    String APPFILEENTRYENTITY = "appfileentryentity";
    String RESUME_ID = "resume_id";
    String APP_ID = "app_id";

    //表头
    String OPERATION_FIELD = "operationfield";
    String APPFILE_ID= "appfileid";
    String RESUMEFIELD= "resumefield";
    String NAMEFIELD= "namefield";
    String POSITIONFIELD= "positionfield";
    String SEXFIELD= "sexfield";
    String EDUCATIONFIELD= "educationfield";
    String SCHOOLFIELD= "schoolfield";
    String SPECIALFIELD= "specialfield";
    String WORKYEARFIELD= "workyearfield";
    /**
     * Holds the same text as OPERATION_FIELD above; the two are separate literals, so a change to
     * one leaves the other.
     */
    String OPERATIONFIELD= "operationfield";
    String GENDER= "gender";

    String LBL_GROUPID = "lblgroupid";
    String LBL_INTVDATETIME = "lblintvdatetime";
    String LBL_INTERVIEWLOCATIONTEXT = "lblinterviewlocationtext";
    String FLEX_FLEXLOCATION = "flexlocation";
    String FLEX_FLEXLOCATIONONLINE = "flexlocationonline";
    String LBL_INTERVIEWLOCATION= "lblinterviewlocation";
    String LBL_INTERVIEWERNAME= "lblinterviewername";
    String LBL_INTVMETHOD= "lblintvmethod";
    String LBL_INTVAPPNUM= "lblintvappnum";
    String LBL_INTVURLTEXT= "lblintvurltext";
    String LBL_INTVURLVALUE = "lblintvurlvalue";
    String LBL_RVERANSWERSTATE= "lblrveranswerstate";
    String LBL_TASKSTATE= "lbltaskstate";



    String FLEX_BUTTON= "flexbutton";
    String BTN_AGREE= "btnagree";
    String BTN_REFUSE= "btnrefuse";
    String BTN_TRANSFER= "btntransfer";
    String BTN_MODIFY= "btnmodify";
    /**
     * Each BTN_MODIFY_ value is BTN_MODIFY's value plus a suffix, e.g. btnmodify and _agree give
     * btnmodify_agree.
     */
    String BTN_MODIFY_AGREE= "btnmodify_agree";
    String BTN_MODIFY_REFUSE= "btnmodify_refuse";
    String BTN_MODIFY_TRANSFER= "btnmodify_transfer";

    String PARAM_RVERANSWERSTATE = "rveranswerstate";
    String PARAM_TASKSTATE = "taskstate";
    String BTN_OK = "btnok";

    String ONE = "one";
    String MULTIPLE = "multiple";
    //转评方式
    String TRANSFER_TYPE = "transferType";

    String CACHE_GROUP = "_group";
    String CACHE_INTVEL = "_intvel";

    /************转评弹框列表字段***********/
    String BDTRANSFER = "bdtransfer";
    /**
     * BDTRANSFER and BDTRANSFERHR repeat the values declared in IntvAnswerConstants;
     * BDTRANSFERFILE exists only here.
     */
    String BDTRANSFERHR = "bdtransferhr";
    String BDTRANSFERFILE = "bdtransferfile";

    String BTN_CLICK = "click";

    String GET_LOOKUPLIST = "getLookUpList";

}
