/*
 * Reads interview arrangement records (tsirm_argintv) through one shared HRBaseServiceHelper. It
 * offers a query of the status field only, a full single load that includes round and group
 * entries, and a batch load by ids. The instance methods are reached through a lazily created
 * holder singleton, while the batch method is static.
 */
package kd.tsc.tsirm.business.domain.intv.service;

import java.util.Collection;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 面试安排表(tsirm_argintv)数据读取
 */
public class ArgIntvHelper {

    /**
     * Shared by the instance and static methods, and created once when the class loads.
     */
    private static final HRBaseServiceHelper ARG_INTV_HELPER = new HRBaseServiceHelper("tsirm_argintv");

    /**
     * The holder class defers creating the instance until getInstance is first called.
     */
    private static class ArgIntvHelperHolder {
        private static final ArgIntvHelper INSTANCE = new ArgIntvHelper();
    }

    public static ArgIntvHelper getInstance() {
        return ArgIntvHelperHolder.INSTANCE;
    }

    /**
     * 查询已保存的面试状态
     *
     * @param argIntvId 面试安排id
     * @return 只含面试状态的面试，未保存时为null
     */
    public DynamicObject selectIntvStatusById(long argIntvId) {
        // Only id and interviewstatus are selected, which is enough for the status check.
        return ARG_INTV_HELPER.queryOne("id,interviewstatus", argIntvId);
    }

    /**
     * 查询已保存的完整面试(含轮次、分组)
     *
     * @param argIntvId 面试安排id
     * @return 面试，未保存时为null
     */
    public DynamicObject getIntvDataEntiry(long argIntvId) {
        // A full load is needed when callers walk the tsirm_intvroundentry and group entries.
        return ARG_INTV_HELPER.loadSingle(argIntvId);
    }

    /**
     * 批量查询面试
     *
     * @param argIntvIds 面试安排id
     * @return 已保存的面试
     */
    public static DynamicObject[] getInterviews(Collection<Long> argIntvIds) {
        // The collection must not be null. Ids with no saved record are simply missing from the
        // array.
        return ARG_INTV_HELPER.loadDynamicObjectArray(argIntvIds.toArray());
    }
}
