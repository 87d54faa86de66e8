/*
 * Reads and updates recruitment positions through one shared static helper: loading single
 * positions by id, writing the candidate count and the advert publish counts, and checking data
 * permission. The permission check delegates to PositionPermService with the default position
 * permission item and scans the full list of permitted ids. Each update first queries only the
 * fields it is about to set, then writes the same objects back.
 */
package kd.tsc.tsirm.business.domain.position.service;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.position.service.permission.PositionPermService;
import kd.tsc.tsirm.common.constants.position.PositionConstants;
import kd.tsc.tsirm.common.entity.advert.HandlerResult;

/**
 * 招聘职位数据服务
 */
public class PositionDataHelper {

    private static final HRBaseServiceHelper POSITION_HELPER = new HRBaseServiceHelper(PositionConstants.PAGE_ADD_ENTITYID);

    private PositionDataHelper() {
        throw new IllegalStateException("PositionDataHelper class");
    }

    /**
     * 按id读取库中的职位
     *
     * @param positionId 职位id
     * @return 职位，不存在时为null
     */
    public static DynamicObject getPositionObjByPositionId(Long positionId) {
        // A null or zero id returns null without a database call, so zero is treated as no
        // position.
        if (positionId == null || positionId == 0L) {
            return null;
        }
        return POSITION_HELPER.loadDynamicObject(new QFilter("id", "=", positionId));
    }

    /**
     * 按id查询职位
     *
     * @param positionId 职位id
     * @return 职位，不存在时为null
     */
    public static DynamicObject queryOneByPositionId(Long positionId) {
        // Unlike getPositionObjByPositionId, this method has no guard, so the id goes to the
        // helper exactly as given.
        return POSITION_HELPER.queryOne(positionId);
    }

    /**
     * 修改职位的候选人数量
     *
     * @param positionId   职位id
     * @param candidateNum 候选人数量
     */
    public static void updateCandidateNumByPositionId(Long positionId, Long candidateNum) {
        // Only the candidate count field is selected. The value is then replaced and the object is
        // written back with updateOne.
        DynamicObject position = POSITION_HELPER.queryOne(PositionConstants.POSITION_CANDIDATE_NUM, positionId);
        // A position that does not exist is ignored silently and is not reported to the caller.
        if (position == null) {
            return;
        }
        position.set(PositionConstants.POSITION_CANDIDATE_NUM, candidateNum);
        POSITION_HELPER.updateOne(position);
    }

    /**
     * 当前用户是否有职位的数据权限
     *
     * @param positionId 职位id
     * @return 是否有权限
     */
    public static boolean hasPositionPerm(Long positionId) {
        // Each call reloads the whole permitted id list and scans it linearly, so checking many
        // positions in a loop repeats that query every time.
        return getHashPermPositionIds().contains(positionId);
    }

    /**
     * 当前用户有权限的职位id
     *
     * @return 职位id
     */
    public static List<Long> getHashPermPositionIds() {
        // Passing null makes PositionPermService fall back to the position entity as the
        // permission item.
        return PositionPermService.getInstance(null).listHavePermPosition();
    }

    /**
     * 更新职位的广告发布统计（发布成功、失败、停止的广告数）
     *
     * @param positionAdvCounts 职位id对应的广告统计
     * @param positionIds       需要更新的职位id
     */
    public static void updatePubCountByPositionId(Map<Long, HandlerResult> positionAdvCounts, List<Long> positionIds) {
        // Copying into a LinkedHashSet drops duplicate ids but keeps their order. It also lets an
        // empty request return before any query runs.
        Set<Long> ids = new LinkedHashSet<>(positionIds);
        if (ids.isEmpty()) {
            return;
        }
        String selects = String.join(",", PositionConstants.SUCC_ADV_COUNT, PositionConstants.ERR_ADV_COUNT,
                PositionConstants.STOP_ADV_COUNT);
        // One query loads all requested positions with only the three count fields. Ids that have
        // no stored position return no row and are skipped.
        DynamicObject[] positions = POSITION_HELPER.query(selects, new QFilter[]{new QFilter("id", "in", ids)});
        for (DynamicObject position : positions) {
            // 职位下已无广告时统计归零
            HandlerResult result = positionAdvCounts.getOrDefault(position.getLong("id"), new HandlerResult());
            position.set(PositionConstants.SUCC_ADV_COUNT, result.getSuccessCount());
            position.set(PositionConstants.ERR_ADV_COUNT, result.getErrorCount());
            position.set(PositionConstants.STOP_ADV_COUNT, result.getStopCount());
        }
        // All positions are written back in a single batch call after the loop.
        POSITION_HELPER.update(positions);
    }
}
