/*
 * Gives static entry points for talent-pool actions: permission checks handed to the
 * CheckPermissionHelper singleton, reserving candidates into pools, recording contact with
 * candidates on their standard resumes, and status queries handed to StdRsmBusiAppHelper.
 * Reserving runs in a fixed order: build the reserve rows, save them, update the resume's pool
 * field and modify time, take the candidates out of pool 1010, write the operation log, then
 * serialize a result string. The class keeps no state besides its logger.
 */
package kd.tsc.tsirm.business.domain.talentpool.service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardResumeDataHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StdRsmBusiAppHelper;
import kd.tsc.tsirm.business.domain.stdrsm.service.TraceRecordHelper;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord.TalentPoolOperateRecordService;
import kd.tsc.tsirm.business.domain.talentpool.entity.TalentPoolFallMessage;
import kd.tsc.tsrbs.common.exception.TSCBizException;

/**
  * Package: kd.tsc.tsirm.business.domain.talentpool.service
  * Title: 人才库服务<br>
  * */

public class TalentPoolService {
    private static final Log logger = LogFactory.getLog(TalentPoolService.class);

    /**
     * 人才管理权限判断
     *
     * @return
     */
    public static boolean checkTstpmPermission() {
        return CheckPermissionHelper.getInstance().checkTstpmPermission();
    }

    /**
     * 黑名单权限判断
     *
     * @return
     */
    public static boolean checkBlackListPermission() {
        // Checks blacklist permission for a fixed permission item id and returns the helper's
        // answer unchanged.
        return CheckPermissionHelper.getInstance().checkBlackListPermission("47150e89000000ac");
    }

    /**
     * 联系人才授权判断
     *
     * @param candidateId
     * @return
     */
    public static boolean isCurTalentAuth(Long candidateId) {
        return CheckPermissionHelper.getInstance().isCurTalentAuth(candidateId);
    }

    /**
     * 权限判断及运行操作拦截
     *
     * @param appFileIds
     * @param btnNum
     * @param pageNumber
     * @return
     */
    public static String checkPermission(List<Long> appFileIds, String btnNum, String pageNumber) {
        // Without talent-management permission the caller gets a JSON message, not null and not an
        // exception. It carries flag false, an empty candidate list, an error count of 1 and a
        // localized title.
        if (!CheckPermissionHelper.getInstance().checkTstpmPermission()) {
            TalentPoolFallMessage talentPoolFallMessage = new TalentPoolFallMessage();
            talentPoolFallMessage.setFlag(false);
            talentPoolFallMessage.setCandidateIds(new ArrayList<>());
            talentPoolFallMessage.setErrorMsgNum(1);
            talentPoolFallMessage.setTitleMsg(ResManager.loadKDString("您没有\"查看候选人\"和\"储备到人才库\"的权限。", "CheckPermissionHelper_10", "tsc-tsirm-business"));
            return SerializationUtils.toJsonString(talentPoolFallMessage);
        }
        // Null means there is nothing to check: the id list is missing or the page number is
        // empty. Callers must tell this null apart from the JSON failure above.
        if (appFileIds == null || HRStringUtils.isEmpty(pageNumber)) {
            return null;
        }
        return CheckPermissionHelper.getInstance().getCandidateIdsFromAppFile(appFileIds, btnNum, pageNumber);
    }

    /**
     * 储备
     * @param talentPoolIds , 所有被选中人才库
     * @param candidateIds , 所有被选中候选人
     * @return
     */
    public static String saveReserveRecord(List<Long> talentPoolIds, List<Long> candidateIds) {
        DynamicObject[] addReserveDtArrays = TalentListFunService.saveReserveRecord(talentPoolIds, candidateIds);
        // When the builder yields null or no rows, the method returns null before anything is
        // saved or updated.
        if(HRArrayUtils.isEmpty(addReserveDtArrays)){
            return null;
        }
        // A failed validation does not throw here. The rejected rows show up in the result's
        // validation errors, which are read further down.
        OperationResult addOperationResult = SaveServiceHelper.saveOperate("save",
                "tsirm_reservere", addReserveDtArrays, OperateOption.create());
        //更新候选人标准履历库中的人才池字段
        StandardResumeDataHelper.updateStdRsmTalentPool(candidateIds);
        //修改标准履历中的修改时间
        StandardResumeDataHelper.updateModifyTime(candidateIds);
        //从未分类人才库(1010)中移除已储备的候选人
        List<Long> unClassifiedCTalentPools = new ArrayList<>(1);
        unClassifiedCTalentPools.add(Long.valueOf(1010L));
        // Removal from pool 1010 runs for every given candidate, including those whose rows the
        // save rejected.
        TalentListFunService.removeReserveRecord(unClassifiedCTalentPools, candidateIds);
        //记录操作日志
        TalentPoolOperateRecordService.getInstance().reserveOpRecord(addReserveDtArrays, addOperationResult);
        if (addOperationResult.getValidateResult().errorSize() > 0) {
            // Rows the save refused (a candidate already in the pool): the answer carries the save's
            // messages and no flag, so it reads as a failure.
            return SerializationUtils.toJsonString(TalentListFunService.showReserveRecordMessage(addReserveDtArrays, addOperationResult));
        }
        // Reached only when the save reported no validation errors.
        return TalentListFunService.returnSaveResult();
    }

    /**
     * 查询当前候选人申请某意向职位的单据状态[用于前端判断]
     * @param stdRsmId , 当前候选人
     * @param positionId , 意向职位
     * @return
     */
    public static boolean queryCandidateDeliveryStatus(long stdRsmId, long positionId) {
        return StdRsmBusiAppHelper.queryCandidateDeliveryStatus(stdRsmId, positionId);
    }

    /**
     * 更新人才的沟通记录
     * @param stdRsmId , 标准履历id
     * @param updateMap , 更新map
     * @return
     */
    public static boolean updateComRecordInfo(Long stdRsmId, Map<String, Object> updateMap) {
        // Both writes run in one required transaction, so the trace record and the resume update
        // commit together or not at all.
        TXHandle tx = TX.required();
        try {
            //插入沟通记录数据
            TraceRecordHelper.SaveTraceRecord(stdRsmId);

            //更新沟通时间
            StandardResumeDataHelper.updateStdRsmTalent(stdRsmId, updateMap);
        } catch (Exception ex) {
            // The transaction is marked for rollback, so an inserted trace record is undone when
            // the resume update fails. Only the exception message is logged, and the wrapped
            // exception is rethrown.
            tx.markRollback();
            logger.error("TalentPoolService.updateComRecordInfo.Exception:{}", ex.getMessage());
            throw new TSCBizException(ex);
        } finally {
            tx.close();
        }
        // This only ever returns true; a failure shows up as a thrown TSCBizException.
        return true;
    }

    /**
     * MQ状态下，更新标准履历方法
     * @param updateMap
     * @return
     */
    public static boolean updateMesTrackInfo(Map<Long, Map<String, Object>> updateMap) {
        // Each key is a resume id and each value is the map of fields to update. There is no
        // transaction here, so entries updated before a failing one stay updated. An empty map
        // returns true without any update.
        Set<Map.Entry<Long, Map<String, Object>>> entrySet = updateMap.entrySet();
        Iterator<Map.Entry<Long, Map<String, Object>>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, Map<String, Object>> next = iterator.next();
            //更新沟通时间
            StandardResumeDataHelper.updateStdRsmTalent(next.getKey(), next.getValue());
        }
        return true;
    }

    /**
     * 查询标准履历数据
     * @param stdRsmId
     * @return
     */
    public static String checkStdRsmDataStatus(Long stdRsmId) {
        // The id is unboxed, so a null stdRsmId throws NullPointerException.
        return StdRsmBusiAppHelper.checkStdRsmDataStatus(stdRsmId.longValue());
    }

    /**
     * 查询标准履历
     * @param candidateView
     * @param currentView
     * @return
     */
    public static Boolean checkStdRsmDataStatus(IFormView candidateView, IFormView currentView) {
        return StdRsmBusiAppHelper.checkStdRsmDataStatus(candidateView, currentView);
    }
}
