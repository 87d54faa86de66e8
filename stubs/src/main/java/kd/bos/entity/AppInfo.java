// Stand-in for the platform's application info; the stand-in knows an application by its number.
package kd.bos.entity;

public class AppInfo {
    private final String number;

    public AppInfo(String number) {
        this.number = number;
    }

    public String getId() {
        return number;
    }
}
