// Stand-in for the HR base platform's authorised-organisation result: all organisations, or a list.
package kd.hr.hbp.common.model;

import java.util.List;

public class AuthorizedOrgResult {
    private final boolean hasAllOrgPerm;
    private final List<Long> hasPermOrgs;

    public AuthorizedOrgResult(boolean hasAllOrgPerm, List<Long> hasPermOrgs) {
        this.hasAllOrgPerm = hasAllOrgPerm;
        this.hasPermOrgs = hasPermOrgs;
    }

    public boolean isHasAllOrgPerm() {
        return hasAllOrgPerm;
    }

    public List<Long> getHasPermOrgs() {
        return hasPermOrgs;
    }

    @Override
    public String toString() {
        return "AuthorizedOrgResult{all=" + hasAllOrgPerm + ", orgs=" + hasPermOrgs + "}";
    }
}
