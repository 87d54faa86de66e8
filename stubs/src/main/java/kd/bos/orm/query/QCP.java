// Stand-in for the platform's query compare operators.
package kd.bos.orm.query;

public final class QCP {
    public static final String equals = "=";
    public static final String not_equals = "!=";
    public static final String large_equals = ">=";
    public static final String less_than = "<";
    public static final String less_equals = "<=";
    public static final String in = "in";

    private QCP() {
    }
}
