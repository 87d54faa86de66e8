// Stand-in for the platform's filters of a list to show.
package kd.bos.list;

import kd.bos.orm.query.QFilter;

public class ListFilterParameter {
    private QFilter filter;

    public QFilter getFilter() {
        return filter;
    }

    public void setFilter(QFilter filter) {
        this.filter = filter;
    }

    @Override
    public String toString() {
        return "filter=" + filter;
    }
}
