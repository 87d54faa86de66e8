package kd.tsc.tsirm.business.domain.appfile.list;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileStatusEnum;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

/**
 * 应聘档案列表过滤条件 (conditions on tsirm_appfilemdl).
 */
public class AppFileListHelper {

    private AppFileListHelper() {
    }

    /**
     * 流程锁过滤: leaves out the files whose candidate (stdrsm) is locked by another user (灰锁).
     * Files locked by the current user (蓝锁) and unlocked files pass.
     */
    public static QFilter getFlowLockQFilter() {
        QFilter lockFilter = new QFilter("islocked", "=", Boolean.TRUE);
        lockFilter.and(new QFilter("locker", "!=", TSCRequestContext.getUserId()));
        DynamicObject[] locks = new HRBaseServiceHelper("tsirm_appfileflowlock").query("stdrsm", lockFilter.toArray());
        Set<Long> lockedStdRsmIds = Arrays.stream(locks)
                .map(lock -> lock.getLong("stdrsm.id"))
                .collect(Collectors.toSet());
        return new QFilter("stdrsm", "not in", lockedStdRsmIds);
    }

    /**
     * 流程中过滤: only files in process (filestatus A).
     */
    public static QFilter getIsInProcessQFilter() {
        return new QFilter("filestatus", "=", AppFileStatusEnum.IN_PROCESS.getValue());
    }
}
