// Stand-in for the recruitment services' data object utility: reads a property with a default.
package kd.tsc.tsrbs.common.utils;

import kd.bos.dataentity.entity.DynamicObject;

public class DynamicUtils {
    private DynamicUtils() {
    }

    /** The property's value; the default when the object is null, lacks the property or holds null. */
    public static Object getValue(DynamicObject object, String property, Object defaultValue) {
        if (object == null || !object.containsProperty(property)) {
            return defaultValue;
        }
        Object value = object.get(property);
        return value == null ? defaultValue : value;
    }
}
