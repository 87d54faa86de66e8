/*
 * Reads and changes candidate flow locks. A candidate can have several locked rows, but only the
 * newest by locktime counts as the active one. getFlowLockData marks the application holding that
 * lock blue, the candidate's other applications gray, and applications of candidates without a
 * lock as unlocked. unlockByEliminate and recoverAppFile work as a pair: elimination sets the
 * unlock type that recovery searches for, and recovery relocks only candidates with no active
 * lock. The validation method reports candidates who have any active lock.
 */
package kd.tsc.tsirm.business.domain.appfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileFlowLockConstants;
import kd.tsc.tsirm.common.constants.appfile.AppFileFlowLockStatusEnum;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 候选人流程锁(tsirm_appfileflowlock)：一个候选人(标准简历)同一时间最多锁定在一份申请上。
 * 锁定所在的申请为蓝锁，该候选人的其他申请为灰锁，未锁定的候选人的申请为未锁。
 */
public class AppFileFlowLockHelper {

    private static final HRBaseServiceHelper FLOW_LOCK_HELPER = new HRBaseServiceHelper(AppFileFlowLockConstants.PAGE_FLOWLOCK);

    /**
     * The same field list is used for every lock query, so the rows these methods update carry all
     * of these fields.
     */
    private static final String LOCK_FIELDS = "id,stdrsm,appfile,locker,locktime,autounlocktime,islocked,unlocktype,unlocktime";

    private AppFileFlowLockHelper() {
    }

    /**
     * 候选人当前生效的锁
     *
     * @param stdRsmIds 标准简历id
     * @return 标准简历id -> 锁
     */
    public static Map<Long, DynamicObject> getFlowLockInfosByStdRsmId(Collection<Long> stdRsmIds) {
        Map<Long, DynamicObject> lockMap = new HashMap<>(stdRsmIds.size());
        // An empty input returns an empty map without querying.
        if (stdRsmIds.isEmpty()) {
            return lockMap;
        }
        QFilter filter = new QFilter(AppFileFlowLockConstants.STDRSM, QCP.in, stdRsmIds);
        filter.and(new QFilter(AppFileFlowLockConstants.IS_LOCKED, QCP.equals, AppFileFlowLockConstants.STS_LOCKED));
        // Rows come newest first by locktime and putIfAbsent keeps the first per candidate, so the
        // map holds the most recent active lock for each.
        for (DynamicObject lock : FLOW_LOCK_HELPER.query(LOCK_FIELDS, new QFilter[]{filter}, "locktime desc")) {
            lockMap.putIfAbsent(lock.getLong("stdrsm.id"), lock);
        }
        return lockMap;
    }

    /**
     * 应聘档案的锁状态
     *
     * @param appFiles 应聘档案(含id、stdrsm)
     * @return 应聘档案id -> 锁状态(AppFileFlowLockStatusEnum)
     */
    public static Map<Long, String> getFlowLockData(DynamicObjectCollection appFiles) {
        Map<Long, Long> stdRsmIdMap = new HashMap<>(appFiles.size());
        for (DynamicObject appFile : appFiles) {
            // Several applications can map to the same candidate; the lock query is built from the
            // map values, which may repeat.
            stdRsmIdMap.put(appFile.getLong("id"), stdRsmIdOf(appFile));
        }
        Map<Long, DynamicObject> lockMap = getFlowLockInfosByStdRsmId(new ArrayList<>(stdRsmIdMap.values()));
        Map<Long, String> lockData = new HashMap<>(appFiles.size());
        stdRsmIdMap.forEach((appFileId, stdRsmId) -> lockData.put(appFileId, getLockStatus(lockMap.get(stdRsmId), appFileId)));
        return lockData;
    }

    private static String getLockStatus(DynamicObject lock, long appFileId) {
        // No lock for the candidate means unlocked. Otherwise the status is blue only when the
        // lock sits on this very application.
        if (lock == null) {
            return AppFileFlowLockStatusEnum.UNLOCK.getStatus();
        }
        return lock.getLong(AppFileFlowLockConstants.APPFILE_ID) == appFileId
                ? AppFileFlowLockStatusEnum.BLUE_LOCK.getStatus() : AppFileFlowLockStatusEnum.GRAY_LOCK.getStatus();
    }

    private static long stdRsmIdOf(DynamicObject appFile) {
        // A record loaded without stdrsm is looked up again by ID; if no record is found the
        // candidate ID is 0.
        if (appFile.containsProperty(AppFileFlowLockConstants.STDRSM)) {
            return appFile.getLong("stdrsm.id");
        }
        DynamicObject stored = AppFileHelper.queryOne(appFile.getLong("id"));
        return stored == null ? 0L : stored.getLong("stdrsm.id");
    }

    /**
     * 申请被淘汰时解除锁定在该申请上的锁
     */
    public static void unlockByEliminate(DynamicObject[] appFiles) {
        List<Long> appFileIds = Arrays.stream(appFiles).map(appFile -> appFile.getLong("id")).collect(Collectors.toList());
        // An empty array returns before querying.
        if (appFileIds.isEmpty()) {
            return;
        }
        QFilter filter = new QFilter(AppFileFlowLockConstants.APPFILE, QCP.in, appFileIds);
        filter.and(new QFilter(AppFileFlowLockConstants.IS_LOCKED, QCP.equals, AppFileFlowLockConstants.STS_LOCKED));
        DynamicObject[] locks = FLOW_LOCK_HELPER.query(LOCK_FIELDS, new QFilter[]{filter});
        Date now = new Date();
        // Every active lock on these applications is released with one timestamp and marked as
        // released by elimination, which is the mark recoverAppFile looks for.
        for (DynamicObject lock : locks) {
            lock.set(AppFileFlowLockConstants.IS_LOCKED, AppFileFlowLockConstants.STS_UNLOCKED);
            lock.set(AppFileFlowLockConstants.UNLOCK_TYPE, AppFileFlowLockConstants.UNLOCK_TYPE_ELIMINATE);
            lock.set("unlocktime", now);
        }
        FLOW_LOCK_HELPER.update(locks);
    }

    /**
     * 恢复申请时恢复因淘汰而解除的锁；候选人已锁定在其他申请上时不恢复
     */
    public static void recoverAppFile(DynamicObject[] appFiles) {
        List<Long> appFileIds = Arrays.stream(appFiles).map(appFile -> appFile.getLong("id")).collect(Collectors.toList());
        if (appFileIds.isEmpty()) {
            return;
        }
        QFilter filter = new QFilter(AppFileFlowLockConstants.APPFILE, QCP.in, appFileIds);
        filter.and(new QFilter(AppFileFlowLockConstants.UNLOCK_TYPE, QCP.equals, AppFileFlowLockConstants.UNLOCK_TYPE_ELIMINATE));
        // Newest-first by unlocktime, so putIfAbsent keeps each candidate's most recent lock that
        // was released by elimination.
        DynamicObject[] eliminatedLocks = FLOW_LOCK_HELPER.query(LOCK_FIELDS, new QFilter[]{filter}, "unlocktime desc");
        Map<Long, DynamicObject> lastLockByStdRsm = new HashMap<>(eliminatedLocks.length);
        for (DynamicObject lock : eliminatedLocks) {
            lastLockByStdRsm.putIfAbsent(lock.getLong("stdrsm.id"), lock);
        }
        // Active locks are read again here so that a candidate relocked elsewhere after the
        // elimination is left alone.
        Map<Long, DynamicObject> activeLocks = getFlowLockInfosByStdRsmId(lastLockByStdRsm.keySet());
        List<DynamicObject> recovered = new ArrayList<>(lastLockByStdRsm.size());
        for (Map.Entry<Long, DynamicObject> entry : lastLockByStdRsm.entrySet()) {
            if (!activeLocks.containsKey(entry.getKey())) {
                DynamicObject lock = entry.getValue();
                lock.set(AppFileFlowLockConstants.IS_LOCKED, AppFileFlowLockConstants.STS_LOCKED);
                // Clearing the unlock type and time makes the restored row look like an ordinary
                // active lock.
                lock.set(AppFileFlowLockConstants.UNLOCK_TYPE, null);
                lock.set("unlocktime", null);
                recovered.add(lock);
            }
        }
        FLOW_LOCK_HELPER.update(recovered.toArray(new DynamicObject[0]));
    }

    /**
     * 候选人已锁定在其他申请上的提示
     *
     * @param dataEntities 应聘档案
     * @return (应聘档案, 提示)
     */
    public static List<Pair<ExtendedDataEntity, String>> getValidateFlowLockStatusTipList(Set<ExtendedDataEntity> dataEntities) {
        List<Pair<ExtendedDataEntity, String>> tipList = new ArrayList<>();
        if (dataEntities == null || dataEntities.isEmpty()) {
            return tipList;
        }
        List<Long> stdRsmIds = dataEntities.stream().map(dataEntity -> stdRsmIdOf(dataEntity.getDataEntity())).collect(Collectors.toList());
        Map<Long, DynamicObject> lockMap = getFlowLockInfosByStdRsmId(stdRsmIds);
        for (ExtendedDataEntity dataEntity : dataEntities) {
            // Any active lock for the candidate adds a tip, whichever application it sits on; the
            // candidate ID is worked out again for each entity.
            if (lockMap.containsKey(stdRsmIdOf(dataEntity.getDataEntity()))) {
                tipList.add(Pair.of(dataEntity, ResManager.loadKDString("候选人已被锁定，新申请暂不能推进流程。",
                        "AppFileFlowLockHelper_0", "tsc-tsirm-business")));
            }
        }
        return tipList;
    }
}
