// Part of the stand-in for the recruitment base product's rule engine. Rules are rows of the store:
// a rule policy (tsrbd_rulepolicy) belongs to an app and a scene, applies to the business units of
// its entrybulist (none: to all), holds conditions (paramkey + field path, operator, value) that must
// all hold on one input parameter map, and a result: a row of its resultentity whose fields
// (results: resultfield, resultvalue) are set from constants or from "${key.path}" of the input.
// Policies are tried in seq order; the first whose conditions hold gives the input's result.
package kd.tsc.tsrbd.business.domain.rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Query;
import kd.bos.standin.Store;

public final class RuleEngine {
    public static final String POLICY = "tsrbd_rulepolicy";

    private RuleEngine() {
    }

    /** The enabled policies of an app's scene that apply to the business unit, in seq order. */
    public static List<DynamicObject> policies(String bizApp, String sceneNumber, String buNumber) {
        QFilter filter = new QFilter("scene", "=", sceneNumber).and("enable", "=", "1");
        if (bizApp != null) {
            filter.and("bizapp", "=", bizApp);
        }
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject policy : Store.load(POLICY, null, new QFilter[]{filter}, null, -1)) {
            if (appliesTo(policy, buNumber)) {
                result.add(policy);
            }
        }
        result.sort(Comparator.comparingInt(p -> p.getInt("seq")));
        return result;
    }

    private static boolean appliesTo(DynamicObject policy, String buNumber) {
        DynamicObjectCollection bus = policy.getDynamicObjectCollection("entrybulist");
        if (bus.isEmpty() || buNumber == null) {
            return true;
        }
        for (DynamicObject entry : bus) {
            DynamicObject org = entry.getDynamicObject("entitybu");
            if (org == null) {
                continue;
            }
            if (buNumber.equals(org.getString("number"))) {
                return true;
            }
            if (entry.getBoolean("containssub")) {
                for (DynamicObject child : children(org)) {
                    if (buNumber.equals(child.getString("number"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Every organisation below the given one (bos_org.parent), depth first. */
    public static List<DynamicObject> children(DynamicObject org) {
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject child : Store.load("bos_org", null, new QFilter[]{new QFilter("parent", "=", org.getLong("id"))}, null, -1)) {
            result.add(child);
            result.addAll(children(child));
        }
        return result;
    }

    /** The result row of the first policy whose conditions hold on the input, or null. */
    public static DynamicObject evaluate(List<DynamicObject> policies, Map<String, Object> input) {
        for (DynamicObject policy : policies) {
            if (matches(policy, input)) {
                return result(policy, input);
            }
        }
        return null;
    }

    private static boolean matches(DynamicObject policy, Map<String, Object> input) {
        for (DynamicObject condition : policy.getDynamicObjectCollection("conditions")) {
            Object actual = read(input, condition.getString("paramkey"), condition.getString("field"));
            if (!holds(actual, condition.getString("operator"), condition.getString("value"))) {
                return false;
            }
        }
        return true;
    }

    private static Object read(Map<String, Object> input, String key, String field) {
        Object head = input.get(key);
        if (field == null || field.isEmpty()) {
            return head;
        }
        return head instanceof DynamicObject ? ((DynamicObject) head).get(field) : null;
    }

    private static boolean holds(Object actual, String operator, String value) {
        String op = operator == null || operator.trim().isEmpty() ? "=" : operator.trim().toLowerCase();
        switch (op) {
            case "=":
                return Query.equal(actual, value);
            case "!=":
            case "<>":
                return !Query.equal(actual, value);
            case ">":
                return actual != null && Query.compare(actual, value) > 0;
            case ">=":
                return actual != null && Query.compare(actual, value) >= 0;
            case "<":
                return actual != null && Query.compare(actual, value) < 0;
            case "<=":
                return actual != null && Query.compare(actual, value) <= 0;
            case "in":
                return Arrays.stream(value.split(",")).anyMatch(v -> Query.equal(actual, v.trim()));
            case "not in":
                return Arrays.stream(value.split(",")).noneMatch(v -> Query.equal(actual, v.trim()));
            case "like":
                return actual != null && Query.text(actual).contains(value);
            case "is null":
                return actual == null || Query.text(actual).isEmpty();
            case "is not null":
                return actual != null && !Query.text(actual).isEmpty();
            default:
                throw new IllegalArgumentException("unknown rule operator: " + operator);
        }
    }

    private static DynamicObject result(DynamicObject policy, Map<String, Object> input) {
        DynamicObject row = new DynamicObject(kd.bos.standin.Schema.type(policy.getString("resultentity")));
        for (DynamicObject result : policy.getDynamicObjectCollection("results")) {
            String value = result.getString("resultvalue");
            Object resolved = value;
            if (value != null && value.startsWith("${") && value.endsWith("}")) {
                String path = value.substring(2, value.length() - 1);
                int dot = path.indexOf('.');
                resolved = dot < 0 ? read(input, path, null) : read(input, path.substring(0, dot), path.substring(dot + 1));
            }
            row.set(result.getString("resultfield"), resolved);
        }
        return row;
    }
}
