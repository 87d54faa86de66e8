// Stand-in for the platform's join of two data sets on equal fields.
package kd.bos.algo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.standin.Query;

public class JoinDataSet {
    private final DataSet left;
    private final DataSet right;
    private final JoinType type;
    private final List<String[]> on = new ArrayList<>();
    private String[] leftFields;
    private String[] rightFields;

    JoinDataSet(DataSet left, DataSet right, JoinType type) {
        this.left = left;
        this.right = right;
        this.type = type;
    }

    public JoinDataSet on(String leftField, String rightField) {
        on.add(new String[]{leftField, rightField});
        return this;
    }

    public JoinDataSet select(String[] leftFields, String[] rightFields) {
        this.leftFields = leftFields;
        this.rightFields = rightFields;
        return this;
    }

    public DataSet finish() {
        List<Row> rights = right.remaining();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Row l : left.remaining()) {
            boolean matched = false;
            for (Row r : rights) {
                if (on.stream().allMatch(f -> Query.equal(l.get(f[0]), r.get(f[1])))) {
                    matched = true;
                    rows.add(merge(l, r));
                }
            }
            if (!matched && type == JoinType.LEFT) {
                rows.add(merge(l, null));
            }
        }
        List<String> fields = new ArrayList<>(Arrays.asList(leftFields));
        fields.addAll(Arrays.asList(rightFields));
        return new DataSet(fields, rows);
    }

    private Map<String, Object> merge(Row l, Row r) {
        Map<String, Object> values = new LinkedHashMap<>(DataSet.pick(l, leftFields));
        for (String field : rightFields) {
            values.put(field, r == null ? null : r.get(field));
        }
        return values;
    }
}
