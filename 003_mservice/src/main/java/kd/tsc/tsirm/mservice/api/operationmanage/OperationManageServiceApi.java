/*
 * Declares one call that creates a record from a Long id.
 */
package kd.tsc.tsirm.mservice.api.operationmanage;

public interface OperationManageServiceApi {

    /**
     * 新增运营管理单
     * @return 运营管理单Id
     */
    Long addOperationManage(Long camId);
}
