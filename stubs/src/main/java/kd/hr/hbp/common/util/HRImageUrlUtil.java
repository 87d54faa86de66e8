// Stand-in for the HR base platform's image URL utility: a stored image path made into a full URL on
// the image server named by the "image.server.url" setting (this machine's relative path if unset).
package kd.hr.hbp.common.util;

public class HRImageUrlUtil {
    private HRImageUrlUtil() {
    }

    public static String getImageFullUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String server = System.getProperty("image.server.url", "");
        return server + (path.startsWith("/") ? path : "/" + path);
    }
}
