package kd.tsc.tsirm.common.constants.position;

/**
 * @Description: 岗位配置常量类
 */
public class PositionManageConstants {
    // 表单标识 - 岗位管理
    public static final String PAGE_TSIRM_POSITIONMANAGE = "tsirm_positionmanage";
    // 表单标识 - 岗位邮件配置表单
    public static final String PAGE_TSIRM_POSITION_MAIL_REL = "tsirm_positionmailrelation";
    // 岗位
    public static final String FIELD_POSITION = "position";
    // 安全等级
    public static final String FIELD_SECLEVEL = "seclevel";
    // 岗位邮件配置实体 - "me职位邮件配置实体"
    public static final String FIELD_MAILINFO = "mailinfo";
    // "me职位邮件配置实体"里对应的岗位字段
    public static final String FIELD_MAIL_POSITION = "mailposition";
    // 岗位邮件配置实体分录字段
    public static final String ENTRY_MAILREL = "entryentity";
    // 修改岗位邮件
    public static final String OPERATE_MODIFYMAIL = "modifymail";
    // 授权人
    public static final String FIELD_AUTHORIZER = "authorizer";
    // 岗位责任人
    public static final String FIELD_POSPRIN = "posprin";

    // 安全等级 - 仅创建人可见
    public static final Long SECLEVEL_PRIVATE = 1010L;
    // 安全等级 - 流程/节点可见
    public static final Long SECLEVEL_LN = 1070L;
    // 默认安全等级
    public static final Long SECLEVEL_NUMBER = 1010L;
    // 岗位状态
    public static final String POSITION_STATUS = "positionstatus";
    // 是否面向内外部
    public static final String FILED_INTVEVLQUNR = "intvevlqunr";
    // 使用岗位共享规则
    public static final String FILED_USE_REWARDRULE = "userewardrule";
    // 共享默认配置
    public static final String FILED_REWARDDEFAULTCONF = "rewarddefaultconf";
    // 允许修改配置
    public static final String FILED_ALLOWUPDATECONF = "allowupdateconf";
    // 共享规则字段
    public static final String FILED_REWARDRULE = "rewardrule";
    // 表单标识 - 岗位查看页面
    public static final String PAGE_TSIRM_POSITIONMANAGE_VIEW = "tsirm_positionmanageview";
    // 表单标识 - 招聘进程管理
    public static final String PAGE_TSIRM_PROCESSMANAGE = "tsirm_processmanage";
    // 新建按钮标识
    public static final String LBL_NEW = "lblnew";
    // 列表标签
    public static final String LBL_POSITIONRULEMANAGE = "positionrulemanage";
    // 配置安全等级 - 流程岗位可见
    public static final String SECLEVELID_LN = "1070";
}
