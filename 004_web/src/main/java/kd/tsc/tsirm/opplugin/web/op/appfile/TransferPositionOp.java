/*
 * Checks a target position for the selected application files and, when asked, eliminates the
 * files, then reports success. onAddValidators loads the position from the "position" option into
 * a field that both the validator and the before-step use. The before-step cancels unless the
 * position status is "A" or "C". Inside the transaction, the "istpeliminate" option decides
 * whether the files are eliminated, and the message text follows the same choice.
 */
package kd.tsc.tsirm.opplugin.web.op.appfile;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeforeOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.tsc.tsirm.business.domain.appfile.AppFileOpHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileStatusHelper;
import kd.tsc.tsirm.business.domain.position.service.PositionDataHelper;
import kd.tsc.tsirm.opplugin.web.validator.appfile.TransferPositionValidator;

/**
 * 转职位操作插件
 */
public class TransferPositionOp extends HRDataBaseOp {

    /**
     * Set in onAddValidators and read in beforeExecuteOperationTransaction; a null query result
     * would fail at the status read.
     */
    private DynamicObject position;

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs args) {
        args.getFieldKeys().add("stdrsm.mid");
        args.getFieldKeys().add("position.id");
        args.getFieldKeys().add("appres");
        args.getFieldKeys().add("filestatus");
        args.getFieldKeys().add("eliminatetime");
        args.getFieldKeys().add("modifytime");
        args.getFieldKeys().add("modifier");
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs args) {
        // The "position" option must hold a numeric id; a missing or non-numeric value makes
        // Long.valueOf throw before any validator is added.
        Long positionId = Long.valueOf(this.getOption().getVariableValue("position"));
        this.position = PositionDataHelper.queryOneByPositionId(positionId);
        args.addValidator(new TransferPositionValidator(position));
    }

    @Override
    public void beforeExecuteOperationTransaction(BeforeOperationArgs args) {
        // Any status other than "A" or "C", for example "B" or null, cancels the operation with a
        // closed-position message.
        String positionStatus = position.getString("positionstatus");
        // 职位状态为 A 或 C 时允许转入
        boolean posIsOpen = "A".equals(positionStatus) ||
                "C".equals(positionStatus);
        if (!posIsOpen) {
            args.setCancel(true);
            args.setCancelMessage(ResManager.loadKDString("该职位已关闭，请重新选择职位进行转入",
                    "TransferPositionOp_3", "tsc-tsrbs-opplugin", new Object[0]));
        }
    }


    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs args) {
        // Boolean.parseBoolean returns true only for "true", ignoring case; a missing option gives
        // false, so no elimination happens.
        boolean isEliminated = Boolean.parseBoolean(this.getOption().getVariableValue("istpeliminate"));
        // With no entities, both the elimination and the message are skipped.
        if (args.getDataEntities().length > 0) {
            if(isEliminated) {
                // Uses kind code "6" with no reason and no detailed description.
                AppFileStatusHelper.eliminateAppFile(args.getDataEntities(), "6", null, null);
            }
            this.getOperationResult().setMessage(getTpReturnMsg(args.getDataEntities(), isEliminated));
        }
    }

    /**
     * Picks the combined transfer-and-eliminate text when elimination ran, and the plain transfer
     * text otherwise, prefixed with the head built from the files.
     */
    private String getTpReturnMsg(DynamicObject[] appFiles, boolean isEliminate){
        String tpTip;
        String name = AppFileOpHelper.getErrorMulTipHead(Arrays.asList(appFiles));
        if(isEliminate){
            tpTip = ResManager.loadKDString("转职位成功且淘汰成功", "TransferPositionOp_0",
                    "tsc-tsirm-opplugin", new Object[0]);
        } else{
            tpTip = ResManager.loadKDString("转职位成功", "TransferPositionOp_1",
                    "tsc-tsirm-opplugin", new Object[0]);
        }
        return name + tpTip;
    }
}
