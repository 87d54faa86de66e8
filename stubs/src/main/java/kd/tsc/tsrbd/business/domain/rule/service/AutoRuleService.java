// Stand-in for the recruitment base product's automatic rule service: evaluates the policies of the
// requested app, scene and business unit on each input and carries out each result (saves the result
// row the matching policy builds through its entity's save operation, whose rules may refuse it; see
// RuleEngine). True when at least one input was handled.
package kd.tsc.tsrbd.business.domain.rule.service;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tsc.tsrbd.business.domain.rule.RuleEngine;

public class AutoRuleService {

    public boolean executeBatch(Map<String, Object> baseRequest, List<Map<String, Object>> inputs) {
        List<DynamicObject> policies = RuleEngine.policies((String) baseRequest.get("bizApp"),
                (String) baseRequest.get("sceneNumber"), (String) baseRequest.get("buNumber"));
        boolean handled = false;
        for (Map<String, Object> input : inputs) {
            DynamicObject result = RuleEngine.evaluate(policies, input);
            if (result != null) {
                SaveServiceHelper.saveOperate("save", result.getDataEntityType().getName(), new DynamicObject[]{result},
                        OperateOption.create());
                handled = true;
            }
        }
        return handled;
    }
}
