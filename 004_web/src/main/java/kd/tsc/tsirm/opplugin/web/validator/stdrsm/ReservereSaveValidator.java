/*
 * Before a reserve record is saved, checks whether the linked employee is still employed. The code
 * reads each row's standard resume id, batch-loads those resumes for their `empid`, then fetches
 * employment status for all employees in one call. Only when the `formId` option is
 * "tsirm_stdrsm_onjob" does a row fail. It fails if the employee has no status entry or has
 * `labrelstatusprd_id` 1020. A failing row still gets one reserve record written before its error
 * is added.
 */
package kd.tsc.tsirm.opplugin.web.validator.stdrsm;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardResumeDataHelper;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentListFunService;
import kd.tsc.tsirm.common.constants.talentpool.TSTPMTalentPoolConstants;
import kd.tsc.tsrbd.business.application.external.person.BizHRPIEmployeeService;

/**
 * @descript 保存前校验
 */
public class ReservereSaveValidator extends HRDataBaseValidator {

    private static final Log LOG = LogFactory.getLog(ReservereSaveValidator.class);

    @Override
    public void validate() {
        super.validate();
        // Collects one `stdrsm` id per row so the resume lookup is a single batch query, not one
        // query per row.
        List<Long> stdRsmIdList = Arrays.stream(dataEntities).map(extendedDataEntity -> extendedDataEntity.getDataEntity().getLong("stdrsm")).collect(Collectors.toList());
        final DynamicObject[] stdRsmDys = StandardResumeDataHelper.batchQuerySelectFieldsyById(stdRsmIdList, "empid");
        // Maps standard resume id to employee id, so each row can later find its employee's
        // status.
        Map<Long, Long> stdRsmIdlabrelstatusclsMap = new HashMap<>(stdRsmDys.length);
        List<Long> empIdList = Lists.newArrayListWithCapacity(stdRsmDys.length);
        for (DynamicObject stdRsmDy : stdRsmDys) {
            long empId = stdRsmDy.getLong("empid");
            empIdList.add(empId);
            stdRsmIdlabrelstatusclsMap.put(stdRsmDy.getLong("id"), empId);
        }
        // `formId` comes from the operation option variables. When it is blank, the loop below
        // adds no errors.
        String formId=getOption().getVariableValue("formId");
        // 根据员工id查询员工状态
        Map<Long, DynamicObject> result = BizHRPIEmployeeService.getEmployeeStatus(empIdList);
        // Logs the whole status map as JSON so the statuses used for the decision can be seen.
        LOG.info("get employee status  "+SerializationUtils.toJsonString(result));
        // 在职员工页面中, 若该员工已离职, 则保存一条储备记录并报错
        for (ExtendedDataEntity  reservereEntity : dataEntities) {
            if(!HRStringUtils.isBlank(formId)){
                DynamicObject reservereDy=reservereEntity.getDataEntity();
                Long stdRsmId = reservereDy.getLong("stdrsm");
                Long empId = stdRsmIdlabrelstatusclsMap.get(stdRsmId);
                DynamicObject dynamicObject = result.get(empId);
                boolean equals = "tsirm_stdrsm_onjob".equals(formId);
                // A missing status entry counts the same as `labrelstatusprd_id` equal to 1020.
                // Both make `isOutWork` true.
                boolean isOutWork=null == dynamicObject || dynamicObject.getLong("labrelstatusprd_id")==Long.parseLong("1020");
                if (isOutWork&& equals) {
                    // This write happens inside validation and is not undone by the error that
                    // follows. So on the on-job page, a departed employee still gets a reserve
                    // record under `DIMI_TP_ALLOCATED` while the save itself fails.
                    TalentListFunService.saveOneReserveRecord(stdRsmId, TSTPMTalentPoolConstants.DIMI_TP_ALLOCATED);
                    addErrorMessage(reservereEntity, ResManager.loadKDString("该员工已离职，操作失败。","ReservereSaveValidator_0","tsc-tsirm-opplugin",new Object[0]));
                }
            }

        }
    }
}
