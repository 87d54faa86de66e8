// Stand-in for the recruitment base service's number-to-Chinese-numeral helper (1 -> 一, 12 -> 十二, 105 -> 一百零五).
package kd.tsc.tsrbs.common.utils;

public class Num2ChUtils {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    private Num2ChUtils() {
    }

    public static String toCH(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        return number < 0 ? "负" + convert(-(long) number, true) : convert(number, true);
    }

    private static String convert(long n, boolean leading) {
        if (n >= 100000000L) {
            return split(n, 100000000L, "亿", leading);
        }
        if (n >= 10000L) {
            return split(n, 10000L, "万", leading);
        }
        return belowTenThousand((int) n, leading);
    }

    private static String split(long n, long base, String unit, boolean leading) {
        long low = n % base;
        String text = convert(n / base, leading) + unit;
        if (low == 0) {
            return text;
        }
        // A lower part that does not fill its places is read with one 零: 10005 -> 一万零五.
        return text + (low < base / 10 ? DIGITS[0] : "") + convert(low, false);
    }

    private static String belowTenThousand(int n, boolean leading) {
        // At the head of a number, 10-19 are read 十, 十一 ... rather than 一十, 一十一.
        if (leading && n >= 10 && n < 20) {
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
