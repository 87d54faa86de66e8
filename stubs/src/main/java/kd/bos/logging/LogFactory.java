// Stand-in for the platform's log factory: every logger writes to standard error.
package kd.bos.logging;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFactory {
    private LogFactory() {
    }

    public static Log getLog(Class<?> owner) {
        return new StdErrLog(owner.getName());
    }

    private static final class StdErrLog implements Log {
        private final String name;

        StdErrLog(String name) {
            this.name = name;
        }

        @Override
        public void info(String message) {
            write("INFO", message, new Object[0]);
        }

        @Override
        public void info(String format, Object... args) {
            write("INFO", format, args);
        }

        @Override
        public void warn(String message) {
            write("WARN", message, new Object[0]);
        }

        @Override
        public void warn(String format, Object... args) {
            write("WARN", format, args);
        }

        @Override
        public void error(String message) {
            write("ERROR", message, new Object[0]);
        }

        @Override
        public void error(String message, Throwable throwable) {
            write("ERROR", message, new Object[]{throwable});
        }

        @Override
        public void error(String format, Object... args) {
            write("ERROR", format, args);
        }

        private void write(String level, String format, Object[] args) {
            StringBuilder text = new StringBuilder(String.valueOf(format));
            int used = 0;
            int at = text.indexOf("{}");
            while (at >= 0 && used < args.length) {
                String value = String.valueOf(args[used++]);
                text.replace(at, at + 2, value);
                at = text.indexOf("{}", at + value.length());
            }
            Throwable throwable = used < args.length && args[args.length - 1] instanceof Throwable
                    ? (Throwable) args[args.length - 1] : null;
            PrintStream err = System.err;
            synchronized (err) {
                err.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())
                        + " " + level + " " + name + " - " + text);
                if (throwable != null) {
                    throwable.printStackTrace(err);
                }
            }
        }
    }
}
