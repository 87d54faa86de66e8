/*
 * Checks unlock requests. It fetches the existing flow locks for the batch's stdrsm ids in one
 * lookup. A file passes only when its candidate has a lock, that candidate was not already handled
 * earlier in this batch, and the file is in process or employed. In addition, the current user
 * must be the lock's locker, or an error is added. Files that fail the first three tests get a
 * no-lock warning: generic for a one-file batch, named otherwise.
 */
package kd.tsc.tsirm.opplugin.web.validator.appfile;

import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ArrayUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.appfile.AppFileFlowLockHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileResManagerHelper;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

/**
 * 解锁校验器
 */
public class AppFileUnFlowLockValidator extends HRDataBaseValidator {

    /**
     * Holds the stdrsm ids of in-process candidates already accepted in this batch, so later files
     * of the same candidate get the no-lock warning.
     */
    private final Set<Long> lockedStdRsmIds = Sets.newHashSet();

    @Override
    public void validate() {
        ArrayUtils.reverse(this.dataEntities);
        // Ids come from the in-memory entities even when a lone file is reloaded below.
        List<Long> stdRsmIdList = Arrays.stream(dataEntities)
                .map(dyo -> dyo.getDataEntity().getLong("stdrsm.id"))
                .collect(Collectors.toList());
        Map<Long, DynamicObject> lockInfoMap = AppFileFlowLockHelper.getFlowLockInfosByStdRsmId(stdRsmIdList);

        for (ExtendedDataEntity dataEntity : this.getDataEntities()) {
            DynamicObject appFile = dataEntity.getDataEntity();
            if (this.getDataEntities().length == 1) {
                appFile = AppFileHelper.queryOne((Long) dataEntity.getBillPkId());
            }
            Long stdRsmId = appFile.getLong("stdrsm.id");
            DynamicObject lockInfo = lockInfoMap.get(stdRsmId);
            // 校验锁是否存在
            if (lockInfoMap.get(stdRsmId) != null && !lockedStdRsmIds.contains(stdRsmId) && AppFileHelper.isInProcessOrEmp(appFile)) {
                // 校验解锁人是否为锁的锁定人
                long lockerId = lockInfo.getLong("locker.id");
                // Compares the request's user id with the locker's id. When they match and the
                // file is in process, the candidate is recorded, so with two such files of
                // candidate A only the first passes.
                if (TSCRequestContext.getUserId() != lockerId) {
                    String errorTip = String.format(Locale.ROOT, ResManager.loadKDString("您不是%s候选人的锁定人，无权限解锁", "AppFileUnFlowLockValidator_2", "tsc-tsirm-opplugin", new Object[0]), appFile.getString("name"));
                    this.addErrorMessage(dataEntity, errorTip);
                } else if (AppFileHelper.isInProcess(appFile)) {
                    // 记录处理中候选人的标准简历，同批次中不再重复解锁
                    lockedStdRsmIds.add(stdRsmId);
                }
            } else {
                // Covers a missing lock, a candidate already recorded in this batch, or a file
                // that is neither in process nor employed.
                String errorTip;
                // 锁不存在或无需解锁时提示
                if (this.getDataEntities().length == 1) {
                    errorTip = AppFileResManagerHelper.getUnLockOneWarn();
                } else {
                    errorTip = AppFileResManagerHelper.getUnLockWarn(appFile.getString("name"));
                }
                this.addErrorMessage(dataEntity, errorTip);
            }
        }
    }
}
