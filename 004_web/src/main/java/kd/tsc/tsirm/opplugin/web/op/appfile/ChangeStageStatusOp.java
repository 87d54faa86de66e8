/*
 * Moves the selected application files to a chosen recruitment stage and status. onAddValidators
 * reads the stage, status and reason ids from operation options into fields, and later steps reuse
 * them, so it must run before the transaction. Inside the transaction the stage trace is saved and
 * the files updated, resumes are bound, a success message is built from the stage and status
 * names, and each file's standard resume gets its last stage and status. After the transaction,
 * one operation record is sent covering all file ids.
 */
package kd.tsc.tsirm.opplugin.web.op.appfile;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileOpHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileResManagerHelper;
import kd.tsc.tsirm.business.domain.appfile.ChangeStageStatusHelper;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileOpRecordService;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileStdRsmHelper;
import kd.tsc.tsirm.opplugin.web.validator.appfile.ChangeStageStatusValidator;
import kd.tsc.tsrbs.common.enums.OpDefEnum;

/**
 * 更改招聘环节状态
 */
public class ChangeStageStatusOp extends HRDataBaseOp {

    /**
     * 环节
     */
    private long stageId;
    /**
     * 状态
     */
    private long statusId;
    /**
     * 原因
     */
    private long reasonId;

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs args) {
        // Loads the fields the helpers read and write; "stdrsm.id" is needed to collect the
        // standard resume ids in the transaction.
        args.getFieldKeys().add("enterlinktime");
        args.getFieldKeys().add("isbinddelyrec");
        args.getFieldKeys().add("position");
        args.getFieldKeys().add("recruproc");
        args.getFieldKeys().add("modifier");
        args.getFieldKeys().add("modifytime");
        args.getFieldKeys().add("name");
        args.getFieldKeys().add("recrustg");
        args.getFieldKeys().add("recrustat");
        args.getFieldKeys().add("appres");
        args.getFieldKeys().add("filestatus");
        args.getFieldKeys().add("offerstatus");
        args.getFieldKeys().add("createorg");
        args.getFieldKeys().add("phone");
        args.getFieldKeys().add("email");
        args.getFieldKeys().add("stdrsm.id");
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs args) {
        // The option defaults to "0", and an empty value also becomes 0L, so a missing stage
        // yields id 0. A non-numeric value makes Long.parseLong throw; for example "1024" becomes
        // 1024L.
        String stageStr = this.getOption().getVariableValue("recruitmentstage", "0");
        this.stageId = HRStringUtils.isEmpty(stageStr) ? 0L : Long.parseLong(stageStr);

        String statusStr = this.getOption().getVariableValue("recruitmentstatus", "0");
        this.statusId = HRStringUtils.isEmpty(statusStr) ? 0L : Long.parseLong(statusStr);

        String reasonStr = this.getOption().getVariableValue("reason", "0");
        this.reasonId = HRStringUtils.isEmpty(reasonStr) ? 0L : Long.parseLong(reasonStr);
        // Only the stage id goes to the validator; the status and reason ids are used in the
        // transaction step alone.
        args.addValidator(new ChangeStageStatusValidator(stageId));
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs args) {
        //修改招聘环节
        ChangeStageStatusHelper.saveStageTraceUpdateAppFile(stageId, statusId, reasonId, args.getDataEntities());
        // Resume binding runs after the stage update, on the same entity array.
        AppFileHelper.bindAppFileResume(args.getDataEntities());
        // The message is the multi-file head from getErrorMulTipHead followed by the formatted
        // stage and status text.
        this.getOperationResult().setMessage(packReturnData(args.getDataEntities(), stageId, statusId));

        //保存标准简历的最后环节状态
        List<Long> stdRsmIdList = Arrays.stream(args.getDataEntities())
                .map(dyo -> dyo.getLong("stdrsm.id"))
                .collect(Collectors.toList());
        // The list holds one id per file, in array order, and is paired with the same stage and
        // status ids applied to the files.
        AppFileStdRsmHelper.updateStdRsmLastStgAndStat(stageId, statusId, stdRsmIdList);
    }

    private String packReturnData(DynamicObject[] appFiles, long stageId, long statusId) {
        // Both lookups are expected to find a record; getString is called on the result without a
        // null check.
        DynamicObject stage = ChangeStageStatusHelper.getStageById(stageId);
        DynamicObject status = ChangeStageStatusHelper.getStatusById(statusId);
        String stageName = stage.getString("name");
        String statusName = status.getString("name");
        String name = AppFileOpHelper.getErrorMulTipHead(Arrays.asList(appFiles));
        // The localized pattern takes the stage name first and the status name second. With stage
        // "A" and status "B", both placeholders are filled in that order and the text is appended
        // to the head.
        String tip = String.format(ResManager.loadKDString("成功转移到%s环节%s状态",
                "ChangeStageStatusOp_0", "tsc-tsirm-opplugin", new Object[0]), stageName, statusName);

        return name + tip;
    }


    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs args) {
        List<Long> appFileIdList = Arrays.stream(args.getDataEntities())
                .map(dyo -> dyo.getLong("id"))
                .collect(Collectors.toList());
        // Records a change-stage-status operation under the recruiter role name for every
        // processed file id, with no extra data.
        AppFileOpRecordService.getInstance().sendOpRecord(
                AppFileResManagerHelper.getRecRoleName(),
                OpDefEnum.TSIRM_CHANG_LINK_STATUS,
                appFileIdList,
                null
        );
    }
}
