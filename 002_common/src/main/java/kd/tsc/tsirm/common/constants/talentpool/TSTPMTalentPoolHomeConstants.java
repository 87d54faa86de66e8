/*
 * Holds the control keys, preset period values, chart styling strings and email-resume entity
 * field keys that talent-pool home page code shares.
 */
package kd.tsc.tsirm.common.constants.talentpool;

/**
 * 描述：人才池首页常量
 */
public interface TSTPMTalentPoolHomeConstants {
    /**
     * 搜索下拉框
     */
    String CMB_SEARCH = "combofield";
    /**
     * 搜索框字段
     */
    String KEY_SEARCHTEXT = "searchtext";
    /**
     * 上传简历超链接
     */
    String LBL_UPLOADRESUME = "uploadresume";
    /**
     * 时间段选择
     */
    String DATASELECT = "dataselect";
    /**
     * 条形图容器
     */
    String AP_BARCHARTAP = "barchartap";

    /**
     * Preset period values, with today as the default and past_half_year as the half-year choice.
     */
    String DEFAULTDATE = "today";
    String DEFAULTHALFYDATE = "past_half_year";
    /**
     * A CSS length, kept as text with its px unit.
     */
    String WIDE = "10px";
    /**
     * Hex RGB colours in #rrggbb text form.
     */
    String STRIP_COLOR = "#2ec5cb";
    String FONT_COLOR = "#514e52";
    String AXIS_COLOR = "#ffffff";

    /**
     * 时间控件
     */

    String DT_STARTDATE = "dtstartdate";
    /**
     * Pairs with DT_STARTDATE as the two ends of a date range.
     */
    String DT_ENDDATE = "dtenddate";

    /**
     * 获取简历方式面板
     */
    String PANEL_APPMTHD = "appmthd";

    /**
     * 按钮标识常量前缀
     */
    String KEY_BTN = "btn_";

    /**
     * 简历通道解析
     */

    // 邮箱简历实体及字段
    String ENTITY_EMAILRESUMEENTITY = "emailresumeentity";
    /**
     * Field keys of the emailresumeentity entity named just above.
     */
    String KEY_MAILID = "mailid";
    String KEY_MAILADDRESS = "mailaddress";
    String KEY_SOURCE = "source";
    String KEY_RESUMECOUNT = "resumecount";
    String KEY_MAILSTATUS = "mailstatus";
}
