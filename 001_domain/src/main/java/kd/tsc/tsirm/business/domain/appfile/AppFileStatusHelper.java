/*
 * Changes application-file statuses and writes one status record for each changed file. Each
 * record holds the old status, the new status, the operation type, the user and the time.
 * eliminateAppFile works on objects the caller already holds: it saves them, saves the records,
 * then releases flow locks through AppFileFlowLockHelper. The two change entry points flatten
 * their input into an id-to-status map (and an id-to-date map) for changeAppFileStatus, which
 * reloads the files and skips any that would not change. addStatusRecordByRecoverOp only writes
 * records and leaves the files untouched.
 */
package kd.tsc.tsirm.business.domain.appfile;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.common.constants.TSIRMMetaDataConstants;
import kd.tsc.tsirm.common.constants.appfile.AppFileConstants;
import kd.tsc.tsirm.common.constants.appfile.AppFileStatusConstants;
import kd.tsc.tsirm.common.constants.appfile.AppFileStatusEnum;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

/**
 * 应聘档案状态变更：淘汰、恢复、变动，每次变更写一条状态记录(tsirm_appfilestatusrectpl)
 */
public class AppFileStatusHelper {

    /**
     * Every status record in this class is created by newStatusRecord from this helper and saved
     * through it.
     */
    private static final HRBaseServiceHelper STATUS_REC_HELPER = new HRBaseServiceHelper(TSIRMMetaDataConstants.TSIRM_APPFILESTATUSREC);

    /**
     * The same key names the change date in the input rows of changeAppFileStatusByID and on the
     * saved record.
     */
    private static final String KEY_CHANGEDATE = "changedate";

    private AppFileStatusHelper() {
    }

    /**
     * 淘汰申请：状态改为已淘汰并记录淘汰时间，写状态记录，解除锁定在这些申请上的流程锁
     *
     * @param appFiles       应聘档案
     * @param type           淘汰类型(AppFileStatusConstants.OP_TYPE_*)
     * @param reasonId       淘汰原因
     * @param detailedReason 详细说明(多语言)
     */
    public static void eliminateAppFile(DynamicObject[] appFiles, String type, Long reasonId, Map<String, String> detailedReason) {
        if (appFiles == null || appFiles.length == 0) {
            return;
        }
        // One timestamp and one user are shared by all files and records, so the out time, modify
        // time and record create time are equal.
        Date now = new Date();
        long userId = TSCRequestContext.getUserId();
        // The multilingual map is serialized to JSON once, and the same string goes on every
        // record. A null map stores a null description.
        String description = detailedReason == null ? null : SerializationUtils.toJsonString(detailedReason);
        List<DynamicObject> records = new ArrayList<>(appFiles.length);
        for (DynamicObject appFile : appFiles) {
            // The old status is read before it is overwritten, so the record keeps the real
            // transition.
            String oldStatus = appFile.getString(AppFileConstants.KEY_FILE_STATUS);
            appFile.set(AppFileConstants.KEY_FILE_STATUS, AppFileConstants.APP_FILE_STATUS_OUT);
            appFile.set(AppFileConstants.KEY_APP_FILE_OUT_TIME, now);
            appFile.set("modifytime", now);
            appFile.set("modifier", userId);
            DynamicObject record = newStatusRecord(appFile.getLong("id"), type, oldStatus, AppFileConstants.APP_FILE_STATUS_OUT, now, userId);
            // A null reason is stored as 0.
            record.set(AppFileStatusConstants.FIELD_REASON, reasonId == null ? 0L : reasonId);
            record.set("description", description);
            records.add(record);
        }
        // Files are saved first, then the records, and only then is unlockByEliminate called with
        // the same objects, which now hold the eliminated status.
        AppFileHelper.update(appFiles);
        STATUS_REC_HELPER.save(records.toArray(new DynamicObject[0]));
        AppFileFlowLockHelper.unlockByEliminate(appFiles);
    }

    /**
     * 恢复操作的状态记录：已淘汰 -> 流程中
     */
    public static void addStatusRecordByRecoverOp(List<Long> appFileIds) {
        // The current file status is not checked. Each record always states the change from
        // eliminated to in process, whatever the file holds.
        Date now = new Date();
        long userId = TSCRequestContext.getUserId();
        List<DynamicObject> records = new ArrayList<>(appFileIds.size());
        for (Long appFileId : appFileIds) {
            records.add(newStatusRecord(appFileId, AppFileStatusConstants.OP_TYPE_RECOVER,
                    AppFileConstants.APP_FILE_STATUS_OUT, AppFileConstants.APP_FILE_STATUS_IN, now, userId));
        }
        STATUS_REC_HELPER.save(records.toArray(new DynamicObject[0]));
    }

    /**
     * 按变动结果修改档案状态
     *
     * @param changeList 每行：id(应聘档案id)、filestatus(AppFileStatusEnum)、changedate(变动日期，可无)
     */
    public static void changeAppFileStatusByID(List<Map<String, Object>> changeList) {
        // If an id appears in several rows, the later row wins in both maps. A row without a
        // changedate key stores null.
        Map<Long, AppFileStatusEnum> statusMap = new LinkedHashMap<>(changeList.size());
        Map<Long, Date> changeDateMap = new LinkedHashMap<>(changeList.size());
        for (Map<String, Object> row : changeList) {
            // The id must be a Long, filestatus an AppFileStatusEnum and changedate a Date or
            // absent. Other types throw ClassCastException.
            Long appFileId = (Long) row.get("id");
            statusMap.put(appFileId, (AppFileStatusEnum) row.get(AppFileConstants.KEY_FILE_STATUS));
            changeDateMap.put(appFileId, (Date) row.get(KEY_CHANGEDATE));
        }
        changeAppFileStatus(statusMap, changeDateMap);
    }

    /**
     * 按变动状态修改档案状态
     *
     * @param changeList 每行：应聘档案id -> 档案状态
     */
    public static void changeAppFileStatusByEmp(List<Map<Long, AppFileStatusEnum>> changeList) {
        Map<Long, AppFileStatusEnum> statusMap = new LinkedHashMap<>(changeList.size());
        // Maps are merged in list order, so a later map overrides an earlier one for the same id.
        // No change dates are given, so these records get a null changedate.
        changeList.forEach(statusMap::putAll);
        changeAppFileStatus(statusMap, new LinkedHashMap<>(0));
    }

    private static void changeAppFileStatus(Map<Long, AppFileStatusEnum> statusMap, Map<Long, Date> changeDateMap) {
        // An empty map returns before any query or save.
        if (statusMap.isEmpty()) {
            return;
        }
        Date now = new Date();
        long userId = TSCRequestContext.getUserId();
        // Only the fields written below are loaded. Ids not found in the table are ignored.
        DynamicObject[] appFiles = AppFileHelper.queryAppFiles("filestatus,modifier,modifytime",
                new QFilter[]{new QFilter("id", QCP.in, statusMap.keySet())});
        List<DynamicObject> changed = new ArrayList<>(appFiles.length);
        List<DynamicObject> records = new ArrayList<>(appFiles.length);
        for (DynamicObject appFile : appFiles) {
            long appFileId = appFile.getLong("id");
            AppFileStatusEnum newStatus = statusMap.get(appFileId);
            String oldStatus = appFile.getString(AppFileConstants.KEY_FILE_STATUS);
            // 无法对应到档案状态的变动状态不修改档案
            if (newStatus == null || newStatus.getValue().equals(oldStatus)) {
                continue;
            }
            appFile.set(AppFileConstants.KEY_FILE_STATUS, newStatus.getValue());
            appFile.set("modifier", userId);
            appFile.set("modifytime", now);
            changed.add(appFile);
            DynamicObject record = newStatusRecord(appFileId, getOpTypeByStatus(newStatus), oldStatus, newStatus.getValue(), now, userId);
            // The date is null when the caller supplied none for this id.
            record.set(KEY_CHANGEDATE, changeDateMap.get(appFileId));
            records.add(record);
        }
        // The changed array can be empty; update then returns early, while save still receives the
        // empty records array.
        AppFileHelper.update(changed.toArray(new DynamicObject[0]));
        STATUS_REC_HELPER.save(records.toArray(new DynamicObject[0]));
    }

    /**
     * Example: TBEMP maps to OP_TYPE_TBEMP, ENDEMP to OP_TYPE_ENDEMP and IN_PROCESS to
     * OP_TYPE_RECOVER. Every other constant falls to OP_TYPE_EMPED.
     */
    private static String getOpTypeByStatus(AppFileStatusEnum status) {
        switch (status) {
            case TBEMP:
                return AppFileStatusConstants.OP_TYPE_TBEMP;
            case ENDEMP:
                return AppFileStatusConstants.OP_TYPE_ENDEMP;
            case IN_PROCESS:
                return AppFileStatusConstants.OP_TYPE_RECOVER;
            default:
                return AppFileStatusConstants.OP_TYPE_EMPED;
        }
    }

    /**
     * Returns an unsaved record linked to the file by id. Callers set the reason, description or
     * change date afterwards and save in one batch.
     */
    private static DynamicObject newStatusRecord(Long appFileId, String opType, String oldStatus, String newStatus, Date now, long userId) {
        DynamicObject record = STATUS_REC_HELPER.generateEmptyDynamicObject();
        record.set("appfile", appFileId);
        record.set("optype", opType);
        record.set(AppFileStatusConstants.FIELD_OLDFILESTATUS, oldStatus);
        record.set(AppFileStatusConstants.FIELD_NEWFILESTATUS, newStatus);
        record.set("creator", userId);
        record.set("createtime", now);
        return record;
    }
}
