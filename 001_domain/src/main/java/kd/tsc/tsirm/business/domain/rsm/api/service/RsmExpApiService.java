/*
 * Saves and deletes resume education records and keeps each resume's highest-education fields in
 * step with them. saveRsmEduExp takes per-resume groups of {rsm, edu} and lets RsmExpApiHelper
 * split each group into new records and existing ones. It recomputes lengthofstudy on both, saves
 * the new records, updates the existing ones, then pushes the highest education onto the resume.
 * Deleting a record marked highest triggers a full recompute from the remaining records. Save
 * failures are rethrown as TSCBizException so a surrounding transaction can roll back, while
 * delete failures become a failure response.
 */
package kd.tsc.tsirm.business.domain.rsm.api.service;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.rsm.api.helper.RsmExpApiHelper;
import kd.tsc.tsirm.business.domain.rsm.common.helper.RsmEduExpHelper;
import kd.tsc.tsirm.business.domain.rsm.common.helper.RsmHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeAnalysisHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeExpSortHelper;
import kd.tsc.tsrbd.common.dto.TSCBaseResponseDTO;
import kd.tsc.tsrbd.common.enums.TSCErrorCodeEnum;
import kd.tsc.tsrbs.common.exception.TSCBizException;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 简历教育经历接口
 */
public class RsmExpApiService {
    private static final Log LOGGER = LogFactory.getLog(RsmExpApiService.class);
    private static HRBaseServiceHelper eduExpServiceHelper = RsmEduExpHelper.EDUEXPSERVICEHELPER;

    private RsmExpApiService() {
    }

    /**
     * Eagerly created single instance handed out by getInstance.
     */
    private static RsmExpApiService rsmExpApiService = new RsmExpApiService();

    public static RsmExpApiService getInstance() {
        return rsmExpApiService;
    }

    /**
     * 批量保存或者修改简历教育经历
     *
     * @param dataList :接口传递数据
     * @return 保存结果
     */
    public TSCBaseResponseDTO saveRsmEduExp(List<Map<String, Object>> dataList, List<String> timeColumnList, String pageNumber) {
        // Empty input fails fast with a response rather than an exception, unlike errors raised
        // during saving.
        if (dataList.isEmpty()) {
            return TSCBaseResponseDTO.fail(TSCErrorCodeEnum.PARAM_MISS, "请求参数为空！");
        }
        try {
            for (Map<String, Object> data : dataList) {
                Long rsm = (Long) data.get("rsm");
                List<Map<String, Object>> eduList = (List<Map<String, Object>>) data.get("edu");
                Pair<DynamicObjectCollection, DynamicObject[]> saveModify = RsmExpApiHelper.saveAndModifyRsmExpSortHandle(eduList, timeColumnList, pageNumber);
                for (DynamicObject dynamicObject : saveModify.getLeft()) {
                    dynamicObject.set("lengthofstudy", ResumeAnalysisHelper.calculateDuration(dynamicObject));
                }
                for (DynamicObject dynamicObject : saveModify.getRight()) {
                    dynamicObject.set("lengthofstudy", ResumeAnalysisHelper.calculateDuration(dynamicObject));
                }
                // Save is skipped for an empty insert collection; update always runs.
                if (!saveModify.getLeft().isEmpty()) {
                    eduExpServiceHelper.save(saveModify.getLeft());
                }
                eduExpServiceHelper.update(saveModify.getRight());
                DynamicObjectCollection left = saveModify.getLeft();
                // Only newly inserted records are checked for the highest flag; if none is
                // flagged, updateHighEdu recomputes from all stored records instead.
                DynamicObject highestEdu = setHighestEdu(left);
                updateHighEdu(rsm, highestEdu);
            }
        } catch (Exception exception) {
            LOGGER.error("保存异常！", exception);
            throw new TSCBizException(exception);
        }
        return TSCBaseResponseDTO.success("数据保存成功");
    }

    private DynamicObject setHighestEdu(DynamicObjectCollection left) {
        // When several records are flagged the last one wins, e.g. flags [true, false, true] pick
        // the third.
        DynamicObject highestEdu = null;
        for (DynamicObject dy : left) {
            boolean isHighestEdu = dy.getBoolean("ishighestedu");
            if (isHighestEdu) {
                highestEdu = dy;
            }
        }
        return highestEdu;
    }

    private void updateHighEdu(Long rsm, DynamicObject highestEdu) {
        // A group without rsm leaves the resume untouched.
        if (rsm != null) {
            if (highestEdu != null) {
                updateHighestEduExp(rsm, highestEdu);
            } else {
                updateHighestEduExp(rsm);
            }
        }
    }

    /**
     * 根据教育经历id删除简历教育经历
     *
     * @param eduId : 教育经历id
     * @return 删除是否成功
     */
    public TSCBaseResponseDTO delRsmEduExp(long eduId) {
        try {
            QFilter qFilter = new QFilter("id", "=", eduId);
            // Loaded before deleting so its ishighestedu flag and rsm can still be read
            // afterwards.
            DynamicObject dynamicObject = eduExpServiceHelper.loadDynamicObject(qFilter.toArray());
            if (dynamicObject == null) {
                return TSCBaseResponseDTO.fail(TSCErrorCodeEnum.DATA_NOT_FOUND, "删除ID不存在！");
            }
            eduExpServiceHelper.deleteByFilter(qFilter.toArray());
            // Only deleting the flagged record changes which education is highest, so other
            // deletions skip the recompute.
            if (dynamicObject.getBoolean("ishighestedu")){
                updateHighestEduExp(dynamicObject.getLong("rsm"));
            }
        } catch (Exception exception) {
            LOGGER.error("删除异常！", exception);
            return TSCBaseResponseDTO.fail(TSCErrorCodeEnum.BUSINESS_ERROR, "接口异常！");
        }
        return TSCBaseResponseDTO.success("删除成功！");
    }

    /**
     * 更新简历最高学历信息
     *
     * @param rsmID 简历ID
     */
    public void updateHighestEduExp (long rsmID) {
        // All education records of the resume, ordered by ResumeExpSortHelper; the first is taken
        // as highest and the whole sorted list is written back. With no records, null is passed on
        // as the highest education.
        List<DynamicObject> eduExpList = RsmEduExpHelper.findEduExps(rsmID, null);
        List<DynamicObject> sortRsmEduExpList = ResumeExpSortHelper.sortRsmEduExp(eduExpList);
        DynamicObject highestEdu = null;
        if (!sortRsmEduExpList.isEmpty()){
            highestEdu = sortRsmEduExpList.get(0);
         eduExpServiceHelper.update(sortRsmEduExpList.toArray(new DynamicObject[0]));
        }
        updateHighestEduExp(rsmID, highestEdu);
    }

    /**
     * 更新简历最高学历信息
     *
     * @param rsmID 简历ID
     * @param highestEdu 最高学历
     */
    public void updateHighestEduExp (long rsmID, DynamicObject highestEdu) {
        // Loads the resume, copies the highest-education fields onto it and writes that single
        // record.
        DynamicObject rsm = RsmHelper.findOne(rsmID);
        ResumeExpSortHelper.setHighestEduInfo(highestEdu, rsm);
        RsmHelper.rsmServiceHelper.updateOne(rsm);
    }

}
