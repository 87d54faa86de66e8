/*
 * Helpers for the hire approval bill entity. They stamp modifier and auditor data on bills in
 * memory before the caller saves them, check whether a bill exists for an application file, and
 * build the filter for the current user's submitted bills within an optional submit-time window.
 */
package kd.tsc.tsirm.business.domain.hire.approval;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbd.common.constants.DateFormatConstants;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

public class HireApprovalHelper {
    /**
     * Bill status codes that getHireDataFilter treats as submitted.
     */
    protected static final List<String> AUDIT_STATUSQUERY = Arrays.asList("G","B","D");
    // 提交或撤销
    public static void updateSubmit(DynamicObject[] dynamicObjects ,String status) {

        if (dynamicObjects == null || dynamicObjects.length == 0){
            return;
        }
        Long userId = TSCRequestContext.getUserId();
        // One timestamp is shared by all bills in the batch; the objects are only changed in
        // memory, and the caller saves them.
        Date now = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        
        for (DynamicObject dynamicObject : dynamicObjects) {

            // Only status "C" stamps the auditor and audit date, while every status stamps the
            // modifier and modify time.
            if (status != null && status.equals("C")){
                dynamicObject.set("auditor",userId);
                dynamicObject.set("auditdate",now);
            }
            dynamicObject.set("modifier",userId);
            dynamicObject.set("modifytime",now);
        }

    }

    /**
     * 根据申请单id判断审批处理单据是否存在
     * @param appFileId
     * @return
     */
    public static boolean exitApprovalDataByAppFileId(Long appFileId) {
        HRBaseServiceHelper dbServiceApproval = new HRBaseServiceHelper("tsirm_hireapprovalsg");
        QFilter qFilter = new QFilter("appfile", "=", appFileId);
        DynamicObject[] hireApprovalDyns = dbServiceApproval.loadDynamicObjectArray(qFilter.toArray());
        return hireApprovalDyns.length > 0;
    }

    /**
     * 获取入职审批单数据查询条件   每次滚动提交的
     * @param startTime
     * @param endTime
     * @return
     */
    public static QFilter getHireDataFilter(String startTime, String endTime) {
        // The current user as submitter is always part of the filter; each time bound is added
        // only when non-empty, is parsed with NORM_DATETIME_FORM and is inclusive.
        long userId = TSCRequestContext.getUserId();
        QFilter qFilter = new QFilter("submitor", "=", userId);
        qFilter.and(new QFilter("billstatus","in",AUDIT_STATUSQUERY));
        if (HRStringUtils.isNotEmpty(startTime))
            qFilter.and(new QFilter("submittime",">=", LocalDateTime.parse(startTime, DateFormatConstants.NORM_DATETIME_FORM)));
        if (HRStringUtils.isNotEmpty(endTime))
            qFilter.and(new QFilter("submittime","<=", LocalDateTime.parse(endTime, DateFormatConstants.NORM_DATETIME_FORM)));
        return qFilter;
    }

}
