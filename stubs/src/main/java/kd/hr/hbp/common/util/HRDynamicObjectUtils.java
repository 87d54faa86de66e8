// Stand-in for the HR platform's data object utilities: copying the values of the properties that two
// objects share (entry rows as new rows of the target's entry).
package kd.hr.hbp.common.util;

import java.util.Collections;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;

public class HRDynamicObjectUtils {
    private HRDynamicObjectUtils() {
    }

    public static void copy(DynamicObject from, DynamicObject to) {
        copy(from, to, Collections.emptySet());
    }

    public static void copy(DynamicObject from, DynamicObject to, Set<String> ignoreKeys) {
        for (IDataEntityProperty prop : from.getDataEntityType().getProperties()) {
            String name = prop.getName();
            IDataEntityProperty target = to.getDataEntityType().getProperty(name);
            if (target == null || ignoreKeys.contains(name)) {
                continue;
            }
            if (prop instanceof DynamicCollectionProperty && target instanceof DynamicCollectionProperty) {
                DynamicObjectCollection rows = to.getDynamicObjectCollection(name);
                rows.clear();
                for (DynamicObject row : from.getDynamicObjectCollection(name)) {
                    copy(row, rows.addNew(), Collections.singleton("id"));
                }
            } else if (!(target instanceof DynamicCollectionProperty)) {
                to.set(name, from.get(name));
            }
        }
    }
}
