/*
 * Holds the property keys for the operation-manage bill and its records; activationstatus,
 * failreason, user and activationtime use the same string values as OperationManageConstants.
 */
package kd.tsc.tsirm.common.constants.operationmanage;

public interface OperationManagerdConstants {
    /**
     * 属性：单据标识
     */
    String OPERATIONMANAGE = "operationmanage";

    /**
     * 属性：激活状态
     */
    String ACTIVATIONSTATUS = "activationstatus";

    /**
     * 属性：失败原因
     */
    String FAILREASON = "failreason";

    /**
     * 属性：黑白名单记录表中用户
     */
    String USER = "user";

    /**
     * 属性：激活时间
     */
    String ACTIVATIONTIME = "activationtime";

    /**
     * 属性：操作人
     */
    String OPERATEVAL = "operateval";
}
