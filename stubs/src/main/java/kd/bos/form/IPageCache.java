// Stand-in for the platform's page cache of a form: text values by key, kept with the page.
package kd.bos.form;

import java.util.Map;

public interface IPageCache {
    String get(String key);

    void put(String key, String value);

    void remove(String key);

    Map<String, String> getAll();
}
