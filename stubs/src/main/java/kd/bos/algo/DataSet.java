// Stand-in for the platform's data set: rows in memory, read once by iteration, closed by the caller.
package kd.bos.algo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSet implements Iterable<Row>, Iterator<Row>, AutoCloseable {
    private final List<String> fields;
    private final List<Row> rows;
    private int position;

    public DataSet(List<String> fields, List<Map<String, Object>> rows) {
        this.fields = fields;
        this.rows = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            this.rows.add(new Row(row));
        }
    }

    public RowMeta getRowMeta() {
        Field[] result = new Field[fields.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Field(fields.get(i), DataType.of(rows.isEmpty() ? null : rows.get(0).values().get(fields.get(i))));
        }
        return new RowMeta(result);
    }

    @Override
    public Iterator<Row> iterator() {
        return this;
    }

    @Override
    public boolean hasNext() {
        return position < rows.size();
    }

    @Override
    public Row next() {
        return rows.get(position++);
    }

    /** The number of rows left (distinct values of the field when asked). */
    public int count(String field, boolean distinct) {
        List<Row> left = rows.subList(position, rows.size());
        if (!distinct) {
            return left.size();
        }
        Set<Object> seen = new HashSet<>();
        for (Row row : left) {
            seen.add(row.get(field));
        }
        return seen.size();
    }

    public GroupbyDataSet groupBy(String[] groupFields) {
        return new GroupbyDataSet(this, groupFields);
    }

    public JoinDataSet join(DataSet other, JoinType type) {
        return new JoinDataSet(this, other, type);
    }

    List<Row> remaining() {
        List<Row> left = new ArrayList<>(rows.subList(position, rows.size()));
        position = rows.size();
        return left;
    }

    static Map<String, Object> pick(Row row, String[] names) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String name : names) {
            values.put(name, row.get(name));
        }
        return values;
    }

    @Override
    public void close() {
        position = rows.size();
    }
}
