// Stand-in for the recruitment base service's common utilities: the selection-path helper.
package kd.tsc.tsrbs.common.utils;

public final class TSCBaseUtils {

    private TSCBaseUtils() {
    }

    /** The property names joined into a dotted selection path: {"creator", "id"} gives "creator.id". */
    public static String getSelPropDot(String[] props) {
        return String.join(".", props);
    }
}
