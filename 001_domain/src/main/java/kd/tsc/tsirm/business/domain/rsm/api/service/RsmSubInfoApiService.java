/*
 * Generic query, save and delete for resume sub-records such as work and project experience. The
 * entity is named per call by rsmSubInfoFlag, and a fresh HRBaseServiceHelper is built for it each
 * time. Queries take filters built from params and select fields configured under queryApiNum.
 * Saves split rows into inserts and updates through RsmExpApiHelper, then write both inside a
 * transaction.
 */
package kd.tsc.tsirm.business.domain.rsm.api.service;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.rsm.api.helper.RsmExpApiHelper;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentListFunService;
import kd.tsc.tsrbd.common.dto.TSCBaseResponseDTO;
import kd.tsc.tsrbd.common.enums.TSCErrorCodeEnum;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 简历经历接口
 */
public class RsmSubInfoApiService {
    private static final Log logger = LogFactory.getLog(TalentListFunService.class);

    private RsmSubInfoApiService() {
    }

    /**
     * Eagerly created single instance returned by getInstance.
     */
    private static RsmSubInfoApiService rsmSubInfoApiService = new RsmSubInfoApiService();

    public static RsmSubInfoApiService getInstance() {
        return rsmSubInfoApiService;
    }

    /**
     * 批量查询简历子信息,以接口为主
     *
     * @param params : 查询参数
     * @return : 查询结果 TSCBaseResponseDTO
     */
    public TSCBaseResponseDTO queryRsmSubInfo(Map<String, Object> params, String queryApiNum, String rsmSubInfoFlag) {
        List<QFilter> list = RsmExpApiHelper.getRsmSubInfoQFilter(params);
        String selectProperties = RsmExpApiHelper.queryConfigSelectFields(queryApiNum);
        HRBaseServiceHelper rsmWorkExpHelper = new HRBaseServiceHelper(rsmSubInfoFlag);
        // Returns the raw record array as the response payload.
        DynamicObject[] query = rsmWorkExpHelper.query(selectProperties, list.toArray(new QFilter[0]));
        return TSCBaseResponseDTO.success(query);
    }

    /**
     * 批量保存或者修改简历工作经历以及项目经历
     *
     * @param paramsList : 接口传递数据
     * @return 操作结果
     */
    public TSCBaseResponseDTO saveRsmSubInfo(List<Map<String, Object>> paramsList, String rsmSubInfoFlag) {
        // Splitting into inserts and updates happens before the transaction opens, so its failures
        // propagate instead of becoming a failure response.
        Pair<DynamicObjectCollection, DynamicObject[]> rsmWorkExp = RsmExpApiHelper.saveAndModifyRsmExpSortHandle(paramsList, RsmExpApiHelper.timeColumnList(), rsmSubInfoFlag);
        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper(rsmSubInfoFlag);
        TXHandle tx = TX.required();
        try {
            hrBaseServiceHelper.save(rsmWorkExp.getLeft());
            hrBaseServiceHelper.update(rsmWorkExp.getRight());
        } catch (Exception ex) {
            // A write error is rolled back and reported as a failure response rather than
            // rethrown, so callers see it only through the result.
            tx.markRollback();
            logger.error("RsmSubInfoApiService.saveRsmSubInfo.error:", ex);
            return TSCBaseResponseDTO.fail(TSCErrorCodeEnum.BUSINESS_ERROR, "internal error");
        } finally {
            tx.close();
        }
        return TSCBaseResponseDTO.success();
    }

    /**
     * 根据id删除简历子信息
     *
     * @param params 传入主键ID
     * @return 操作结果
     */
    public TSCBaseResponseDTO delRsmSubInfo(Map<String, Object> params, String rsmSubInfoFlag) {
        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper(rsmSubInfoFlag);
        // params must hold an id; a missing one raises NullPointerException. The id is passed in
        // its string form.
        hrBaseServiceHelper.delete(new String[]{params.get("id").toString()});
        return TSCBaseResponseDTO.success();
    }

}
