// Stand-in for the recruitment base service's weekday enum: java.time day names to their Chinese names.
package kd.tsc.tsrbs.common.enums;

public enum DayOfWeekEnum {
    MONDAY("星期一"),
    TUESDAY("星期二"),
    WEDNESDAY("星期三"),
    THURSDAY("星期四"),
    FRIDAY("星期五"),
    SATURDAY("星期六"),
    SUNDAY("星期日");

    private final String name;

    DayOfWeekEnum(String name) {
        this.name = name;
    }

    /**
     * The Chinese name of a java.time.DayOfWeek name such as "MONDAY"; null for any other text.
     */
    public static String getName(String dayOfWeek) {
        for (DayOfWeekEnum day : values()) {
            if (day.name().equals(dayOfWeek)) {
                return day.name;
            }
        }
        return null;
    }
}
