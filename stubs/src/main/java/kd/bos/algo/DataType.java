// Stand-in for the platform's data set field type; getSql() is the SQL type name.
package kd.bos.algo;

import java.math.BigDecimal;
import java.util.Date;

public class DataType {
    private final String sql;

    private DataType(String sql) {
        this.sql = sql;
    }

    static DataType of(Object value) {
        if (value instanceof Long || value instanceof Integer) {
            return new DataType("BIGINT");
        } else if (value instanceof BigDecimal) {
            return new DataType("DECIMAL");
        } else if (value instanceof Date) {
            return new DataType("TIMESTAMP");
        } else if (value instanceof Boolean) {
            return new DataType("BOOLEAN");
        }
        return new DataType("VARCHAR");
    }

    public String getSql() {
        return sql;
    }
}
