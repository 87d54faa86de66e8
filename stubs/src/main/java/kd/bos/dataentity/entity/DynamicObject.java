// Stand-in for the platform's dynamic data object: values by property name, typed by the schema.
// Getters take names or dotted paths through referenced objects ("position.id", "stdrsm.name"). A
// reference may be set as an object or as an id; an id is read back as the referenced row of the store.
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.standin.Query;
import kd.bos.standin.Store;

public class DynamicObject implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private final DynamicObjectType type;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final DataEntityState state = new DataEntityState();

    public DynamicObject() {
        this(null);
    }

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    public DynamicObjectType getDataEntityType() {
        return type;
    }

    public DataEntityState getDataEntityState() {
        return state;
    }

    public boolean containsProperty(String name) {
        return type == null ? values.containsKey(name) : type.getProperty(name) != null;
    }

    public Object getPkValue() {
        return values.get("id") == null ? (type == null ? null : 0L) : values.get("id");
    }

    public Object get(IDataEntityProperty property) {
        return get(property.getName());
    }

    public Object get(String name) {
        DynamicProperty prop = property(name);
        if (prop != null) {
            return read(prop);
        }
        if (values.containsKey(name)) {
            return values.get(name);
        }
        int dot = name.indexOf('.');
        if (dot > 0 && property(name.substring(0, dot)) != null) {
            Object head = get(name.substring(0, dot));
            if (head instanceof DynamicObject) {
                return ((DynamicObject) head).get(name.substring(dot + 1));
            }
            return null;
        }
        if (name.endsWith("_id") && property(name.substring(0, name.length() - 3)) instanceof DynamicComplexProperty) {
            return Store.idOf(values.get(name.substring(0, name.length() - 3)));
        }
        if (type == null) {
            return null;
        }
        throw new IllegalArgumentException("no property '" + name + "' on " + type.getName());
    }

    private DynamicProperty property(String name) {
        if (type == null) {
            return null;
        }
        IDataEntityProperty prop = type.getProperty(name);
        return prop instanceof DynamicProperty ? (DynamicProperty) prop : null;
    }

    private Object read(DynamicProperty prop) {
        String name = prop.getName();
        if (!values.containsKey(name) || prop instanceof DynamicCollectionProperty && values.get(name) == null) {
            if (prop instanceof DynamicCollectionProperty) {
                DynamicObjectCollection rows = new DynamicObjectCollection(
                        ((DynamicCollectionProperty) prop).getItemType(), this);
                values.put(name, rows);
                return rows;
            }
            return prop.getDefaultValue();
        }
        Object value = values.get(name);
        if (prop instanceof DynamicComplexProperty && value != null && !(value instanceof DynamicObject)) {
            DynamicObject ref = Store.loadReference(((DynamicComplexProperty) prop).getBaseEntityId(), value);
            if (ref != null) {
                values.put(name, ref);
            }
            return ref;
        }
        return value;
    }

    public void set(String name, Object value) {
        DynamicProperty prop = property(name);
        if (prop == null && name.endsWith("_id")
                && property(name.substring(0, name.length() - 3)) instanceof DynamicComplexProperty) {
            set(name.substring(0, name.length() - 3), value);
            return;
        }
        if (prop == null && type != null && !values.containsKey(name)) {
            throw new IllegalArgumentException("no property '" + name + "' on " + type.getName());
        }
        Object stored = prop == null ? value : convert(prop, value);
        Object old = values.put(name, stored);
        if (prop != null && !java.util.Objects.equals(old, stored)) {
            state.changed(prop);
        }
    }

    private static Object convert(DynamicProperty prop, Object value) {
        Class<?> target = prop.getPropertyType();
        if (value == null || target.isInstance(value)) {
            return value;
        }
        if (target == Date.class) {
            return Query.date(value);
        }
        if (target == String.class) {
            if (value instanceof Boolean) {
                // a check value kept in a text (combo) field is stored as the platform stores it: 1 or 0
                return (Boolean) value ? "1" : "0";
            }
            return value instanceof LocaleString ? ((LocaleString) value).getLocaleValue() : String.valueOf(value);
        }
        if (target == Long.class && value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (target == Integer.class && value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (target == BigDecimal.class && value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        if (target == Long.class || target == Integer.class || target == BigDecimal.class) {
            String text = value.toString().trim();
            if (text.isEmpty()) {
                return prop.getDefaultValue();
            }
            return target == Long.class ? (Object) Long.valueOf(text)
                    : target == Integer.class ? (Object) Integer.valueOf(text) : new BigDecimal(text);
        }
        if (target == Boolean.class) {
            return "1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString());
        }
        return value;
    }

    public String getString(String name) {
        Object value = get(name);
        if (value == null) {
            return null;
        }
        if (value instanceof LocaleString) {
            return ((LocaleString) value).getLocaleValue();
        }
        if (value instanceof DynamicObject) {
            return String.valueOf(((DynamicObject) value).getPkValue());
        }
        return value.toString();
    }

    public long getLong(String name) {
        Object value = get(name);
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null || value.toString().trim().isEmpty() ? 0L : Long.parseLong(value.toString().trim());
    }

    public int getInt(String name) {
        return (int) getLong(name);
    }

    public boolean getBoolean(String name) {
        Object value = get(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && ("1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString()));
    }

    public BigDecimal getBigDecimal(String name) {
        Object value = get(name);
        if (value == null || value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        return new BigDecimal(value.toString());
    }

    public Date getDate(String name) {
        return (Date) Query.date(get(name));
    }

    public DynamicObject getDynamicObject(String name) {
        Object value = get(name);
        if (value == null || value instanceof DynamicObject) {
            return (DynamicObject) value;
        }
        throw new ClassCastException(name + " holds no object: " + value);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) get(name);
    }

    /** The values as held, references as objects or ids (for the store and the stand-in's copies). */
    public Map<String, Object> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return (type == null ? "" : type.getName()) + values;
    }
}
