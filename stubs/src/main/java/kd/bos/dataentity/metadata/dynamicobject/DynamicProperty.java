// Stand-in for the platform's property of a dynamic entity type: a name, a value type and a default.
package kd.bos.dataentity.metadata.dynamicobject;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.dataentity.metadata.IDataEntityProperty;

public class DynamicProperty implements IDataEntityProperty, java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;
    private final Class<?> propertyType;

    public DynamicProperty(String name, Class<?> propertyType) {
        this.name = name;
        this.propertyType = propertyType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class<?> getPropertyType() {
        return propertyType;
    }

    public String getAlias() {
        return "f" + name;
    }

    /** The value a new object holds: "" for text, 0 for numbers, false, null for dates and references. */
    public Object getDefaultValue() {
        if (propertyType == String.class) {
            return "";
        } else if (propertyType == Long.class) {
            return 0L;
        } else if (propertyType == Integer.class) {
            return 0;
        } else if (propertyType == BigDecimal.class) {
            return BigDecimal.ZERO;
        } else if (propertyType == Boolean.class) {
            return Boolean.FALSE;
        } else if (propertyType == Date.class) {
            return null;
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
