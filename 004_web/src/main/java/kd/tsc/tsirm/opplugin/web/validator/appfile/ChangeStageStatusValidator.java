/*
 * Checks application files before they are moved to the stage given to the constructor, and
 * records errors against each failing record. `validate` takes the first record's recruitment
 * process as the reference for the whole batch. It then runs two checks on each record: process
 * match, and phone and email presence when the target stage is an offer stage. Last,
 * `validateLicense` verifies the license for all records at once and adds fatal errors for those
 * whose license is missing or abnormal.
 */
package kd.tsc.tsirm.opplugin.web.validator.appfile;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileResManagerHelper;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileOfferHelper;
import kd.tsc.tsirm.business.license.TSIRMCertCommonHelper;

/**
 * description:状态转换 校验器
 */

public class ChangeStageStatusValidator extends HRDataBaseValidator {
    /**
     * Target stage id, fixed at construction; it is read only by the offer-stage check.
     */
    private long stageId;

    public ChangeStageStatusValidator(long stageId) {
        this.stageId = stageId;
    }

    @Override
    public void validate() {
        ExtendedDataEntity[] extendedDataEntities = getDataEntities();
        // Index 0 is read without a length check, so the batch must hold at least one record.
        ExtendedDataEntity firstEntity = extendedDataEntities[0];
        DynamicObject firstAppFile = firstEntity.getDataEntity();
        long processId = firstAppFile.getLong("recruproc.id");
        for (ExtendedDataEntity extendedDataEntity : extendedDataEntities) {
            DynamicObject appFileObject = extendedDataEntity.getDataEntity();
            // With a single record, the checks read the record returned by
            // `AppFileHelper.queryOne` for its primary key instead of the operation's data entity.
            if (extendedDataEntities.length == 1) {
                Long pkId = (Long) extendedDataEntity.getBillPkId();
                appFileObject = AppFileHelper.queryOne(pkId);
            }
            // An error needs both conditions: a different process, and an in-process or employment
            // status. For example, if the first record is in process 10, a record in process 12
            // that is in process fails, while one in process 12 with neither status passes.
            boolean isSameProc = processId != appFileObject.getLong("recruproc.id")
                && (AppFileHelper.isInProcess(appFileObject) || AppFileHelper.isInEmpStatus(appFileObject));
            if (isSameProc) {
                addErrorMessage(extendedDataEntity, ResManager.loadKDString("只能对相同流程下的候选人进行转移环节状态", "ChangeStageStatusValidator_0", "tsc-tsirm-opplugin"));
            }

            // 转入offer阶段的候选人必须有手机号和邮箱
            boolean isOfferStgAndHasInfo = AppFileOfferHelper.validateInOfferStage(this.stageId) &&
                (HRStringUtils.isEmpty(appFileObject.getString("phone")) || HRStringUtils.isEmpty(appFileObject.getString("email")));
            // A missing phone or a missing email alone is enough to reject the record.
            if (isOfferStgAndHasInfo) {
                String noPhoneAndEmailTipFmt = AppFileResManagerHelper.getNoPhoneAndEmailTip();
                // The tip is formatted with the candidate name as its argument, and `Locale.ROOT`
                // keeps the formatting independent of the server locale.
                addErrorMessage(extendedDataEntity, String.format(Locale.ROOT, noPhoneAndEmailTipFmt, appFileObject.getString("name")));
            }
        }
        // Runs after the loop over every record, including records that already have errors.
        validateLicense();

    }

    /**
     * 校验许可信息，无许可或许可异常的候选人报错
     *
     * @return 始终为true
     */
    private boolean validateLicense() {
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        // Application file ids are mapped to pids, because the license service is queried by pid.
        List<Long> appFileIds = Arrays.stream(dataEntities).map(ExtendedDataEntity::getDataEntity).map(appFile -> appFile.getLong("id")).collect(Collectors.toList());
        List<Long> pids = AppFileHelper.getAppFilePid(appFileIds);
        // The result map is read through the keys `STATE`, `DATA`, `NEXISTID` and `EXCEPTID`.
        Map<String, Object> resultMap = TSIRMCertCommonHelper.verifyCertByPid("2+TXFE9NU13A", "tsirm_appfile_view", pids);
        if ("FAIL".equals(resultMap.get("STATE").toString())) {
            Map<String, String> data = (Map<String, String>) resultMap.get("DATA");
            String message = data.get("infoType");
            // A `FORBIDDEN` info type ends the check without adding any message.
            if ("FORBIDDEN".equals(message)) {
                return true;
            } else {
                //列表部分数据无许可信息或许可异常的情况
                for (ExtendedDataEntity dataEntity : dataEntities) {
                    Set<Long> appids = new HashSet<>(dataEntities.length);
                    // The pids in `NEXISTID` and `EXCEPTID` are turned back into application file
                    // ids and merged into one set.
                    List<Long> nexistids = (List<Long>) resultMap.get("NEXISTID");
                    List<Long> exceptids = (List<Long>) resultMap.get("EXCEPTID");
                    if (nexistids != null && nexistids.size() > 0) {
                        List<Long> appFileIdByPid = AppFileHelper.getAppFileIdByPid(nexistids);
                        appids.addAll(appFileIdByPid);
                    }
                    if (exceptids != null && exceptids.size() > 0) {
                        List<Long> appFileIdByPid = AppFileHelper.getAppFileIdByPid(exceptids);
                        appids.addAll(appFileIdByPid);
                    }
                    DynamicObject appfile = dataEntity.getDataEntity();
                    Long appid = appfile.getLong("id");
                    // A matching record gets a fatal error whose text starts with the candidate
                    // name.
                    if (appids.contains(appid)) {
                        String name = appfile.getString("name");
                        this.addFatalErrorMessage(dataEntity, name + ResManager.loadKDString("许可校验异常，无法执行该操作，请联系系统管理员确认许可信息。", "TransferPositionOp_4", "tsc-tsirm-opplugin"));
                    }
                }
                return true;
            }
        } else {
            // Any state other than `FAIL` passes every record.
            return true;
        }
    }
}
