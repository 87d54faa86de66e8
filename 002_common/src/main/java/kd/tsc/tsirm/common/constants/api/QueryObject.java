/*
 * Holds a query result as a count, column headers and rows, and converts it into a map. The
 * RowMeta and DataSet overloads copy a kd.bos.algo field list and rows into plain lists of ordered
 * maps. Count is set on its own and is not derived from the rows. toMap always includes count and
 * rows, and adds headers only when they have been set.
 */
package kd.tsc.tsirm.common.constants.api;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Field;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;

/**
 * 查询返回对象
 */
public class QueryObject {
    
    private int count;
    
    private List<Map<String,Object>> headers;
    
    private List<Object> rows;

    public void setCount(int count) {
        this.count = count;
    }

    public void setHeaders(List<Map<String,Object>> headers) {
        this.headers = headers;
    }

    public void setRows(List<Object> rows) {
        this.rows = rows;
    }

    public int getCount() {
        return count;
    }

    public List<Map<String,Object>> getHeaders() {
        return headers;
    }

    public List<Object> getRows() {
        return rows;
    }

    /**
     * Each header is an ordered map holding name first and then type, where type is the field's
     * SQL type name; two fields give two maps.
     */
    public void setHeaders(RowMeta rowMeta) {
        List<Map<String, Object>> headers = Lists.newArrayListWithCapacity(rowMeta.getFieldCount());
        for (Field field : rowMeta.getFields()) {
            // 字段信息
            LinkedHashMap<String, Object> fieldMap = Maps.newLinkedHashMapWithExpectedSize(3);
            fieldMap.put("name", field.getName());
            fieldMap.put("type", field.getDataType().getSql());
            headers.add(fieldMap);
        }
        setHeaders(headers);
    }

    public void setRows(DataSet dataSet, int size) {
        // Math.max turns a negative size hint into zero, because Guava rejects a negative
        // capacity; size only presizes the list and does not limit the rows.
        List<Object> rows = Lists.newArrayListWithCapacity(Math.max(size, 0));
        Field[] fields = dataSet.getRowMeta().getFields();
        for (final Row row : dataSet) {
            // 行数据信息
            LinkedHashMap<String, Object> rowMap = Maps.newLinkedHashMapWithExpectedSize(fields.length);
            for (Field field : fields) {
                // Each row is a LinkedHashMap in field order; two fields with the same name would
                // leave one entry holding the later value.
                rowMap.put(field.getName(), row.get(field.getName()));
            }
            rows.add(rowMap);
        }
        setRows(rows);
    }

    /**
     * map结构返回
     */
    public Map<String, Object> toMap() {
        Map<String, Object> queryRetMap = Maps.newHashMapWithExpectedSize(3);
        queryRetMap.put("count", count);
        // Null headers are left out, but a null rows value is still put under rows.
        if (headers != null) {
            queryRetMap.put("headers", headers);
        }
        queryRetMap.put("rows", rows);
        return queryRetMap;
    }
}
