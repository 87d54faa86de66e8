/*
 * Saves a new application file created by a resume submission. It fills the file from the resume
 * through RsmCommonService, sets the in-process status, the unbound flag, the user and the times.
 * When the position has a recruitment process in the position-management entity, it also sets the
 * position, the process, the process's first stage and that stage's first status. The file is then
 * saved through AppFileHelper.update.
 */
package kd.tsc.tsirm.business.domain.appfile.service;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.rsm.common.RsmCommonService;
import kd.tsc.tsirm.common.constants.appfile.AppFileConstants;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;

/**
 * 应聘档案与应聘简历：投递生成的新申请的保存
 */
public class AppFileRsmHelper {

    private AppFileRsmHelper() {
    }

    /**
     * 保存投递生成的申请：按简历填写档案信息，进入职位招聘流程的第一个环节，状态为流程中
     *
     * @param appFile 新申请(已含id、候选人、投递、职位、简历)
     * @param position 职位
     * @param resumeBo 简历
     */
    public static void saveAppFileOperation(DynamicObject appFile, DynamicObject position, AppResumeBo resumeBo) {
        // Runs first, so the values set after it take precedence for any field that both write.
        RsmCommonService.updateAppFileByAppResume(appFile, resumeBo);
        Date now = new Date();
        long userId = TSCRequestContext.getUserId();
        appFile.set(AppFileConstants.KEY_FILE_STATUS, AppFileConstants.APP_FILE_STATUS_IN);
        // FALSE keeps resume updates syncing to this file until bindAppFileResume sets the flag to
        // TRUE.
        appFile.set(AppFileConstants.KEY_ISBINDDELYREC, Boolean.FALSE);
        appFile.set("creator", userId);
        appFile.set(AppFileConstants.KEY_CREATE_TIME, now);
        appFile.set("modifier", userId);
        appFile.set("modifytime", now);
        // The time of entering the current stage equals the creation time.
        appFile.set(AppFileConstants.KEY_ENTERLINKTIME, now);
        // With a null position the file is saved in process without a position, process or stage.
        if (position != null) {
            appFile.set(AppFileConstants.KEY_POSITION, position.getLong("id"));
            DynamicObject process = getPositionProcess(position.getLong("id"));
            // A position without a management row, or with an empty process, leaves the process,
            // stage and status unset.
            if (process != null) {
                appFile.set(AppFileConstants.KEY_REC_PROC, process.getLong("id"));
                setFirstStageAndStatus(appFile, process);
            }
        }
        AppFileHelper.update(new DynamicObject[]{appFile});
    }

    private static DynamicObject getPositionProcess(long positionId) {
        DynamicObject positionManage = new HRBaseServiceHelper("tsirm_positionmanage").queryOne(AppFileConstants.KEY_REC_PROC,
                new QFilter(AppFileConstants.KEY_POSITION, QCP.equals, positionId));
        return positionManage == null ? null : positionManage.getDynamicObject(AppFileConstants.KEY_REC_PROC);
    }

    private static void setFirstStageAndStatus(DynamicObject appFile, DynamicObject process) {
        // Stages count in the order of the process's entry list. With no entries, no stage or
        // status is set.
        DynamicObjectCollection stages = process.getDynamicObjectCollection("entryentity");
        if (stages.isEmpty()) {
            return;
        }
        DynamicObject firstStage = stages.get(0);
        // Example: entries with stage ids 10 and 20, where the first has status ids 101 and 102,
        // give stage 10 and status 101.
        appFile.set(AppFileConstants.KEY_RECRUSTG, firstStage.getLong("rqmtstg.id"));
        DynamicObjectCollection statuses = firstStage.getDynamicObjectCollection("subentryentity");
        // A first stage with no statuses leaves the status unset while the stage stays set.
        if (!statuses.isEmpty()) {
            appFile.set(AppFileConstants.KEY_RECRUSTAT, statuses.get(0).getLong("jobstatus.id"));
        }
    }
}
