package kd.tsc.tsirm.business.domain.stdrsm.service.duplicate;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.tsc.tsirm.business.domain.stdrsm.handler.entity.Context;

/**
 * 标准简历查重服务
 */
public interface DuplicateService {

    /**
     * 查重
     *
     * @param paramMap 标准简历主实体（一行）及教育经历
     * @param isStrict true: only resumes with the same phone or email (duplicates); false: also those
     *                 with the same name and birthday or school (suspected duplicates)
     */
    Context doCheckDuplicate(Map<String, DynamicObjectCollection> paramMap, Boolean isStrict);

    /**
     * @return 标准简历id -> 是否有疑似简历
     */
    Map<Long, Boolean> batchQuerySimilarList(List<Long> stdRsmIds);

    /**
     * @return 系统判定重复的标准简历数
     */
    long getSysDuplicateDys(List<Long> stdRsmIds);
}
