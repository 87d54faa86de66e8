// Stand-in for the recruitment base service's number-to-Chinese-numeral helper (1 -> 一, 12 -> 十二, 105 -> 一百零五).
package kd.tsc.tsrbs.common.utils;

public class Num2ChUtils {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    private Num2ChUtils() {
    }

    /** 0 to 9999, as the callers count (interview groups, weekdays). */
    public static String toCH(int number) {
        if (number < 0 || number > 9999) {
            throw new IllegalArgumentException("no Chinese numeral for " + number);
        }
        return number == 0 ? DIGITS[0] : belowTenThousand(number);
    }

    private static String belowTenThousand(int n) {
        // 10-19 are read 十, 十一 ... rather than 一十, 一十一.
        if (n >= 10 && n < 20) {
            return UNITS[1] + (n % 10 == 0 ? "" : DIGITS[n % 10]);
        }
        StringBuilder text = new StringBuilder();
        boolean zero = false;
        int divisor = 1000;
        for (int unit = 3; unit >= 0; unit--, divisor /= 10) {
            int digit = n / divisor % 10;
            if (digit == 0) {
                zero = text.length() > 0;
                continue;
            }
            if (zero) {
                text.append(DIGITS[0]);
                zero = false;
            }
            text.append(DIGITS[digit]).append(UNITS[unit]);
        }
        return text.toString();
    }
}
