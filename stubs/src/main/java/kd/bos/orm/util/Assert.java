// Stand-in for the platform's assertions.
package kd.bos.orm.util;

public class Assert {
    private Assert() {
    }

    public static void notNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("[Assertion failed] - this argument is required; it must not be null");
        }
    }
}
