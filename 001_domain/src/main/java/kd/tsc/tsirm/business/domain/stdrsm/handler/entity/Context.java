package kd.tsc.tsirm.business.domain.stdrsm.handler.entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 查重上下文: the resume checked and the standard resumes found to duplicate it.
 */
public class Context {

    private Long stdRsmId;

    private final Set<Long> duplicateRsm = new LinkedHashSet<>();

    public Long getStdRsmId() {
        return stdRsmId;
    }

    public void setStdRsmId(Long stdRsmId) {
        this.stdRsmId = stdRsmId;
    }

    public Set<Long> getDuplicateRsm() {
        return duplicateRsm;
    }

    public void addDuplicateRsm(Long id) {
        duplicateRsm.add(id);
    }
}
