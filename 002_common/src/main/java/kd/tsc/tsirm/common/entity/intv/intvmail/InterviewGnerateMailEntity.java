/*
 * Provides three preset InterviewPageParamEntity instances, one for each recipient type taken from
 * CfgMsgRecvType: candidate, interviewer and receiver.
 */
package kd.tsc.tsirm.common.entity.intv.intvmail;

import kd.tsc.tsrbd.common.enums.CfgMsgRecvType;

/**
 * @description 基础资料配置面试通知基础实体
 */
public class InterviewGnerateMailEntity {
    public InterviewGnerateMailEntity() {
    }

    /**
     * Only this preset passes true for both noticeFalge and flodFlag. The fields are static,
     * non-final and mutable, so a setter called on one changes it for every user.
     */
    public static InterviewPageParamEntity APPFILE_PAGEPARAMENTITY = new InterviewPageParamEntity(true, "noticecopiedperson", "flexmsgrecp", "recpflexanspan", "recpflexupspan", true, "", CfgMsgRecvType.CANDIDATE.getBaseDataId());

    public static InterviewPageParamEntity INTVER_PAGEPARAMENTITY = new InterviewPageParamEntity(false, "noticeinterviewer", "flexmsginte", "inteflexanspan", "inteflexupspan", false, "", CfgMsgRecvType.INTERVIEWER.getBaseDataId());
    public static InterviewPageParamEntity RECEPTIONIST_PAGEPARAMENTITY = new InterviewPageParamEntity(false, "noticereceptionist", "flexmsgcopi", "copiflexanspan", "copiflexupspan", false, "", CfgMsgRecvType.RECEIVER.getBaseDataId());
}
