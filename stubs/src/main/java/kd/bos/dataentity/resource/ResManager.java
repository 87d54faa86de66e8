// Stand-in for the platform's translated-text lookup: there is one language here, so the text is its own translation.
package kd.bos.dataentity.resource;

public class ResManager {
    private ResManager() {
    }

    /**
     * The text itself, formatted with args (String.format) where args are given. The resource id
     * and project only name where a translation would be kept.
     */
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        if (text == null || args == null || args.length == 0) {
            return text;
        }
        return String.format(text, args);
    }
}
