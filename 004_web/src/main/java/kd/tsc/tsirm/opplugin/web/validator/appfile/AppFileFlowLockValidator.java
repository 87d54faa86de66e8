/*
 * Blocks a lock request when the candidate (stdrsm) behind a file already holds a flow lock. It
 * collects the stdrsm ids of the reversed batch and fetches the existing locks in one lookup keyed
 * by stdrsm id. It then flags each file whose id appears in that map or in lockedStdRsmIds. A
 * one-file batch gets a generic message, while larger batches name the candidate.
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

/**
 * 加锁校验器
 */
public class AppFileFlowLockValidator extends HRDataBaseValidator {

    /**
     * Extra stdrsm ids treated as already locked, checked together with the queried lock map.
     */
    private final Set<Long> lockedStdRsmIds = Sets.newHashSet();

    @Override
    public void validate() {
        ArrayUtils.reverse(this.dataEntities);
        List<Long> stdRsmIdList = Arrays.stream(dataEntities)
                .map(dyo -> dyo.getDataEntity().getLong("stdrsm.id"))
                .collect(Collectors.toList());
        // A single lookup serves the whole batch; a missing key means that candidate has no lock.
        Map<Long, DynamicObject> lockInfoMap = AppFileFlowLockHelper.getFlowLockInfosByStdRsmId(stdRsmIdList);
        for (ExtendedDataEntity dataEntity : this.getDataEntities()) {
            DynamicObject appFile = dataEntity.getDataEntity();
            Long stdRsmId = appFile.getLong("stdrsm.id");
            // 如果该标准人员对应的锁已存在，则提示“候选人已锁定，无需重复锁定”
            if (lockInfoMap.get(stdRsmId) != null || lockedStdRsmIds.contains(stdRsmId)) {
                String errorTip;
                // With one file the message needs no name, because it can only refer to that file.
                if (this.getDataEntities().length == 1) {
                    errorTip = ResManager.loadKDString("候选人已锁定，无需重复锁定", "AppFileFlowLockValidator_0", "tsc-tsirm-opplugin", new Object[0]);
                } else {
                    // The %s receives the file's name so the user can tell which row in the batch
                    // failed.
                    errorTip = String.format(Locale.ROOT, ResManager.loadKDString("候选人%s已锁定，无需重复锁定", "AppFileFlowLockValidator_1", "tsc-tsirm-opplugin", new Object[0]), appFile.getString("name"));
                }
                this.addErrorMessage(dataEntity, errorTip);
            }
        }
    }
}
