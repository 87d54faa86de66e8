/*
 * Collects the string keys and one-letter codes used to compose and record candidate messages:
 * template variable names, field names of a message record, and coded values for scene, channel,
 * send result and send status. The one-letter codes repeat across groups. For example, "A" is the
 * email channel, the send-notification scene, a successful result and the not-sent status, so a
 * code has meaning only together with the field it is stored in. Send-status codes run opposite to
 * send-result codes: "A" means not sent there but success here.
 */
package kd.tsc.tsirm.common.constants.talentpool;

public interface SendMsgConstants {
    /**
     * 消息样式的消息模板跳转URL名称
     */
    String TEMPLATE_VAR_RESUMEURL_NAME = "resumeurlname";
    /**
     * 消息模板预设变量之 <候选人姓名>
     */
    String TEMPLATE_VAR_CANDIDATENAME = "candidatename";
    /**
     * 消息模板预设变量之 <单位>
     */
    String TEMPLATE_VAR_COMPANYNAME = "companyname";
    /**
     * 消息模板预设变量之 <部门>
     */
    String TEMPLATE_VAR_DEPARTMENTNAME = "departmentname";
    /**
     * 消息模板预设变量之 <申请表跳转链接>
     */
    String TEMPLATE_VAR_RESUMEURL = "resumeurl";
    /**
     * 消息模板预设变量之 <岗位>
     */
    String TEMPLATE_VAR_POSITIONNAME = "positionname";
    /**
     * 消息模板预设变量之 <申请表跳转链接有效时间>
     */
    String TEMPLATE_VAR_RESUMEVALIDTIME = "resumevalidtime";
    /**
     * 消息模板预设变量之 <共享有效时间>
     */
    String TEMPLATE_VAR_SHAREVALIDTIME = "sharevalidtime";
    /**
     * 消息模板预设变量之 <操作人姓名>
     */
    String TEMPLATE_VAR_OPERATORNAME = "operatorname";
    /**
     * 消息模板预设变量之 <操作人电话>
     */
    String TEMPLATE_VAR_OPERATORPHONE = "operatorphone";
    /**
     * 消息模板预设变量之 <操作人邮箱>
     */
    String TEMPLATE_VAR_OPERATOREMAIL = "operatoremail";
    /**
     * 消息来源实体
     */

    String FIELD_SOURCEENTITY="sourceentity";
    /**
     * 消息来源实体业务ID
     */
    String FIELD_SOURCEBO = "sourcebo";
    /**
     * 消息场景
     */
    String FIELD_MSGSCENE = "msgscene";
    /**
     * 消息内容
     */
    String FIELD_MESSAGE = "message";
    /**
     * 消息通道
     */
    String FIELD_MSGCHANNEL = "msgchannel";
    /**
     * 消息发送时间
     */
    String FIELD_SENDTIME = "sendtime";
    /**
     * 消息发送结果
     */
    String FIELD_SENDRESULT = "sendresult";
    /**
     * 更新消息发送时间
     */
    String FIELD_UPDATERSMTIME = "updatersmtime";
    /**
     * 消息发送状态
     */
    String FIELD_SENDSTATUS = "sendstatus";
    /**
     * 是否最新的消息
     */
    String FIELD_ISLATEST_MSG = "islatestmsg";
    /**
     * 消息通道list
     */
    String FIELD_MSGCHANNEL_LIST = "msgchannellist";
    /**
     * 消息场景-发送通知
     */
    String MSGSCENE_SEND_NOTIFICATION = "A";
    /**
     * 消息场景-邀请更新实名申请表
     */
    String MSGSCENE_INVITE_UPDATE_RESUME = "B";
    /**
     * 消息通道-邮件
     */
    String MSGCHANNEL_EMAIL = "A";
    /**
     * 消息通道-短信
     */
    String MSGCHANNEL_SMS = "B";
    /**
     * 消息通道-云之家
     */
    String MSGCHANNEL_YZJ = "C";
    /**
     * 发送结果-成功
     */
    String SENDRESULT_SUCCESS = "A";
    /**
     * 发送结果-失败
     */
    String SENDRESULT_FAIL = "B";
    /**
     * 消息发送状态-已发送
     */
    String SENDSTATUS_HAS_BEEN_SEND = "B";
    /**
     * 消息发送状态-未发送
     */
    String SENDSTATUS_NOT_SEND = "A";
    /**
     * 邀请更新实名申请表跟踪记录备注
     */
    String INVITE_DELIVERY_RESUME = "D";
    /**
     * 分享推荐跟踪记录备注
     */
    String SHARE_CANDIDATE = "C";
    /**
     * 邀请更新实名申请表消息模板链接地址
     */
    String POSITION_URL = "positionurl";
    /**
     * Paired with POSITION_URL in the same way that TEMPLATE_VAR_RESUMEURL_NAME is paired with
     * TEMPLATE_VAR_RESUMEURL: one key holds the link and the "...name" key holds its display name.
     */
    String POSITION_URL_NAME = "positionurlname";
    /**
     * The constant name speaks of a position, but the value is the generic key "basedatafield", so
     * lookups must use that exact string.
     */
    String FIELD_POSITION = "basedatafield";
    String RESUME_URL_VALIDTIME = "resumeurlvalidtime";
    /**
     * The only camel-case value in this interface, so case-sensitive map or parameter lookups must
     * match "advertisingId" exactly.
     */
    String ADVERTISING_ID = "advertisingId";
    String FIELD_Add_POSITION = "addposition";
    /**
     * Distinct from FIELD_Add_POSITION ("addposition") and FIELD_POSITION ("basedatafield"); each
     * of the three is a separate key.
     */
    String FIELD_POSITION_ID = "positionid";


}
