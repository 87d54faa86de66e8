// Part of the platform stand-in: the project's operation and service metadata, read from every
// "tsirm/operations.txt" and "tsirm/services.txt" on the class path (each module ships its own in
// src/main/resources/tsirm/). "#" starts a comment; blank lines are skipped; fields are separated by
// blanks.
//
// tsirm/operations.txt, one binding a line:
//   <entity> <opkey> plugin <fully.qualified.OpPlugin>        op plug-in run by the operation (file order;
//                                                             a class bound twice runs once)
//   <entity> <opkey> validator <fully.qualified.Validator>    validator bound to the operation (run before
//                                                             the ones the plug-ins add in onAddValidators)
//   <entity> <opkey> type save|delete|none                    what the operation saves after its
//                                                             beginOperationTransaction (default: save for
//                                                             save/submit/unsubmit/audit/unaudit, delete for
//                                                             delete, none for any other key)
//   <entity> <opkey> name <text>                              the operation's name (default: the key)
//   <entity> <opkey> unique <field>[,<field>...]              uniqueness rule: a row whose values of these
//                                                             fields another row of the entity (saved, or
//                                                             earlier in the same operation) has fails
// tsirm/services.txt:
//   service <cloud> <app> <serviceName> <fully.qualified.Class>   DispatchServiceHelper.invokeBizService
//   mq <queue> <fully.qualified.Consumer>                          consumer of an MQ queue
package kd.bos.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Metadata {
    public static final String OPERATIONS = "tsirm/operations.txt";
    public static final String SERVICES = "tsirm/services.txt";

    private static Map<String, List<String>> plugins;
    private static Map<String, List<String>> validators;
    private static Map<String, List<String>> uniques;
    private static Map<String, String> types;
    private static Map<String, String> names;
    private static Map<String, String> services;
    private static Map<String, String> queues;

    private Metadata() {
    }

    private static String key(String entity, String opKey) {
        return entity + " " + opKey;
    }

    public static synchronized List<String> plugins(String entity, String opKey) {
        load();
        return plugins.getOrDefault(key(entity, opKey), Collections.emptyList());
    }

    public static synchronized List<String> validators(String entity, String opKey) {
        load();
        return validators.getOrDefault(key(entity, opKey), Collections.emptyList());
    }

    /** The uniqueness rules of the operation, each as its comma-separated fields. */
    public static synchronized List<String> uniques(String entity, String opKey) {
        load();
        return uniques.getOrDefault(key(entity, opKey), Collections.emptyList());
    }

    /** save, delete or none: what the operation service saves after beginOperationTransaction. */
    public static synchronized String type(String entity, String opKey) {
        load();
        String type = types.get(key(entity, opKey));
        if (type != null) {
            return type;
        }
        switch (opKey) {
            case "save":
            case "submit":
            case "unsubmit":
            case "audit":
            case "unaudit":
                return "save";
            case "delete":
                return "delete";
            default:
                return "none";
        }
    }

    public static synchronized String name(String entity, String opKey) {
        load();
        return names.getOrDefault(key(entity, opKey), opKey);
    }

    /** The class registered for a service, or null. */
    public static synchronized String service(String cloud, String app, String serviceName) {
        load();
        return services.get(cloud + " " + app + " " + serviceName);
    }

    /** The consumer class of a queue, or null. */
    public static synchronized String consumer(String queue) {
        load();
        return queues.get(queue);
    }

    private static void load() {
        if (plugins != null) {
            return;
        }
        plugins = new LinkedHashMap<>();
        validators = new LinkedHashMap<>();
        uniques = new LinkedHashMap<>();
        types = new LinkedHashMap<>();
        names = new LinkedHashMap<>();
        services = new LinkedHashMap<>();
        queues = new LinkedHashMap<>();
        for (String[] line : lines(OPERATIONS)) {
            if (line.length < 4) {
                throw new IllegalStateException(OPERATIONS + ": bad line " + String.join(" ", line));
            }
            String key = key(line[0], line[1]);
            String value = line[3];
            switch (line[2]) {
                case "plugin":
                    addOnce(plugins, key, value);
                    break;
                case "validator":
                    addOnce(validators, key, value);
                    break;
                case "unique":
                    addOnce(uniques, key, value);
                    break;
                case "type":
                    types.put(key, value);
                    break;
                case "name":
                    String[] words = new String[line.length - 3];
                    System.arraycopy(line, 3, words, 0, words.length);
                    names.put(key, String.join(" ", words));
                    break;
                default:
                    throw new IllegalStateException(OPERATIONS + ": bad kind " + line[2]);
            }
        }
        for (String[] line : lines(SERVICES)) {
            if ("service".equals(line[0]) && line.length == 5) {
                services.put(line[1] + " " + line[2] + " " + line[3], line[4]);
            } else if ("mq".equals(line[0]) && line.length == 3) {
                queues.put(line[1], line[2]);
            } else {
                throw new IllegalStateException(SERVICES + ": bad line " + String.join(" ", line));
            }
        }
    }

    /** A class bound twice (by two files or lines) runs once. */
    private static void addOnce(Map<String, List<String>> bindings, String key, String className) {
        List<String> classes = bindings.computeIfAbsent(key, k -> new ArrayList<>());
        if (!classes.contains(className)) {
            classes.add(className);
        }
    }

    private static List<String[]> lines(String resource) {
        List<String[]> lines = new ArrayList<>();
        try {
            Enumeration<URL> urls = Metadata.class.getClassLoader().getResources(resource);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        int hash = line.indexOf('#');
                        String text = (hash >= 0 ? line.substring(0, hash) : line).trim();
                        if (!text.isEmpty()) {
                            lines.add(text.split("\\s+"));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
        return lines;
    }

    /** A new instance of a class named in the metadata. */
    public static Object instantiate(String className) {
        try {
            Class<?> type = Class.forName(className, true, Metadata.class.getClassLoader());
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }
}
