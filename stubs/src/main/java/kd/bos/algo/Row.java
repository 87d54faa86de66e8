// Stand-in for the platform's data set row: values by field name.
package kd.bos.algo;

import java.util.Date;
import java.util.Map;

public class Row {
    private final Map<String, Object> values;

    public Row(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String field) {
        if (!values.containsKey(field)) {
            throw new IllegalArgumentException("no field '" + field + "' in " + values.keySet());
        }
        return values.get(field);
    }

    public String getString(String field) {
        Object value = get(field);
        return value == null ? null : value.toString();
    }

    public Long getLong(String field) {
        Object value = get(field);
        return value == null ? null : value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString());
    }

    public Date getDate(String field) {
        return (Date) get(field);
    }

    Map<String, Object> values() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
