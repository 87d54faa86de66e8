// Stand-in for the platform's data-entity string helpers.
package kd.bos.dataentity.utils;

public class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Replaces every occurrence of search; null text stays null. */
    public static String replace(String text, String search, String replacement) {
        if (text == null || search == null || search.isEmpty() || replacement == null) {
            return text;
        }
        return text.replace(search, replacement);
    }

    /** Removes prefix from the start of text when text starts with it. */
    public static String removeStart(String text, String prefix) {
        if (text == null || prefix == null || !text.startsWith(prefix)) {
            return text;
        }
        return text.substring(prefix.length());
    }
}
