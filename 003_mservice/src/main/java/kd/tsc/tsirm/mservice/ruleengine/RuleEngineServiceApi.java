/*
 * Declares one call that takes two untyped arguments and returns a String.
 */
package kd.tsc.tsirm.mservice.ruleengine;

public interface RuleEngineServiceApi {

    String saveReserveRecord(Object p, Object t);
}
