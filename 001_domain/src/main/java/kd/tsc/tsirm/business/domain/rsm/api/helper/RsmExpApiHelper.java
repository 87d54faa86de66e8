/*
 * Turns open API rows into education, work or project experience objects ready to save. The time
 * fields of each row are converted and checked first. The rows are then split into new objects and
 * loaded objects to modify. Finally, every object is grouped by resume and passed to the matching
 * sort routine. The remaining helpers build query filters from request parameters and list the
 * selectable fields of an entity.
 */
package kd.tsc.tsirm.business.domain.rsm.api.helper;

import com.google.common.collect.Lists;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.id.ID;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.rsm.api.exception.InvalException;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeExpSortHelper;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 开放接口的简历经历处理：参数转为经历对象、校验、排序
 */
public class RsmExpApiHelper {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private RsmExpApiHelper() {
    }

    /**
     * 经历的时间字段
     */
    public static List<String> timeColumnList() {
        // A new mutable list is built on each call, so a caller can change it without affecting
        // later calls.
        return Lists.newArrayList("startdate", "endingdate");
    }

    /**
     * 接口数据转为经历对象：无id（或id为0）为新增，有id为修改库中的经历。
     * 时间字段转为日期并校验（格式yyyy-MM-dd，开始日期不晚于结束日期），不合法时抛出InvalException；
     * 同一简历的经历排序后设置序号与时长。
     *
     * @return 左：新增的经历；右：修改的经历
     */
    public static Pair<DynamicObjectCollection, DynamicObject[]> saveAndModifyRsmExpSortHandle(List<Map<String, Object>> dataList,
                                                                                             List<String> timeColumnList, String pageNumber) {
        // The helper is bound to the entity number the caller passes. That number decides where
        // existing rows are loaded from and which sort is applied.
        HRBaseServiceHelper helper = new HRBaseServiceHelper(pageNumber);
        // All rows are validated before anything is loaded, so one bad date rejects the whole
        // batch early.
        for (Map<String, Object> data : dataList) {
            for (String timeColumn : timeColumnList) {
                if (data.containsKey(timeColumn)) {
                    // The converted dates are written back into the caller's maps, so the input
                    // rows are changed in place.
                    data.put(timeColumn, toDate(data.get(timeColumn), timeColumn));
                }
            }
            Date startDate = (Date) data.get("startdate");
            Date endingDate = (Date) data.get("endingdate");
            // Equal dates pass; only a start date strictly after the end date is rejected.
            if (startDate != null && endingDate != null && startDate.after(endingDate)) {
                throw new InvalException("startdate is after endingdate");
            }
        }
        // The existing objects for rows that carry an id are looked up once for the whole batch.
        Map<Long, DynamicObject> editMap = ResumeCommonHelper.getEditMap(dataList, "id", helper);
        DynamicObjectCollection addColl = new DynamicObjectCollection();
        List<DynamicObject> editList = Lists.newArrayListWithExpectedSize(dataList.size());
        for (Map<String, Object> data : dataList) {
            Long id = (Long) data.get("id");
            // A missing or zero id marks a new row. For example, a row with id 0 gets a freshly
            // generated id and goes into the collection of new objects.
            if (id == null || id == 0L) {
                DynamicObject exp = helper.generateEmptyDynamicObject();
                ResumeCommonHelper.tranValue(data, exp);
                exp.set("id", ID.genLongId());
                // The true flag sets the common fields as for a new record. Modified rows pass
                // false below.
                ResumeCommonHelper.setCommonVal(exp, true);
                addColl.add(exp);
            } else {
                DynamicObject exp = editMap.get(id);
                if (exp == null) {
                    // If an id is not found, the whole call fails with the entity number and the
                    // id in the message.
                    throw new InvalException("no " + pageNumber + " with id " + id);
                }
                ResumeCommonHelper.tranValue(data, exp);
                ResumeCommonHelper.setCommonVal(exp, false);
                editList.add(exp);
            }
        }
        // New and modified objects are merged so that ordering covers every row of a resume in
        // this batch. These are the same object references, so changes made by sorting also show
        // in the returned pair.
        List<DynamicObject> all = Lists.newArrayList(addColl);
        all.addAll(editList);
        Map<Long, List<DynamicObject>> byRsm = all.stream()
                .collect(Collectors.groupingBy(exp -> exp.getLong("rsm"), LinkedHashMap::new, Collectors.toList()));
        for (List<DynamicObject> rsmExps : byRsm.values()) {
            sort(rsmExps, pageNumber);
        }
        return Pair.of(addColl, editList.toArray(new DynamicObject[0]));
    }

    private static void sort(List<DynamicObject> exps, String pageNumber) {
        // Dispatch is by the suffix of the entity number. An entity number that ends in none of
        // these three is left unsorted.
        if (pageNumber.endsWith("eduexp")) {
            ResumeExpSortHelper.sortRsmEduExp(exps);
        } else if (pageNumber.endsWith("workexp")) {
            ResumeExpSortHelper.sortRsmWorkExp(exps);
        } else if (pageNumber.endsWith("prjexp")) {
            ResumeExpSortHelper.sortRsmPrjExp(exps);
        }
    }

    private static Date toDate(Object value, String column) {
        // Null and Date values pass through unchanged.
        if (value == null || value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Number) {
            // Numbers are read as milliseconds since the epoch.
            return new Date(((Number) value).longValue());
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. Strict
        // mode rejects impossible days, such as a thirtieth of February, instead of rolling them
        // over.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        format.setLenient(false);
        try {
            return format.parse(value.toString());
        } catch (ParseException ex) {
            throw new InvalException(column + " is not a date: " + value);
        }
    }

    /**
     * 查询条件：参数中的id、rsm，值为集合时按in查询
     */
    public static List<QFilter> getRsmSubInfoQFilter(Map<String, Object> params) {
        // Only the id and rsm keys are considered. A key that is absent or null adds no filter, so
        // a map with neither gives an empty list.
        List<QFilter> filters = Lists.newArrayListWithExpectedSize(2);
        for (String key : new String[]{"id", "rsm"}) {
            Object value = params.get(key);
            if (value instanceof Collection) {
                filters.add(new QFilter(key, "in", value));
            } else if (value != null) {
                filters.add(new QFilter(key, "=", value));
            }
        }
        return filters;
    }

    /**
     * 查询接口返回的字段：接口对应实体的全部字段
     */
    public static String queryConfigSelectFields(String queryApiNum) {
        // An empty object is built only to reach the entity type. Collection properties are
        // filtered out of its properties, and the remaining names are joined by commas.
        return new HRBaseServiceHelper(queryApiNum).generateEmptyDynamicObject().getDataEntityType().getProperties()
                .stream().filter(prop -> !(prop instanceof DynamicCollectionProperty))
                .map(prop -> prop.getName()).collect(Collectors.joining(","));
    }
}
