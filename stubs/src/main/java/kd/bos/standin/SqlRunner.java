// Part of the platform stand-in: runs the project's given SQL on the in-memory store. A table is the
// entity that the schema names for it; a column "fxxx" is the field "xxx" ("fid" is the id, "fxxxid" a
// reference "xxx"). The statement is parsed by JSqlParser; its WHERE becomes a QFilter.
package kd.bos.standin;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;
import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.JdbcParameter;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.NullValue;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.expression.operators.relational.InExpression;
import net.sf.jsqlparser.expression.operators.relational.IsNullExpression;
import net.sf.jsqlparser.expression.operators.relational.LikeExpression;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.update.Update;
import net.sf.jsqlparser.statement.update.UpdateSet;

/**
 * Only two statement shapes are handled: a single-table UPDATE and a sub-select of one column,
 * with conditions built from AND, OR, parentheses, IN, IS NULL, LIKE and binary comparisons over
 * "?", number, string and NULL values. A real database runs any SQL it accepts, but here any other
 * statement, condition, value or unknown column throws IllegalArgumentException, and the rows
 * touched are the ones in the in-memory store.
 */
public final class SqlRunner {
    private SqlRunner() {
    }

    /** The values of the one selected column of a sub-select, e.g. "(select fid from t_x where ...)". */
    public static List<Object> column(String sql) {
        String text = sql.trim();
        while (text.startsWith("(") && text.endsWith(")")) {
            text = text.substring(1, text.length() - 1).trim();
        }
        PlainSelect select = ((Select) parse(text)).getPlainSelect();
        String entity = Schema.entityOfTable(((Table) select.getFromItem()).getName());
        String field = field(entity, (Column) select.getSelectItems().get(0).getExpression());
        QFilter where = select.getWhere() == null ? null : filter(entity, select.getWhere(), new Object[0], new int[1]);
        List<Object> values = new ArrayList<>();
        for (DynamicObject row : Store.query(entity, field, new QFilter[]{where}, null, -1)) {
            values.add(row.getValues().get(field));
        }
        return values;
    }

    /** Runs an UPDATE with "?" parameters; returns the number of rows changed. */
    public static int update(String sql, Object[] params) {
        Update update = (Update) parse(sql);
        String entity = Schema.entityOfTable(update.getTable().getName());
        int[] next = new int[1];
        List<String> fields = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (UpdateSet set : update.getUpdateSets()) {
            for (int i = 0; i < set.getColumns().size(); i++) {
                fields.add(field(entity, set.getColumns().get(i)));
                values.add(value(set.getValues().get(i), params, next));
            }
        }
        QFilter where = update.getWhere() == null ? null : filter(entity, update.getWhere(), params, next);
        List<DynamicObject> rows = Store.load(entity, null, new QFilter[]{where}, null, -1);
        for (DynamicObject row : rows) {
            for (int i = 0; i < fields.size(); i++) {
                row.set(fields.get(i), values.get(i));
            }
            Store.save(row);
        }
        return rows.size();
    }

    private static Statement parse(String sql) {
        try {
            return CCJSqlParserUtil.parse(sql);
        } catch (JSQLParserException e) {
            throw new IllegalArgumentException("SQL not understood: " + sql, e);
        }
    }

    private static String field(String entity, Column column) {
        DynamicObjectType type = Schema.type(entity);
        String name = column.getColumnName().toLowerCase(java.util.Locale.ROOT);
        String bare = name.startsWith("f") ? name.substring(1) : name;
        if (type.getProperty(bare) != null) {
            return bare;
        }
        if (bare.endsWith("id") && type.getProperty(bare.substring(0, bare.length() - 2)) != null) {
            return bare.substring(0, bare.length() - 2);
        }
        throw new IllegalArgumentException("column " + name + " is no field of " + entity);
    }

    private static Object value(Expression expression, Object[] params, int[] next) {
        if (expression instanceof JdbcParameter) {
            return params[next[0]++];
        } else if (expression instanceof LongValue) {
            return ((LongValue) expression).getValue();
        } else if (expression instanceof StringValue) {
            return ((StringValue) expression).getValue();
        } else if (expression instanceof DoubleValue) {
            return ((DoubleValue) expression).getValue();
        } else if (expression instanceof NullValue) {
            return null;
        }
        throw new IllegalArgumentException("SQL value not understood: " + expression);
    }

    private static QFilter filter(String entity, Expression where, Object[] params, int[] next) {
        if (where instanceof Parenthesis) {
            return filter(entity, ((Parenthesis) where).getExpression(), params, next);
        }
        if (where instanceof AndExpression || where instanceof OrExpression) {
            BinaryExpression both = (BinaryExpression) where;
            QFilter left = filter(entity, both.getLeftExpression(), params, next);
            QFilter right = filter(entity, both.getRightExpression(), params, next);
            QFilter joined = new QFilter("1", "=", 1);
            joined.and(left);
            return where instanceof AndExpression ? joined.and(right) : new QFilter("1", "<>", 1).or(joined).or(right);
        }
        if (where instanceof InExpression) {
            InExpression in = (InExpression) where;
            List<Object> items = new ArrayList<>();
            for (Expression item : (ExpressionList<?>) in.getRightExpression()) {
                items.add(value(item, params, next));
            }
            return new QFilter(field(entity, (Column) in.getLeftExpression()), in.isNot() ? "not in" : "in", items);
        }
        if (where instanceof IsNullExpression) {
            IsNullExpression isNull = (IsNullExpression) where;
            return new QFilter(field(entity, (Column) isNull.getLeftExpression()), isNull.isNot() ? "is not null" : "is null", null);
        }
        if (where instanceof LikeExpression) {
            LikeExpression like = (LikeExpression) where;
            return new QFilter(field(entity, (Column) like.getLeftExpression()), like.isNot() ? "not like" : "like",
                    value(like.getRightExpression(), params, next));
        }
        if (where instanceof BinaryExpression) {
            BinaryExpression compare = (BinaryExpression) where;
            return new QFilter(field(entity, (Column) compare.getLeftExpression()), compare.getStringExpression(),
                    value(compare.getRightExpression(), params, next));
        }
        throw new IllegalArgumentException("SQL condition not understood: " + where);
    }
}
