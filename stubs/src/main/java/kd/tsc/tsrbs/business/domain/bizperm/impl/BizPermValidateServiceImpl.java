// Stand-in for the recruitment base service's business-permission configuration: the labour
// relation types configured as allowed (rows of tsrbs_bizpermconf in the store).
package kd.tsc.tsrbs.business.domain.bizperm.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class BizPermValidateServiceImpl {

    private static final BizPermValidateServiceImpl INSTANCE = new BizPermValidateServiceImpl();

    public static BizPermValidateServiceImpl getInstance() {
        return INSTANCE;
    }

    /** Configured labour relation type id to its name. */
    public Map<Long, String> getBizPermConfMap() {
        Map<Long, String> confMap = new LinkedHashMap<>();
        DynamicObject[] confs = new HRBaseServiceHelper("tsrbs_bizpermconf").query("laborreltype",
                new QFilter[]{new QFilter("1", "=", 1)});
        for (DynamicObject conf : confs) {
            DynamicObject type = conf.getDynamicObject("laborreltype");
            if (type != null) {
                confMap.put(type.getLong("id"), type.getString("name"));
            }
        }
        return confMap;
    }
}
