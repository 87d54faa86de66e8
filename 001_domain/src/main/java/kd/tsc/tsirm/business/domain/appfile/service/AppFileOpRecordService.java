/*
 * Writes one operation record for each application-file id. All the records share the operation
 * code and name, the role, the current user, one timestamp and the JSON parameters, and they are
 * saved in one batch. A single eagerly created instance holds the query helper and is reached
 * through getInstance.
 */
package kd.tsc.tsirm.business.domain.appfile.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.common.enums.OpDefEnum;

/**
 * 应聘档案操作记录(tsirm_appfileoprecord)：每份应聘档案一条，记录操作、操作人角色、操作人、时间和补充参数
 */
public class AppFileOpRecordService {

    public static final String ENTITY_OPRECORD = "tsirm_appfileoprecord";

    /**
     * Created when the class loads. Its only state is the helper below, which is never reassigned.
     */
    private static final AppFileOpRecordService INSTANCE = new AppFileOpRecordService();

    private final HRBaseServiceHelper opRecordHelper = new HRBaseServiceHelper(ENTITY_OPRECORD);

    private AppFileOpRecordService() {
    }

    public static AppFileOpRecordService getInstance() {
        return INSTANCE;
    }

    /**
     * 记录操作
     *
     * @param roleName   操作人角色
     * @param opDefEnum  操作
     * @param appFileIds 应聘档案id
     * @param params     补充参数，可为null
     */
    public void sendOpRecord(String roleName, OpDefEnum opDefEnum, List<Long> appFileIds, Map<String, Object> params) {
        // Null or empty ids return before any record is built or saved.
        if (appFileIds == null || appFileIds.isEmpty()) {
            return;
        }
        Date now = new Date();
        long userId = TSCRequestContext.getUserId();
        // Parameters are serialized once and stored on every record. Null stays null.
        String paramsJson = params == null ? null : SerializationUtils.toJsonString(params);
        // Slot i holds the record for appFileIds.get(i), so duplicate ids produce duplicate
        // records.
        DynamicObject[] records = new DynamicObject[appFileIds.size()];
        for (int i = 0; i < records.length; i++) {
            DynamicObject record = opRecordHelper.generateEmptyDynamicObject();
            record.set("appfile", appFileIds.get(i));
            record.set("opdef", opDefEnum.getCode());
            record.set("opname", opDefEnum.getName());
            record.set("rolename", roleName);
            record.set("operator", userId);
            record.set("optime", now);
            record.set("params", paramsJson);
            records[i] = record;
        }
        // One save call writes the whole batch.
        opRecordHelper.save(records);
    }
}
