/*
 * Collects the string keys for the operation-maintenance talent page. These cover entity
 * properties such as employee, activation status and times, user, position and job. They also
 * cover the operation keys for manual and cancel actions, and the keys for data, row and sub-row
 * indexes and for check-failure results. As interface fields they are implicitly public static
 * final, so any class can use them directly or by implementing the interface.
 */
package kd.tsc.tsirm.common.constants.operationmanage;

/**
 * @Description 运营维护人才管理
 */
public interface OperationManageConstants {
    /**
     * 属性：员工得标识
     */
    String EMPLOYEE = "employee";
    /**
     * 属性：激活状态
     */
    String ACTIVATIONSTATUS = "activationstatus";
    /**
     * 属性：激活时间
     */
    String ACTIVATIONTIME = "activationtime";
    /**
     * 属性：最后登陆时间
     */
    String LASTLOGINTIME = "lastlogintime";
    /**
     * 属性：首次登陆时间
     */
    String FIRSTLOGINTIME = "firstlogintime";
    /**
     * 属性：用户
     */
    String USER = "user";

    /**
     * 属性：员工基础信息bos表
     */
    String KEY_EMPLOYEES = "employees";

    /**
     * 属性：最大查询结果数
     */
    String KEY_MAXSELECTNUMBER = "maxSelectNumber";

    /**
     * 主职岗位
     */
    String KEY_APOSITIONTYPE = "apositiontype";

    /**
     * 属性：岗位
     */
    String KEY_POSITION = "position";


    /**
     * 属性：标准岗位
     */
    String KEY_STDPOSITION = "stdposition";

    /**
     * 属性：职务
     */
    String KEY_JOB = "job";

    /**
     * Unlike the other keys, its value is mixed case, so any lookup that compares keys
     * case-sensitively must use it exactly as written.
     */
    String KEY_EMPPOSORGRELS = "empPosorgrels";

    /**
     * 操作：人工操作得标识
     */
    String OP_MANUALOPERATION = "manualoperation";

    /**
     * 操作：撤销操作的标识
     */
    String OP_CANCELOPERATION = "canceloperation";

    /**
     * 属性：原因代码下拉框
     */
    String FAILREASONCOMBO = "failreasoncombo";
    /**
     * 数据下标
     */
    String DATAINDEX = "dataindex";
    /**
     * 行下标
     */
    String ROWINDEX = "rowindex";

    /**
     * 子行数据
     */
    String SUBROWINDEX = "subrowindex";

    /**
     * 校验失败标识
     */
    String CHECKFAIL = "checkfail";

    /**
     * 失败原因
     */
    String FAILREASON="failreason";
}
