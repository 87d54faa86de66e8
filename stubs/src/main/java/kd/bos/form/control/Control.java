// Stand-in for the platform's control of a form: keeps what is set on it.
package kd.bos.form.control;

import java.util.LinkedHashMap;
import java.util.Map;

public class Control {
    private final String key;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public Control(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** What was set on the control, as the user would see it. */
    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + key + properties;
    }
}
