package kd.tsc.tsirm.business.domain.stdrsm.helper;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 标准简历历史版本: the version a standard resume was last built from is the row its sourcevid names.
 */
public class HistoryServiceHelper {

    private HistoryServiceHelper() {
    }

    /**
     * 更新标准简历当前历史版本的字段; nothing when the resume is its own version.
     */
    public static void singleUpdateHisStdRsm(long stdRsmId, Map<String, Object> updateMap) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("tsirm_stdrsm");
        DynamicObject stdRsm = helper.queryOne("id,sourcevid", stdRsmId);
        if (stdRsm == null) {
            return;
        }
        long versionId = stdRsm.getLong("sourcevid");
        // A sourcevid of 0 or equal to the resume's own id means the resume is its own version, so
        // there is no separate row to update.
        if (versionId == 0L || versionId == stdRsmId) {
            return;
        }
        DynamicObject version = helper.loadSingle(versionId);
        if (version == null) {
            return;
        }
        // Every key in updateMap is set on the version row. An empty map still leads to updateOne.
        updateMap.forEach(version::set);
        helper.updateOne(version);
    }
}
