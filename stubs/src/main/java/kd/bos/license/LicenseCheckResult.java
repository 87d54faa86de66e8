// Stand-in for the platform's licence service: the answer of a licence check (see LicenseService,
// which always refuses).
package kd.bos.license;

import java.util.ArrayList;
import java.util.List;

public class LicenseCheckResult {
    private final boolean passed;
    private final String reason;
    private final List<Long> unlicensedIds;
    private final List<Long> exceptionIds;

    public LicenseCheckResult(boolean passed, String reason, List<Long> unlicensedIds, List<Long> exceptionIds) {
        this.passed = passed;
        this.reason = reason;
        this.unlicensedIds = new ArrayList<>(unlicensedIds);
        this.exceptionIds = new ArrayList<>(exceptionIds);
    }

    public boolean isPassed() {
        return passed;
    }

    /** Why the check was refused. */
    public String getReason() {
        return reason;
    }

    /** The persons that hold no licence. */
    public List<Long> getUnlicensedIds() {
        return unlicensedIds;
    }

    /** The persons whose licence is out of its range. */
    public List<Long> getExceptionIds() {
        return exceptionIds;
    }
}
