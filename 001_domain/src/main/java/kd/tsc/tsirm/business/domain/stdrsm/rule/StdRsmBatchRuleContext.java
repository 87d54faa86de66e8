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
     * 规则匹配到的人才库: the "talentpool" of each result row that names one.
     */
    public List<DynamicObject> getTalentPoolResult() {
        List<DynamicObject> pools = new ArrayList<>();
        for (DynamicObject result : getRuleResults()) {
            // Rows whose type has no "talentpool" property are skipped before it is read, and so
            // are rows with an empty pool.
            if (result.getDataEntityType().getProperty("talentpool") != null && result.getDynamicObject("talentpool") != null) {
                pools.add(result.getDynamicObject("talentpool"));
            }
        }
        return pools;
    }
}
