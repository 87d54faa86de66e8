/*
 * Static facade for position data. Candidate-count updates and permission checks are passed to
 * PositionDataHelper, with any exception logged and rethrown as TSCBizException.
 * queryOneByPositionId loads a tsirm_positiontpl record directly, without that wrapping.
 */
package kd.tsc.tsirm.business.domain.rsm.common.mservice;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.position.service.PositionDataHelper;
import kd.tsc.tsrbs.common.exception.TSCBizException;

public class PositionMService {

    private static final Log LOG = LogFactory.getLog(PositionMService.class);
    private static final String POSITION_SERVICENAME = "positionServiceApi";

    private PositionMService() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 修改岗位候选人数量
     *
     * @param positionId   positionId
     * @param candidateNum candidateNum
     */
    public static void updateCandidateNumByPositionId(Long positionId, Long candidateNum) {
        // Passes positionId and candidateNum to PositionDataHelper. Any failure, checked or not,
        // reaches callers only as TSCBizException.
        try {
            PositionDataHelper.updateCandidateNumByPositionId(positionId, candidateNum);
        } catch (Exception ex) {
            LOG.error("PositionMService=>tsc.tsirm.positionServiceApi.updateCandidateNumByPositionId error", ex);
            throw new TSCBizException(ex);
        }
    }

    /**
     * 判断用户是否有当前岗位的权限
     *
     * @param positionId positionId
     * @return boolean
     */
    public static boolean hasPositionPerm(Long positionId) {
        try {
            // The result comes straight from PositionDataHelper. An exception is never turned into
            // false; it is rethrown as TSCBizException.
            return PositionDataHelper.hasPositionPerm(positionId);
        } catch (Exception ex) {
            LOG.error("PositionMService=>tsc.tsirm.positionServiceApi.hasPositionPerm error", ex);
            throw new TSCBizException(ex);
        }
    }

    /**
     * 获取有权限的岗位id
     *
     * @return List
     */
    public static List<Long> getHashPermPositionIds() {
        try {
            // Returns the helper's list as is, with failures wrapped in the same way as the
            // methods above.
            return PositionDataHelper.getHashPermPositionIds();
        } catch (Exception ex) {
            LOG.error("PositionMService=>tsc.tsirm.positionServiceApi.getHashPermPositionIds error", ex);
            throw new TSCBizException(ex);
        }
    }

    public static DynamicObject queryOneByPositionId(Long positionId) {
        // Builds a new service helper on each call and loads one record by primary key. This
        // happens outside any try block, so errors are neither logged nor wrapped here.
        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("tsirm_positiontpl");
        return hrBaseServiceHelper.loadSingle(positionId);
    }
}
