// Stand-in for the position app's (tsc tspr) service positionServiceApi, that the project reaches by
// DispatchServiceHelper.invokeBizService; the stubs register it in their own tsirm/services.txt. Only the
// member called: the position rows of the store (tsirm_position) that a search names.
package kd.tsc.tspr;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;

public class PositionServiceApi {

    /** The positions that hold every field = value pair of one of the maps, each once, in the maps' order. */
    public DynamicObject[] getPositionDts(List<Map<String, Object>> searchFieldsList) {
        Map<Object, DynamicObject> found = new LinkedHashMap<>();
        for (Map<String, Object> searchFields : searchFieldsList) {
            QFilter[] filters = searchFields.entrySet().stream()
                    .map(field -> new QFilter(field.getKey(), "=", field.getValue())).toArray(QFilter[]::new);
            Store.load("tsirm_position", null, filters, null, -1).forEach(row -> found.putIfAbsent(row.getPkValue(), row));
        }
        return found.values().toArray(new DynamicObject[0]);
    }
}
