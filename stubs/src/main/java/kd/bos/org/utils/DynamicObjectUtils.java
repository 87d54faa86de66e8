// Stand-in for the platform's data object utility (copying values between objects).
package kd.bos.org.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;

public class DynamicObjectUtils {
    private DynamicObjectUtils() {
    }

    public static void copy(DynamicObject source, DynamicObject target) {
        copy(source, target, Collections.emptySet());
    }

    /**
     * Copies the values of the properties that both objects have, except the ignored ones; entry rows are
     * copied row by row into the target's entries (their ids and the ignored keys left out).
     */
    public static void copy(DynamicObject source, DynamicObject target, Set<String> ignoreKeys) {
        for (IDataEntityProperty prop : target.getDynamicObjectType().getProperties()) {
            String name = prop.getName();
            if (ignoreKeys.contains(name) || !source.containsProperty(name)) {
                continue;
            }
            Object value = source.get(name);
            if (prop instanceof DynamicCollectionProperty) {
                DynamicObjectCollection targetRows = target.getDynamicObjectCollection(name);
                targetRows.clear();
                if (value instanceof DynamicObjectCollection) {
                    for (DynamicObject row : (DynamicObjectCollection) value) {
                        DynamicObject copy = targetRows.addNew();
                        Set<String> ignored = new HashSet<>(ignoreKeys);
                        ignored.add("id");
                        copy(row, copy, ignored);
                    }
                }
            } else {
                target.set(name, value);
            }
        }
    }
}
