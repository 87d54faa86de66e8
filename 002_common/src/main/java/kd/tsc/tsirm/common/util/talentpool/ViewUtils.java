package kd.tsc.tsirm.common.util.talentpool;

import java.util.LinkedHashSet;
import java.util.Set;

import kd.bos.form.IPageCache;

/**
 * 页面工具类
 */
public class ViewUtils {

    /**
     * Page cache key of the fields changed on the page, comma separated.
     */
    public static final String DATA_CHANGED_FIELDS = "datachangedfields";

    private ViewUtils() {
    }

    /**
     * 标识页面数据已变更: adds the field to the page's changed fields, once.
     */
    public static void setDataChangedFieldInPageCache(IPageCache pageCache, String field) {
        // A LinkedHashSet keeps the fields in first-seen order and drops repeats, so adding a
        // field that is already cached leaves the stored string as it was.
        Set<String> fields = new LinkedHashSet<>();
        String cached = pageCache.get(DATA_CHANGED_FIELDS);
        // Null or empty means nothing has changed yet. Splitting "" would otherwise yield one
        // empty field name.
        if (cached != null && !cached.isEmpty()) {
            for (String name : cached.split(",")) {
                fields.add(name);
            }
        }
        fields.add(field);
        pageCache.put(DATA_CHANGED_FIELDS, String.join(",", fields));
    }
}
