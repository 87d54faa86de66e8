// Stand-in for the platform's logger: "{}" placeholders take the arguments in turn; a Throwable left over is printed with its stack.
package kd.bos.logging;

public interface Log {
    void info(String message);

    void info(String format, Object... args);

    void warn(String message);

    void warn(String format, Object... args);

    void error(String message);

    void error(String message, Throwable throwable);

    void error(String format, Object... args);
}
