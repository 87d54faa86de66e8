// Stand-in for the recruitment base product's page utility: a page id that is the same for the same
// object, app, form and root page.
package kd.tsc.tsrbs.common.utils;

public class PageUtils {
    private PageUtils() {
    }

    public static String getPageId(String objectId, String appId, String formId, String rootPageId) {
        return rootPageId + "_" + appId + "_" + formId + "_" + objectId;
    }
}
