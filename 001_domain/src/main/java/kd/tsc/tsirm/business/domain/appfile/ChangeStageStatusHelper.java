/*
 * Moves application files from one recruitment stage and status to another and records each move,
 * and also offers lookups for status reasons, process stages, users, and single stage or status
 * records. saveStageTrace is the core path. For each file whose stage or status actually changes,
 * it builds a trace row and a process-instance row that carry the same old and new stage, status,
 * reason and timestamps, and it updates the referral status time. It then writes the new stage and
 * status onto every passed file in memory and saves the trace rows, and it saves the process
 * instances in their own new transaction. The two public wrappers differ only in whether the files
 * are then persisted through AppFileHelper.update.
 */
package kd.tsc.tsirm.business.domain.appfile;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.tsc.tsirm.business.domain.intreco.service.IntrecoBusinessHelper;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.common.exception.TSCBizException;

/**
 * @desc: 变更阶段or状态的工具类
 */

public class ChangeStageStatusHelper {
    private ChangeStageStatusHelper(){}
    /**
     * 获取reason的集合
     * @param statusId
     * @return
     */
    public static DynamicObjectCollection queryReasonCollection(long statusId){
        HRBaseServiceHelper baseServiceHelper = new HRBaseServiceHelper("tsrbd_recrustatnew");
        QFilter filter = new QFilter("id", QCP.equals,statusId);
        String queryField = "rsnselrecru.id,rsnselrecru.entryid,rsnselrecru.sel,rsnselrecru.reasonnumber";
        // The filter is on the status id, and only the listed rsnselrecru entry fields are loaded,
        // sorted by entry seq; the loop flattens the entries of whatever rows return, so an
        // unknown id yields an empty collection.
        DynamicObject[] dynamicObjects = baseServiceHelper.query(queryField, filter.toArray(), "rsnselrecru.seq asc");
        DynamicObjectCollection collection = new DynamicObjectCollection();
        for (DynamicObject dynamicObject : dynamicObjects) {
            DynamicObjectCollection reasonCollection = dynamicObject.getDynamicObjectCollection("rsnselrecru");
            collection.addAll(reasonCollection);
        }
        return collection;
    }

    /**
     * 保存流程跟踪
     * @param stageId
     * @param statusId
     * @param reasonId
     */
    public static void saveStageTrace(long stageId,long statusId,long reasonId,DynamicObject[] appFiles){
        HRBaseServiceHelper traceServiceHelper = new HRBaseServiceHelper("tsirm_appfiletrace");
        DynamicObjectCollection saveObjectCollection = new DynamicObjectCollection();
        DynamicObjectCollection saveProcInstCollection = new DynamicObjectCollection();
        // The user and timestamp are read once, so every trace and process-instance row in this
        // batch shares the same creator, modifier and times.
        long userId = TSCRequestContext.getUserId();
        Date nowTime = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        for (DynamicObject appFileObject : appFiles) {
            long oldStageId = appFileObject.getLong("recrustg.id");
            long oldStatusId = appFileObject.getLong("recrustat.id");
            // A file is recorded only if its stage or status differs, e.g. a file at stage 10 and
            // status 20 moved to 10/21 gets rows with out 10/20 and in 10/21, while a move to
            // 10/20 writes nothing for it. It is still passed to updateAppFileStage, which resets
            // its enterlinktime.
            if (stageId != oldStageId || statusId != oldStatusId){
                long appFileId = appFileObject.getLong("id");
                DynamicObject saveObject = traceServiceHelper.generateEmptyDynamicObject();
                saveObject.set("appfile",appFileId);
                setProcRecord(stageId, statusId, reasonId, saveObject, nowTime, oldStageId, oldStatusId);
                setProcRecordOfSys(saveObject, userId, nowTime);
                saveObjectCollection.add(saveObject);

                // 更新内推记录的状态时间
                IntrecoBusinessHelper.updateRecommendStatusDate(appFileId, nowTime);

                // 生成流程实例
                Object procObj = appFileObject.get("recruproc");
                long procId;
                // recruproc may arrive as a loaded reference object or as a bare id value; both
                // branches reduce it to the process id.
                if (procObj instanceof DynamicObject) {
                    procId = ((DynamicObject) procObj).getLong("id");
                } else {
                    procId = (long) procObj;
                }
                // genProcessInst reuses the boid of any existing instance for this process, entity
                // and file, so successive stage instances of one file share one boid; the stage,
                // status and trace fields are filled in here.
                DynamicObject saveProcInst = ProcessInstHelper.genProcessInst(procId, "tsirm_appfilemdl", appFileId);
                saveProcInst.set("bizfid", appFileId);
                saveProcInst.set("recrustg",stageId);
                saveProcInst.set("recrustat",statusId);
                setProcRecord(stageId, statusId, reasonId, saveProcInst, nowTime, oldStageId, oldStatusId);
                setProcRecordOfSys(saveProcInst, userId, nowTime);
                saveProcInstCollection.add(saveProcInst);
            }
        }
        // This must run after the loop, because the loop reads the old stage and status from these
        // same objects; running it first would make every file look unchanged and record nothing.
        updateAppFileStage(stageId, statusId, appFiles);
        if (!saveObjectCollection.isEmpty()){
            traceServiceHelper.save(saveObjectCollection);
        }
        if (!saveProcInstCollection.isEmpty()) {
            // Process instances are saved in a separate new transaction; any failure marks it for
            // rollback and is rethrown as TSCBizException, which aborts the caller after the trace
            // rows were already saved.
            try (TXHandle txHandle = TX.requiresNew("saveProcInstCollection")) {
                try {
                    traceServiceHelper.save(saveProcInstCollection);
                } catch (Throwable ex) {
                    txHandle.markRollback();
                    throw  new TSCBizException(ex);
                }
            }
        }
    }

    /**
     * The in-fields get the target stage and status, the out-fields get the previous ones, and the
     * link and status entry times both get the same nowTime.
     */
    private static void setProcRecord(long stageId, long statusId, long reasonId, DynamicObject saveObject, Date nowTime, long oldStageId, long oldStatusId) {
        saveObject.set("inrecrustg",stageId);
        saveObject.set("outrecrustg",oldStageId);
        saveObject.set("inrecrustat",statusId);
        saveObject.set("outrecrustat",oldStatusId);
        saveObject.set("recrursn",reasonId);
        saveObject.set("inctlinktime",nowTime);
        saveObject.set("inctstatustime",nowTime);
    }

    /**
     * Fills the audit fields, with creator and modifier both set to the same user and time because
     * each row is new.
     */
    private static void setProcRecordOfSys(DynamicObject saveObject, long userId, Date nowTime) {
        saveObject.set("creator",userId);
        saveObject.set("createtime",nowTime);
        saveObject.set("modifier",userId);
        saveObject.set("modifytime",nowTime);
    }

    /***
     * 保存流程跟踪并更新申请
     * @param stageId
     * @param statusId
     * @param reasonId
     * @param appFiles
     */
    public static void saveStageTraceUpdateAppFile(long stageId, long statusId, long reasonId, DynamicObject[] appFiles) {
        // saveStageTrace has only changed the stage fields in memory; this call persists the
        // files.
        saveStageTrace(stageId,statusId,reasonId,appFiles);
        //更新申请状态
        AppFileHelper.update(appFiles);
    }

    /**
     * The stage and status changes stay in memory on appFiles, and the caller must persist them.
     */
    public static void saveStageTraceNoUpdateAppFile(long stageId,long statusId,long reasonId,DynamicObject[] appFiles) {
        saveStageTrace(stageId,statusId,reasonId,appFiles);
    }

    /**
     * 更新申请的阶段和状态
     * @param stageId
     * @param statusId
     */
    private static void updateAppFileStage(long stageId, long statusId, DynamicObject[] appFiles) {
        // This takes its own now value, so enterlinktime can differ slightly from the trace times
        // set in saveStageTrace; every passed file is updated, changed or not.
        Date nowTime = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        for (DynamicObject appFile : appFiles) {
            appFile.set("recrustg",stageId);
            appFile.set("recrustat",statusId);
            appFile.set("enterlinktime",nowTime);
        }
    }

    /**
     * 查询流程的各阶段
     * @param processId
     * @return
     */
    public static DynamicObjectCollection queryProcessEntryStage(long processId){
        HRBaseServiceHelper baseServiceHelper = new HRBaseServiceHelper("tsrbd_rqmtproc");
        String queryField = "entryentity.id,entryentity.rqmtstg,entryentity.entryid,entryentity.seq,subentryentity.jobstatus,entryentity.subentryentity";
        QFilter qFilter = new QFilter("id",QCP.equals,processId);
        // The stage entries come back ordered by entry seq, and the sub-entries within each stage
        // by their own seq, so the caller sees stages in process order.
        DynamicObject[] processObjects = baseServiceHelper.query(queryField, qFilter.toArray(),"entryentity.seq asc,entryentity.subentryentity.seq asc");
        /**
         * 获得流程中所有的阶段
         */
        DynamicObjectCollection stageCollection = new DynamicObjectCollection();
        for (DynamicObject processObject : processObjects) {
            DynamicObjectCollection entryObjectCollection = processObject.getDynamicObjectCollection("entryentity");
            stageCollection.addAll(entryObjectCollection);
        }
        return stageCollection;
    }

    /**
     * 查询人员信息
     * @return
     */
    public static DynamicObject[] queryUser(List<Long> userId){
        HRBaseServiceHelper baseServiceHelper = new HRBaseServiceHelper("bos_user");
        // Matches all ids in the list and loads only name and phone, sorted by id rather than by
        // list order.
        QFilter qFilter = new QFilter("id",QCP.in,userId);
        return baseServiceHelper.query("name,phone", qFilter.toArray(), "id asc");
    }

    public static DynamicObject getStageById(long stageId){
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsrbd_recrustgnew");
        // Loads a single stage record by primary key; the status lookup below does the same on the
        // status entity.
        return serviceHelper.queryOne(stageId);
    }

    public static DynamicObject getStatusById(long statusId){
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsrbd_recrustatnew");
        return serviceHelper.queryOne(statusId);
    }

}
