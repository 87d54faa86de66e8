// Stand-in for the recruitment base product's automatic rule service factory.
package kd.tsc.tsrbd.business.domain.rule.service;

public class AutoRuleFactory {
    private AutoRuleFactory() {
    }

    public static AutoRuleService getDefaultAutoRuleService() {
        return new AutoRuleService();
    }
}
