/*
 * Writes operation records of standard resumes into tsrbs_oprecord through a shared instance, and
 * subclasses add further record kinds on top of saveRecord. resumeUpdateOR turns a list of field
 * changes into one line of text and passes it, with the operation of the resume type, to
 * saveRecord. saveRecord stamps the current user and time and saves the record at once.
 */
package kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.common.enums.OpDefEnum;

/**
 * 标准简历操作记录: the operation records of a standard resume (tsrbs_oprecord rows, shown by the
 * operation record list for entitytype tsirm_stdrsm and the resume as bizobj).
 */
public class StdRsmOpRecordService {

    static final String OP_RECORD = "tsrbs_oprecord";

    private static final StdRsmOpRecordService INSTANCE = new StdRsmOpRecordService();

    /**
     * Protected rather than private so subclasses can extend the class; other callers go through
     * getInstance.
     */
    protected StdRsmOpRecordService() {
    }

    public static StdRsmOpRecordService getInstance() {
        return INSTANCE;
    }

    /**
     * 简历更新操作记录: one record listing the changed fields (old -> new); none when nothing changed.
     */
    public void resumeUpdateOR(DynamicObject stdRsm, DynamicObject position, ResumeTypeEnum typeEnum,
                               List<Map<String, Object>> changeList) {
        if (changeList == null || changeList.isEmpty()) {
            return;
        }
        // Each change map is read by the keys field, oldvalue and newvalue, and a missing key
        // prints as null; two changes give "phone: a -> b; email: c -> d".
        String changes = changeList.stream()
                .map(change -> change.get("field") + ": " + change.get("oldvalue") + " -> " + change.get("newvalue"))
                .collect(Collectors.joining("; "));
        // A position's name leads the text when one is given, e.g. "Engineer; phone: a -> b".
        String content = position == null ? changes : position.getString("name") + "; " + changes;
        saveRecord(stdRsm.getLong("id"), typeEnum.getOpDefEnum(), content);
    }

    /**
     * 保存一条操作记录
     */
    protected DynamicObject saveRecord(long stdRsmId, OpDefEnum opDef, String content) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(OP_RECORD);
        DynamicObject record = helper.generateEmptyDynamicObject();
        record.set("entitytype", "tsirm_stdrsm");
        // The resume id is stored as text, and together with the fixed entitytype it ties the
        // record to that resume.
        record.set("bizobj", String.valueOf(stdRsmId));
        record.set("opcode", opDef.getCode());
        record.set("opname", opDef.getName());
        record.set("operator", TSCRequestContext.getUserId());
        record.set("optime", HRDateTimeUtils.localDateTime2Date(LocalDateTime.now()));
        record.set("content", content);
        helper.saveOne(record);
        return record;
    }
}
