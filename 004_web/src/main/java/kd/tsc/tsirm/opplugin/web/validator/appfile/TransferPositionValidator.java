/*
 * Validates and carries out a bulk transfer of application files to another position, which is
 * given as a DynamicObject to the constructor. validate reverses the operation data, then narrows
 * a working set by dropping entries in employment status or already applied to the target position
 * (read from the "position" option). A licence check then either stops the whole run or drops
 * unlicensed entries. Surviving entries have their resume copied and saved against the target
 * position, and the successes are logged as one operation record. When the istpeliminate option is
 * true, successful entries whose file is invalid get a fatal error.
 */
package kd.tsc.tsirm.opplugin.web.validator.appfile;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.appfile.AppFileDataHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileFlowLockHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileResManagerHelper;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileOpRecordService;
import kd.tsc.tsirm.business.domain.rsm.common.helper.ResumeBoHelper;
import kd.tsc.tsirm.business.domain.rsm.sr.service.AddResumeHandleService;
import kd.tsc.tsirm.business.license.TSIRMCertCommonHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileConstants;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;
import kd.tsc.tsrbs.business.domain.rsm.entity.SaveCandidateResult;
import kd.tsc.tsrbs.common.enums.OpDefEnum;
import kd.tsc.tsrbs.common.enums.rsm.RsmSourceEnum;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 应聘登记转移到其他职位操作-OP校验器
 */
public class TransferPositionValidator extends HRDataBaseValidator {

    /**
     * Written into the copied resume's delivery "appmthd" field for each transferred entry.
     */
    private static final Long APP_METHOD_TRANSFER_POS_ID = 1080L;
    /**
     * Target position; it is passed to the save handler and its name goes into the operation
     * record parameters.
     */
    private final DynamicObject position;
    /**
     * Filled by validateRepeatFile from the target-position lookup and read only there.
     */
    private Set<Long> existStdRsmMids = null;
    /**
     * 通过校验、待转职位的应聘登记
     */
    private Set<ExtendedDataEntity> transferDataEntitySet = null;
    /**
     * 转职位成功的应聘登记
     */
    private Set<ExtendedDataEntity> tpSuccessEntitySet = null;

    /**
     * The position must be non-null, because transferPosition reads its name after the loop.
     */
    public TransferPositionValidator(DynamicObject position) {
        this.position = position;
    }

    @Override
    public void validate() {
        //按倒序处理操作数据
        ArrayList<ExtendedDataEntity> extendedDataEntities = Lists.newArrayList(getDataEntities());
        // The reversed array is written back, so every later getDataEntities call, including the
        // one-entry checks for message wording, sees this order. transferPosition walks a HashSet,
        // though, not this array.
        Collections.reverse(extendedDataEntities);
        setDataEntities(extendedDataEntities.toArray(new ExtendedDataEntity[0]));
        // This builds transferDataEntitySet, which validateLicense and transferPosition require,
        // so it must run first.
        validateTransferPosRequest();
        // A false result means every remaining entry already has a fatal error, so no resume is
        // copied or saved.
        if (!validateLicense()) {
            return;
        }
        transferPosition();
        validateEliminate();
    }


    /**
     * 许可校验
     */
    private boolean validateLicense() {
        getDataEntities();
        //获取PID
        List<Long> appFileIds = transferDataEntitySet.stream().map(ExtendedDataEntity::getDataEntity)
                .map(appFile -> appFile.getLong("id"))
                .collect(Collectors.toList());
        // With nothing left to transfer, the certificate check is skipped and the run continues,
        // so transferPosition then works on an empty set.
        if (appFileIds.size() == 0) {
            return true;
        }
        List<Long> pids = AppFileHelper.getAppFilePid(appFileIds);
        // Checks the pids of the remaining files against the licence for the tsirm_appfile_view
        // form. The result map carries STATE, DATA, NEXISTID and EXCEPTID.
        Map<String, Object> resultMap = TSIRMCertCommonHelper.verifyCertByPid("2+TXFE9NU13A", "tsirm_appfile_view", pids);
        if ("FAIL".equals(resultMap.get("STATE").toString())) {
            Map<String, String> data = (Map<String, String>) resultMap.get("DATA");
            String message = data.get("infoType");
            // FORBIDDEN blocks the whole batch: every remaining entry gets a fatal error and
            // validate stops.
            if ("FORBIDDEN".equals(message)) {
                //禁用
                for (ExtendedDataEntity dataEntity : transferDataEntitySet) {
                    addFatalErrorMessage(dataEntity, ResManager.loadKDString("许可占用数量已超过购买数量上限，系统功能限制使用，请联系系统管理员补充许可购买数量。", "TransferPositionOp_5", "tsc-tsirm-opplugin", new Object[]{}));
                }
                return false;
            } else {
                //剔除许可中不存在或超出许可范围的应聘登记
                Set<ExtendedDataEntity> extendedDataEntities = Sets.newHashSet(this.transferDataEntitySet);
                for (ExtendedDataEntity dataEntity : extendedDataEntities) {
                    Set<Long> appids = new HashSet<>(extendedDataEntities.size());
                    List<Long> nexistids = (List<Long>) resultMap.get("NEXISTID");
                    List<Long> exceptids = (List<Long>) resultMap.get("EXCEPTID");
                    //许可中不存在的PID
                    if (nexistids != null && nexistids.size() > 0) {
                        // Pids missing from the licence and pids outside its range are both mapped
                        // back to application file ids. Any entry whose id is among them is
                        // rejected with its name prefixed to the message.
                        List<Long> appFileIdByPid = AppFileHelper.getAppFileIdByPid(nexistids);
                        appids.addAll(appFileIdByPid);
                    }
                    //超过许可使用的范围
                    if (exceptids != null && exceptids.size() > 0) {
                        List<Long> appFileIdByPid = AppFileHelper.getAppFileIdByPid(exceptids);
                        appids.addAll(appFileIdByPid);
                    }
                    DynamicObject appfile = dataEntity.getDataEntity();
                    Long appid = appfile.getLong("id");
                    if (appids.contains(appid)) {
                        String name = appfile.getString("name");
                        addFatalErrorMessage(dataEntity, name+ResManager.loadKDString("许可校验异常，无法执行该操作，请联系系统管理员确认许可信息。", "TransferPositionOp_4", "tsc-tsirm-opplugin", new Object[]{}));
                        transferDataEntitySet.remove(dataEntity);
                    }
                }
                // Any other failure type still lets the entries that were not rejected go on to
                // the transfer.
                return true;
            }
        }
        return true;
    }


    /**
     * Creates one copy of the source resume per stdrsm.mid and saves it against the target
     * position. Entries that share a non-zero mid after the first successful save are reported as repeat
     * applications. The operation record is sent only for entries whose save succeeded.
     */
    private void transferPosition() {
        tpSuccessEntitySet = Sets.newHashSetWithExpectedSize(transferDataEntitySet.size());
        HashSet<Long> tpSuccessMidSet = Sets.newHashSetWithExpectedSize(transferDataEntitySet.size());
        for (ExtendedDataEntity dataEntity : transferDataEntitySet) {
            DynamicObject appFile = dataEntity.getDataEntity();
            Long rsmId = appFile.getLong("appres.id");
            Long mid = dataEntity.getDataEntity().getLong("stdrsm.mid");
            // Entries with mid 0 are never deduplicated, so each one saves its own copy. A
            // non-zero mid is blocked only after an earlier entry with that mid saved
            // successfully. For example, if two entries share mid 7 and the first save succeeds,
            // the second gets the repeat message.
            if (mid == 0L || !tpSuccessMidSet.contains(mid)) {
                AppResumeBo appResumeBo = ResumeBoHelper.getAppResumeBo(rsmId);
                if (appResumeBo != null) {
                    ResumeBoHelper.loadAllListData(appResumeBo);
                    AppResumeBo copyRsm = ResumeBoHelper.copy(appResumeBo);
                    copyRsm.getDelivery().set("appmthd", APP_METHOD_TRANSFER_POS_ID);
                    copyRsm.getRsm().set("rsmsource", RsmSourceEnum.TP.getCode());
                    // The copy keeps the source standard resume mid, which lets later entries with
                    // the same mid be detected.
                    copyRsm.getRsm().set("stdrsm", mid);
                    SaveCandidateResult handle = AddResumeHandleService.getInstance().handle(copyRsm, position, Boolean.TRUE);
                    // A failed save is reported as a repeat application. Its mid is not recorded,
                    // so another entry with that mid still tries its own save.
                    if (!handle.isSuccess()) {
                        showRepeatAppMsg(dataEntity);
                        continue;
                    }
                    tpSuccessEntitySet.add(dataEntity);
                    tpSuccessMidSet.add(mid);
                }
            } else {
                showRepeatAppMsg(dataEntity);
            }
        }
        Map<String, Object> params = Maps.newHashMapWithExpectedSize(1);
        params.put(OpDefEnum.TSIRM_SWITCH_POSITION.getCode(), position.getString("name"));
        // The record lists only the files that saved successfully; the list can be empty.
        List<Long> appFileIdList = tpSuccessEntitySet.stream().map(dyo -> dyo.getDataEntity().getLong("id")).collect(Collectors.toList());
        AppFileOpRecordService.getInstance().sendOpRecord(AppFileResManagerHelper.getRecRoleName(), OpDefEnum.TSIRM_SWITCH_POSITION, appFileIdList, params);
    }


    private void showRepeatAppMsg(ExtendedDataEntity dataEntity) {
        // An entry that already has an error is skipped, so it gets at most one repeat message.
        if (getFalseDataEntities().contains(dataEntity)) {
            return;
        }
        String tip;
        // Boolean.parseBoolean gives false for a missing option or any text other than "true",
        // ignoring case.
        boolean isEliminated = Boolean.parseBoolean(getOption().getVariableValue("istpeliminate"));
        if (isEliminated) {
            // A single-entry batch gets a generic message. A larger batch gets the candidate's
            // name formatted into the text.
            tip = getDataEntities().length == 1
                    ? ResManager.loadKDString("候选人已在此职位下，不能进行转移且淘汰失败", "TransferPositionValidator_0", "tsc-tsrbs-opplugin")
                    : String.format(Locale.ROOT, ResManager.loadKDString("%s已在此职位下，不能进行转移且淘汰失败", "TransferPositionValidator_1", "tsc-tsrbs-opplugin"), dataEntity.getDataEntity().getString("name"));
        } else {
            tip = getDataEntities().length == 1
                    ? ResManager.loadKDString("候选人已在此职位下，不能进行转移", "TransferPositionValidator_7", "tsc-tsrbs-opplugin")
                    : String.format(Locale.ROOT, ResManager.loadKDString("%s已在此职位下，不能进行转移", "TransferPositionValidator_8", "tsc-tsrbs-opplugin"), dataEntity.getDataEntity().getString("name"));
        }
        this.addErrorMessage(dataEntity, tip);
    }

    private void validateEliminate() {
        boolean isEliminated = Boolean.parseBoolean(getOption().getVariableValue("istpeliminate"));
        if (isEliminated) {
            // Only entries whose save succeeded are checked. An entry whose file status equals the
            // invalid constant gets a fatal error even though its transfer already went through.
            for (ExtendedDataEntity dataEntity : tpSuccessEntitySet) {
                DynamicObject appFile = dataEntity.getDataEntity();
                if (AppFileConstants.APP_FILE_STATUS_INVALID.equals(appFile.getString("filestatus"))) {
                    String tip = getDataEntities().length == 1
                            ? ResManager.loadKDString("候选人转职位成功，但当前职位应聘信息已失效，淘汰失败", "TransferPositionValidator_5", "tsc-tsrbs-opplugin")
                            : String.format(Locale.ROOT, ResManager.loadKDString("%s转职位成功，但当前职位应聘信息已失效，淘汰失败", "TransferPositionValidator_6", "tsc-tsrbs-opplugin"), dataEntity.getDataEntity().getString("name"));
                    addFatalErrorMessage(dataEntity, tip);
                }
            }
        }
    }

    /**
     * 校验转职位成功的应聘登记的流程锁定状态
     */
    private void validateFlowLockStatus() {
        // Each pair holds an entry and its lock tip. The tip is prefixed with the "transfer
        // succeeded, but" text and added as a non-fatal error.
        List<Pair<ExtendedDataEntity, String>> flowStatusTipList = AppFileFlowLockHelper.getValidateFlowLockStatusTipList(tpSuccessEntitySet);
        if (!flowStatusTipList.isEmpty()) {
            String tipPrex = ResManager.loadKDString("候选人转职位成功，但", "TransferPositionValidator_9", "tsc-tsrbs-opplugin");
            for (Pair<ExtendedDataEntity, String> extendedDataEntityStringPair : flowStatusTipList) {
                addErrorMessage(extendedDataEntityStringPair.getLeft(), tipPrex + extendedDataEntityStringPair.getRight());
            }
        }
    }

    private void validateTransferPosRequest() {
        // Long.valueOf throws NumberFormatException if the "position" option is missing or not
        // numeric.
        Long positionId = Long.valueOf(getOption().getVariableValue("position"));
        ExtendedDataEntity[] dataEntities = getDataEntities();
        // The working set starts with every entry, so the status and repeat checks can remove the
        // ones they reject.
        transferDataEntitySet = Sets.newHashSet(dataEntities);
        validateFileStatus(dataEntities);
        validateRepeatFile(positionId, dataEntities);
    }

    /**
     * 校验应聘登记状态
     * @param dataEntities 当前操作数据
     */
    private void validateFileStatus(ExtendedDataEntity[] dataEntities) {
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject appFile;
            // With a single entry, the file is re-queried by its bill primary key. Otherwise the
            // loaded data entity is used as it is.
            if (dataEntities.length == 1) {
                appFile = AppFileHelper.queryOne((Long) dataEntities[0].getBillPkId());
            } else {
                appFile = dataEntity.getDataEntity();
            }
            boolean isEmp = AppFileHelper.isInEmpStatus(appFile);
            if (isEmp) {
                //处于入职状态的应聘登记不能执行该操作
                String tipFmt = AppFileResManagerHelper.getFileStatusErrorTip();
                // The format gets the file name, its status description and the operation name, in
                // that order.
                String tip = String.format(tipFmt, appFile.getString("name"), AppFileHelper.getFileStatusDesc(appFile), getOperationName());
                this.addFatalErrorMessage(dataEntity, tip);
                transferDataEntitySet.remove(dataEntity);
            }
        }
    }

    /**
     * 校验重复投递应聘登记
     * @param positionId 职位ID
     * @param dataEntities 当前操作数据
     */
    private void validateRepeatFile(Long positionId, ExtendedDataEntity[] dataEntities) {
        // Only non-zero standard resume mids are sent to the lookup, together with the target
        // position id.
        existStdRsmMids = AppFileDataHelper.getAppFileIdsByStdRsmMidsAndPositionId(Arrays.stream(dataEntities)
                .map(dataEntity -> dataEntity.getDataEntity().getLong("stdrsm.mid"))
                .filter(num -> 0L != num)
                .collect(Collectors.toSet()), positionId);
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject appFile = dataEntity.getDataEntity();
            // An entry whose mid is in the returned set gets the repeat message and leaves the
            // working set.
            if (existStdRsmMids.contains(appFile.getLong("stdrsm.mid"))) {
                showRepeatAppMsg(dataEntity);
                transferDataEntitySet.remove(dataEntity);
            }
        }
    }
}
