/*
 * Allows deleting an advert approval bill only when its stored bill status is "A". The status is
 * read from the database rather than from the submitted entities. All ids are loaded in one batch
 * and indexed by id. Each entity is then looked up in that map, and any other status adds an error
 * naming that status's description.
 */
package kd.tsc.tsirm.opplugin.web.validator.advert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.advert.service.AdvertApprovalDataHelper;
import kd.tsc.tsirm.common.enums.advert.AdvertApprovalStateEnum;

public class AdvertApprovalOpValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        DynamicObject[] dynamicObjects = getDbDataEntities(dataEntities);
        // Collectors.toMap throws IllegalStateException if two loaded records share an id, so this
        // relies on the loader returning each id once.
        Map<Long, DynamicObject> advertApprovalMap = Arrays.stream(dynamicObjects)
                .collect(Collectors.toMap(dy -> dy.getLong("id"), dy -> dy));
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject validateDataEntity = dataEntity.getDataEntity();
            long id = validateDataEntity.getLong("id");
            DynamicObject dbObj = advertApprovalMap.get(id);
            String approvalStatus = dbObj.getString("billstatus");
            // Reading from dbObj means a status changed by someone else after the form was opened
            // is still caught.
            if (!HRStringUtils.equals("A", approvalStatus)) {
                this.addErrorMessage(dataEntity, String.format(Locale.ROOT,
                        ResManager.loadKDString("广告审批单据状态为%s，不允许删除。", "AdvertApprovalOpValidator_1", "tsc-tsirm-opplugin", new Object[0]),
                        AdvertApprovalStateEnum.getDesc(dbObj.getString("billstatus"))));
            }
        }
    }

    /**
     * Collects the id of every entity, in order and with duplicates kept, and loads the matching
     * approval records in one call.
     */
    public DynamicObject[] getDbDataEntities(ExtendedDataEntity[] dataEntities) {
        List<Long> approvalIds = new ArrayList<>(dataEntities.length);
        for (int i = 0; i < dataEntities.length; i++) {
            approvalIds.add(dataEntities[i].getDataEntity().getLong("id"));
        }
        return AdvertApprovalDataHelper.getInstance().loadApprovalData(approvalIds);
    }
}
