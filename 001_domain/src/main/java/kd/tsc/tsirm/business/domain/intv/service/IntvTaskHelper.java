/*
 * Loads interviewer task records (tsirm_intvtask) that match a caller-supplied filter, through one
 * shared HRBaseServiceHelper reached by a lazily created holder singleton.
 */
package kd.tsc.tsirm.business.domain.intv.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 面试官任务(tsirm_intvtask)查询
 */
public class IntvTaskHelper {

    private static final HRBaseServiceHelper INTV_TASK_HELPER = new HRBaseServiceHelper("tsirm_intvtask");

    private static class IntvTaskHelperHolder {
        private static final IntvTaskHelper INSTANCE = new IntvTaskHelper();
    }

    private IntvTaskHelper() {
    }

    public static IntvTaskHelper getInstance() {
        return IntvTaskHelperHolder.INSTANCE;
    }

    /**
     * 按条件查询面试官任务
     *
     * @param filter 条件
     * @return 面试官任务
     */
    public DynamicObject[] getIntvTaskObjs(QFilter filter) {
        // The single filter is wrapped in a one-element array. Full objects are loaded, not a
        // field subset.
        return INTV_TASK_HELPER.loadDynamicObjectArray(new QFilter[]{filter});
    }
}
