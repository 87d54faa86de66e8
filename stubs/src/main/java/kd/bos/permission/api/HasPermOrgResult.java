// Stand-in for the platform's answer to "which organisations may this user work in".
package kd.bos.permission.api;

import java.util.List;

public class HasPermOrgResult {
    private final boolean allOrgs;
    private final List<Long> orgIds;

    public HasPermOrgResult(boolean allOrgs, List<Long> orgIds) {
        this.allOrgs = allOrgs;
        this.orgIds = orgIds;
    }

    public boolean hasAllOrgPerm() {
        return allOrgs;
    }

    public List<Long> getHasPermOrgs() {
        return orgIds;
    }
}
