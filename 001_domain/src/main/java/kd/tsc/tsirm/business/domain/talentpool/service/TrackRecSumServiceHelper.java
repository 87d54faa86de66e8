package kd.tsc.tsirm.business.domain.talentpool.service;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 追踪记录汇总
 */
public class TrackRecSumServiceHelper {

    private TrackRecSumServiceHelper() {
    }

    /**
     * 去重, keeping the first occurrence of each id in order
     */
    public static List<Long> removeDuplicate(List<Long> ids) {
        // LinkedHashSet drops later duplicates and keeps first-seen order; a null list throws.
        return new ArrayList<>(new LinkedHashSet<>(ids));
    }
}
