// Part of the platform stand-in: reads property paths on stored rows, compares values as SQL would,
// and turns rows into the plain rows of a query.
package kd.bos.standin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;

public final class Query {
    private Query() {
    }

    /** The selected fields of "a, b.c as d": split at commas outside brackets. */
    public static List<String> fields(String select) {
        List<String> fields = new ArrayList<>();
        if (select == null) {
            return fields;
        }
        int depth = 0;
        StringBuilder field = new StringBuilder();
        for (char c : select.toCharArray()) {
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
            if (c == ',' && depth == 0) {
                fields.add(field.toString().trim());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString().trim());
        fields.removeIf(String::isEmpty);
        return fields;
    }

    static String path(String field) {
        return field.split("(?i)\\s+as\\s+")[0].trim();
    }

    static String key(String field) {
        String[] parts = field.split("(?i)\\s+as\\s+");
        return parts[parts.length - 1].trim();
    }

    public static List<Object> literal(String number) {
        return Collections.singletonList(Long.valueOf(number));
    }

    /** The values of a path on a row: several where it passes an entry (unless a row of it is bound). */
    public static List<Object> values(DynamicObject row, String path, Map<String, DynamicObject> bound) {
        int dot = path.indexOf('.');
        String head = dot < 0 ? path : path.substring(0, dot);
        DynamicObjectType type = row.getDataEntityType();
        IDataEntityProperty prop = type == null ? null : type.getProperty(head);
        if (prop == null) {
            if (type == null || row.getValues().containsKey(path)) {
                return Collections.singletonList(row.getValues().get(path));
            }
            return Collections.singletonList(row.get(path));
        }
        Object raw = row.getValues().get(prop.getName());
        if (prop instanceof DynamicComplexProperty) {
            Long id = Store.idOf(raw);
            String rest = dot < 0 ? "id" : path.substring(dot + 1);
            if ("id".equals(rest)) {
                return Collections.singletonList(id == null ? 0L : id);
            }
            DynamicObject ref = raw instanceof DynamicObject ? (DynamicObject) raw
                    : Store.loadReference(((DynamicComplexProperty) prop).getBaseEntityId(), id);
            return ref == null ? Collections.singletonList(null) : values(ref, rest, Collections.emptyMap());
        }
        if (prop instanceof DynamicCollectionProperty) {
            List<DynamicObject> rows = bound.containsKey(head) ? Collections.singletonList(bound.get(head))
                    : raw instanceof DynamicObjectCollection ? (DynamicObjectCollection) raw : Collections.emptyList();
            List<Object> result = new ArrayList<>();
            for (DynamicObject entry : rows) {
                if (dot < 0) {
                    result.add(entry.getDataEntityType().getProperty("fbasedataid") != null
                            ? values(entry, "fbasedataid", bound).get(0) : entry.getPkValue());
                } else {
                    result.addAll(values(entry, path.substring(dot + 1), bound));
                }
            }
            return result.isEmpty() ? Collections.singletonList(null) : result;
        }
        if (dot >= 0) {
            throw new IllegalArgumentException("no property '" + path + "' on " + type.getName());
        }
        return Collections.singletonList(raw == null && !row.getValues().containsKey(head) ? row.get(head) : raw);
    }

    public static boolean accepts(DynamicObject row, QFilter[] filters, Map<String, DynamicObject> bound) {
        if (filters != null) {
            for (QFilter filter : filters) {
                if (filter != null && !filter.test(path -> values(row, path, bound))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Sorts rows by "a desc, b" (paths on the rows). */
    public static void sort(List<DynamicObject> rows, String orderBy) {
        Comparator<DynamicObject> order = comparator(orderBy, (row, path) -> values(row, path, Collections.emptyMap()).get(0));
        if (order != null) {
            rows.sort(order);
        }
    }

    interface Reader<T> {
        Object read(T row, String path);
    }

    static <T> Comparator<T> comparator(String orderBy, Reader<T> reader) {
        Comparator<T> order = null;
        if (orderBy == null) {
            return null;
        }
        for (String part : orderBy.split(",")) {
            String[] words = part.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            String path = words[0];
            Comparator<T> one = (a, b) -> compare(reader.read(a, path), reader.read(b, path));
            if (words.length > 1 && "desc".equalsIgnoreCase(words[1])) {
                one = one.reversed();
            }
            order = order == null ? one : order.thenComparing(one);
        }
        return order;
    }

    static DynamicObjectCollection query(String entity, List<DynamicObject> stored, String select, QFilter[] filters, String orderBy, int top) {
        List<String> fields = fields(select);
        if (fields.isEmpty()) {
            fields.add("id");
        }
        DynamicObjectType type = Schema.type(entity);
        String explode = null;
        for (String field : fields) {
            String path = path(field);
            if (path.contains(".") && type.getProperty(path.substring(0, path.indexOf('.'))) instanceof DynamicCollectionProperty) {
                explode = path.substring(0, path.indexOf('.'));
                break;
            }
        }
        List<Object[]> found = new ArrayList<>();
        for (DynamicObject row : stored) {
            Object entries = explode == null ? null : row.getValues().get(explode);
            if (entries instanceof DynamicObjectCollection && !((DynamicObjectCollection) entries).isEmpty()) {
                for (DynamicObject entry : (DynamicObjectCollection) entries) {
                    Map<String, DynamicObject> bound = Collections.singletonMap(explode, entry);
                    if (accepts(row, filters, bound)) {
                        found.add(new Object[]{row, bound});
                    }
                }
            } else if (accepts(row, filters, Collections.emptyMap())) {
                found.add(new Object[]{row, Collections.emptyMap()});
            }
        }
        List<String> keys = new ArrayList<>();
        for (String field : fields) {
            keys.add(key(field));
        }
        Comparator<Object[]> order = comparator(orderBy, (pair, path) -> {
            int alias = keys.indexOf(path);
            return read(pair, alias >= 0 ? path(fields.get(alias)) : path);
        });
        if (order != null) {
            found.sort(order);
        }
        DynamicObjectType rowType = Store.rowType(entity, keys);
        DynamicObjectCollection result = new DynamicObjectCollection(rowType, null);
        for (Object[] pair : found) {
            if (top >= 0 && result.size() >= top) {
                break;
            }
            DynamicObject out = new DynamicObject(rowType);
            for (int i = 0; i < fields.size(); i++) {
                out.getValues().put(keys.get(i), read(pair, path(fields.get(i))));
            }
            result.add(out);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Object read(Object[] pair, String path) {
        List<Object> values = values((DynamicObject) pair[0], path, (Map<String, DynamicObject>) pair[1]);
        return values.isEmpty() ? null : values.get(0);
    }

    // ---- comparing as SQL does ----

    static Object normal(Object value) {
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).getPkValue();
        }
        if (value instanceof LocalDateTime || value instanceof LocalDate) {
            return date(value);
        }
        if (value instanceof LocaleString) {
            return ((LocaleString) value).getLocaleValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        return value;
    }

    /**
     * The one conversion of the stand-ins' date values: a LocalDateTime, or a LocalDate at the start of
     * its day, as the Date it stands for in the default zone; any other value as it is.
     */
    public static Object date(Object value) {
        if (value instanceof LocalDateTime) {
            return Date.from(((LocalDateTime) value).atZone(ZoneId.systemDefault()).toInstant());
        }
        if (value instanceof LocalDate) {
            return Date.from(((LocalDate) value).atStartOfDay(ZoneId.systemDefault()).toInstant());
        }
        return value;
    }

    private static BigDecimal number(Object value) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if ("true".equalsIgnoreCase(text)) {
                return BigDecimal.ONE;
            } else if ("false".equalsIgnoreCase(text)) {
                return BigDecimal.ZERO;
            }
            if (text.matches("-?\\d+(\\.\\d+)?")) {
                return new BigDecimal(text);
            }
        }
        return null;
    }

    public static String text(Object value) {
        Object normal = normal(value);
        return normal == null ? null : normal.toString();
    }

    public static boolean equal(Object a, Object b) {
        a = normal(a);
        b = normal(b);
        // Two nulls count as equal here, unlike SQL, where comparing NULL with NULL by = is never
        // true; a null against a non-null value gives false in both.
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number || b instanceof Number) {
            BigDecimal x = number(a);
            BigDecimal y = number(b);
            if (x != null && y != null) {
                return x.compareTo(y) == 0;
            }
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).getTime() == ((Date) b).getTime();
        }
        // Text compares as SQL pads it: trailing blanks don't count, so an unset text "" equals " ".
        return a.toString().replaceAll(" +$", "").equals(b.toString().replaceAll(" +$", ""));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object a, Object b) {
        a = normal(a);
        b = normal(b);
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number || b instanceof Number) {
            BigDecimal x = number(a);
            BigDecimal y = number(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }
}
