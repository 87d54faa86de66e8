// Part of the platform stand-in: loads the entity types from the schema files that the modules ship
// (every "tsirm/schema.txt" on the class path).
//
// Format: "entity <number> [<table>[,<table>...]]" starts an entity; the indented lines under it list its
// fields as "name[:type]", several to a line. A type is text (the default), long, int, decimal,
// boolean, date or entry; any other type is the number of the entity that a reference points at, and
// "*entity" is a multi-select reference. Lines indented under an entry field are the entry's fields.
// Every entity and entry row has an "id"; entry rows have a "seq". "#" starts a comment.
// "include <resource>" reads another schema file. An entity declared again gets the fields it lacked.
// Entities declared over the same table are one set of rows with one set of fields (forms over a table).
package kd.bos.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.entity.MainEntityType;

public final class Schema {
    public static final String RESOURCE = "tsirm/schema.txt";
    private static Map<String, MainEntityType> types;
    private static final Map<String, String> TABLES = new HashMap<>();

    private Schema() {
    }

    /** The type of an entity; one that no schema file declares is refused. */
    public static synchronized MainEntityType type(String entityNumber) {
        MainEntityType type = types().get(entityNumber);
        if (type == null) {
            throw new IllegalArgumentException("entity not in the schema: " + entityNumber);
        }
        return type;
    }

    public static synchronized boolean exists(String entityNumber) {
        return types().containsKey(entityNumber);
    }

    /** The entity that a table of the given SQL belongs to. */
    public static synchronized String entityOfTable(String table) {
        types();
        String entity = TABLES.get(table.toLowerCase(Locale.ROOT));
        if (entity == null) {
            throw new IllegalArgumentException("table not in the schema: " + table);
        }
        return entity;
    }

    /** The entity whose rows an entity reads and writes: the first one declared over its table. */
    public static synchronized String rowsOf(String entityNumber) {
        String table = type(entityNumber).getAlias();
        return table == null ? entityNumber : TABLES.get(table.toLowerCase(Locale.ROOT));
    }

    private static Map<String, MainEntityType> types() {
        if (types == null) {
            types = new HashMap<>();
            try {
                Enumeration<URL> files = Schema.class.getClassLoader().getResources(RESOURCE);
                while (files.hasMoreElements()) {
                    load(files.nextElement());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return types;
    }

    private static void load(URL url) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            Deque<Object[]> levels = new ArrayDeque<>();
            DynamicObjectType lastEntry = null;
            String line;
            while ((line = reader.readLine()) != null) {
                int hash = line.indexOf('#');
                String text = (hash >= 0 ? line.substring(0, hash) : line).replaceAll("\\s+$", "");
                if (text.trim().isEmpty()) {
                    continue;
                }
                int indent = text.length() - text.replaceAll("^\\s+", "").length();
                String[] tokens = text.trim().split("[\\s,]+");
                if (indent == 0 && "include".equals(tokens[0])) {
                    URL included = Schema.class.getClassLoader().getResource(tokens[1]);
                    if (included == null) {
                        throw new IllegalStateException(url + ": no schema file " + tokens[1]);
                    }
                    load(included);
                    continue;
                }
                if (indent == 0) {
                    if (!"entity".equals(tokens[0]) || tokens.length < 2) {
                        throw new IllegalStateException(url + ": expected 'entity <number>': " + line);
                    }
                    MainEntityType type = types.get(tokens[1]);
                    if (type == null) {
                        type = new MainEntityType(tokens[1]);
                        type.addProperty(new DynamicSimpleProperty("id", Long.class));
                        types.put(tokens[1], type);
                    }
                    for (int i = 2; i < tokens.length; i++) {
                        String table = tokens[i].toLowerCase(Locale.ROOT);
                        String owner = TABLES.putIfAbsent(table, tokens[1]);
                        if (type.getAlias() == null) {
                            type.setAlias(tokens[i]);
                            if (owner != null && !owner.equals(tokens[1])) {
                                MainEntityType first = types.get(owner);
                                type.getProperties().stream().filter(p -> first.getProperty(p.getName()) == null)
                                        .forEach(first.getProperties()::add);
                                type.shareProperties(types.get(owner));
                            }
                        }
                    }
                    levels.clear();
                    levels.push(new Object[]{-1, type});
                    lastEntry = null;
                    continue;
                }
                while (levels.size() > 1 && indent < (Integer) levels.peek()[0]) {
                    levels.pop();
                }
                if ((Integer) levels.peek()[0] < 0) {
                    levels.peek()[0] = indent;
                } else if (indent > (Integer) levels.peek()[0]) {
                    if (lastEntry == null) {
                        throw new IllegalStateException(url + ": indented under a field that is no entry: " + line);
                    }
                    levels.push(new Object[]{indent, lastEntry});
                }
                lastEntry = null;
                for (String token : tokens) {
                    DynamicObjectType entry = addField((DynamicObjectType) levels.peek()[1], token);
                    if (entry != null) {
                        lastEntry = entry;
                    }
                }
            }
        }
    }

    private static DynamicObjectType addField(DynamicObjectType owner, String token) {
        int colon = token.indexOf(':');
        String name = colon < 0 ? token : token.substring(0, colon);
        String kind = colon < 0 ? "text" : token.substring(colon + 1);
        if (owner.getProperty(name) != null) {
            IDataEntityProperty known = owner.getProperty(name);
            if (!kind(known).equals(kind)) {
                throw new IllegalStateException(owner.getName() + "." + name + " declared as " + kind(known) + " and as " + kind);
            }
            return known instanceof DynamicCollectionProperty ? ((DynamicCollectionProperty) known).getItemType() : null;
        }
        switch (kind) {
            case "text":
                owner.addProperty(new DynamicSimpleProperty(name, String.class));
                return null;
            case "long":
                owner.addProperty(new DynamicSimpleProperty(name, Long.class));
                return null;
            case "int":
                owner.addProperty(new DynamicSimpleProperty(name, Integer.class));
                return null;
            case "decimal":
                owner.addProperty(new DynamicSimpleProperty(name, BigDecimal.class));
                return null;
            case "boolean":
                owner.addProperty(new DynamicSimpleProperty(name, Boolean.class));
                return null;
            case "date":
                owner.addProperty(new DynamicSimpleProperty(name, Date.class));
                return null;
            case "entry":
                DynamicObjectType entry = entryType(name);
                entry.addProperty(new DynamicSimpleProperty("seq", Integer.class));
                owner.addProperty(new DynamicCollectionProperty(name, entry));
                return entry;
            default:
                if (kind.startsWith("*")) {
                    DynamicObjectType rows = entryType(name);
                    rows.addProperty(new DynamicSimpleProperty("pkid", Long.class));
                    rows.addProperty(new DynamicComplexProperty("fbasedataid", kind.substring(1)));
                    owner.addProperty(new DynamicCollectionProperty(name, rows));
                } else {
                    owner.addProperty(new DynamicComplexProperty(name, kind));
                }
                return null;
        }
    }

    private static String kind(IDataEntityProperty property) {
        if (property instanceof DynamicComplexProperty) {
            return ((DynamicComplexProperty) property).getBaseEntityId();
        }
        if (property instanceof DynamicCollectionProperty) {
            IDataEntityProperty ref = ((DynamicCollectionProperty) property).getItemType().getProperty("fbasedataid");
            return ref instanceof DynamicComplexProperty && ((DynamicCollectionProperty) property).getItemType().getProperty("pkid") != null
                    ? "*" + ((DynamicComplexProperty) ref).getBaseEntityId() : "entry";
        }
        Class<?> type = property.getPropertyType();
        return type == Long.class ? "long" : type == Integer.class ? "int" : type == BigDecimal.class ? "decimal"
                : type == Boolean.class ? "boolean" : type == Date.class ? "date" : "text";
    }

    private static DynamicObjectType entryType(String name) {
        DynamicObjectType entry = new DynamicObjectType(name);
        entry.addProperty(new DynamicSimpleProperty("id", Long.class));
        return entry;
    }
}
