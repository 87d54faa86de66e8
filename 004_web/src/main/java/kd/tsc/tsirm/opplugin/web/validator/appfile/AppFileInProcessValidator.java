/*
 * Blocks operations that a file's current status does not permit. A static map from each file
 * status to its allowed operation keys is built once. validate reads each file's filestatus, looks
 * up that list and reports an error when the current operate key is not in it. A status absent
 * from the map puts no limit on any operation. For a one-file batch the file is re-read by primary
 * key instead of using the entity passed in. The message names the candidate, the status
 * description and an operation label.
 */
package kd.tsc.tsirm.opplugin.web.validator.appfile;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.ArrayUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.ErrorLevel;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileOpHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileResManagerHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileConstants;
import kd.tsc.tsirm.common.constants.appfile.AppFileOperateEnum;

/**
 * 候选人状态校验器,主要校验是否状态可以执行操作编号下的操作
 */
public class AppFileInProcessValidator extends HRDataBaseValidator {
    //APP_FILE_STATUS_INVALID 状态下允许的操作
    private static final List<String> allowPassOpNumber_Changed = ImmutableList.of("printfile");
    //APP_FILE_STATUS_EXPIRED 状态下允许的操作
    private static final List<String> allowPassOpNumber_EXPIRED = ImmutableList.of("printfile");
    //APP_FILE_STATUS_ENDEMP 状态下允许的操作
    private static final List<String> allowPassOpNumber_Break = ImmutableList.of("lockright", "lock", "unlockright", "unlock","sendmsg", "regmark","printfile");
    //APP_FILE_STATUS_EMPED 状态下允许的操作
    private static final List<String> allowPassOpNumber_Changing = ImmutableList.of("lockright", "lock", "unlockright", "unlock","sendmsg", "regmark","printfile");
    //APP_FILE_STATUS_TBEMP 状态下允许的操作
    private static final List<String> allowPassOpNumber_Wait = ImmutableList.of("changestageright", "changestagestatus", "sendmsg", "regmark", "lockright", "lock", "unlockright", "unlock", "archive", "archiveright","printfile");
    //APP_FILE_STATUS_OUT 状态下允许的操作
    private static final List<String> allowPassOpNumber_Obsolete = ImmutableList.of("transferposright", "transferpos", "sendmsg", "regmark","printfile");
    //APP_FILE_STATUS_IN 状态下允许的操作
    private static final List<String> allowPassOpNumber_Process = ImmutableList.of("transferposright", "transferpos", "changestageright", "changestagestatus", "eliminateright", "eliminate", "lockright", "lock", "unlockright", "unlock", "filter","validateappfile",
            "sendmsg", "regmark", "arrangeaninterview", "hireapproval","printfile");

    /**
     * Filled once in the static block and only read afterwards; each value is an immutable list of
     * operate keys.
     */
    private static final Map<String, List<String>> statusToPassOpMap = Maps.newHashMapWithExpectedSize(6);

    static {
        // Each put pairs a status constant with one list, and these calls decide which operations
        // a status allows; "printfile" is in every list, so printing passes in any mapped status.
        statusToPassOpMap.put(AppFileConstants.APP_FILE_STATUS_INVALID, allowPassOpNumber_Changed);
        statusToPassOpMap.put(AppFileConstants.APP_FILE_STATUS_ENDEMP, allowPassOpNumber_Break);
        statusToPassOpMap.put(AppFileConstants.APP_FILE_STATUS_EMPED, allowPassOpNumber_Changing);
        statusToPassOpMap.put(AppFileConstants.APP_FILE_STATUS_TBEMP, allowPassOpNumber_Wait);
        statusToPassOpMap.put(AppFileConstants.APP_FILE_STATUS_OUT, allowPassOpNumber_Obsolete);
        statusToPassOpMap.put(AppFileConstants.APP_FILE_STATUS_IN, allowPassOpNumber_Process);
        statusToPassOpMap.put(AppFileConstants.APP_FILE_STATUS_EXPIRED, allowPassOpNumber_EXPIRED);
    }

    @Override
    public void validate() {
        ArrayUtils.reverse(this.dataEntities);
        // Only the exact string "true" counts; when it is set, the bill number is left out of the
        // message text.
        String ignoreNumber = this.getOption().getVariableValue("ignorenumber", null);
        String operateKey = getOperateKey();
        if ("true".equals(ignoreNumber)) {
            setAddBillNoForContent(false);
        }
        for (ExtendedDataEntity dataEntity : this.dataEntities) {
            DynamicObject appFile;
            // A single file is reloaded through AppFileHelper.queryOne using the bill's primary
            // key cast to Long; a larger batch uses the in-memory entity as it is.
            if (dataEntities.length == 1){
                appFile = AppFileHelper.queryOne((Long)dataEntity.getBillPkId());
            }else {
                appFile = dataEntity.getDataEntity();
            }
            String fileStatus = appFile.getString("filestatus");
            List<String> allowedPassOpNumberList = statusToPassOpMap.get(fileStatus);
            // A null list means the status is not mapped, so no check applies. For example, a
            // TBEMP file under operate key "eliminate" fails because that key is not in its list,
            // while an IN file passes.
            if (allowedPassOpNumberList != null && !allowedPassOpNumberList.contains(operateKey)) {
                this.addBreakMessage(appFile, dataEntity);
            }
        }
    }

    /**
     * Builds the status error for one file. It uses getOperationName() as the label when
     * AppFileOperateEnum lists it, otherwise the name from AppFileOpHelper.getOpName. The format
     * arguments are name, status description and label, and the message is stored under key
     * "notInProcess" at Error level.
     */
    private void addBreakMessage(DynamicObject appFile, ExtendedDataEntity dataEntity) {
        String tipFmt = AppFileResManagerHelper.getFileStatusErrorTip();
        String opDes;
        if (AppFileOperateEnum.getAllOpName().contains(this.getOperationName())) {
            opDes = this.getOperationName();
        } else {
            opDes = AppFileOpHelper.getOpName(this.getOption(), this);
        }
        String errorTip = String.format(tipFmt, appFile.getString("name"), AppFileHelper.getFileStatusDesc(appFile), opDes);
        this.addMessage(dataEntity, "notInProcess", errorTip, ErrorLevel.Error);
    }
}
