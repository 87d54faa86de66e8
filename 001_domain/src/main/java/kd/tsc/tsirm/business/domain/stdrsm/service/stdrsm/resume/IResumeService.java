package kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.resume;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.handler.config.ResumeMapping;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.ResumeService;

/**
 * 标准简历服务实现: besides saving, edits a standard resume and reads the entries of many at once.
 */
public class IResumeService extends ResumeService {

    /**
     * 更新标准简历: the main row is saved and every entry the param names is replaced, in one
     * transaction; then the suspected duplicates are recorded.
     */
    public void editResume(Map<String, DynamicObjectCollection> param, Long stdRsmId) {
        // replace=true, so every entry the param names loses its old rows before the new ones are
        // saved.
        writeAndRecordSimilar(param, stdRsmId, true);
    }

    /**
     * 批量查询标准简历分录
     *
     * @return 分录实体 -> (标准简历id -> 分录行); every entry entity has a map, empty when no row
     */
    public Map<String, Map<Long, List<DynamicObject>>> getStdRsmList(List<Long> stdRsmIds) {
        Map<String, Map<Long, List<DynamicObject>>> result = new HashMap<>(8);
        // One query for each entry entity in the mapping; the main entity is skipped. Ids with no
        // rows are absent from the inner map.
        for (String entryNumber : ResumeMapping.getResumeMapping().values()) {
            if (entryNumber.equals(mainEntryNumber)) {
                continue;
            }
            Map<Long, List<DynamicObject>> byResume = new HashMap<>(stdRsmIds.size());
            DynamicObject[] rows = new HRBaseServiceHelper(entryNumber)
                    .loadDynamicObjectArray(new QFilter[]{new QFilter("stdrsm", QCP.in, stdRsmIds)});
            for (DynamicObject row : rows) {
                byResume.computeIfAbsent(row.getLong("stdrsm"), id -> new ArrayList<>()).add(row);
            }
            result.put(entryNumber, byResume);
        }
        return result;
    }
}
