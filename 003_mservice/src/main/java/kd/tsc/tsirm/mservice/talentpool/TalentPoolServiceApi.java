/*
 * Declares talent-pool calls: an access check returns a boolean, while permission checks and saves
 * return Strings.
 */
package kd.tsc.tsirm.mservice.talentpool;

import java.util.List;

public interface TalentPoolServiceApi {

    boolean isCurTalentAuth(Long tlnpid);

    String checkPermission(List<Long> ids, String op, String diffop);

    String saveReserveRecord(List<Long> ids, List<Long> usrids);
}
