// Stand-in for the recruitment base product's mailbox configuration helper: mailboxes are
// tsrbd_cfgmail rows of the store.
package kd.tsc.tsrbd.business.domain.basedata.service.recycleresume.email;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;

public class EmailInfoServiceHelper {
    private EmailInfoServiceHelper() {
    }

    public static DynamicObject[] getEmailInfo(QFilter[] filters) {
        return Store.load("tsrbd_cfgmail", null, filters, null, -1).toArray(new DynamicObject[0]);
    }
}
