// Stand-in for the platform's application metadata cache.
package kd.bos.entity;

public class AppMetadataCache {
    private AppMetadataCache() {
    }

    public static AppInfo getAppInfo(String appNumber) {
        return new AppInfo(appNumber);
    }
}
