// Stand-in for the platform's event where a list sets its filters.
package kd.bos.form.events;

import java.util.ArrayList;
import java.util.List;
import kd.bos.orm.query.QFilter;

public class SetFilterEvent {
    private final List<QFilter> qFilters = new ArrayList<>();

    public List<QFilter> getQFilters() {
        return qFilters;
    }
}
