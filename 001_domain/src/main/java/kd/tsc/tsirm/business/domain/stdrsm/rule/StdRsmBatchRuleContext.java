package kd.tsc.tsirm.business.domain.stdrsm.rule;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tsc.tsrbd.business.domain.rule.BatchRuleContext;

/**
 * 标准简历批量规则上下文: the talent pools the rule results place the resume in.
 */
public class StdRsmBatchRuleContext extends BatchRuleContext {

    /**
     * 规则匹配到的人才库: the "talentpool" of each result row, each pool once.
     */
    public List<DynamicObject> getTalentPoolResult() {
        List<DynamicObject> pools = new ArrayList<>();
        List<Long> seen = new ArrayList<>();
        for (DynamicObject result : getRuleResults()) {
            if (result.getDataEntityType().getProperty("talentpool") == null) {
                continue;
            }
            DynamicObject pool = result.getDynamicObject("talentpool");
            if (pool != null && !seen.contains(pool.getLong("id"))) {
                seen.add(pool.getLong("id"));
                pools.add(pool);
            }
        }
        return pools;
    }
}
