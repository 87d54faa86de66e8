package kd.tsc.tsirm.common.util;

/**
 * 系统入口地址
 */
public class ContextUrlUtil {

    private ContextUrlUtil() {
    }

    /**
     * The system entry URL that mail links start with; it is read the same way as for the
     * interview mails (IntvMailUtils.getContextUrl).
     */
    public static String getContextUrl() {
        // Both kinds of mail always get the same entry URL from this one source.
        return IntvMailUtils.getContextUrl();
    }
}
