package kd.tsc.tsirm.common.constants.talentpool;

/**
 * description:
 * 单个候选人的分享/邀请更新申请表/邀请投递记录
 */
public interface ShareRecordConstants {
    /** 业务ID--标准人才ID **/
    String BO_ID = "boid";
    /** 业务类型--系统标准人才 **/
    String BO_TYPE = "botype";
    /** 分享人 **/
    String SHARE_ID = "sharerid";
    /** 分享人工号 **/
    String SHARE_JOBNUM = "sharerjobnum";
    /** 分享时间 **/
    String SHARE_DATE = "sharedate";
    /** 接收人 **/
    String RECEIVER_ID = "receiverid";
    /** 接收人工号 **/
    String RECEIVER_JOBNUM = "receiverjobnum";

    /** 有效期 **/
    String VALIDITY_DATE = "validitydate";
    /** 消息发送状态 **/
    String SEND_STATUS = "sendstatus";
    /**消息ID**/
    String MSG_ID = "msgid";
}
