// Stand-in for the platform's event packaging one cell of a list: the row, the column, the text shown.
package kd.bos.entity.datamodel.events;

public class PackageDataEvent {
    private final Object rowData;
    private final Object source;
    private Object formatValue;

    public PackageDataEvent(Object source, Object rowData, Object formatValue) {
        this.source = source;
        this.rowData = rowData;
        this.formatValue = formatValue;
    }

    public Object getRowData() {
        return rowData;
    }

    public Object getSource() {
        return source;
    }

    public Object getFormatValue() {
        return formatValue;
    }

    public void setFormatValue(Object formatValue) {
        this.formatValue = formatValue;
    }
}
