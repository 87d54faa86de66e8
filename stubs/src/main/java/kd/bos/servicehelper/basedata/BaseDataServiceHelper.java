// Stand-in for the platform's basedata service: the rows of a basedata entity that an organisation
// may use are those it created.
package kd.bos.servicehelper.basedata;

import kd.bos.orm.query.QFilter;

public class BaseDataServiceHelper {
    private BaseDataServiceHelper() {
    }

    /**
     * Ignores entityNumber, unlike the platform.
     */
    public static QFilter getBaseDataFilter(String entityNumber, Long orgId) {
        return new QFilter("createorg", "=", orgId);
    }
}
