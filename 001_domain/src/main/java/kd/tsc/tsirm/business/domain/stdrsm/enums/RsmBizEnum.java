package kd.tsc.tsirm.business.domain.stdrsm.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 标准简历业务
 */
public enum RsmBizEnum {

    /** 简历操作记录: the fields an update changes */
    RESUME_OPERATE_RECORD;

    /** Fields the system keeps up to date; they are no change of the resume. */
    private static final Set<String> SYSTEM_FIELDS = new HashSet<>(Arrays.asList("id", "modifier", "modifytime",
            "creator", "createtime", "stdrsmupdtime"));

    /**
     * 变更字段: each field whose value on the given resume differs from the stored resume, as a map
     * with "field", "oldvalue" and "newvalue" (references by id).
     */
    public Object getChangeFieldValues(DynamicObject stdRsm, Long stdRsmId) {
        List<Map<String, Object>> changes = new ArrayList<>();
        DynamicObject stored = new HRBaseServiceHelper(stdRsm.getDataEntityType().getName()).loadSingle(stdRsmId);
        if (stored == null) {
            return changes;
        }
        for (IDataEntityProperty prop : stdRsm.getDataEntityType().getProperties()) {
            String name = prop.getName();
            // Entry collections are never compared, and neither are the fields the system
            // maintains.
            if (prop instanceof DynamicCollectionProperty || SYSTEM_FIELDS.contains(name)) {
                continue;
            }
            Object oldValue = plain(stored.get(name));
            Object newValue = plain(stdRsm.get(name));
            if (!Objects.equals(oldValue, newValue)) {
                Map<String, Object> change = new HashMap<>(4);
                change.put("field", name);
                change.put("oldvalue", oldValue);
                change.put("newvalue", newValue);
                changes.add(change);
            }
        }
        return changes;
    }

    private static Object plain(Object value) {
        // References are compared by primary key. Two separately loaded objects with the same id
        // therefore count as no change.
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).getPkValue();
        }
        return value;
    }
}
