// Stand-in for the recruitment base product's date format constants.
package kd.tsc.tsrbd.common.constants;

import java.time.format.DateTimeFormatter;

public class DateFormatConstants {
    public static final DateTimeFormatter NORM_DATETIME_FORM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private DateFormatConstants() {
    }
}
