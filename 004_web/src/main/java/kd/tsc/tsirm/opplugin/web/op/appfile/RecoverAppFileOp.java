/*
 * Restores eliminated application files to the in-process status, after RecoverAppFileValidator
 * has checked them. Inside the transaction each file gets its status reset, its elimination time
 * cleared and its modify time and user stamped, and all files are then written in one
 * AppFileHelper.update call. At the end of the transaction status records are added and the
 * flow-lock helper is called with the same files. After the transaction, a recovery operation
 * record is sent for all file ids.
 */
package kd.tsc.tsirm.opplugin.web.op.appfile;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.plugin.args.EndOperationTransactionArgs;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.tsc.tsirm.business.domain.appfile.AppFileFlowLockHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileOpHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileResManagerHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileStatusHelper;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileOpRecordService;
import kd.tsc.tsirm.common.constants.appfile.AppFileConstants;
import kd.tsc.tsirm.opplugin.web.validator.appfile.RecoverAppFileValidator;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.common.enums.OpDefEnum;

/**
 * @Description 批量恢复
 */
public class RecoverAppFileOp extends HRDataBaseOp {

    /**
     * 准备属性值
     */
    @Override
    public void onPreparePropertys(PreparePropertysEventArgs evt) {
        // Loads the fields written in the transaction step, plus the resume and position ids that
        // the helpers may read.
        evt.getFieldKeys().add("stdrsm.mid");
        evt.getFieldKeys().add("filestatus");
        evt.getFieldKeys().add("position.id");
        evt.getFieldKeys().add("eliminatetime");
        evt.getFieldKeys().add("modifytime");
        evt.getFieldKeys().add("modifier");
    }


    @Override
    public void onAddValidators(AddValidatorsEventArgs evt) {
        evt.addValidator(new RecoverAppFileValidator());
    }

    /**
     * 恢复状态并更新
     */
    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs evt) {
        DynamicObject[] dataEntities = evt.getDataEntities();
        for (DynamicObject dataEntity : dataEntities) {
            // 修改状态
            dataEntity.set("filestatus", AppFileConstants.APP_FILE_STATUS_IN);
            // Clearing the elimination time marks the file as no longer eliminated, alongside the
            // status reset.
            dataEntity.set("eliminatetime", null);
            dataEntity.set("modifytime", new Date());
            dataEntity.set("modifier", TSCRequestContext.getUserId());
        }

        // The success message is set only when files exist, since its head is built from them.
        if (evt.getDataEntities().length > 0) {
            this.operationResult.setMessage(this.getRecoverSuccessMsg(evt.getDataEntities()));
        }
        // All changes are persisted in one call after every entity has been updated in memory.
        AppFileHelper.update(dataEntities);
    }

    @Override
    public void endOperationTransaction(EndOperationTransactionArgs evt) {
        // Runs at the end of the transaction, so status records and lock recovery use the ids of
        // the files just updated.
        List<Long> appFileIds = Arrays.stream(evt.getDataEntities()).map(dyo -> dyo.getLong("id")).collect(Collectors.toList());
        AppFileStatusHelper.addStatusRecordByRecoverOp(appFileIds);
        AppFileFlowLockHelper.recoverAppFile(evt.getDataEntities());
    }

    private String getRecoverSuccessMsg(DynamicObject[] appFiles){
        String name = AppFileOpHelper.getErrorMulTipHead(Arrays.asList(appFiles));
        String tpTip = ResManager.loadKDString("恢复原状态成功", "RecoverAppFileOp_0",
                "tsc-tsirm-opplugin", new Object[0]);
        return name + tpTip;
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs evt) {
        // Sends one TSIRM_RECOVERY record under the recruiter role name for all processed file
        // ids.
        List<Long> appFileIdList = Arrays.stream(evt.getDataEntities())
                .map(dyo -> dyo.getLong("id"))
                .collect(Collectors.toList());
        AppFileOpRecordService.getInstance().sendOpRecord(
                AppFileResManagerHelper.getRecRoleName(),
                OpDefEnum.TSIRM_RECOVERY,
                appFileIdList,
                null
        );
    }

}
