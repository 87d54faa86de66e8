/*
 * Builds the text for talent-pool operations and writes one operation record per affected standard
 * resume through the inherited saveRecord. Reserve records follow the ids an OperationResult
 * reports as saved. Transfer records join the old pools' names as the source. Recommendation
 * records skip each candidate and position pair reported as failed. Pools and positions both print
 * as name(number) through poolName.
 */
package kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.rsm.sr.entity.RsmRecommend;
import kd.tsc.tsrbs.common.enums.OpDefEnum;

/**
 * 人才库操作记录: reserving, moving and recommending candidates, recorded on each candidate's
 * standard resume.
 */
public class TalentPoolOperateRecordService extends StdRsmOpRecordService {

    /**
     * Its own instance: the parent's static getInstance still returns the parent, so callers must
     * use this class's getInstance to reach these methods.
     */
    private static final TalentPoolOperateRecordService INSTANCE = new TalentPoolOperateRecordService();

    private TalentPoolOperateRecordService() {
    }

    public static TalentPoolOperateRecordService getInstance() {
        return INSTANCE;
    }

    /**
     * 储备记录: one record per reserve row the save kept (all rows when there is no result).
     */
    public void reserveOpRecord(DynamicObject[] reserveDts, OperationResult operationResult) {
        // Saved ids are compared as strings so the numeric type of the reported keys does not
        // matter; a null result means no row is filtered out.
        Set<String> saved = operationResult == null ? null
                : operationResult.getSuccessPkIds().stream().map(String::valueOf).collect(Collectors.toSet());
        for (DynamicObject reserve : reserveDts) {
            // && binds tighter than ||, so a row is skipped when it is null, or when a result
            // exists and the row's id is not among the saved ones.
            if (reserve == null || saved != null && !saved.contains(String.valueOf(reserve.getLong("id")))) {
                continue;
            }
            saveRecord(reserve.getLong("stdrsm"), OpDefEnum.RESERVE, poolName(reserve.getDynamicObject("talentpool")));
        }
    }

    /**
     * 转库记录: the pools the candidate left and the pool it was moved to.
     */
    public void transferOpRecord(DynamicObject[] addReserveDts, List<Long> oldTalentPoolIds) {
        // The old pools are read once and shared by every new reserve row, joined in query order,
        // e.g. "A(01)、B(02) -> C(03)".
        DynamicObject[] oldPools = new HRBaseServiceHelper("tsirm_talentpoolmgt").query("id,name,number",
                new QFilter[]{new QFilter("id", QCP.in, oldTalentPoolIds)});
        String from = Arrays.stream(oldPools).map(TalentPoolOperateRecordService::poolName).collect(Collectors.joining("、"));
        for (DynamicObject reserve : addReserveDts) {
            saveRecord(reserve.getLong("stdrsm"), OpDefEnum.TRANSFER,
                    from + " -> " + poolName(reserve.getDynamicObject("talentpool")));
        }
    }

    /**
     * 推荐职位记录: one record per candidate and position the recommendation did not fail for.
     */
    public void recommondOpRecord(List<Long> candidateIds, List<Long> positionIds, List<RsmRecommend.FailPosition> failPositions) {
        // Keys have the form positionId/stdRsmId, e.g. "12/345"; a missing position or resume
        // counts as 0, so a key is still formed.
        Set<String> failed = new HashSet<>();
        if (failPositions != null) {
            for (RsmRecommend.FailPosition failPosition : failPositions) {
                long positionId = failPosition.getPositionDy() == null ? 0L : failPosition.getPositionDy().getLong("id");
                for (DynamicObject stdRsm : failPosition.getStdRsmDys()) {
                    failed.add(positionId + "/" + (stdRsm == null ? 0L : stdRsm.getLong("id")));
                }
            }
        }
        DynamicObject[] positions = new HRBaseServiceHelper("tsirm_position").query("id,name,number",
                new QFilter[]{new QFilter("id", QCP.in, positionIds)});
        // Only positions the query finds are recorded; each yields one record per candidate not
        // failed for it, so 2 positions and 3 candidates with one failed pair give 5 records.
        for (DynamicObject position : positions) {
            for (Long candidateId : candidateIds) {
                if (!failed.contains(position.getLong("id") + "/" + candidateId)) {
                    // The position is printed in the same name(number) form as a pool.
                    saveRecord(candidateId, OpDefEnum.RECOMMEND, poolName(position));
                }
            }
        }
    }

    private static String poolName(DynamicObject dy) {
        // A null object gives empty text instead of "null(null)".
        return dy == null ? "" : dy.getString("name") + "(" + dy.getString("number") + ")";
    }
}
