/*
 * Checks each record before an activation operation through three ordered checks chained by a
 * hasNext flag. The activation status must not already equal the ActivationStatus.B code. The
 * employee's labor-relation status period, fetched over the HRMP RPC service, must match the
 * preset TSIRMPreDataEnum.LABRELSTATUSPRD id. The employee's labor-relation type must be a key of
 * the business-permission configuration map. The first failure skips the later checks for that
 * record. Only the activation check adds a fatal validation message; the other two record the
 * outcome on the record itself through failreason, failreasoncombo and checkfail.
 */
package kd.tsc.tsirm.opplugin.web.validator.operationmanage;

import java.text.MessageFormat;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.common.enums.TSIRMPreDataEnum;
import kd.tsc.tsirm.common.enums.operationmanage.ActivationStatus;
import kd.tsc.tsrbs.business.domain.bizperm.impl.BizPermValidateServiceImpl;
import kd.tsc.tsrbs.business.domain.rpc.IHrmpRpcService;
import kd.tsc.tsrbs.business.domain.rpc.impl.HrmpRpcServiceImpl;

/**
 * 开通操作校验
 */
public class OpeningLicenseValidators extends HRDataBaseValidator {

    private static final Log LOG = LogFactory.getLog(OpeningLicenseValidators.class);
    /**
     * A single static RPC client is shared by every instance of this validator for the status
     * lookup.
     */
    private static final IHrmpRpcService HRMP_SERVICE = new HrmpRpcServiceImpl();
    /**
     * Property path of the status period id read from the RPC result.
     */
    private static final String LABRELSTATUSPRD_ID = "labrelstatusprd.id";
    private static final String LABRELSTATUSPRD_NAME = "labrelstatusprd.name";
    private static final String POSITION_LABORRELTYPE_ID = "laborreltype.id";

    @Override
    public void validate() {
        super.validate();

        // Skips this validator entirely when base validation already reported errors.
        if (!this.getValidateContext().getValidateResults().getValidateErrors().isEmpty()){
            return;
        }
        ExtendedDataEntity[] dataEntities = this.getDataEntities();

        for (ExtendedDataEntity dataEntity : dataEntities) {
            boolean hasNext = true;
            // 1. 开通状态为“开通成功”的员工不可重复进行开通操作。
            hasNext = this.checkActivationstatus(dataEntity, hasNext);
            // 2. 员工的用工关系状态不是任职中则不可开通操作。
            hasNext = this.checkLaborrelStatus(dataEntity, hasNext);
            // 3. 员工的用工关系类型分类为“非用工”的不可开通。
            checkLaborreltypecls(dataEntity, hasNext);
        }
    }

    /**
     * 员工的用工关系类型分类为“非用工”的不可开通。
     *
     * @param dataEntity
     * @param hasNext
     * @return
     */
    private boolean checkLaborreltypecls(ExtendedDataEntity dataEntity, boolean hasNext) {
        if (!hasNext){
            return hasNext;
        }
        DynamicObject employeeObj = dataEntity.getDataEntity().getDynamicObject("employee");
        long laborrelTypeId = employeeObj.getLong("laborreltype.id");
        Map<Long, String> idMap = BizPermValidateServiceImpl.getInstance().getBizPermConfMap();
        LOG.info("OpeningLicenseValidators.checkLaborreltypecls param {} values {}", laborrelTypeId, idMap);
        // failreasoncombo is set to "1" before the decision and switched to "0" only on failure,
        // so a passing record ends with "1".
        dataEntity.getDataEntity().set("failreasoncombo", "1");
        // A type id present as a key passes; the string value mapped to it is not consulted.
        if (idMap.containsKey(laborrelTypeId)){
            return hasNext;
        }
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_laborreltype");
        QFilter qFilter = new QFilter("id", "=", laborrelTypeId);
        // The type row is loaded only to put its name into the message; when no row exists, a
        // fixed English text with the id is stored instead.
        DynamicObject laborrelTypeObj = serviceHelper.queryOne(new QFilter[]{qFilter});
        if (laborrelTypeObj == null){
            dataEntity.getDataEntity().set("failreason", "not exit laborrelType by id : " + laborrelTypeId);
        } else {
            String msg = ResManager.loadKDString("该员工用工关系类型为{0}，不能开通", "OpeningLicenseValidators_2", "tsc-tsirm-opplugin");
            // MessageFormat puts the type name in place of {0}, so a type named X yields the
            // template text with X where {0} stood.
            dataEntity.getDataEntity().set("failreason", MessageFormat.format(msg, laborrelTypeObj.getString("name")));
        }
        dataEntity.getDataEntity().set("failreasoncombo", "0");
        dataEntity.getDataEntity().set("checkfail", true);
        // False is returned after failreasoncombo, failreason and checkfail are written; no
        // validation message is added by this check.
        return false;
    }

    /**
     * 员工的用工关系状态不是任职中则不可开通操作。
     *
     * @param dataEntity
     * @param hasNext
     * @return
     */
    private boolean checkLaborrelStatus(ExtendedDataEntity dataEntity, boolean hasNext) {
        if (!hasNext){
            return hasNext;
        }
        Long employeeId = dataEntity.getDataEntity().getLong("employee.id");
        // The status comes from one remote call per record, made only for records that passed the
        // activation check.
        DynamicObject laborRelStatusObj = HRMP_SERVICE.getEmployeeLaborRelStatus(employeeId);
        LOG.info("OpeningLicenseValidators.checkLaborrelStatus employeeId : {} laborRelStatusObj : {}", employeeId, laborRelStatusObj);
        long labrelstatusprdId = laborRelStatusObj.getLong(LABRELSTATUSPRD_ID);
        LOG.info("OpeningLicenseValidators.checkLaborrelStatus labrelstatusprdId {}", labrelstatusprdId);
        dataEntity.getDataEntity().set("failreasoncombo", "1");
        // Only the preset status period id passes; any other id fails the record.
        if (labrelstatusprdId != TSIRMPreDataEnum.LABRELSTATUSPRD.getId()){
            // 该员工用工关系状态为{0}，不能开通(前置条件：任职中)
            String msg = ResManager.loadKDString("该员工用工关系状态为{0}，不能开通", "OpeningLicenseValidators_1", "tsc-tsirm-opplugin");
            // The {0} placeholder is filled with the name read from the returned status object.
            dataEntity.getDataEntity().set("failreason", MessageFormat.format(msg, laborRelStatusObj.getString("name")));
            // The data, row and sub-row indexes are stored with the reason so the failed record's
            // position in the submitted data can be located.
            dataEntity.getDataEntity().set("dataindex", dataEntity.getDataEntityIndex());
            dataEntity.getDataEntity().set("rowindex", dataEntity.getRowIndex());
            dataEntity.getDataEntity().set("subrowindex", dataEntity.getSubRowIndex());
            dataEntity.getDataEntity().set("failreasoncombo", "0");
            dataEntity.getDataEntity().set("checkfail", true);
            return false;
        }

        return hasNext;
    }

    private boolean checkActivationstatus(ExtendedDataEntity dataEntity, boolean hasNext) {
        if (!hasNext){
            return hasNext;
        }
        String activationStatus = dataEntity.getDataEntity().getString("activationstatus");
        // Here equality with the B code is the failure, the reverse of the cancel-activation
        // check.
        if(ActivationStatus.B.code.equals(activationStatus)){
            DynamicObject employeeObj = dataEntity.getDataEntity().getDynamicObject("employee");
            String messagePrefix = employeeObj.getDynamicObject("person")
                    .getString("name") + " " + employeeObj.getString("empnumber") + ": ";
            // 该员工已经是开通成功状态，不能重复开通
            String tipMsg = messagePrefix + ResManager
                    .loadKDString("该员工已经是开通成功状态，不能重复开通", "OpeningLicenseValidators_0",
                            "tsc-tsirm-opplugin");
            this.addFatalErrorMessage(dataEntity, tipMsg);
            // This check adds a fatal message and leaves failreason, failreasoncombo and checkfail
            // unchanged.
            return false;
        }
        return hasNext;
    }
}
