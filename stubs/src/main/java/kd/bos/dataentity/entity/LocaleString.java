// Stand-in for the platform's multi-language text: values by language, read in the current one (zh_CN).
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

public class LocaleString extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;
    public static final String CURRENT = "zh_CN";

    public LocaleString() {
    }

    public LocaleString(String value) {
        setLocaleValue(value);
    }

    public static LocaleString fromMap(Map<String, String> values) {
        LocaleString text = new LocaleString();
        text.putAll(values);
        return text;
    }

    public String getLocaleValue() {
        return get(CURRENT);
    }

    public void setLocaleValue(String value) {
        put(CURRENT, value);
    }

    @Override
    public String toString() {
        return getLocaleValue();
    }
}
