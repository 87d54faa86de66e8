package kd.tsc.tsirm.business.domain.stdrsm.handler.entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 查重上下文: the standard resumes found to duplicate the resume checked.
 */
public class Context {

    /**
     * Each id is kept once, in the order it was found.
     */
    private final Set<Long> duplicateRsm = new LinkedHashSet<>();

    public Set<Long> getDuplicateRsm() {
        return duplicateRsm;
    }

    public void addDuplicateRsm(Long id) {
        duplicateRsm.add(id);
    }
}
