package kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm;

import java.time.LocalDateTime;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.tsc.tsirm.business.domain.stdrsm.handler.entity.Context;
import kd.tsc.tsirm.business.domain.stdrsm.helper.EventHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.SimilarServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.service.duplicate.DuplicateService;
import kd.tsc.tsirm.business.domain.stdrsm.service.duplicate.IDuplicateService;

/**
 * 标准简历服务: saves a standard resume with its entries (each entry row points at the resume through
 * "stdrsm"), records its change event and the suspected duplicates found by the duplicate check.
 */
public abstract class ResumeService {

    /**
     * Logs the suspected duplicates recorded for each saved resume.
     */
    private static final Log LOGGER = LogFactory.getLog(ResumeService.class);

    /** 标准简历主实体 */
    protected String mainEntryNumber = "tsirm_stdrsm";

    /** 当前处理的标准简历 */
    protected DynamicObject resume;

    /** 参与查重的分录实体 */
    protected String duplicateEntry;

    /**
     * The main entity is taken from the resume's own type. This overrides the default and any
     * earlier setMainEntryNumber call.
     */
    public void init(DynamicObject resume) {
        this.resume = resume;
        this.mainEntryNumber = resume.getDataEntityType().getName();
    }

    public void setMainEntryNumber(String mainEntryNumber) {
        this.mainEntryNumber = mainEntryNumber;
    }

    public void setDuplicateEntry(String duplicateEntry) {
        this.duplicateEntry = duplicateEntry;
    }

    /**
     * 新增标准简历: the main row and every entry in one transaction, then the suspected duplicates.
     */
    public void saveResume(Map<String, DynamicObjectCollection> param, long stdRsmId) {
        writeAndRecordSimilar(param, stdRsmId, false);
    }

    /**
     * writeResume in one transaction, then the suspected duplicates.
     */
    protected void writeAndRecordSimilar(Map<String, DynamicObjectCollection> param, long stdRsmId, boolean replace) {
        // Any runtime failure while writing marks the transaction for rollback and is rethrown.
        // The main row, the entries and the event are therefore kept or dropped together.
        try (TXHandle tx = TX.required()) {
            try {
                writeResume(param, stdRsmId, replace);
            } catch (RuntimeException e) {
                tx.markRollback();
                throw e;
            }
        }
        // Runs after the transaction block has closed, so a failure here cannot roll back the
        // resume that was written.
        recordSimilar(param, stdRsmId);
    }

    /**
     * 更新标准简历字段，不生成历史版本
     */
    public void updateStdRsmWithNoHistory(long stdRsmId, Map<String, Object> updateMap) {
        // The row is loaded before the map is checked. An unknown id or an empty map writes
        // nothing.
        HRBaseServiceHelper helper = new HRBaseServiceHelper(mainEntryNumber);
        DynamicObject stdRsm = helper.loadSingle(stdRsmId);
        if (stdRsm == null || updateMap == null || updateMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Object> entry : updateMap.entrySet()) {
            stdRsm.set(entry.getKey(), entry.getValue());
        }
        helper.updateOne(stdRsm);
    }

    /**
     * Saves the main row and the entries; replacing drops the entry rows the resume held before for
     * every entry the param names (a null collection: the resume has none now).
     */
    protected void writeResume(Map<String, DynamicObjectCollection> param, long stdRsmId, boolean replace) {
        // Each entity in the param is written in map order. The main entity saves only its first
        // row, and every other entity is treated as an entry.
        for (Map.Entry<String, DynamicObjectCollection> entry : param.entrySet()) {
            String entityNumber = entry.getKey();
            DynamicObjectCollection rows = entry.getValue();
            HRBaseServiceHelper helper = new HRBaseServiceHelper(entityNumber);
            if (entityNumber.equals(mainEntryNumber)) {
                if (rows != null && !rows.isEmpty()) {
                    helper.saveOne(rows.get(0));
                }
                continue;
            }
            // Old rows are deleted before the new ones are saved, even when the new collection is
            // null or empty. That clears the entry.
            if (replace) {
                helper.deleteByFilter(new QFilter[]{new QFilter("stdrsm", QCP.equals, stdRsmId)});
            }
            if (rows == null || rows.isEmpty()) {
                continue;
            }
            for (DynamicObject row : rows) {
                // Every entry row is pointed at this resume, whatever stdrsm it carried before.
                row.set("stdrsm", stdRsmId);
            }
            helper.save(rows.toArray(new DynamicObject[0]));
        }
        // The change event is added after all rows, inside the same transaction.
        EventHelper.addBoEvent(stdRsmId, EventHelper.EVENT_CHANGE, HRDateTimeUtils.localDateTime2Date(LocalDateTime.now()));
    }

    /**
     * 记录疑似重复: the resumes the duplicate check finds like this one are recorded as similar pairs.
     */
    protected void recordSimilar(Map<String, DynamicObjectCollection> param, long stdRsmId) {
        // Only the presence of duplicateEntry matters here. Without it, no duplicate check runs.
        if (duplicateEntry == null) {
            return;
        }
        DuplicateService duplicateService = new IDuplicateService(mainEntryNumber);
        // Uses the loose check (FALSE), so name matches are included and no system duplicate count
        // is raised.
        Context context = duplicateService.doCheckDuplicate(param, Boolean.FALSE);
        if (!context.getDuplicateRsm().isEmpty()) {
            LOGGER.info("ResumeService.recordSimilar {} -> {}", stdRsmId, context.getDuplicateRsm());
            SimilarServiceHelper.eachRecordSimilar(stdRsmId, context.getDuplicateRsm());
        }
    }
}
