// Stand-in for the platform's event of a changed field of a form.
package kd.bos.entity.datamodel.events;

public class PropertyChangedArgs {
    private final String propertyName;
    private final Object oldValue;
    private final Object newValue;
    private final int rowIndex;

    public PropertyChangedArgs(String propertyName, Object oldValue, Object newValue, int rowIndex) {
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.rowIndex = rowIndex;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }

    public int getRowIndex() {
        return rowIndex;
    }
}
