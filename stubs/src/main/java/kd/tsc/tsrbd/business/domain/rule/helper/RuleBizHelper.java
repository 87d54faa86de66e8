// Stand-in for the recruitment base product's rule business helper: the policies of a scene and the
// business units they apply to (see RuleEngine for the rows).
package kd.tsc.tsrbd.business.domain.rule.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tsc.tsrbd.business.domain.rule.RuleEngine;

public class RuleBizHelper {
    private RuleBizHelper() {
    }

    public static DynamicObject[] queryRulePolicyListBySceneNumber(String sceneNumber) {
        return RuleEngine.policies(null, sceneNumber, null).toArray(new DynamicObject[0]);
    }

    /** The organisations below the business unit of a policy's entrybulist row. */
    public static List<DynamicObject> getChildDy(DynamicObject entryBu) {
        DynamicObject org = entryBu.getDynamicObject("entitybu");
        return org == null ? new ArrayList<>() : RuleEngine.children(org);
    }

    /** The business units (with their sub-units where so set) of the policies of a configuration's scene. */
    public static List<DynamicObject> getPolicyEntityBu(DynamicObject ruleConfig) {
        List<DynamicObject> orgs = new ArrayList<>();
        List<Long> seen = new ArrayList<>();
        if (ruleConfig == null) {
            return orgs;
        }
        for (DynamicObject policy : queryRulePolicyListBySceneNumber(ruleConfig.getString("scene"))) {
            for (DynamicObject entry : policy.getDynamicObjectCollection("entrybulist")) {
                List<DynamicObject> found = new ArrayList<>();
                if (entry.getDynamicObject("entitybu") != null) {
                    found.add(entry.getDynamicObject("entitybu"));
                }
                if (entry.getBoolean("containssub")) {
                    found.addAll(getChildDy(entry));
                }
                for (DynamicObject org : found) {
                    if (!seen.contains(org.getLong("id"))) {
                        seen.add(org.getLong("id"));
                        orgs.add(org);
                    }
                }
            }
        }
        return orgs;
    }
}
