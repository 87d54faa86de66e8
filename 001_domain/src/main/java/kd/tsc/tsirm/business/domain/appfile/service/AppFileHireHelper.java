package kd.tsc.tsirm.business.domain.appfile.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;

/**
 * 应聘档案录用相关工具类
 */
public class AppFileHireHelper {

    private AppFileHireHelper() {
    }

    /**
     * 获取档案状态
     *
     * @param appFileIds 档案id
     * @return 档案id 与 档案状态(filestatus); files that do not exist are absent
     */
    public static Map<Long, String> returnAppFileStatus(List<Long> appFileIds) {
        // Never returns null; empty or null input gives an empty map without querying.
        Map<Long, String> statusMap = new HashMap<>(16);
        if (appFileIds == null || appFileIds.isEmpty()) {
            return statusMap;
        }
        // Only stored files come back, so ids with no file are absent from the map.
        DynamicObject[] appFiles = new HRBaseServiceHelper("tsirm_appfilemdl").queryOriginalArray("id,filestatus",
                new QFilter("id", "in", appFileIds).toArray());
        for (DynamicObject appFile : appFiles) {
            statusMap.put(appFile.getLong("id"), appFile.getString("filestatus"));
        }
        return statusMap;
    }

    /**
     * 不在黑名单中的过滤条件: the candidate's standard resume is not in blacklist status.
     *
     * @param prefix path to the application file ("" on the file itself, e.g. "appfile." elsewhere)
     */
    public static QFilter isNotInBlackList(String prefix) {
        // A null prefix is treated as "", which puts the path on the file itself.
        String pre = prefix == null ? "" : prefix;
        return new QFilter(pre + "stdrsm.datastatus", "!=", ResumeHisDataStatusEnum.BLACK_LIST.getStatus());
    }
}
