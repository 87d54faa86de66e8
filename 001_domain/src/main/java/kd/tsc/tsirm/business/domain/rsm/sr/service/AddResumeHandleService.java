/*
 * Adds a candidate from an application resume inside one transaction. It finds or creates the
 * standard resume and links the resume to it. It then saves the resume and, when a position is
 * given, creates the application file and runs the follow-up and optional elimination steps. Any
 * unsuccessful result or exception marks the transaction for rollback, and failures come back as a
 * SaveCandidateResult instead of an exception.
 */
package kd.tsc.tsirm.business.domain.rsm.sr.service;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tsc.tsirm.business.domain.rsm.common.helper.RsmHelper;
import kd.tsc.tsirm.business.domain.rsm.common.mservice.AppFileMService;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord.ResumeTypeEnum;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;
import kd.tsc.tsrbs.business.domain.rsm.entity.SaveAppFileResult;
import kd.tsc.tsrbs.business.domain.rsm.entity.SaveCandidateResult;

/**
 * 新增候选人：标准简历匹配/新增/更新，保存应聘简历，投递职位生成应聘档案
 */
public class AddResumeHandleService {
    private static final Log LOG = LogFactory.getLog(AddResumeHandleService.class);

    /**
     * 失败类型：候选人已在此职位下
     */
    public static final String ERROR_TYPE_REPEAT = "C";

    private static final AddResumeHandleService INSTANCE = new AddResumeHandleService();

    public static AddResumeHandleService getInstance() {
        return INSTANCE;
    }

    /**
     * Uses the application file update operation type by default.
     */
    public SaveCandidateResult handle(AppResumeBo resumeBo, DynamicObject position, Boolean isFilterEliminate) {
        return handle(resumeBo, position, isFilterEliminate, ResumeTypeEnum.APP_FILE_UPDATE);
    }

    /**
     * 新增候选人：已有标准简历时按简历更新标准简历，否则新增标准简历；然后保存应聘简历并投递职位
     *
     * @param resumeBo          简历
     * @param position          投递的职位，为空时不投递
     * @param isFilterEliminate 投递后是否按简历筛选规则淘汰
     * @param resumeTypeEnum    简历操作类型
     */
    public SaveCandidateResult handle(AppResumeBo resumeBo, DynamicObject position, Boolean isFilterEliminate,
                                      ResumeTypeEnum resumeTypeEnum) {
        resumeBo.setPosition(position);
        // Everything below runs under one transaction handle, so a failed save also rolls back the
        // standard resume add or update.
        TXHandle tx = TX.required();
        try {
            DynamicObject stdRsm = AddResumeService.isExistStandResume(resumeBo);
            long candidateId;
            // With an existing standard resume, it is updated by difference under the candidate
            // id. Otherwise a new one is added and its id is taken from the returned map under the
            // key id.
            if (stdRsm != null) {
                candidateId = getCandidateId(stdRsm);
                AddResumeService.diffUpdateStandResume(candidateId, resumeBo, resumeTypeEnum);
            } else {
                Map<String, Long> addResult = AddResumeService.addStandResume(resumeBo, resumeTypeEnum);
                candidateId = addResult.get("id");
            }
            // The candidate id is stored on the resume before saving, because saveCandidate and
            // failResult read it back from stdrsm.
            resumeBo.getRsm().set("stdrsm", candidateId);
            SaveCandidateResult result = saveCandidate(resumeBo, position, isFilterEliminate);
            // An unsuccessful save, such as a repeat application, is returned unchanged, but its
            // writes are marked for rollback.
            if (!result.isSuccess()) {
                tx.markRollback();
            }
            return result;
        } catch (Exception ex) {
            LOG.error("AddResumeHandleService.handle error", ex);
            tx.markRollback();
            // The exception message becomes the result message, with no error type.
            return failResult(resumeBo, null, ex.getMessage());
        } finally {
            // close runs on every path, after markRollback where one was needed.
            tx.close();
        }
    }

    /**
     * 新增候选人，不回写标准简历：简历已关联标准简历（如推荐职位）
     */
    public SaveCandidateResult handleNoUpdateStdRsm(AppResumeBo resumeBo, DynamicObject position, Boolean isFilterEliminate) {
        resumeBo.setPosition(position);
        TXHandle tx = TX.required();
        try {
            // The candidate id is taken from the stdrsm value the resume already carries.
            SaveCandidateResult result = saveCandidate(resumeBo, position, isFilterEliminate);
            if (!result.isSuccess()) {
                tx.markRollback();
            }
            return result;
        } catch (Exception ex) {
            LOG.error("AddResumeHandleService.handleNoUpdateStdRsm error", ex);
            tx.markRollback();
            return failResult(resumeBo, null, ex.getMessage());
        } finally {
            tx.close();
        }
    }

    /**
     * 保存应聘简历；有职位时生成应聘档案，候选人已在此职位下时失败（类型C）
     */
    private SaveCandidateResult saveCandidate(AppResumeBo resumeBo, DynamicObject position, Boolean isFilterEliminate) {
        DynamicObject rsm = resumeBo.getRsm();
        long candidateId = rsm.getLong("stdrsm");
        // The resume is saved before the application file is made, so a failed file leaves this
        // save to the caller's rollback.
        AddResumeService.saveAppRsm(resumeBo);
        long rsmId = rsm.getLong("id");

        SaveCandidateResult result = new SaveCandidateResult();
        result.setStdRsmId(candidateId);
        result.setRsmId(rsmId);
        if (position != null) {
            // Any unsuccessful application file result is reported as type C, repeat in this
            // position, and carries the returned file id.
            SaveAppFileResult appFileResult = AddResumeService.manualSaveAppFile(candidateId, resumeBo, position);
            if (!appFileResult.isSuccess()) {
                SaveCandidateResult failed = failResult(resumeBo, ERROR_TYPE_REPEAT, null);
                failed.setAppFileId(appFileResult.getAppFileId());
                return failed;
            }
            long appFileId = appFileResult.getAppFileId();
            result.setAppFileId(appFileId);
            // The resume is linked to the new application file and saved a second time to store
            // that link.
            rsm.set("appfile", appFileId);
            RsmHelper.saveRsm(rsm);
            AppFileMService.afterAppFileSaveHandle(result, position, resumeBo);
            // Boolean.TRUE.equals treats null as false, so elimination runs only when it is asked
            // for explicitly.
            if (Boolean.TRUE.equals(isFilterEliminate)) {
                AddResumeService.filterEliminateCandidate(appFileId, rsmId, position.getLong("id"));
            }
        }
        result.setSuccess(true);
        return result;
    }

    /**
     * 候选人标识：标准简历的mid，没有时为其id
     */
    private static long getCandidateId(DynamicObject stdRsm) {
        // Example: a mid of 0, or no mid property, gives the standard resume's own id; a mid of 12
        // gives 12.
        long mid = stdRsm.containsProperty("mid") ? stdRsm.getLong("mid") : 0L;
        return mid != 0L ? mid : stdRsm.getLong("id");
    }

    private static SaveCandidateResult failResult(AppResumeBo resumeBo, String errorType, String message) {
        SaveCandidateResult result = new SaveCandidateResult();
        result.setSuccess(false);
        result.setErrorType(errorType);
        result.setMessage(message);
        // The standard resume id is read from the resume, so it reflects whatever stdrsm value the
        // resume held when the failure happened.
        result.setStdRsmId(resumeBo.getRsm().getLong("stdrsm"));
        return result;
    }
}
