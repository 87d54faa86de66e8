/*
 * Gives the resume domain read access to application files through AppFileHelper: by id as a full
 * record or with chosen fields, and a check of whether a file is in process.
 */
package kd.tsc.tsirm.business.domain.rsm.common.mhelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;

/**
 * 简历域访问应聘档案
 */
public class RsmAppFileHelper {

    private RsmAppFileHelper() {
    }

    public static DynamicObject queryOneById(Long appFileId) {
        // A null or zero id stands for no application file, so the lookup is skipped and null is
        // returned.
        if (appFileId == null || appFileId == 0L) {
            return null;
        }
        return AppFileHelper.queryOne(appFileId);
    }

    /**
     * 按id查询应聘档案的给定字段，不存在时返回null
     */
    public static DynamicObject queryOneById(long appFileId, String selectFields) {
        DynamicObject[] appFiles = AppFileHelper.queryAppFiles(selectFields, new QFilter("id", "=", appFileId).toArray());
        return appFiles.length == 0 ? null : appFiles[0];
    }

    /**
     * 应聘档案是否在流程中
     */
    public static boolean appFileIsInProcess(long appFileId) {
        DynamicObject appFile = queryOneById(appFileId);
        return appFile != null && AppFileHelper.isInProcess(appFile);
    }
}
