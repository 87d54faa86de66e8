package kd.tsc.tsirm.common.constants.talentpool;

/**
 * description:
 * 黑名单管理
 */
public interface BlacklistConstants {
    /** 标准人才ID **/
    String FIELD_OBJ_ID = "objid";
    /**添加来源**/
    String FIELD_ADD_SOURCE = "addsource";
    /** 操作类型 **/
    String FIELD_OPERATE_TYPE = "opertype";
    /**申请人**/
    String FIELD_APPLICANT = "applicant";
    /**申请部门**/
    String FIELD_APPLY_DEPART = "appldepart";
    /** 加入黑名单原因 **/
    String FIELD_BLA_REASON = "blareason";
    /** 加入黑名单时间 **/
    String FIELD_BLA_TIME = "blatime";

}
