/*
 * Holds page settings for one notice recipient panel: a notice flag and name, a target key, the
 * names of the expand and collapse flex panels, a fold flag, and ids for the person-picker page,
 * the message receiver type and the message scene. Every setter returns this, so calls can be
 * chained, as in new InterviewPageParamEntity().setNoticeName(n).setTargetKey(k).
 */
package kd.tsc.tsirm.common.entity.intv.intvmail;

/**
 * @description 移动流标识
 */
public class InterviewPageParamEntity {
    /**
     * Leaves all nine fields null, including both Boolean flags.
     */
    public InterviewPageParamEntity() {
    }

    /**
     * 移动流标识
     */
    private Boolean noticeFalge;
    /**
     * 移动流名称
     */
    private String noticeName;
    /**
     * 目标key
     */
    private String targetKey;
    /**
     * 展开flexPaneap
     */
    private String flexUnflod;
    /**
     * 收起flexPaneap
     */
    private String flexCollapse;
    /**
     * 收起展开标识
     */
    private Boolean flodFlag;
    /**
     * 选人标识
     */
    private String msgPageId;
    /**
     * 业务消息通知对象标识
     */
    private String msgReceiverTypeId;
    /**
     * 业务消息通知场景标识
     */
    private String cfgMsgScenes;

    /**
     * Sets eight of the nine fields in parameter order; cfgMsgScenes is not a parameter and stays
     * null unless setCfgMsgScenes is called.
     */
    public InterviewPageParamEntity(Boolean noticeFalge, String noticeName, String targetKey, String flexUnflod, String flexCollapse, Boolean flodFlag, String msgPageId, String msgReceiverTypeId) {
        this.noticeFalge = noticeFalge;
        this.noticeName = noticeName;
        this.targetKey = targetKey;
        this.flexUnflod = flexUnflod;
        this.flexCollapse = flexCollapse;
        this.flodFlag = flodFlag;
        this.msgPageId = msgPageId;
        this.msgReceiverTypeId = msgReceiverTypeId;
    }

    /**
     * Returns a boxed Boolean that may be null, so testing it directly in an if unboxes it and
     * throws NullPointerException when unset.
     */
    public Boolean getNoticeFalge() {
        return noticeFalge;
    }

    /**
     * Each setter changes this instance in place and returns it, not a copy. Because the setters
     * return a value, java.beans introspection does not treat them as property setters.
     */
    public InterviewPageParamEntity setNoticeFalge(Boolean noticeFalge) {
        this.noticeFalge = noticeFalge;
        return this;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public InterviewPageParamEntity setNoticeName(String noticeName) {
        this.noticeName = noticeName;
        return this;
    }

    public String getTargetKey() {
        return targetKey;
    }

    public InterviewPageParamEntity setTargetKey(String targetKey) {
        this.targetKey = targetKey;
        return this;
    }

    public String getFlexUnflod() {
        return flexUnflod;
    }

    public InterviewPageParamEntity setFlexUnflod(String flexUnflod) {
        this.flexUnflod = flexUnflod;
        return this;
    }

    public String getFlexCollapse() {
        return flexCollapse;
    }

    public InterviewPageParamEntity setFlexCollapse(String flexCollapse) {
        this.flexCollapse = flexCollapse;
        return this;
    }

    public Boolean getFlodFlag() {
        return flodFlag;
    }

    public InterviewPageParamEntity setFlodFlag(Boolean flodFlag) {
        this.flodFlag = flodFlag;
        return this;
    }

    public String getMsgPageId() {
        return msgPageId;
    }

    public InterviewPageParamEntity setMsgPageId(String msgPageId) {
        this.msgPageId = msgPageId;
        return this;
    }

    public String getMsgReceiverTypeId() {
        return msgReceiverTypeId;
    }

    public InterviewPageParamEntity setMsgReceiverTypeId(String msgReceiverTypeId) {
        this.msgReceiverTypeId = msgReceiverTypeId;
        return this;
    }

    public String getCfgMsgScenes() {
        return cfgMsgScenes;
    }

    public InterviewPageParamEntity setCfgMsgScenes(String cfgMsgScenes) {
        this.cfgMsgScenes = cfgMsgScenes;
        return this;
    }
}
