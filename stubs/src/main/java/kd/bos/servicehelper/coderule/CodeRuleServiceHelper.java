// Stand-in for the platform's code rules: running numbers per entity, kept in the store.
package kd.bos.servicehelper.coderule;

import java.util.List;
import java.util.Locale;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Schema;
import kd.bos.standin.Store;

public class CodeRuleServiceHelper {
    public static final String COUNTERS = "bos_coderuleno";

    private CodeRuleServiceHelper() {
    }

    /**
     * The next number of the entity's code rule: the entity number's part after the app prefix in upper
     * case, then a running number of six digits per entity (e.g. RSM000001). The running number is a
     * bos_coderuleno row of the store.
     */
    public static synchronized String getNumber(String entityNumber, DynamicObject dataEntity, String orgId) {
        // dataEntity and orgId are ignored, unlike the platform, which applies the entity's
        // configured code rule.
        List<DynamicObject> counters = Store.load(COUNTERS, null,
                new QFilter[]{new QFilter("entitynumber", "=", entityNumber)}, null, 1);
        DynamicObject counter = counters.isEmpty() ? new DynamicObject(Schema.type(COUNTERS)) : counters.get(0);
        int next = counter.getInt("lastno") + 1;
        counter.set("entitynumber", entityNumber);
        counter.set("lastno", next);
        Store.save(counter);
        String prefix = entityNumber.contains("_") ? entityNumber.substring(entityNumber.indexOf('_') + 1) : entityNumber;
        return prefix.toUpperCase(Locale.ROOT) + String.format(Locale.ROOT, "%06d", next);
    }
}
