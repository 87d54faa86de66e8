/*
 * Checks each selected record before a cancel-activation operation. A record may be cancelled only
 * when its activation status equals the ActivationStatus.B code and the application-file lookup
 * allows cancelling for its employee. validate runs the base checks first, gathers every employee
 * id for one batched AppFileHelper.isAllowCancel call, and then passes each record through
 * checkActivationstatus followed by checkAppfileStatus. A hasNext flag chains the two checks, so a
 * record that fails the first gets only one error. Each failure adds a fatal message prefixed with
 * the person's name and employee number, and also writes failreason and checkfail onto the record.
 */
package kd.tsc.tsirm.opplugin.web.validator.operationmanage;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.common.enums.operationmanage.ActivationStatus;

/**
 * 取消开通操作校验
 */
public class CancelLicenseValidators extends HRDataBaseValidator {

    private static final Log LOG = LogFactory.getLog(CancelLicenseValidators.class);

    @Override
    public void validate() {
        super.validate();
        // Stops when base validation already reported errors, so these checks and the batch lookup
        // below run only on input that passed it.
        if (!this.getValidateContext().getValidateResults().getValidateErrors().isEmpty()){
            return;
        }
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        // Ids are read through the employee reference's id path and feed a single batched lookup
        // rather than one per row.
        List<Long> empIds = Arrays.stream(dataEntities).map(extendedDataEntity -> extendedDataEntity.getDataEntity().getLong("employee.id")).collect(Collectors.toList());
        Map<Long, Boolean> allowCancelMap = AppFileHelper.isAllowCancel(empIds);
        LOG.info("CancelLicenseValidators.validate param {} allowCancelMap {}", empIds, allowCancelMap);
        for (ExtendedDataEntity dataEntity : dataEntities) {
            boolean hasNext = true;
            // 开通状态不为“开通成功”的员工不可进行取消开通操作
            // 该员工应聘流程没结束的不能取消开通
            hasNext = this.checkActivationstatus(dataEntity, hasNext);
            checkAppfileStatus(dataEntity, hasNext, allowCancelMap);
        }
    }

    /**
     * 该员工应聘流程没结束的不能取消开通
     * @param dataEntity
     * @return
     */
    private boolean checkAppfileStatus(ExtendedDataEntity dataEntity, boolean hasNext, Map<Long, Boolean> cancelAppfileMap) {
        if (!hasNext) {
            return hasNext;
        }
        long employeeId = dataEntity.getDataEntity().getLong("employee.id");
        // Only an explicit false blocks the record; an employee absent from the map, or mapped to
        // true, passes. For example, the map {5: false} blocks employee 5 but lets employee 6
        // through.
        if (cancelAppfileMap.containsKey(employeeId) && !cancelAppfileMap.get(employeeId)){
            hasNext = false;
            DynamicObject employeeObj = dataEntity.getDataEntity().getDynamicObject("employee");
            String messagePrefix = employeeObj.getDynamicObject("person")
                    .getString("name") + " " + employeeObj.getString("empnumber") + ": ";
            this.addFatalErrorMessage(dataEntity, messagePrefix + ResManager
                    .loadKDString("该员工应聘流程还未结束，不能取消开通", "CancelLicenseValidators_1",
                            "tsc-tsirm-opplugin"));
            // The same text goes into failreason, and checkfail is set, so the failure is kept on
            // the record as well as in the validation result.
            dataEntity.getDataEntity().set("failreason", ResManager
                    .loadKDString("该员工应聘流程还未结束，不能取消开通", "CancelLicenseValidators_1",
                            "tsc-tsirm-opplugin"));
            dataEntity.getDataEntity().set("checkfail",true);
        }
        return hasNext;
    }

    private boolean checkActivationstatus(ExtendedDataEntity dataEntity, Boolean hasNext) {
        if (!hasNext) {
            return hasNext;
        }
        // 开通状态不为“开通成功”的员工不可进行取消开通操作
        String activationStatus = dataEntity.getDataEntity().getString("activationstatus");

        // The constant's code is the receiver of equals, so a null status also fails here instead
        // of throwing.
        if(!ActivationStatus.B.code.equals(activationStatus)){
            hasNext = false;
            DynamicObject employeeObj = dataEntity.getDataEntity().getDynamicObject("employee");
            String messagePrefix = employeeObj.getDynamicObject("person")
                    .getString("name") + " " + employeeObj.getString("empnumber") + ": ";
            this.addFatalErrorMessage(dataEntity, messagePrefix + ResManager
                    .loadKDString("只能对开通状态为“开通成功”的员工进行取消开通", "CancelLicenseValidators_0",
                            "tsc-tsirm-opplugin"));
            dataEntity.getDataEntity().set("failreason", ResManager
                    .loadKDString("只能对开通状态为“开通成功”的员工进行取消开通", "CancelLicenseValidators_0",
                            "tsc-tsirm-opplugin"));
            dataEntity.getDataEntity().set("checkfail",true);
        }
        return hasNext;
    }
}
