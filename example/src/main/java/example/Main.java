// The start: the platform's part for one run. Loads a data file (rows by entity) into the in-memory
// store, sets the current user, runs what the command line names, and prints the result and the rows
// that the run saved (new or changed rows of the store).
//
//   java -jar example/target/example.jar <data.json> <userId> op <entity> <opkey> <id,id,...> [name=value ...]
//   java -jar example/target/example.jar <data.json> <userId> task <task class> [name=value ...]
//   java -jar example/target/example.jar <data.json> <userId> mq <queue | consumer class> <body (JSON or text)>
//
// The data file is JSON: {"<entity>": [{"<field>": value, ...}, ...], ...}. A reference is given by id,
// a multi-select reference by an array of ids, an entry by an array of rows, a date as "yyyy-MM-dd" or
// "yyyy-MM-dd HH:mm:ss".
package example;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.standin.Metadata;
import kd.bos.standin.Queues;
import kd.bos.standin.Schema;
import kd.bos.standin.Store;
import kd.bos.standin.Tasks;

public final class Main {
    /**
     * Printed to standard error, followed by exit code 2, whenever the arguments do not fit.
     */
    private static final String USAGE = "usage: <data.json> <userId> op <entity> <opkey> <id,id,...> [name=value ...]\n"
            + "     | <data.json> <userId> task <task class> [name=value ...]\n"
            + "     | <data.json> <userId> mq <queue | consumer class> <body>";

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // Four arguments are the fewest any command takes: the file, the user, the command and its
        // first argument. op checks for six later.
        if (args.length < 4) {
            System.err.println(USAGE);
            System.exit(2);
        }
        // The data file is loaded before the snapshot, so its rows count as already there and only
        // rows the run touches are printed.
        load(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(args[0])), "UTF-8"));
        RequestContext.get().setCurrUserId(Long.parseLong(args[1]));
        // Text of every stored row, keyed by entity and id, taken before the run so printSaved can
        // compare against it.
        Map<String, String> before = snapshot();
        switch (args[2]) {
            case "op":
                runOperation(args);
                break;
            case "task":
                // The printed map is the one handed to the task, so it shows the parameters as
                // they are after the run.
                Map<String, Object> params = new LinkedHashMap<>(options(args, 4));
                Tasks.run(args[3], params);
                System.out.println("task " + args[3] + " done with " + params);
                break;
            case "mq":
                // A body that starts with { after trimming is parsed as a JSON object. Any other
                // text is passed as a string, and a missing body becomes "".
                Object body = args.length > 4 && args[4].trim().startsWith("{") ? JSON.parseObject(args[4]) : (args.length > 4 ? args[4] : "");
                // A name that Metadata knows as a consumer goes through publish; any other name is
                // sent to the queue of that name. Either way the returned id is loaded from
                // Queues.MESSAGES to print its consumer and status.
                String id = Metadata.consumer(args[3]) != null ? Queues.publish(args[3], body) : Queues.sendTo(args[3], body);
                DynamicObject message = Store.load(Queues.MESSAGES, id);
                System.out.println("message " + id + " to " + message.getString("consumer") + ": " + message.getString("status"));
                break;
            default:
                System.err.println(USAGE);
                System.exit(2);
        }
        // Reached by every command except the default, which exits first.
        printSaved(before);
    }

    private static void runOperation(String[] args) {
        if (args.length < 6) {
            System.err.println(USAGE);
            System.exit(2);
        }
        // Ids come as one comma-separated argument, e.g. "12, 15" gives 12L and 15L after trim. A
        // non-number throws NumberFormatException.
        String[] idTexts = args[5].split(",");
        Object[] ids = new Object[idTexts.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = Long.valueOf(idTexts[i].trim());
        }
        OperateOption option = OperateOption.create();
        // Every name=value from the seventh argument on becomes an operation variable, such as
        // operationValue=true.
        options(args, 6).forEach(option::setVariableValue);
        OperationResult result = OperationServiceHelper.executeOperate(args[4], args[3], ids, option);
        System.out.println("operation " + args[3] + " " + args[4] + " " + option.getVariables());
        System.out.println("  success: " + result.isSuccess());
        System.out.println("  message: " + result.getMessage());
        System.out.println("  success ids: " + result.getSuccessPkIds());
        // When the operation asks for a confirmation, prints the sponsor and the variable text
        // that, given on a second run, answers Yes.
        if (result.getInteraction() != null) {
            System.out.println("  asks the user: " + result.getInteraction().getSponsor() + " " + result.getInteraction().getParams()
                    + " (answer with interactionconfirmresult={\"results\":{\"" + result.getInteraction().getSponsor() + "\":\"Yes\"}})");
        }
        // Each line shows level, primary key and message.
        for (IOperateInfo info : result.getAllErrorOrValidateInfo()) {
            System.out.println("  " + info.getLevel() + " " + info.getPkValue() + ": " + info.getMessage());
        }
    }

    private static Map<String, String> options(String[] args, int from) {
        Map<String, String> options = new LinkedHashMap<>();
        for (int i = from; i < args.length; i++) {
            // eq <= 0 rejects both a missing = and an empty name such as =x. A value may be empty,
            // as in name=.
            int eq = args[i].indexOf('=');
            if (eq <= 0) {
                throw new IllegalArgumentException("expected name=value: " + args[i]);
            }
            // A repeated name keeps the last value but the position of its first occurrence in the
            // map.
            options.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        return options;
    }

    // ---- the data file ----

    static void load(String json) {
        JSONObject entities = JSON.parseObject(json);
        for (String entity : entities.keySet()) {
            JSONArray rows = entities.getJSONArray(entity);
            for (int i = 0; i < rows.size(); i++) {
                // Each row is built against the entity's schema type. A bad field fails that row
                // while earlier rows stay saved.
                Store.save(row(Schema.type(entity), rows.getJSONObject(i)));
            }
        }
    }

    private static DynamicObject row(DynamicObjectType type, JSONObject values) {
        DynamicObject row = new DynamicObject(type);
        for (String field : values.keySet()) {
            IDataEntityProperty prop = type.getProperty(field);
            // A field not on the type stops the whole load, and the message names the field and
            // the type.
            if (prop == null) {
                throw new IllegalArgumentException("no field " + field + " on " + type.getName());
            }
            Object value = values.get(field);
            // For entries, a JSON object becomes a full row of the item type, built recursively. A
            // plain value becomes a row holding only fbasedataid, the multi-select reference form.
            if (prop instanceof DynamicCollectionProperty) {
                DynamicObjectType rowType = ((DynamicCollectionProperty) prop).getItemType();
                DynamicObjectCollection entries = row.getDynamicObjectCollection(field);
                // The value must be an array here; any other JSON makes the cast throw
                // ClassCastException.
                JSONArray items = (JSONArray) value;
                for (int i = 0; i < items.size(); i++) {
                    Object item = items.get(i);
                    if (item instanceof JSONObject) {
                        entries.add(row(rowType, (JSONObject) item));
                    } else {
                        DynamicObject ref = new DynamicObject(rowType);
                        ref.set("fbasedataid", item);
                        entries.add(ref);
                    }
                }
            } else if (prop.getPropertyType() == Date.class && value instanceof String) {
                // Date fields take text through date, and numbers as epoch milliseconds, so 0
                // gives the epoch instant.
                row.set(field, date((String) value));
            } else if (prop.getPropertyType() == Date.class && value instanceof Number) {
                row.set(field, new Date(((Number) value).longValue()));
            } else {
                // Every other value, including a reference given by its id, goes to the setter as
                // given.
                row.set(field, value);
            }
        }
        return row;
    }

    private static Date date(String text) {
        // More than ten characters, the length of yyyy-MM-dd, selects the pattern with a time
        // part; anything shorter is parsed as a date only.
        String pattern = text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            // Parses in the JVM's default time zone, with Locale.ROOT keeping the result
            // independent of the default locale.
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }

    // ---- the rows a run saved ----

    private static Map<String, String> snapshot() {
        // Insertion order follows Store.entities and Store.ids, so the printed lines keep that
        // order.
        Map<String, String> rows = new LinkedHashMap<>();
        for (String entity : Store.entities()) {
            for (Long id : Store.ids(entity)) {
                rows.put(entity + " " + id, text(Store.load(entity, id)));
            }
        }
        return rows;
    }

    private static void printSaved(Map<String, String> before) {
        Map<String, String> after = snapshot();
        List<String> lines = new ArrayList<>();
        after.forEach((key, row) -> {
            // A key whose text differs from before is reported: "new" if it was absent before,
            // "changed" otherwise.
            if (!row.equals(before.get(key))) {
                lines.add((before.containsKey(key) ? "changed " : "new     ") + key + " " + row);
            }
        });
        // Rows present before and gone after are listed as deleted, after the new and changed
        // ones.
        before.keySet().stream().filter(key -> !after.containsKey(key)).forEach(key -> lines.add("deleted " + key));
        System.out.println("rows saved: " + lines.size());
        lines.forEach(line -> System.out.println("  " + line));
    }

    private static String text(DynamicObject row) {
        StringBuilder text = new StringBuilder("{");
        for (IDataEntityProperty prop : row.getDynamicObjectType().getProperties()) {
            Object value = row.getValues().get(prop.getName());
            // Null and "" are both skipped, so a field cleared to either prints the same and does
            // not count as a change.
            if (value == null || "".equals(value)) {
                continue;
            }
            // A separator goes in only once at least one field has been written after the opening
            // brace.
            if (text.length() > 1) {
                text.append(", ");
            }
            text.append(prop.getName()).append('=');
            if (value instanceof Date) {
                text.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format((Date) value));
            } else if (value instanceof DynamicObjectCollection) {
                List<String> entries = new ArrayList<>();
                ((DynamicObjectCollection) value).forEach(entry -> entries.add(text(entry)));
                text.append(entries);
            } else if (value instanceof DynamicObject) {
                // A referenced row prints only its primary key, so a change inside it shows only
                // on that row's own line.
                text.append(((DynamicObject) value).getPkValue());
            } else {
                text.append(value);
            }
        }
        return text.append('}').toString();
    }
}
