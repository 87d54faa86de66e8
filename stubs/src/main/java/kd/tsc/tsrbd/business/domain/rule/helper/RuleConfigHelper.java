// Stand-in for the recruitment base product's rule configuration helper: scene configurations are
// tsrbd_ruleconfig rows (number, bizapp, scene, opcode).
package kd.tsc.tsrbd.business.domain.rule.helper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;

public class RuleConfigHelper {
    private RuleConfigHelper() {
    }

    public static DynamicObject getRuleConfigByNumber(String number) {
        List<DynamicObject> rows = Store.load("tsrbd_ruleconfig", null, new QFilter[]{new QFilter("number", "=", number)}, null, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The configurations that apply to an operation (opcode). */
    public static DynamicObject[] getRuleConfig(String operateCode) {
        return Store.load("tsrbd_ruleconfig", null, new QFilter[]{new QFilter("opcode", "=", operateCode)}, "number", -1)
                .toArray(new DynamicObject[0]);
    }
}
