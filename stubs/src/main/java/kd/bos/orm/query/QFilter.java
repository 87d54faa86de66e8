// Stand-in for the platform's query filter: "property operator value", joined with and/or (AND binds
// tighter, as in SQL). The store evaluates it on its rows.
package kd.bos.orm.query;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Pattern;

import kd.bos.standin.Query;
import kd.bos.standin.SqlRunner;

public class QFilter implements Serializable {
    private static final long serialVersionUID = 1L;
    private String property;
    private final String cp;
    private final Object value;
    private final List<Object[]> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    /** "property in (sub-select)": the sub-select is given SQL, run on the store. */
    public static QFilter sqlExpress(String property, String cp, String sql) {
        return new QFilter(property, cp, new SubQuery(sql));
    }

    public QFilter and(QFilter filter) {
        if (filter != null) {
            nests.add(new Object[]{"and", filter});
        }
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter or(QFilter filter) {
        if (filter != null) {
            nests.add(new Object[]{"or", filter});
        }
        return this;
    }

    public QFilter or(String property, String cp, Object value) {
        return or(new QFilter(property, cp, value));
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public String getProperty() {
        return property;
    }

    public void __setProperty(String property) {
        this.property = property;
    }

    public String getCP() {
        return cp;
    }

    public Object getValue() {
        return value instanceof SubQuery ? ((SubQuery) value).sql : value;
    }

    /** Whether a row passes, given the values that each property path has on that row. */
    public boolean test(Function<String, List<Object>> values) {
        List<Boolean> groups = new ArrayList<>();
        boolean current = testSelf(values);
        for (Object[] nest : nests) {
            boolean next = ((QFilter) nest[1]).test(values);
            if ("and".equals(nest[0])) {
                current = current && next;
            } else {
                groups.add(current);
                current = next;
            }
        }
        groups.add(current);
        return groups.contains(Boolean.TRUE);
    }

    private boolean testSelf(Function<String, List<Object>> values) {
        List<Object> left = property.trim().matches("-?\\d+") ? Query.literal(property.trim()) : values.apply(property.trim());
        String op = cp.trim().toLowerCase(Locale.ROOT);
        switch (op) {
            case "=":
                return left.stream().anyMatch(l -> Query.equal(l, value));
            case "!=":
            case "<>":
                return left.stream().anyMatch(l -> l != null && !Query.equal(l, value));
            case ">":
                return left.stream().anyMatch(l -> l != null && Query.compare(l, value) > 0);
            case ">=":
                return left.stream().anyMatch(l -> l != null && Query.compare(l, value) >= 0);
            case "<":
                return left.stream().anyMatch(l -> l != null && Query.compare(l, value) < 0);
            case "<=":
                return left.stream().anyMatch(l -> l != null && Query.compare(l, value) <= 0);
            case "in":
                Collection<Object> in = items();
                return left.stream().anyMatch(l -> in.stream().anyMatch(v -> Query.equal(l, v)));
            case "not in":
                Collection<Object> notIn = items();
                return left.stream().anyMatch(l -> l != null && notIn.stream().noneMatch(v -> Query.equal(l, v)));
            case "like":
                return left.stream().anyMatch(l -> l != null && like().matcher(Query.text(l)).matches());
            case "not like":
                return left.stream().anyMatch(l -> l != null && !like().matcher(Query.text(l)).matches());
            // In the platform, ftlike is a full-text search; here it only checks whether the row's
            // text contains the given word, ignoring case.
            case "ftlike":
                String word = String.valueOf(value).toLowerCase(Locale.ROOT);
                return left.stream().anyMatch(l -> l != null && Query.text(l).toLowerCase(Locale.ROOT).contains(word));
            case "is null":
                return left.stream().anyMatch(l -> l == null);
            case "is not null":
                return left.stream().anyMatch(l -> l != null);
            default:
                throw new IllegalArgumentException("unknown compare operator: " + cp);
        }
    }

    private Collection<Object> items() {
        if (value instanceof SubQuery) {
            return SqlRunner.column(((SubQuery) value).sql);
        }
        List<Object> items = new ArrayList<>();
        if (value instanceof Collection) {
            items.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(Array.get(value, i));
            }
        } else if (value != null) {
            items.add(value);
        }
        return items;
    }

    private Pattern like() {
        StringBuilder regex = new StringBuilder();
        for (char c : String.valueOf(value).toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("(" + property + " " + cp + " " + getValue() + ")");
        for (Object[] nest : nests) {
            text.append(' ').append(nest[0]).append(' ').append(nest[1]);
        }
        return text.toString();
    }

    private static final class SubQuery implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String sql;

        private SubQuery(String sql) {
            this.sql = sql;
        }
    }
}
