// Stand-in for the platform's answer to "which organisations may this user work in".
package kd.bos.permission.api;

import java.util.List;

public class HasPermOrgResult {
    private final List<Long> orgIds;

    public HasPermOrgResult(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    public List<Long> getHasPermOrgs() {
        return orgIds;
    }
}
