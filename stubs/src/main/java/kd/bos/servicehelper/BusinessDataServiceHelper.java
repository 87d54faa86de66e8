// Stand-in for the platform's business data service: new objects of an entity, typed by the schema.
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.standin.Schema;

public class BusinessDataServiceHelper {
    private BusinessDataServiceHelper() {
    }

    public static DynamicObject newDynamicObject(String entityNumber) {
        return new DynamicObject(Schema.type(entityNumber));
    }
}
