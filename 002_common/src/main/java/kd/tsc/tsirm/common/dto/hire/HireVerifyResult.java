/*
 * Collects the outcome of a verification over application file ids: the ids that passed, the ids
 * that failed, and a list of failure reasons for each failed id. All three start as empty mutable
 * Guava collections, so callers can add to them without a null check until a setter replaces one.
 */
package kd.tsc.tsirm.common.dto.hire;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 校验结果集
 */
public class HireVerifyResult {
    private Set<Long> successAppFileId = Sets.newHashSet();
    private Set<Long> failAppFileId = Sets.newHashSet();
    /**
     * Keyed by application file id. Nothing here keeps these keys in step with failAppFileId, so
     * callers add to both.
     */
    private Map<Long, List<String>> failReason = Maps.newHashMap();


    public Set<Long> getSuccessAppFileId() {
        return successAppFileId;
    }

    public void setSuccessAppFileId(Set<Long> successAppFileId) {
        this.successAppFileId = successAppFileId;
    }

    public Set<Long> getFailAppFileId() {
        return failAppFileId;
    }

    public void setFailAppFileId(Set<Long> failAppFileId) {
        this.failAppFileId = failAppFileId;
    }

    public Map<Long, List<String>> getFailReason() {
        return failReason;
    }

    public void setFailReason(Map<Long, List<String>> failReason) {
        this.failReason = failReason;
    }
}
