/*
 * Checks application files before they are archived. Each file whose filestatus is not
 * AppFileConstants.APP_FILE_STATUS_TBEMP gets an error naming the person and the status
 * description, and the loop carries on so every such file is reported. A license check then runs
 * over the whole batch. It maps the file ids to pids through AppFileHelper and verifies them with
 * TSIRMCertCommonHelper against "tsirm_appfile_view". Any FAIL result other than FORBIDDEN throws,
 * which stops the operation and lists the affected people.
 */
package kd.tsc.tsirm.opplugin.web.validator.appfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ArrayUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.exception.KDBizException;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileResManagerHelper;
import kd.tsc.tsirm.business.license.TSIRMCertCommonHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileConstants;

/**
 * 归档类校验器
 */
public class AppArchiveValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        // Reverses the batch in place, so the status messages and the license check both work on
        // the reversed order.
        ArrayUtils.reverse(this.dataEntities);
        for (ExtendedDataEntity dataEntity : this.getDataEntities()) {
            DynamicObject appFileDy = dataEntity.getDataEntity();
            String fileStatus = appFileDy.getString("filestatus");
            String fileStatusDesc = AppFileHelper.getFileStatusDesc(appFileDy);
            String name = appFileDy.getString("name");
            //只允许 APP_FILE_STATUS_TBEMP 状态的应聘档案归档
            if (!AppFileConstants.APP_FILE_STATUS_TBEMP.equals(fileStatus)) {
                String errorTip = AppFileResManagerHelper.getAppFileStatusErrorTip();
                // The tip format takes the name first and the status description second; adding a
                // message does not end the loop.
                this.addErrorMessage(dataEntity, String.format(errorTip, name, fileStatusDesc));
            }
        }
        // Runs even when status errors were added above; its boolean result is ignored, so a
        // license failure only shows up as the thrown exception.
        this.validateLicense();
    }

    /**
     * 校验许可，许可校验失败时抛出异常
     */
    private boolean validateLicense() {
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        List<Long> appFileIds = Arrays.stream(dataEntities)
                .map(ExtendedDataEntity::getDataEntity)
                .map(appFile -> appFile.getLong("id")).collect(Collectors.toList());
        //获取应聘档案对应的pid
        List<Long> pids = AppFileHelper.getAppFilePid(appFileIds);

        String appId = "2+TXFE9NU13A";
        Map<String, Object> resultMap = TSIRMCertCommonHelper
                .verifyCertByPid(appId, "tsirm_appfile_view", pids);
        // Only a STATE of "FAIL" needs more handling; any other state falls through to return
        // true.
        if ("FAIL".equals(resultMap.get("STATE").toString())) {
            Map<String, String> data = (Map<String, String>) resultMap.get("DATA");
            String message = data.get("infoType");
            if ("FORBIDDEN".equals(message)) {
                // A FORBIDDEN info type is treated as a pass: no exception and no message.
                return true;
            } else {
                List<Long> nexistids = (List<Long>) resultMap.get("NEXISTID");
                List<Long> exceptids = (List<Long>) resultMap.get("EXCEPTID");
                // Joins the pids from NEXISTID and then EXCEPTID, skipping either list when it is
                // null or empty.
                List<Long> resultList = new ArrayList<>(16);
                if (nexistids != null && nexistids.size() != 0) {
                    resultList.addAll(nexistids);
                }
                if (exceptids != null && exceptids.size() != 0) {
                    resultList.addAll(exceptids);
                }
                Map<Long, DynamicObject> personByPids = TSIRMCertCommonHelper.getPersonByPids(resultList);
                StringBuilder sbd = new StringBuilder();
                for (Map.Entry<Long, DynamicObject> dynamicObjectEntry : personByPids.entrySet()) {
                    DynamicObject person = dynamicObjectEntry.getValue();
                    sbd.append(person.getString("name"));
                    sbd.append("、");
                }
                // Drops the trailing separator, e.g. names A and B build "A、B、", which becomes
                // "A、B".
                String nameTips = sbd.substring(0, sbd.length() - 1);
                // The exception aborts the whole operation rather than marking single rows, and
                // the joined names are placed in front of the localized text.
                throw new KDBizException(nameTips + ResManager.loadKDString("许可校验异常，无法执行该操作，请联系系统管理员确认许可信息。", "TransferPositionOp_4", "tsc-tsirm-opplugin", new Object[0]));
            }
        }
        return true;
    }


}
