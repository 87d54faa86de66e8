// Stand-in for the platform's grouping of a data set: one row per distinct key.
package kd.bos.algo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupbyDataSet {
    private final DataSet source;
    private final String[] groupFields;

    GroupbyDataSet(DataSet source, String[] groupFields) {
        this.source = source;
        this.groupFields = groupFields;
    }

    public DataSet finish() {
        Map<List<Object>, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Row row : source.remaining()) {
            Map<String, Object> key = DataSet.pick(row, groupFields);
            groups.putIfAbsent(new ArrayList<>(key.values()), key);
        }
        return new DataSet(Arrays.asList(groupFields), new ArrayList<>(groups.values()));
    }
}
