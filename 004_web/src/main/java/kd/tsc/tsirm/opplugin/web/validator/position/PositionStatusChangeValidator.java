/*
 * Guards the stop, start and close operations on positions. For each row it reloads the position
 * by id through PositionDataHelper and reads positionstatus and status from that reloaded object
 * rather than from the row. Rows from the delivery pages must first have the current user among
 * the position's recruitment principals. The operation key then picks the rule: stop needs "A",
 * start needs "C", and the close variants need "A" or "C" plus a status outside billStatus. Any
 * other key passes without a status check.
 */
package kd.tsc.tsirm.opplugin.web.validator.position;

import java.util.Arrays;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.position.service.PositionDataHelper;
import kd.tsc.tsirm.business.domain.position.service.PositionManageServiceHelper;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

public class PositionStatusChangeValidator extends HRDataBaseValidator {

    /**
     * These status values make a close fail with the message about an application still in
     * process; only showCloseMessage reads this array.
     */
    private static final String[] billStatus = new String[]{"A", "B", "D", "G"};

    @Override
    public void validate() {
        super.validate();
        String operateKey = this.getOperateKey();
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject positionDyn = PositionDataHelper.getPositionObjByPositionId(dataEntity.getDataEntity().getLong("id"));
            // A missing position gets this one message, and the row skips every later check.
            if (positionDyn == null) {
                this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("选择的职位不存在，请重新选择", "PositionStatusChangeValidator_4", "tsc-tsirm-opplugin"));
                continue;
            }
            String pageName = dataEntity.getDataEntity().getDynamicObjectType().getName();
            // The entity type name tells which page started the operation; only these two pages
            // require the principal check.
            if (HRStringUtils.equals("tsirm_position_delivery", pageName)
                    || HRStringUtils.equals("tsirm_positiondel_view", pageName)) {
                DynamicObject manageDyn = PositionManageServiceHelper.getManageInfoByPositionBo(dataEntity.getDataEntity().getLong("id"));
                DynamicObjectCollection posprins = manageDyn.getDynamicObjectCollection("posprin");
                //校验操作人是否为当前职位的招聘负责人
                Optional<DynamicObject> posprin = posprins.stream().filter(pos -> pos.get("fbasedataid.id")
                        .equals(TSCRequestContext.getUserId())).findFirst();
                if (!posprin.isPresent()) {
                    this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("您没有所选招聘职位的数据权限。",
                            "PositionStatusChangeValidator_6", "tsc-tsirm-opplugin"));
                    // The continue skips the status rules, so an unauthorized row gets only this
                    // message.
                    continue;
                }
            }
            String positionStatus = positionDyn.getString("positionstatus");
            String status = positionDyn.getString("status");

            switch (operateKey) {
                case "stop_donothing":
                    this.showStopMessage(dataEntity, positionStatus);
                    break;
                case "posstart_donothing":
                    this.showStartMessage(dataEntity, status, positionStatus);
                    break;
                case "posclose_donothing":
                case "finish_donothing":
                case "posclose_notips":
                    this.showCloseMessage(dataEntity, status, positionStatus);
                    break;
                default:
                    break;
            }
        }

    }

    private void showStopMessage(ExtendedDataEntity dataEntity, String positionStatus) {
        if (!("A".equals(positionStatus))) {
            this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("请选择“招聘中”状态数据进行操作。", "PositionStatusChangeValidator_1", "tsc-tsirm-opplugin"));
        }
    }

    private void showStartMessage(ExtendedDataEntity dataEntity, String status, String positionStatus) {
        if (!"C".equals(positionStatus)) {
            this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("请选择“已暂停”状态数据进行操作。", "PositionStatusChangeValidator_2", "tsc-tsirm-opplugin"));
        }
    }

    /**
     * The check has two stages. A wrong positionstatus reports only the status message. With "A"
     * or "C", the status field is checked next: positionstatus "A" with status "B" fails with the
     * in-process message, and a status outside billStatus passes.
     */
    private void showCloseMessage(ExtendedDataEntity dataEntity, String status, String positionStatus) {
        if (!("A".equals(positionStatus) || "C".equals(positionStatus))) {
            this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("请选择“招聘中”或“已暂停”状态数据进行操作。", "PositionStatusChangeValidator_3", "tsc-tsirm-opplugin"));
        } else {
            if (Arrays.asList(PositionStatusChangeValidator.billStatus).contains(status)) {
                this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("当前存在流程中的申请单，请处理完成后再进行操作。", "PositionStatusChangeValidator_5", "tsc-tsirm-opplugin"));
            }
        }
    }


}
