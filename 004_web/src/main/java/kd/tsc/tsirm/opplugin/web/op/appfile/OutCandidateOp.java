/*
 * Eliminates the selected application files in bulk, after AppFileInProcessValidator has checked
 * them. Inside the transaction it reads an optional elimination reason id and an optional JSON
 * description from operation options. It hands the files to AppFileStatusHelper.eliminateAppFile
 * and then builds a success message.
 */
package kd.tsc.tsirm.opplugin.web.op.appfile;

import java.util.Arrays;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.tsc.tsirm.business.domain.appfile.AppFileOpHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileStatusHelper;
import kd.tsc.tsirm.opplugin.web.validator.appfile.AppFileInProcessValidator;

/**
 * 按钮批量淘汰操作插件
 */
public class OutCandidateOp extends HRDataBaseOp {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs args) {
        args.getFieldKeys().add("filestatus");
        args.getFieldKeys().add("stdrsm");
        args.getFieldKeys().add("modifytime");
        args.getFieldKeys().add("modifier");
        args.getFieldKeys().add("isbinddelyrec");
        args.getFieldKeys().add("eliminatetime");
        args.getFieldKeys().add("appres");
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs args) {
        args.addValidator(new AppFileInProcessValidator());
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs args) {
        // The reason is optional: an empty value leaves reasonId null and elimination goes ahead
        // without one. A non-numeric value makes Long.valueOf throw.
        String reasonIdStr = this.getOption().getVariableValue("eliminationreason");
        Long reasonId = null;
        if (HRStringUtils.isNotEmpty(reasonIdStr)) {
            reasonId = Long.valueOf(reasonIdStr);
            // An explicit "0" is treated as a failure: the operation is cancelled with a failure
            // message and nothing is eliminated.
            if (reasonId == 0L) {
                args.setCancelOperation(true);
                this.getOperationResult().setMessage(ResManager.loadKDString("淘汰失败", "OutCandidateOp_0",
                        "tsc-tsrbs-opplugin", new Object[0]));
                return;
            }
        }
        String desc = this.getOption().getVariableValue("description");
        Map<String, String> detailedReason = null;
        if (HRStringUtils.isNotEmpty(desc)) {
            // The description is parsed from JSON into a map only when present; otherwise null is
            // passed along.
            detailedReason = SerializationUtils.fromJsonString(desc, Map.class);
        }
        // The literal "1" is the kind code passed for this button path; TransferPositionOp passes
        // "6" to the same helper.
        AppFileStatusHelper.eliminateAppFile(args.getDataEntities(), "1", reasonId, detailedReason);
        // The message is set only when there are entities, because the head text is built from
        // them.
        if (args.getDataEntities().length > 0) {
            this.operationResult.setMessage(this.getEliminateMsg(args.getDataEntities()));
        }
    }

    private String getEliminateMsg(DynamicObject[] dataEntities){
        String tip = ResManager.loadKDString("淘汰成功", "OutCandidateOp_1", "tsc-tsirm-opplugin", new Object[0]);
        // The success text is prefixed with the head built from the processed files.
        String name = AppFileOpHelper.getErrorMulTipHead(Arrays.asList(dataEntities));
        return name + tip;
    }
}
