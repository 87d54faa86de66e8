/*
 * For operate keys in LOCK_OPS and for "lock", checks each file's flow-lock state and whether one
 * candidate has several unlocked active files in the batch. flowLockValidate reads a lock status
 * per file id. A GRAY_LOCK file gets a locked error only for LOCK_OPS keys. An UNLOCK file that is
 * in process or employed is grouped by stdrsm id. appFileMutexValidate then flags every file in
 * any group larger than one. Other operate keys skip all checks.
 */
package kd.tsc.tsirm.opplugin.web.validator.appfile;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.ArrayUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.ErrorLevel;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.appfile.AppFileFlowLockHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileOpHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileResManagerHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileFlowLockStatusEnum;

/**
 * 应聘档案锁定校验器，校验流程锁状态及同一候选人的多份未锁定档案
 */
public class AppFileLockValidator extends HRDataBaseValidator {
    /**
     * "lock" is not in this set; it is tested separately, so it gets the grouping check but not
     * the gray-lock error.
     */
    private static final Set<String> LOCK_OPS = Sets.newHashSet("changestagestatus",
            "changestageright",
            "filter",
            "arrangeaninterview",
            "hirerecomend",
            "hirejobrank",
            "hiresalary",
            "hireapproval",
            "validateappfile",
            "addoffer",
            "lockright",
                "archive",
                "archiveright"
    );


    /**
     * Set at the start of each validate call and read by flowLockValidate for the locked warning.
     */
    private String operationName;

    @Override
    public void validate() {
        this.operationName = AppFileOpHelper.getOpName(this.getOption(), this);
        String ignoreNumber = this.getOption().getVariableValue("ignorenumber", null);
        if ("true".equals(ignoreNumber)) {
            setAddBillNoForContent(false);
        }
        // For example, key "lock" enters with isShowLockValidateTip false: gray-locked files are
        // not reported, but duplicate unlocked files of one candidate still are.
        if (LOCK_OPS.contains(this.getOperateKey()) || "lock".equals(this.getOperateKey())) {
            ArrayUtils.reverse(this.dataEntities);
            // Only gathers the batch's file objects, reloading a lone file; getFlowLockData turns
            // them into lock statuses keyed by file id.
            DynamicObjectCollection appFileColl = this.getFlowLockInfos();
            // Insertion order keeps candidates in the order they first appear in the reversed
            // batch, so messages follow that order.
            LinkedHashMap<Long, List<ExtendedDataEntity>> unLockedMap = Maps.newLinkedHashMap();
            Map<Long, String> flowLockInfos = AppFileFlowLockHelper.getFlowLockData(appFileColl);
            boolean isShowLockValidateTip = LOCK_OPS.contains(this.getOperateKey());
            this.flowLockValidate(unLockedMap, flowLockInfos, isShowLockValidateTip);
            this.appFileMutexValidate(unLockedMap);
        }

    }

    /**
     * Flags candidates that have more than one unlocked, in-process or employed file in the same
     * batch; a group of one passes.
     */
    private void appFileMutexValidate(LinkedHashMap<Long, List<ExtendedDataEntity>> unLockedMap) {
        for (Map.Entry<Long, List<ExtendedDataEntity>> unLockedEntry : unLockedMap.entrySet()) {
            List<ExtendedDataEntity> unLockOneList = unLockedEntry.getValue();
            if (unLockOneList.size() > 1) {
                List<DynamicObject> appFiles = unLockOneList.stream().map(ExtendedDataEntity::getDataEntity).collect(Collectors.toList());
                String errorTipFmt = AppFileResManagerHelper.getErrorTipBySameCandidate();
                // Bill numbers are switched off only while these messages are written and set back
                // to true after the loop.
                setAddBillNoForContent(false);
                for (ExtendedDataEntity extendedDataEntity : unLockOneList) {
                    // Lists the other files of the group by excluding the current primary key. For
                    // files X, Y and Z of one candidate, X's message shows X's number and name
                    // followed by Y and Z.
                    List<DynamicObject> otherAppFiles = appFiles.stream().filter(dyo -> !HRObjectUtils.equals(dyo.getPkValue(), extendedDataEntity.getBillPkId())).collect(Collectors.toList());
                    String errorTip = String.format(Locale.ROOT, errorTipFmt,
                            AppFileOpHelper.getNoName(extendedDataEntity.getDataEntity()) + "、" + AppFileOpHelper.getErrorMulTipHead(otherAppFiles));
                    this.addMessage(extendedDataEntity, "lockedStdRsm", errorTip, ErrorLevel.Error);
                }
                setAddBillNoForContent(true);
            }
        }
    }

    /**
     * Sorts each file by lock status. The reloaded object supplies the ids and status, while the
     * ExtendedDataEntity is what receives messages and goes into the groups.
     */
    private void flowLockValidate(LinkedHashMap<Long, List<ExtendedDataEntity>> unLockedMap, Map<Long, String> flowLockInfos, boolean isShowLockValidateTip) {
        for (ExtendedDataEntity dataEntity : this.dataEntities) {
            DynamicObject appFile = dataEntity.getDataEntity();
            if (dataEntities.length == 1) {
                appFile = AppFileHelper.queryOne((Long) dataEntity.getBillPkId());
            }
            long stdRsmId = appFile.getLong("stdrsm.id");
            long appFileId = appFile.getLong("id");
            String lockInfo = flowLockInfos.get(appFileId);
            // A file with no entry in flowLockInfos matches neither branch and gets no message.
            if (AppFileFlowLockStatusEnum.GRAY_LOCK.getStatus().equals(lockInfo)) {
                if (isShowLockValidateTip) {
                    String errorTip = AppFileResManagerHelper.getLockedWarn(this.operationName);
                    this.addMessage(dataEntity, "locked", errorTip, ErrorLevel.Error);
                }
            } else if (AppFileFlowLockStatusEnum.UNLOCK.getStatus().equals(lockInfo) && AppFileHelper.isInProcessOrEmp(appFile)) {
                // Only unlocked files that are in process or employed are grouped, keyed by stdrsm
                // id; the first file of a candidate creates its list.
                List<ExtendedDataEntity> extendedDataEntities = unLockedMap.get(stdRsmId);
                if (extendedDataEntities != null) {
                    extendedDataEntities.add(dataEntity);
                } else {
                    unLockedMap.put(stdRsmId, Lists.newArrayList(dataEntity));
                }
            }
        }
    }

    /**
     * Builds the collection passed to getFlowLockData, reloading the file when the batch holds
     * only one so current data is used.
     */
    private DynamicObjectCollection getFlowLockInfos() {
        DynamicObjectCollection appFileColl = new DynamicObjectCollection();
        for (ExtendedDataEntity dataEntity : this.dataEntities) {
            DynamicObject appFile = dataEntity.getDataEntity();
            if (dataEntities.length == 1) {
                appFile = AppFileHelper.queryOne((Long) dataEntity.getBillPkId());
            }
            appFileColl.add(appFile);
        }
        return appFileColl;
    }

}
