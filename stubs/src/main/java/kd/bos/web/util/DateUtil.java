// Stand-in for the platform's date utility.
package kd.bos.web.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private DateUtil() {
    }

    /** Parses text in the pattern; empty text or text that does not parse gives null. */
    public static Date str2Date(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
