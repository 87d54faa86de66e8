/*
 * Finds which candidates, given as standard-resume mids, already have an application file for one
 * position, using one query on the application-file entity.
 */
package kd.tsc.tsirm.business.domain.appfile;

import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;

/**
 * 应聘档案的数据查询
 */
public class AppFileDataHelper {

    private AppFileDataHelper() {
    }

    /**
     * 在职位下已有申请的候选人
     *
     * @param stdRsmMids 候选人(标准简历mid)
     * @param positionId 职位id
     * @return 在该职位下已有申请的候选人mid
     */
    public static Set<Long> getAppFileIdsByStdRsmMidsAndPositionId(Set<Long> stdRsmMids, Long positionId) {
        // An empty input or a null position returns an empty set without querying; the result only
        // ever holds mids from the input.
        Set<Long> existMids = new HashSet<>(stdRsmMids.size());
        if (stdRsmMids.isEmpty() || positionId == null) {
            return existMids;
        }
        QFilter filter = new QFilter("stdrsm.mid", QCP.in, stdRsmMids);
        filter.and(new QFilter(AppFileHelper.KEY_POSITION, QCP.equals, positionId));
        for (DynamicObject row : AppFileHelper.queryOriginal("id,stdrsm.mid", new QFilter[]{filter})) {
            existMids.add(row.getLong("stdrsm.mid"));
        }
        return existMids;
    }
}
