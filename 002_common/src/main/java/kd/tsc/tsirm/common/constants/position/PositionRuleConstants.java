/*
 * String keys for the position sharing rule page: control keys, panel show or hide states, the
 * keyword separator, an assignment-mode name and a message queue name.
 */
package kd.tsc.tsirm.common.constants.position;

/**
 * 岗位共享规则常量
 */
public interface PositionRuleConstants {
    /**
     * 页面控件key常量
     */
    String COUNT = "count";
    String ADDBTN = "addbtn";
    String KEY_WORD = "key_word";
    String KEY_KEYWORD_STR = "key_keyword_str";
    String KEYWORD_TEXT = "keyword_text";
    String EXECUTE = "execute";
    String SEARCHAP = "searchap";
    /**
     * Form identifier of the rule page, set among the control keys but naming a whole form.
     */
    String META_POSITIONRULE = "tsirm_positionrule";
    String DISTRIMODE = "distrimode";
    String KEYWORD = "keyword";
    String POSITION_ID = "positionid";
    /**
     * Camel-case value, unlike the lower-case positionstatus key in PositionManageConstants, so
     * the two do not match each other.
     */
    String POSITION_STATUS = "positionStatus";

    /**
     * 关键词分隔符常量
     */
    String KEYWORD_SEPARATORS = "、";

    /**
     * 页签控件显示或隐藏
     */
    String DONOTHING_DISABLE = "donothing_disable";
    String DONOTHING_ENABLE = "donothing_enable";
    String ENABLE = "enable";
    String DISABLE = "disable";

    /**
     *flex
     */
    String KEYWORD_FLEX = "keywordflex";
    String UPDATE = "update";
    String DELETE = "delete";
    String POSITION_RULE_LIST_FLEX = "positionrulelistflex";

    /**
     * 分配方式
     */
    String ASSIGNTYPE ="assignType";

    /**
     * mq
     */
    String MQ_QUEUE_NAME = "tsc.tsirm.positionrule_queue";
}
