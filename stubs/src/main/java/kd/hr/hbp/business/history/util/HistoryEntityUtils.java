// Stand-in for the HR platform's history-entity utility: reads the id of a reference field of a
// data object (held as a loaded object or as a bare id).
package kd.hr.hbp.business.history.util;

import kd.bos.dataentity.entity.DynamicObject;

public class HistoryEntityUtils {

    private HistoryEntityUtils() {
    }

    /** The id of the referenced row in the field; 0 when the field is empty. */
    public static Long getDynamicObjectFieldId(DynamicObject dynamicObject, String fieldName) {
        if (dynamicObject == null) {
            return 0L;
        }
        Object value = dynamicObject.get(fieldName);
        if (value instanceof DynamicObject) {
            Object pk = ((DynamicObject) value).getPkValue();
            return pk instanceof Number ? ((Number) pk).longValue() : 0L;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return 0L;
    }
}
