package kd.tsc.tsirm.business.domain.hire.approval;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileOpRecordService;
import kd.tsc.tsrbs.common.enums.OpDefEnum;

/**
 * 录用操作记录服务: writes the operation records of hire actions on application files through the
 * application-file operation record service, with an optional text per file.
 */
public class HireOpRecordService {

    private static final HireOpRecordService INSTANCE = new HireOpRecordService();

    private HireOpRecordService() {
    }

    public static HireOpRecordService getInstance() {
        return INSTANCE;
    }

    /**
     * 记录操作记录.
     *
     * @param roleName      操作人角色
     * @param opDefEnum     页面动作定义
     * @param appFileIdList 档案id
     * @param supplementMap 档案id 与 补充说明 (may be null); a file's text is recorded under the
     *                      operation's code
     * @param params        补充参数 shared by every file (may be null)
     */
    public void sendOpRecord(String roleName, OpDefEnum opDefEnum, List<Long> appFileIdList, Map<Long, String> supplementMap,
                             Map<String, Object> params) {
        if (appFileIdList == null || appFileIdList.isEmpty()) {
            return;
        }
        // The shared parameters are copied, so the caller's map is never changed by the per-file
        // entries below.
        Map<String, Object> commonParams = params == null ? new HashMap<>(4) : new HashMap<>(params);
        List<Long> plainIds = new ArrayList<>(appFileIdList.size());
        // Each file with a non-empty text gets its own record, carrying the text under the
        // operation code. All other files share one batched record. A duplicate id without text is
        // batched twice.
        for (Long appFileId : appFileIdList) {
            String supplement = supplementMap == null ? null : supplementMap.get(appFileId);
            if (HRStringUtils.isEmpty(supplement)) {
                plainIds.add(appFileId);
                continue;
            }
            Map<String, Object> fileParams = new HashMap<>(commonParams);
            fileParams.put(opDefEnum.getCode(), supplement);
            AppFileOpRecordService.getInstance().sendOpRecord(roleName, opDefEnum, Collections.singletonList(appFileId), fileParams);
        }
        // The batched call runs after the per-file ones and is skipped when every file had its own
        // text.
        if (!plainIds.isEmpty()) {
            AppFileOpRecordService.getInstance().sendOpRecord(roleName, opDefEnum, plainIds, commonParams);
        }
    }
}
