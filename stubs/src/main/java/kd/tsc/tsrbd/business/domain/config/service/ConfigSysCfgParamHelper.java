// Stand-in for the recruitment base data's system parameters: each parameter is a row of the entity
// tsrbd_syscfgparam (number, value).
package kd.tsc.tsrbd.business.domain.config.service;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;

public class ConfigSysCfgParamHelper {
    private ConfigSysCfgParamHelper() {
    }

    /** The value of the parameter, or null when it is not set. */
    public static Object getTSRBDSystemParameter(String key) {
        List<DynamicObject> rows = Store.load("tsrbd_syscfgparam", "value",
                new QFilter[]{new QFilter("number", "=", key)}, null, 1);
        return rows.isEmpty() ? null : rows.get(0).getString("value");
    }
}
