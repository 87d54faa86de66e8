/*
 * Creates and saves one trace (communication) record for a standard resume. The record takes the
 * resume's mid and job status, the current user and the current time.
 */
package kd.tsc.tsirm.business.domain.stdrsm.service;

import java.time.LocalDateTime;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StdRsmServiceHelper;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

/**
 * 人才追踪（沟通）记录
 */
public class TraceRecordHelper {

    private TraceRecordHelper() {
    }

    /**
     * 新增沟通记录: the current user traces the candidate now, with the candidate's job status.
     */
    public static DynamicObject SaveTraceRecord(Long stdRsmId) {
        // Precondition: the id must name an existing standard resume, since its mid and job status
        // are read below without a null check.
        DynamicObject stdRsm = StdRsmServiceHelper.getStdRsmDy(stdRsmId);
        HRBaseServiceHelper helper = new HRBaseServiceHelper("tsirm_tracerecord");
        DynamicObject record = helper.generateEmptyDynamicObject();
        record.set("stdrsm", stdRsmId);
        // The mid links the record to the main resume, so records of resumes merged into the same
        // main resume share this value.
        record.set("mid", stdRsm.getLong("mid"));
        record.set("jobstatus", stdRsm.getDynamicObject("jobstatus"));
        record.set("trackper", TSCRequestContext.getUserId());
        record.set("tracktime", HRDateTimeUtils.localDateTime2Date(LocalDateTime.now()));
        helper.saveOne(record);
        return record;
    }
}
