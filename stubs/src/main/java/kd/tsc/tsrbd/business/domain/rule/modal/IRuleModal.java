// Stand-in for the recruitment base product's batch rule modal: evaluates the policies of the scene
// configured in the context on every input and gives the context the result rows (see RuleEngine).
package kd.tsc.tsrbd.business.domain.rule.modal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tsc.tsrbd.business.domain.rule.BatchRuleContext;
import kd.tsc.tsrbd.business.domain.rule.RuleEngine;
import kd.tsc.tsrbd.business.domain.rule.RuleModal;

public class IRuleModal implements RuleModal {

    @Override
    public void batchCallRuleEngine(BatchRuleContext context) {
        DynamicObject config = context.getAutoRulesConfig();
        List<DynamicObject> results = new ArrayList<>();
        if (config != null) {
            List<DynamicObject> policies = RuleEngine.policies(config.getString("bizapp"), config.getString("scene"),
                    context.getBuNumber());
            for (Map<String, Object> input : context.getInputParamList()) {
                DynamicObject result = RuleEngine.evaluate(policies, input);
                if (result != null) {
                    results.add(result);
                }
            }
        }
        context.setRuleResults(results);
    }
}
