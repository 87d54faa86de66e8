/*
 * Shared helpers for the resume API services: getEditMap batch-loads the existing records for the
 * non-zero ids in incoming maps, tranValue copies map entries onto a record, and setCommonVal
 * stamps audit fields. The services call tranValue before setting ids and before setCommonVal, so
 * generated ids and audit values overwrite anything the input supplied.
 */
package kd.tsc.tsirm.business.domain.rsm.api.helper;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IMetadata;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.web.util.DateUtil;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

public class ResumeCommonHelper {
    /**
     * Keys whose values arrive as text and must be parsed into dates before being set.
     */
    private static final Set<String> DATESET = Sets.newHashSet();

    private ResumeCommonHelper() {
        throw new IllegalStateException("Utility class");
    }

    static {
        DATESET.add("birthday");
    }

    /**
     * Each map's primaryKey value must be a Long or absent; null and 0 mark new rows and are not
     * loaded. The result holds only what the load returns, keyed by each record's own id.
     */
    public static Map<Long, DynamicObject> getEditMap(List<Map<String, Object>> list, String primaryKey, HRBaseServiceHelper serviceHelper) {
        List<Long> idList = Lists.newArrayListWithCapacity(list.size());
        for (Map<String, Object> map : list) {
            Long id = (Long) map.get(primaryKey);
            if (id != null && id != 0) {
                idList.add(id);
            }
        }
        Long[] idArr = new Long[idList.size()];
        idList.toArray(idArr);
        DynamicObject[] dynamicObjects = serviceHelper.loadDynamicObjectArray(idArr);

        Map<Long, DynamicObject> resultMap = Maps.newHashMapWithExpectedSize(list.size());
        for (DynamicObject dy : dynamicObjects) {
            resultMap.put(dy.getLong("id"), dy);
        }

        return resultMap;
    }

    public static void tranValue(Map<String, Object> map, DynamicObject dy) {
        DataEntityPropertyCollection dpc = dy.getDataEntityType().getProperties();
        // Property names of the target entity; map keys outside this set are silently skipped
        // rather than raising an error.
        Set<String> allFields = dpc.stream().map(IMetadata::getName).collect(Collectors.toSet());

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (allFields.contains(key)) {
                // 日期进行转换
                if (DATESET.contains(key)) {
                    // The value is turned to text and parsed as yyyy-MM-dd, so "1990-05-01"
                    // becomes that day's Date.
                    Date date = DateUtil.str2Date(String.valueOf(entry.getValue()), "yyyy-MM-dd");
                    dy.set(key, date);
                } else {
                    dy.set(key, entry.getValue());
                }
            }
        }
    }

    public static void setCommonVal(DynamicObject dy, boolean isCreate) {
        // One timestamp serves both the create and modify fields, so a new record gets identical
        // createtime and modifytime.
        Date now = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        if (isCreate) {
            dy.set("createtime", now);
            dy.set("creator", TSCRequestContext.getUserId());
        }
        dy.set("modifytime", now);
        dy.set("modifier", TSCRequestContext.getUserId());
    }
}
