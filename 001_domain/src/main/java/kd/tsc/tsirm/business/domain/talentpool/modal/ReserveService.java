package kd.tsc.tsirm.business.domain.talentpool.modal;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * 简历保留服务: places a standard resume in talent pools.
 */
public interface ReserveService {

    /**
     * 匹配人才库并保留
     *
     * @param resumes 标准简历及其分录
     * @param poolDys 指定的人才库，为空时由规则匹配
     */
    void reserveTalentPool(Map<String, DynamicObjectCollection> resumes, DynamicObject[] poolDys);

    /**
     * 规则引擎入参
     */
    List<Map<String, Object>> buildRuleEngineParam(Map<String, DynamicObjectCollection> resumes);

    /**
     * 保存保留记录
     */
    void saveReserveRecord(DynamicObject resume, DynamicObject[] poolDys);
}
