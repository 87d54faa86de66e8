// Stand-in for the recruitment base data's resume screening rules. A rule row (tsrbd_cfgresurule)
// applies to one position, or to all when its position is 0; an enabled rule eliminates a candidate
// whose resume holds the rule's value in the rule's field.
package kd.tsc.tsrbd.business.domain.cfgresurule.service;

import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class CfgResumeRuleHelper {
    private CfgResumeRuleHelper() {
    }

    public static boolean isCandidateEliminated(Long rsmId, Long positionId) {
        QFilter filter = new QFilter("enable", "=", Boolean.TRUE)
                .and(new QFilter("position", "=", positionId).or(new QFilter("position", "=", 0L)));
        DynamicObject[] rules = new HRBaseServiceHelper("tsrbd_cfgresurule").query("fieldkey,fieldvalue",
                new QFilter[]{filter});
        if (rules.length == 0) {
            return false;
        }
        DynamicObject rsm = new HRBaseServiceHelper("tsirm_rsm").loadSingle(rsmId);
        if (rsm == null) {
            return false;
        }
        for (DynamicObject rule : rules) {
            if (Objects.equals(rule.getString("fieldvalue"), rsm.getString(rule.getString("fieldkey")))) {
                return true;
            }
        }
        return false;
    }
}
