package kd.tsc.tsirm.business.domain.appfile.list;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileFlowLockConstants;
import kd.tsc.tsirm.common.constants.appfile.AppFileStatusEnum;

/**
 * 应聘档案列表过滤条件 (conditions on tsirm_appfilemdl).
 */
public class AppFileListHelper {

    private AppFileListHelper() {
    }

    /**
     * 流程锁过滤: leaves out the files held back by a flow lock (灰锁: the candidate is locked on
     * another of its applications, as AppFileFlowLockHelper tells the states). The locked file
     * itself (蓝锁) and the files of unlocked candidates pass.
     */
    public static QFilter getFlowLockQFilter() {
        // Reads every lock currently in the locked state, across all candidates.
        DynamicObject[] locks = new HRBaseServiceHelper(AppFileFlowLockConstants.PAGE_FLOWLOCK).query("stdrsm,appfile",
                new QFilter(AppFileFlowLockConstants.IS_LOCKED, "=", AppFileFlowLockConstants.STS_LOCKED).toArray());
        Set<Long> lockedStdRsmIds = Arrays.stream(locks).map(lock -> lock.getLong("stdrsm.id")).collect(Collectors.toSet());
        Set<Long> lockedAppFileIds = Arrays.stream(locks).map(lock -> lock.getLong("appfile.id")).collect(Collectors.toSet());
        // A file passes if its resume has no lock, or if it is the locked file itself. Example:
        // resume 10 locked on file 1; file 1 passes by id, and file 2 of resume 10 is left out.
        return new QFilter("stdrsm", "not in", lockedStdRsmIds).or(new QFilter("id", "in", lockedAppFileIds));
    }

    /**
     * 流程中过滤: only files in process (filestatus A).
     */
    public static QFilter getIsInProcessQFilter() {
        return new QFilter("filestatus", "=", AppFileStatusEnum.IN_PROCESS.getValue());
    }
}
