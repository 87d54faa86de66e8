/*
 * Static entry points for adding or updating resumes in the application flow. They find or create
 * the standard resume for a submitted AppResumeBo. Before a diff update is handed to StdRsmAdapt,
 * they fill in any missing position and delivery. They also build delivery rows and create one
 * application file per candidate and position. manualSaveAppFile looks for an existing application
 * file first and only then calls saveNewAppFile. filterEliminateCandidate reads the application
 * file and the resume by id, so both must already exist when it runs.
 */
package kd.tsc.tsirm.business.domain.rsm.sr.service;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.id.ID;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.tsc.tsirm.business.domain.rsm.common.RsmCommonService;
import kd.tsc.tsirm.business.domain.rsm.common.helper.ResumeBoHelper;
import kd.tsc.tsirm.business.domain.rsm.common.helper.RsmHelper;
import kd.tsc.tsirm.business.domain.rsm.common.mhelper.RsmAppFileHelper;
import kd.tsc.tsirm.business.domain.rsm.common.mhelper.RsmPositionHelper;
import kd.tsc.tsirm.business.domain.rsm.common.mservice.AppFileMService;
import kd.tsc.tsirm.business.domain.rsm.common.mservice.PositionMService;
import kd.tsc.tsirm.business.domain.stdrsm.handler.adapt.StdRsmAdapt;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StdRsmServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord.ResumeTypeEnum;
import kd.tsc.tsrbd.business.domain.cfgresurule.service.CfgResumeRuleHelper;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;
import kd.tsc.tsrbs.business.domain.rsm.entity.SaveAppFileResult;
import kd.tsc.tsrbs.common.enums.rsm.RsmSourceEnum;
import kd.tsc.tsrbs.common.enums.rsm.YesOrNotEnum;

public class AddResumeService {

    private static final Log logger = LogFactory.getLog(AddResumeService.class);

    /**
     * Comma-separated select list of application file fields, including isbinddelyrec, which
     * isLockedAppFile reads.
     */
    public static final String PROP_QUERY_APPFILE = "id,isbinddelyrec,highesteduschool,highesteducation,appres,modifier,modifytime,birthday,jobstatus,phone,email";


    /**
     * Returns the standard resume row from one of two sources: a direct lookup in tsirm_stdrsm by
     * the resume's stdrsm mid when that value is positive, or the rule-based matching in
     * StdRsmAdapt otherwise.
     */
    public static DynamicObject isExistStandResume(AppResumeBo appResumeBo) {
        // 如果是标准简历的简历，就直接取标准简历id
        long stdRsmId = appResumeBo.getRsm().getLong("stdrsm");
        if(stdRsmId > 0) {
            return StdRsmServiceHelper.getStdRsmByMid("tsirm_stdrsm", stdRsmId);
        }
        // 不是标准简历的简历，走标准简历规则匹配和加入逻辑
        return StdRsmAdapt.isExistStandResume(appResumeBo);
    }

    /**
     * Delegates creation to StdRsmAdapt and passes its map of named ids back unchanged.
     */
    public static Map<String, Long> addStandResume(AppResumeBo appResumeBo, ResumeTypeEnum resumeTypeEnum) {
        return StdRsmAdapt.addStandResume(appResumeBo, resumeTypeEnum);
    }

    /**
     * Overload that defaults the record type to APP_FILE_UPDATE.
     */
    public static void diffUpdateStandResume(Long stdRsmId, AppResumeBo appResumeBo) {
        diffUpdateStandResume(stdRsmId, appResumeBo, ResumeTypeEnum.APP_FILE_UPDATE);
    }

    public static void diffUpdateStandResume(Long stdRsmId, AppResumeBo appResumeBo, ResumeTypeEnum resumeTypeEnum) {
        // Clears the number on the caller's resume object itself, so the caller also sees it as
        // null after this call.
        appResumeBo.getRsm().set("number", null);
        // 更新简历时入参中简历不含有职位信息，需要重新构造一次
        DynamicObject position = appResumeBo.getPosition();
        // When no position is supplied, it is taken from the application file linked through the
        // resume's appfile id. If that file is not found, the position stays empty and the update
        // still runs.
        if(HRObjectUtils.isEmpty(position)){
            Long appFileId = appResumeBo.getRsm().getLong("appfile");
            DynamicObject appFileDy = RsmAppFileHelper.queryOneById(appFileId);
            if(!HRObjectUtils.isEmpty(appFileDy)) {
                position = appFileDy.getDynamicObject("position");
                appResumeBo.setPosition(position);
            }
        }
        DynamicObject delivery = appResumeBo.getDelivery();
        // A missing delivery is derived from the resume and stored back on the Bo, so StdRsmAdapt
        // receives both position and delivery on the object.
        if (HRObjectUtils.isEmpty(delivery)) {
            delivery = RsmCommonService.getDelivery(appResumeBo.getRsm());
            appResumeBo.setDelivery(delivery);
        }
        // 走标准简历反写逻辑
        StdRsmAdapt.diffUpdateStandResume(stdRsmId, appResumeBo, resumeTypeEnum);

    }

    /**
     * Recounts the candidates for the position id and writes that count back. Any exception is
     * only logged, so a failed count never aborts the caller's save.
     */
    public static void updatePositionCandidateNumber(DynamicObject positionDt) {
        try {
            Long candidateNum = RsmPositionHelper.getCountBySinglePositionId(positionDt.getLong("id"));
            PositionMService.updateCandidateNumByPositionId(positionDt.getLong("id"), candidateNum);
        } catch (Exception e) {
            logger.error("AddResumeBizServiceHelper.AddResumeSaveThreadPool.updateCandidateNumByPositionId.error", e);
        }
    }

    /**
     * An application file counts as locked when its isbinddelyrec flag is set.
     */
    public static boolean isLockedAppFile(DynamicObject appFile) {
        boolean isLockedNew = appFile.getBoolean("isbinddelyrec");
        return isLockedNew;
    }

    /**
     * Builds an unsaved tsirm_srrdelivery row in memory with a pre-generated id. One timestamp is
     * shared by applytime, createtime and modifytime, and the current user fills deliveryper,
     * creator and modifier.
     */
    public static DynamicObject generateDeliveryDt(Object media, Object appmthd, Object resacqMthd, Object recruchnlnm) {

        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("tsirm_srrdelivery");
        DynamicObject deliveryDt = hrBaseServiceHelper.generateEmptyDynamicObject();
        Long userId = TSCRequestContext.getUserId();

        Date nowTime = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        deliveryDt.set("id", ID.genLongId());
        deliveryDt.set("applytime", nowTime);
        deliveryDt.set("recruchnlmedia", media);
        deliveryDt.set("appmthd", appmthd);
        deliveryDt.set("resacqmthd", resacqMthd);
        deliveryDt.set("recruchnlnm", recruchnlnm);
        deliveryDt.set("isfiledisplay", YesOrNotEnum.YES.toString());
        deliveryDt.set("deliveryper", userId);
        deliveryDt.set("creator", userId);
        deliveryDt.set("createtime", nowTime);
        deliveryDt.set("modifier", userId);
        deliveryDt.set("modifytime", nowTime);
        // assignstatus is "1" here, not the "0" that UnAllocateRsmHelper.getUnAllocatedQFilter
        // matches, so a delivery built here is not counted as unallocated.
        deliveryDt.set("assignstatus", "1");

        return deliveryDt;
    }

    /**
     * 手工单个新增时保存申请制简历
     *
     * @param candidateId 候选人id
     * @param appResumeBo 简历信息xo
     * @param positionDt  参加的职位
     * @return resultVO
     */
    public static SaveAppFileResult manualSaveAppFile(Long candidateId, AppResumeBo appResumeBo, DynamicObject positionDt) {
        // Duplicate check keyed on candidate, position id and the delivery's applytime; the Bo's
        // delivery must be present, since its date is read directly.
        DynamicObject appFileDt = RsmHelper.getAppFileByStdRsmMidAndPositionId(candidateId, positionDt.getLong("id"), ResumeBoHelper.getDelivery(appResumeBo).getDate("applytime"));

        if (null == appFileDt) {
            return saveNewAppFile(candidateId, appResumeBo, positionDt);
        }
        // An existing file is reported with success false and newAppFile false, carrying that
        // file's id so the caller can reuse it.
        SaveAppFileResult result = new SaveAppFileResult();
        result.setSuccess(false);
        result.setAppFileId(appFileDt.getLong("id"));
        result.setNewAppFile(false);
        return result;
    }

    /**
     * 根据简历、职位生成新的申请
     *
     * @param candidateId 候选人id
     * @param appResumeBo 简历信息xo
     * @param positionDt  参加的职位
     * @return resultVO
     */
    public static SaveAppFileResult saveNewAppFile(Long candidateId,
                                                   AppResumeBo appResumeBo,
                                                   DynamicObject positionDt) {

        SaveAppFileResult result = new SaveAppFileResult();
        // 保存申请基本信息
        HRBaseServiceHelper helper = new HRBaseServiceHelper("tsirm_appfile_view");
        DynamicObject appFileDt = helper.generateEmptyDynamicObject();
        // The id is generated from the entity before saving and put on both the row and the
        // result, so the caller gets the new id back.
        result.setAppFileId(ORM.create().genLongId(helper.getEntityName()));

        // The flags are set before the save; if saveAppFileOperation throws, no result is returned
        // at all.
        result.setSuccess(true);
        result.setNewAppFile(true);
        appFileDt.set("id", result.getAppFileId());
        // appFile表中的stdrsm字段 用于关联简历表中的mid字段，实质作用为候选人标识。
        appFileDt.set("stdrsm", candidateId);
        appFileDt.set("deliveryrec", ResumeBoHelper.getDelivery(appResumeBo));
        appFileDt.set("position", positionDt);
        // appres links the application file to the resume row by its id.
        appFileDt.set("appres", appResumeBo.getRsm().getLong("id"));
        appFileDt.set("employeenum", appResumeBo.getRsm().getString("employeenum"));
        // Persistence is delegated, with the position and the whole Bo passed along next to the
        // new row.
        AppFileMService.saveAppFileOperation(appFileDt, positionDt, appResumeBo);
        return result;
    }

    public static void saveAppRsm(AppResumeBo appResumeBo) {
        ResumeBoHelper.save(appResumeBo);
    }

    /**
     * Two branches decide elimination. With a position id and a positive match from the resume
     * rule, the file is eliminated with code "2". Otherwise only an email-sourced resume whose
     * file status is "B" is eliminated, with code "3". A null position id skips the rule check.
     */
    public static void filterEliminateCandidate(Long appFileId, Long rsmId, Long positionId) {
        DynamicObject appFile = RsmAppFileHelper.queryOneById(appFileId);
        // 根据简历筛选规则-过滤淘汰人才库候选人
        if (positionId != null && CfgResumeRuleHelper.isCandidateEliminated(rsmId, positionId)) {
            AppFileMService.eliminateAppFile(new DynamicObject[]{appFile}, "2", null, null);
        } else {
            // The resume row is read only in this branch, because only the email-source check
            // needs it.
            DynamicObject rsm = RsmHelper.findOne(rsmId);
            String rsmSource = rsm.getString("rsmsource");
            // 邮件来源且申请状态为B的简历
            if (RsmSourceEnum.EMAIL.getCode().equals(rsmSource) && "B".equals(appFile.getString("filestatus"))) {
                AppFileMService.eliminateAppFile(new DynamicObject[]{appFile}, "3", null, null);
            }
        }
    }


    private AddResumeService() {
    }
}
