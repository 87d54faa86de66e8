// Stand-in for the recruitment base product's batch rule context: the scene configuration, the
// business unit and the input parameters of one engine call, and the result rows the engine built.
package kd.tsc.tsrbd.business.domain.rule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class BatchRuleContext {
    private DynamicObject autoRulesConfig;
    private String buNumber;
    private List<Map<String, Object>> inputParamList = new ArrayList<>();
    private List<DynamicObject> ruleResults = new ArrayList<>();

    public DynamicObject getAutoRulesConfig() {
        return autoRulesConfig;
    }

    public void setAutoRulesConfig(DynamicObject autoRulesConfig) {
        this.autoRulesConfig = autoRulesConfig;
    }

    public String getBuNumber() {
        return buNumber;
    }

    public void setBuNumber(String buNumber) {
        this.buNumber = buNumber;
    }

    public List<Map<String, Object>> getInputParamList() {
        return inputParamList;
    }

    public void setInputParamList(List<Map<String, Object>> inputParamList) {
        this.inputParamList = inputParamList;
    }

    /** The result rows (unsaved) of the policies that matched, one per matched input. */
    public List<DynamicObject> getRuleResults() {
        return ruleResults;
    }

    public void setRuleResults(List<DynamicObject> ruleResults) {
        this.ruleResults = ruleResults;
    }
}
