/*
 * Validates an operation-team member setup, held as a JSON list of employee ids in the employees
 * field of the first data entity. It reports an error when more than 10 ids are given. It then
 * loads those employees and names, in one joined error message, every one whose labor-relation
 * type classification id is not 1010. Errors are added as ordinary messages, and an empty
 * employees string ends validation early.
 */
package kd.tsc.tsirm.opplugin.web.validator.operationmanage;

import java.util.List;
import java.util.Locale;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 运营团队成员配置校验类
 */
public class OperateEmployeeValidators extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        // Only the first entity is examined; any further entities in the batch are not looked at
        // by this validator.
        ExtendedDataEntity dataEntity = dataEntities[0];
        DynamicObject entity = dataEntity.getDataEntity();
        String employees = entity.getString("employees");
        if (StringUtils.isEmpty(employees)){
            return;
        }
        List<Long> employeeIds = SerializationUtils.fromJsonStringToList(
                employees,
                Long.class);
        // The size check does not return, so an over-limit list still goes through the
        // classification check. For example, 11 ids give the limit message and possibly a second
        // message below.
        if(CollectionUtils.isNotEmpty(employeeIds) && employeeIds.size() > 10){
            this.addErrorMessage(
                    dataEntity,
                    String.format(
                            Locale.ROOT,
                            ResManager.loadKDString(
                                    "最多只能配置%s个运营团队成员。",
                                    "SelectedEmployeeEdit_1",
                                    "tsc-tsirm-formplugin"),
                            10
                    )
            );
        }

        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("hrpi_employee");
        // Only the person name and the classification id are selected for the listed ids.
        DynamicObject[] query = hrBaseServiceHelper.query("person.name ,laborreltype.laborreltypecls.id ", new QFilter("id", "in", employeeIds).toArray());

        if (ArrayUtils.isNotEmpty(query)){
            StringBuilder stringBuilder = new StringBuilder();
            for (DynamicObject dynamicObject : query) {
                long type = dynamicObject.getLong("laborreltype.laborreltypecls.id");
                if (type != 1010L){

                    String name = dynamicObject.getString("person.name");

                    // Each offending name is followed by "、" as a separator.
                    stringBuilder.append(name)
                            .append("、");
                }
            }
            String errorName = stringBuilder.toString();
            if (StringUtils.isNotBlank(errorName)){
                // Dropping the final character removes the trailing separator, so "A、B、" becomes
                // "A、B".
                String substring = errorName.substring(0, errorName.length() - 1);

                this.addErrorMessage(dataEntity, String.format(Locale.ROOT,
                        ResManager.loadKDString("%s的用工关系阶段为非用工进行中。",
                                "OperateEmployeeValidators_1", "tsc-tsirm-opplugin"), substring));
            }
        }
    }
}
