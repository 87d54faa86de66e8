// Stand-in for the recruitment base product's cache of data helpers: one HRBaseServiceHelper per entity.
package kd.tsc.tsrbd.business.domain.common.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class ServiceHelperCache {
    private static final Map<String, HRBaseServiceHelper> HELPERS = new ConcurrentHashMap<>();

    private ServiceHelperCache() {
    }

    public static HRBaseServiceHelper getHrBaseServiceHelper(String entityNumber) {
        return HELPERS.computeIfAbsent(entityNumber, HRBaseServiceHelper::new);
    }
}
