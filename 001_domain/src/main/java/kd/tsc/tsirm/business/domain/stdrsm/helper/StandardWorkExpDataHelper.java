/*
 * Reads and updates growth-experience rows in "tsirm_stdworkexp", which link to a standard resume
 * through the "stdrsm" field. One static helper serves the loads by row id, the recent-work
 * lookup, the lookups by one or many resume ids, the existence check and the single-row update.
 */
package kd.tsc.tsirm.business.domain.stdrsm.helper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * <h1>标准中心的成长经历工具类</h1>
 */
public class StandardWorkExpDataHelper {

    //成长经历服务helper
    private static HRBaseServiceHelper WORK_HELPER = new HRBaseServiceHelper("tsirm_stdworkexp");

    public static DynamicObject loadSingleById(long id) {
        return WORK_HELPER.loadSingle(id);
    }

    /**
     * <h2>查询最近一份工作经历</h2>
     *
     * @param stdRsmId 标准人才id
     * @return kd.bos.dataentity.entity.DynamicObject
     */
    public static DynamicObject queryRecentWorkExp(Long stdRsmId) {
        QFilter qFilter = new QFilter("stdrsm", QCP.equals, stdRsmId);
        qFilter.and("isrecwork", QCP.equals,"1");
        String selectProperties = "companyname, positionname, isrecwork, city";
        // Only the row flagged isrecwork "1" is read, and only four fields are selected, so other
        // fields are not loaded.
        DynamicObject stdWorkExpDo = WORK_HELPER.queryOne(selectProperties, qFilter);
        return stdWorkExpDo;
    }

    /**
     * 根据简历查询成长经历List
     *
     * @param stdRsmId 标准简历id
     */
    public static DynamicObject[] queryWorkExpByStdRsmId(Long stdRsmId) {
        QFilter qFilter = new QFilter("stdrsm", QCP.equals, stdRsmId);
        // A new helper for the same entity is created on each call instead of reusing WORK_HELPER,
        // and it loads full objects.
        HRBaseServiceHelper stdWorkExpServiceHelper = new HRBaseServiceHelper("tsirm_stdworkexp");
        return stdWorkExpServiceHelper.loadDynamicObjectArray(new QFilter[]{qFilter});
    }

    /**
     * 保存单个对象
     * @param stdWorkExp
     */
    public static void updateOne(DynamicObject stdWorkExp){
        WORK_HELPER.updateOne(stdWorkExp);
    }

    /**
     * 根据标准简历id批量查询成长经历
     * @param stdRsmIds
     * @return kd.bos.dataentity.entity.DynamicObject[]
     */
    public static DynamicObject[]  findStdWordExps(List<Long> stdRsmIds) {
        QFilter qFilter = new QFilter("stdrsm", QCP.in,stdRsmIds);
        // Returns full objects for all resume ids in the list at once.
        return WORK_HELPER.loadDynamicObjectArray(qFilter.toArray());
    }

    public static DynamicObject findStdWorkExp(Long workId){
        QFilter qFilter = new QFilter("id",QCP.equals,workId);
        return WORK_HELPER.loadDynamicObject(qFilter);
    }

    public static boolean isExists(Long workId){
        // Checks by primary key only.
        return WORK_HELPER.isExists(workId);
    }

    private StandardWorkExpDataHelper(){}

}
