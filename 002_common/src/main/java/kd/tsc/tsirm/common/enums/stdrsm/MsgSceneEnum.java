/*
 * Describes each message scene by a localized caption, a one-letter value, the form id to open for
 * recipients, a count caption, a popup page caption and a button key. The ResManager calls run
 * once, when the enum class initializes, and the resolved strings are kept in the fields for the
 * life of the class. Three scenes reuse the same recipient caption keys, while the sharing scene
 * has its own keys.
 */
package kd.tsc.tsirm.common.enums.stdrsm;

import kd.bos.dataentity.resource.ResManager;

/**
 * @Description 消息场景枚举
 */
public enum MsgSceneEnum {

    /**
     * The count caption has one %s placeholder, so a caller must format it with a single argument,
     * such as the number of recipients, before it is shown.
     */
    SEND_NOTIFICATION(
            ResManager.loadKDString("发通知", "MsgSceneEnum_1", "tsc-tsirm-common", new Object[0]),
            "A",
            "tsirm_recipients",
            ResManager.loadKDString("收件人(%s)", "MsgSceneEnum_3", "tsc-tsirm-common", new Object[0]),
            ResManager.loadKDString("查看收件人", "MsgSceneEnum_4", "tsc-tsirm-common", new Object[0]),
            "btn_sendntfc"),
    /**
     * Captions with the same text share one resource key. The captions resolve by the key,
     * so giving one of them new text would also change the other scenes that share it.
     */
    INVITE_UPDATE_RESUME(
            ResManager.loadKDString("邀请更新简历", "MsgSceneEnum_2", "tsc-tsirm-common", new Object[0]),
            "B",
            "tsirm_recipients",
            ResManager.loadKDString("收件人(%s)", "MsgSceneEnum_3", "tsc-tsirm-common", new Object[0]),
            ResManager.loadKDString("查看收件人", "MsgSceneEnum_4", "tsc-tsirm-common", new Object[0]),
            "btn_invite"),
    /**
     * This is the only scene that opens the share candidates form. Its count caption speaks of
     * selected candidates rather than recipients.
     */
    SHARE_CANDIDATE(
            ResManager.loadKDString("分享候选人", "MsgSceneEnum_5", "tsc-tsirm-common", new Object[0]),
            "C",
            "tsirm_sharecandidates",
            ResManager.loadKDString("已选候选人(%s)", "MsgSceneEnum_6", "tsc-tsirm-common", new Object[0]),
            ResManager.loadKDString("查看候选人", "MsgSceneEnum_7", "tsc-tsirm-common", new Object[0]),
            "btn_share"),
    /**
     * This scene shares the recipient caption keys with the first two scenes but opens its own
     * invite delivery form and uses its own button.
     */
    INVITE_DELIVERY_RESUME(
            ResManager.loadKDString("邀请投递简历", "MsgSceneEnum_8", "tsc-tsirm-common", new Object[0]),
            "D",
            "tsirm_invitedeliveryrsm",
            ResManager.loadKDString("收件人(%s)", "MsgSceneEnum_3", "tsc-tsirm-common", new Object[0]),
            ResManager.loadKDString("查看收件人", "MsgSceneEnum_4", "tsc-tsirm-common", new Object[0]),
            "btn_invitedelivery");

    /**
     * Receives the constructor's first argument, named msgSceneId, which holds the localized scene
     * caption and not an id.
     */
    private String caption;
    private String value;
    private String recipientFormId;
    private String candidateFlexName;
    private String popupPageName;
    private String btnNum;

    MsgSceneEnum(String msgSceneId, String value, String recipientFormId, String candidateFlexName, String popupPageName, String btnNum) {
        this.caption = msgSceneId;
        this.value = value;
        this.recipientFormId = recipientFormId;
        this.candidateFlexName = candidateFlexName;
        this.popupPageName = popupPageName;
        this.btnNum = btnNum;
    }

    public String getRecipientFormId() {
        return this.recipientFormId;
    }

    public String getCaption() {
        return this.caption;
    }

    /**
     * Each scene has its own letter from A to D, so the value can tell scenes apart. No lookup
     * from value to scene is defined here.
     */
    public String getValue() {
        return this.value;
    }

    public String getCandidateFlexName() {
        return candidateFlexName;
    }

    public String getPopupPageName() {
        return this.popupPageName;
    }

    public String getBtnNum() {
        return this.btnNum;
    }
}
