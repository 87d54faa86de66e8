// Stand-in for the platform's image control.
package kd.bos.form.control;

public class Image extends Control {
    public Image(String key) {
        super(key);
    }

    public void setUrl(String url) {
        getProperties().put("url", url);
    }

    public String getUrl() {
        return (String) getProperties().get("url");
    }
}
