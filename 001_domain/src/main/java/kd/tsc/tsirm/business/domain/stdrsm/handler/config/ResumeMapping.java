/*
 * Holds a fixed, read-only lookup from each recruitment resume entity to the standard resume
 * entity that receives its data, with the main resume entity mapped first and the six detail
 * entities after it.
 */
package kd.tsc.tsirm.business.domain.stdrsm.handler.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 招聘简历实体到标准简历实体的映射, the main entity first.
 */
public class ResumeMapping {

    private static final Map<String, String> RESUME_MAPPING;

    static {
        // A LinkedHashMap keeps the put order, so iterating the map yields the main entity before
        // the detail entities; a HashMap would not keep that order.
        Map<String, String> mapping = new LinkedHashMap<>(8);
        mapping.put("tsirm_rsm", "tsirm_stdrsm");
        mapping.put("tsirm_srrsmeduexp", "tsirm_stdeduexp");
        mapping.put("tsirm_srrsmworkexp", "tsirm_stdworkexp");
        mapping.put("tsirm_srrsmprjexp", "tsirm_stdprjexp");
        mapping.put("tsirm_srrsmlangabl", "tsirm_stdlangabl");
        mapping.put("tsirm_srrsmworkrela", "tsirm_stdrelationwork");
        mapping.put("tsirm_srrsmposorgrel", "tsirm_stdposorgrel");
        // The wrapper makes the shared map read-only, so a caller's put throws
        // UnsupportedOperationException instead of changing the mapping for everyone.
        RESUME_MAPPING = Collections.unmodifiableMap(mapping);
    }

    private ResumeMapping() {
    }

    /**
     * @return 招聘简历实体 -> 标准简历实体
     */
    public static Map<String, String> getResumeMapping() {
        return RESUME_MAPPING;
    }
}
