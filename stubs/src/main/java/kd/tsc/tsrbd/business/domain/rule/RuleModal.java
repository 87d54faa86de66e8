// Stand-in for the recruitment base product's rule engine entry ("rule modal"): runs the rule policies
// of a scene on a batch of input parameters and hands the results to the context.
package kd.tsc.tsrbd.business.domain.rule;

public interface RuleModal {

    void batchCallRuleEngine(BatchRuleContext context);
}
