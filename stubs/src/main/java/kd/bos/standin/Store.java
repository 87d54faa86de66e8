// Part of the platform stand-in: the one in-memory store of the process (entity number -> rows by id).
// Rows are kept as copies with references held as ids; a read hands out fresh copies whose references
// are loaded from the store when first read. Queries evaluate QFilters on the rows for real.
package kd.bos.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.orm.query.QFilter;

public final class Store {
    private static final AtomicLong IDS = new AtomicLong(1_000_000L);
    private static Map<String, LinkedHashMap<Long, DynamicObject>> rows = new HashMap<>();
    private static final Map<String, DynamicObjectType> SUBTYPES = new HashMap<>();

    private Store() {
    }

    public static long newId() {
        return IDS.incrementAndGet();
    }

    /** Empties the store (a test or a run starts from nothing). */
    public static synchronized void clear() {
        rows = new HashMap<>();
    }

    /** Puts a row back as it was before a write (see Transactions), unless a later write replaced it. */
    private static synchronized void undo(Map<Long, DynamicObject> table, Long id, DynamicObject before, DynamicObject written) {
        // Unlike a database, this stub takes no row locks. Other threads see a row before its
        // transaction ends, and a later write to the row by any thread survives this undo.
        if (table.get(id) == written) {
            if (before == null) {
                table.remove(id);
            } else {
                table.put(id, before);
            }
        }
    }

    private static LinkedHashMap<Long, DynamicObject> table(String entity) {
        return rows.computeIfAbsent(Schema.rowsOf(entity), k -> new LinkedHashMap<>());
    }

    /** The id that a reference holds: an object's primary key, a number, or digits. */
    public static Long idOf(Object value) {
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null || value.toString().trim().isEmpty()) {
            return null;
        }
        return Long.valueOf(value.toString().trim());
    }

    // ---- writing ----

    /** Saves an object of an entity (ids given to it and its entry rows where they have none). */
    public static synchronized DynamicObject save(DynamicObject object) {
        String entity = object.getDataEntityType().getName();
        LinkedHashMap<Long, DynamicObject> table = table(entity);
        assignIds(object);
        Long id = idOf(object.getPkValue());
        DynamicObject stored = table.get(id);
        DynamicObject snapshot = toSnapshot(object, stored);
        table.put(id, snapshot);
        Transactions.written(() -> undo(table, id, stored, snapshot));
        object.getDataEntityState().setFromDatabase(true);
        return object;
    }

    private static void assignIds(DynamicObject object) {
        Long id = idOf(object.getPkValue());
        if (id == null || id == 0L) {
            object.set("id", newId());
        }
        for (IDataEntityProperty prop : object.getDataEntityType().getProperties()) {
            if (prop instanceof DynamicCollectionProperty) {
                DynamicObjectCollection entries = object.getDynamicObjectCollection(prop.getName());
                for (int i = 0; i < entries.size(); i++) {
                    DynamicObject row = entries.get(i);
                    if (row.getDataEntityType().getProperty("seq") != null && row.getInt("seq") == 0) {
                        row.set("seq", i + 1);
                    }
                    assignIds(row);
                }
            }
        }
    }

    /** A copy to keep: references as ids; properties the object's type lacks are kept from the stored row. */
    private static DynamicObject toSnapshot(DynamicObject object, DynamicObject stored) {
        String name = object.getDataEntityType().getName();
        DynamicObjectType full = stored != null ? stored.getDataEntityType()
                : Schema.exists(name) ? Schema.type(name) : object.getDataEntityType();
        DynamicObject copy = new DynamicObject(full);
        if (stored != null) {
            copy.getValues().putAll(stored.getValues());
        }
        for (IDataEntityProperty prop : object.getDataEntityType().getProperties()) {
            Object value = object.getValues().get(prop.getName());
            if (prop instanceof DynamicComplexProperty) {
                copy.getValues().put(prop.getName(), idOf(value));
            } else if (prop instanceof DynamicCollectionProperty) {
                DynamicObjectCollection source = object.getDynamicObjectCollection(prop.getName());
                DynamicObjectCollection target = new DynamicObjectCollection(((DynamicCollectionProperty) prop).getItemType(), null);
                for (DynamicObject row : source) {
                    target.add(toSnapshot(row, null));
                }
                copy.getValues().put(prop.getName(), target);
            } else if (object.getValues().containsKey(prop.getName())) {
                copy.getValues().put(prop.getName(), value);
            } else if (stored == null) {
                copy.getValues().put(prop.getName(), ((DynamicProperty) prop).getDefaultValue());
            }
        }
        return copy;
    }

    public static synchronized boolean delete(String entity, Object id) {
        LinkedHashMap<Long, DynamicObject> table = table(entity);
        Long key = idOf(id);
        DynamicObject removed = table.remove(key);
        if (removed != null) {
            Transactions.written(() -> undo(table, key, removed, null));
        }
        return removed != null;
    }

    // ---- reading ----

    /** A fresh copy of a row, or null. */
    public static synchronized DynamicObject load(String entity, Object id) {
        Long key = idOf(id);
        DynamicObject stored = key == null ? null : table(entity).get(key);
        return stored == null ? null : copy(stored, Schema.type(entity));
    }

    public static DynamicObject loadReference(String entity, Object id) {
        Long key = idOf(id);
        return key == null || key == 0L ? null : load(entity, key);
    }

    private static DynamicObject copy(DynamicObject source, DynamicObjectType type) {
        DynamicObject copy = new DynamicObject(type);
        for (IDataEntityProperty prop : type.getProperties()) {
            Object value = source.getValues().get(prop.getName());
            if (prop instanceof DynamicCollectionProperty && value instanceof DynamicObjectCollection) {
                DynamicObjectCollection target = new DynamicObjectCollection(((DynamicCollectionProperty) prop).getItemType(), copy);
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    target.add(copy(row, row.getDataEntityType()));
                }
                copy.getValues().put(prop.getName(), target);
            } else if (value != null || source.getValues().containsKey(prop.getName())) {
                copy.getValues().put(prop.getName(), value);
            }
        }
        copy.getDataEntityState().setFromDatabase(true);
        return copy;
    }

    /** Every row of an entity that the filters accept, in order, as copies of the given selection. */
    public static synchronized List<DynamicObject> load(String entity, String selectFields, QFilter[] filters, String orderBy, int top) {
        DynamicObjectType type = subType(entity, selectFields);
        List<DynamicObject> found = new ArrayList<>();
        for (DynamicObject stored : table(entity).values()) {
            if (Query.accepts(stored, filters, Collections.emptyMap())) {
                found.add(stored);
            }
        }
        Query.sort(found, orderBy);
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject stored : found) {
            if (top >= 0 && result.size() >= top) {
                break;
            }
            result.add(copy(stored, type));
        }
        return result;
    }

    /** Plain rows of the selected fields ("a", "b.c", "d as e"); a field in an entry gives a row per entry row. */
    public static synchronized DynamicObjectCollection query(String entity, String selectFields, QFilter[] filters, String orderBy, int top) {
        return Query.query(entity, new ArrayList<>(table(entity).values()), selectFields, filters, orderBy, top);
    }

    /** The type of the objects loaded with a selection: id, and the top-level properties it names. */
    private static DynamicObjectType subType(String entity, String selectFields) {
        DynamicObjectType full = Schema.type(entity);
        if (selectFields == null || selectFields.trim().isEmpty() || selectFields.trim().equals("*")) {
            return full;
        }
        String key = entity + "|" + selectFields;
        DynamicObjectType cached = SUBTYPES.get(key);
        if (cached != null) {
            return cached;
        }
        List<String> names = new ArrayList<>(Collections.singletonList("id"));
        for (String field : Query.fields(selectFields)) {
            String head = field.split("\\s+")[0];
            head = head.contains(".") ? head.substring(0, head.indexOf('.')) : head;
            if (full.getProperty(head) == null) {
                throw new IllegalArgumentException("no property '" + head + "' on " + entity);
            }
            if (!names.contains(head)) {
                names.add(head);
            }
        }
        DynamicObjectType type = new DynamicObjectType(entity);
        type.setAlias(full.getAlias());
        for (IDataEntityProperty prop : full.getProperties()) {
            if (names.contains(prop.getName())) {
                type.addProperty((DynamicProperty) prop);
            }
        }
        SUBTYPES.put(key, type);
        return type;
    }

    /** The type of plain query rows: one text-less property per selected key. */
    static DynamicObjectType rowType(String entity, List<String> keys) {
        DynamicObjectType type = new DynamicObjectType(entity);
        for (String key : keys) {
            type.addProperty(new DynamicSimpleProperty(key, Object.class));
        }
        return type;
    }

    /** The entities that hold rows (or held rows since the store was emptied). */
    public static synchronized List<String> entities() {
        return new ArrayList<>(rows.keySet());
    }

    public static synchronized List<Long> ids(String entity) {
        return new ArrayList<>(table(entity).keySet());
    }
}
