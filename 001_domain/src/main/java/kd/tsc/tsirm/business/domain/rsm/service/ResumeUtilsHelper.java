/*
 * Supports a resume editing flow in four ways: it keeps records in a page cache as serialized
 * strings, it copies records and whole AppResumeBo bundles into new objects, it stamps audit
 * fields, and it tests whether an edited record really changed. The list-cache methods use the
 * cache key both as the slot name and as the entity identifier that supplies the type for
 * deserialization. Methods that add to a cached list or edit it read the whole list, change it in
 * memory and write the whole list back under the same key. The copy methods build empty objects
 * through ServiceHelperCache and fill them property by property.
 */
package kd.tsc.tsirm.business.domain.rsm.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.form.FieldTip;
import kd.bos.form.IPageCache;
import kd.bos.form.fieldtip.DeleteRule;
import kd.bos.id.ID;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.util.DynamicObjectSerializeUtil;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRDynamicObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbd.business.domain.rsmmetadata.service.ResumeMetadataService;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;

/**
 * <p>简历资料工具类辅助类</p>
 *
 */
public class ResumeUtilsHelper {

    private static final Log logger = LogFactory.getLog(ResumeUtilsHelper.class);

    /**
     * Properties that dataIsChanged skips: audit fields that change on every save and say nothing
     * about edits to business data.
     */
    private static final Set<String> NOCHECKUPDATE = Collections.unmodifiableSet(Sets.newHashSet("creator", "createtime", "modifier", "modifytime"));

    public static HRBaseServiceHelper getServiceHelper(String pageKey) {
        return ServiceHelperCache.getHrBaseServiceHelper(pageKey);
    }

    /**
     * Reads a JSON array stored under cacheKey. A missing or empty entry yields a new empty
     * mutable list, so callers such as serializeObject can add to the result directly.
     */
    public static List<Object> deserializeObject(IPageCache cache, String cacheKey) {
        String cacheValue = cache.get(cacheKey);
        if (HRStringUtils.isNotEmpty(cacheValue)) {
            return JSON.parseArray(cacheValue, Object.class);
        }
        return Lists.newArrayListWithExpectedSize(0);
    }

    /**
     * Appends by reading the whole list, adding one value and writing the whole list back; for
     * example, a slot holding [a] becomes [a, exp].
     */
    public static void serializeObject(IPageCache cache, String cacheKey, Object exp) {
        List<Object> expList = deserializeObject(cache, cacheKey);
        expList.add(exp);
        String expStr = JSON.toJSONString(expList);
        cache.put(cacheKey, expStr);
    }

    /**
     * cacheKey serves twice: as the cache slot and as the entity identifier whose empty object
     * gives the type for deserialization, so this only works for slots named after their entity.
     * The result is mutable and is empty when nothing is cached.
     */
    public static List<DynamicObject> deserializeDynamicObject(IPageCache cache, String cacheKey) {
        String expCache = cache.get(cacheKey);
        DynamicObject[] expArr = null;
        if (HRStringUtils.isNotEmpty(expCache)) {
            expArr = Arrays.stream(DynamicObjectSerializeUtil.deserialize(expCache, getServiceHelper(cacheKey).generateEmptyDynamicObject().getDynamicObjectType())).toArray(DynamicObject[]::new);
        }
        // Copying into a new ArrayList keeps the result growable, so the single-object
        // serializeDynamicObject can append to it.
        List<DynamicObject> expList = Lists.newArrayListWithCapacity(expArr == null ? 0 : expArr.length);
        if (expArr != null) {
            expList.addAll(Arrays.asList(expArr));
        }
        return expList;
    }

    /**
     * Unlike deserializeDynamicObject, the type comes from entityId, so the slot name may differ
     * from the entity. Only the first element is returned; the result is null when the slot is
     * empty or decodes to nothing.
     */
    public static DynamicObject deserialize(IPageCache cache, String cacheKey, String entityId) {
        String expCache = cache.get(cacheKey);
        if (HRStringUtils.isNotEmpty(expCache)) {
            Object[] objArr = DynamicObjectSerializeUtil.deserialize(expCache, getServiceHelper(entityId).generateEmptyDynamicObject().getDynamicObjectType());
            if (objArr != null && objArr.length > 0) {
                return (DynamicObject) objArr[0];
            }
        }
        return null;
    }

    /**
     * Writes one object under cacheKey using the object's own type and replaces the previous
     * value. A null object leaves the cache as it was.
     */
    public static void serialize(IPageCache cache, String cacheKey, DynamicObject exp) {
        if (exp == null) {
            return;
        }
        String expStr = DynamicObjectSerializeUtil.serialize(Lists.newArrayList(exp).toArray(), exp.getDynamicObjectType());
        cache.put(cacheKey, expStr);
    }

    /**
     * Replaces the slot with the whole list, resolving the type from cacheKey as
     * deserializeDynamicObject does. A null or empty list writes nothing, so an existing cached
     * list stays in place rather than being cleared.
     */
    public static void serializeDynamicObject(IPageCache cache, String cacheKey, List<DynamicObject> expList) {
        if (expList == null || expList.isEmpty()) {
            return;
        }
        DynamicObjectType dot = ServiceHelperCache.getHrBaseServiceHelper(cacheKey).generateEmptyDynamicObject().getDynamicObjectType();
        String expStr = DynamicObjectSerializeUtil.serialize(expList.toArray(), dot);
        cache.put(cacheKey, expStr);
    }

    /**
     * Read, append, write: loads the cached list, adds exp and stores the full list back under the
     * same key.
     */
    public static void serializeDynamicObject(IPageCache cache, String cacheKey, DynamicObject exp) {
        if (exp == null) {
            return;
        }
        List<DynamicObject> expAllList = deserializeDynamicObject(cache, cacheKey);
        expAllList.add(exp);
        serializeDynamicObject(cache, cacheKey, expAllList);
    }

    /**
     * Builds new objects of the first element's entity type and copies each non-null property
     * whose name does not end in "_id". Referenced objects are reloaded from storage by their id
     * instead of being shared, and other values are set as they are. isDeep is not read. Null or
     * empty input gives an empty array. Every element is built with the first element's type.
     */
    public static DynamicObject[] copyDynamicObject(DynamicObject[] objs, boolean isDeep) {
        DynamicObjectCollection coll = new DynamicObjectCollection();
        if (objs != null && objs.length > 0) {
            String entityName = objs[0].getDataEntityType().getName();
            for (DynamicObject obj : objs) {
                DynamicObject taObj = getServiceHelper(entityName).generateEmptyDynamicObject();
                DataEntityPropertyCollection dpc = obj.getDataEntityType().getProperties();
                dpc.forEach(prop -> {
                    String propName = prop.getName();
                    // The "_id" companions are skipped because setting the reference property
                    // itself carries the link.
                    if (!propName.endsWith("_id")) {
                        Object value = obj.get(propName);
                        if (value != null) {
                            if (value instanceof DynamicObject) {
                                // 引用对象按id重新加载
                                DynamicObject dv = (DynamicObject) value;
                                taObj.set(propName, getServiceHelper(dv.getDynamicObjectType().getName()).loadDynamicObject(new QFilter("id", "=", dv.get("id"))));
                            } else {
                                taObj.set(propName, obj.get(propName));
                            }
                        }
                    }
                });
                coll.add(taObj);
            }
        }
        return coll.toArray(new DynamicObject[coll.size()]);
    }

    /**
     * Null gives null; otherwise this copies through the array form and takes its only element.
     */
    public static DynamicObject copyDynamicObject(DynamicObject obj) {
        if (null == obj) {
            return null;
        }
        return copyDynamicObject(new DynamicObject[]{obj}, false)[0];
    }

    /**
     * Null or empty input gives a new empty list, not null, so copyResumeBo can pass the result on
     * without checks.
     */
    public static List<DynamicObject> copyDynamicObject(List<DynamicObject> dys) {
        if (null == dys || dys.size() == 0) {
            return Lists.newArrayListWithExpectedSize(0);
        }
        DynamicObject[] copyDys = copyDynamicObject(dys.toArray(new DynamicObject[dys.size()]), false);
        return Arrays.stream(copyDys).collect(Collectors.toList());
    }

    /**
     * Builds a comma-separated list of changed field display names under cacheKey. The duplicate
     * test is a substring check, so "Name" is not added once "Full Name" is present.
     */
    public static void cacheChangeDisplayName(String displayName, IPageCache pageCache, String cacheKey) {
        String changeDataMessage = pageCache.get(cacheKey);
        if (changeDataMessage == null) {
            pageCache.put(cacheKey, displayName);
        } else if (!changeDataMessage.contains(displayName)) {
            pageCache.put(cacheKey, changeDataMessage + "," + displayName);
        }
    }

    /**
     * For each entry entity that getAllEntry returns for "tsirm_srrsm" and "3", points every row
     * at this resume's id and gives the row a new generated id, so the rows become new records
     * under this resume.
     */
    public static void setExpInfoRsmId(AppResumeBo resumeBo) {
        long rsmId = resumeBo.getRsm().getLong("id");
        for (String entityId : ResumeMetadataService.getAllEntry("tsirm_srrsm", "3")) {
            List<DynamicObject> dyList = resumeBo.getEntryListIR(entityId);
            if (null != dyList && dyList.size() > 0) {
                dyList.stream().forEach(dy -> {
                    dy.set("rsm", rsmId);
                    dy.set("id", ID.genLongId());
                });
            }
        }
    }

    /**
     * The time is taken once, so createtime and modifytime are equal. The times are always set,
     * but creator and modifier are set only when the request context has a non-empty user id.
     */
    public static void setCreatorAndTime(DynamicObject dyObj) {
        Date now = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        String userIdStr = RequestContext.create().getUserId();
        if (HRStringUtils.isNotEmpty(userIdStr)) {
            // Long.parseLong throws NumberFormatException if the user id is not numeric.
            Long userId = Long.parseLong(userIdStr);
            dyObj.set("creator", userId);
            dyObj.set("modifier", userId);
        }
        dyObj.set("createtime", now);
        dyObj.set("modifytime", now);
    }

    /**
     * Does nothing for null. The user comes from TSCRequestContext, not from RequestContext as in
     * setCreatorAndTime.
     */
    public static void setModifierAndTime(DynamicObject dy) {
        if (dy != null) {
            Long userId = TSCRequestContext.getUserId();
            Date now = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
            dy.set("modifier", userId);
            dy.set("modifytime", now);
        }
    }

    public static void setModifyTime(DynamicObject dy) {
        Date now = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        dy.set("modifytime", now);
    }

    /**
     * Both fields share one instant, so a new record starts with equal create and modify times.
     */
    public static void setCreateTime(DynamicObject dy) {
        Date now = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        dy.set("createtime", now);
        dy.set("modifytime", now);
    }

    /**
     * Looks in the cached list for pageKey first and falls back to loading the stored record by id
     * when no cached entry matches.
     */
    public static DynamicObject findExpById(IPageCache pageCache, Long expId, String pageKey) {
        List<DynamicObject> expCacheList = deserializeDynamicObject(pageCache, pageKey);
        if (expCacheList != null && expCacheList.size() > 0) {
            for (DynamicObject dy : expCacheList) {
                // expId is unboxed here, so the values are compared numerically, not as
                // references.
                if (dy.getLong("id") == expId) {
                    return dy;
                }
            }
        }
        return ServiceHelperCache.getHrBaseServiceHelper(pageKey).loadSingle(expId);
    }

    /**
     * Replaces the cached entry that has rsmExp's id and keeps the list order. If the cache is
     * empty, the list becomes just rsmExp. If entries exist but none has that id, the list is
     * rewritten unchanged and rsmExp is not added.
     */
    public static void editCacheRsmExpData(IPageCache pageCache, String pageKey, DynamicObject rsmExp) {
        List<DynamicObject> expCacheDataList = deserializeDynamicObject(pageCache, pageKey);
        List<DynamicObject> newExpCacheDataList;
        if (expCacheDataList != null && expCacheDataList.size() > 0) {
            newExpCacheDataList = new ArrayList<>(expCacheDataList.size());
            for (DynamicObject dy : expCacheDataList) {
                if (dy.getLong("id") != rsmExp.getLong("id")) {
                    newExpCacheDataList.add(dy);
                    continue;
                }
                newExpCacheDataList.add(rsmExp);
            }
        } else {
            newExpCacheDataList = new ArrayList<>(1);
            newExpCacheDataList.add(rsmExp);
        }
        // The first element always exists here: either the cached list was non-empty or rsmExp was
        // added to the new list.
        String expStr = DynamicObjectSerializeUtil.serialize(newExpCacheDataList.toArray(), newExpCacheDataList.get(0).getDynamicObjectType());
        pageCache.put(pageKey, expStr);
    }

    /**
     * 复制ResumeBo
     *
     * @param resumeBo 被复制的ResumeBo
     * @return 复制后的ResumeBo
     */
    public static AppResumeBo copyResumeBo(AppResumeBo resumeBo) {
        if (null == resumeBo) {
            return null;
        }
        // The resume and the delivery are copied separately; a null delivery stays null because
        // the single-object copy returns null.
        DynamicObject rsm = resumeBo.getRsm();
        rsm = copyDynamicObject(rsm);
        DynamicObject deliveryDy = resumeBo.getDelivery();
        deliveryDy = copyDynamicObject(deliveryDy);

        AppResumeBo copyResumeBo = new AppResumeBo(rsm, deliveryDy);

        // Each entry list is copied on its own. A missing list becomes an empty list in the copy,
        // because the list copy returns an empty list for null.
        for (String pageKey : ResumeMetadataService.getAllEntry("tsirm_srrsm", "3")) {
            List<DynamicObject> rsmExps = resumeBo.getEntryListIR(pageKey);
            rsmExps = copyDynamicObject(rsmExps);
            copyResumeBo.setEntry(pageKey, rsmExps);
        }

        return copyResumeBo;
    }

    /**
     * copy Obj，点对点的copy。
     *
     * @param fromObj    被复制的obj
     * @param entityId   copy后的obj的表单实体标识（因为复制的可能是关联子实体，所以需要指定创建什么子表单类型）
     * @param ignoreKeys 不copy的属性
     */
    public static DynamicObject copyObj(DynamicObject fromObj, String entityId, Set<String> ignoreKeys) {
        HRBaseServiceHelper serviceHelper = ServiceHelperCache.getHrBaseServiceHelper(entityId);
        DynamicObject toObj = serviceHelper.generateEmptyDynamicObject();
        copyObj(fromObj, toObj, ignoreKeys);
        return toObj;
    }

    /**
     * copy Obj，点对点的copy。
     *
     * @param fromObj    被复制的obj
     * @param toObj      copy到的obj
     * @param ignoreKeys 不copy的属性
     */
    public static void copyObj(DynamicObject fromObj, DynamicObject toObj, Set<String> ignoreKeys) {
        // Returns without copying when any argument is null, including the ignore set, so a caller
        // that wants every property copied must pass an empty set.
        if (null == fromObj || null == toObj || null == ignoreKeys) {
            return;
        }
        // 复杂属性需要生成id的属性需要单独处理
        Set<String> dirtyIgnoreKeys = Sets.newHashSet(ignoreKeys);
        DataEntityPropertyCollection fromProp = fromObj.getDataEntityType().getProperties();
        DataEntityPropertyCollection toProp = toObj.getDataEntityType().getProperties();

        // 过滤掉复杂类型的非copy属性
        ignoreKeys.forEach(key -> {
            // The key is looked up on the source type first and then on the target type, so a key
            // defined on either side is handled.
            IDataEntityProperty prop = fromProp.get(key);
            if (null == prop) {
                prop = toProp.get(key);
            }
            if (null != prop && prop instanceof DynamicComplexProperty) {
                // Ignoring reference property "school" also ignores "school_id", so the link is
                // not copied through its id field either.
                dirtyIgnoreKeys.add(key + "_id");
            }
        });

        HRDynamicObjectUtils.copy(fromObj, toObj, dirtyIgnoreKeys);
    }

    /**
     * copy Obj List，点对点的copy。
     *
     * @param fromObjList 被复制的obj
     * @param toEntityId  copy到到obj的表单实体标识（因为复制的可能是关联子实体，所以需要指定创建什么子表单类型）
     * @param ignoreKeys  不copy的属性
     */
    public static List<DynamicObject> copyObjList(List<DynamicObject> fromObjList, String toEntityId, Set<String> ignoreKeys) {
        // fromObjList must not be null. Each copy gets a new id after the properties are copied,
        // which overwrites any copied id, so the copies can be saved as new rows.
        List<DynamicObject> toObjList = new ArrayList<>(fromObjList.size());
        HRBaseServiceHelper serviceHelper = ServiceHelperCache.getHrBaseServiceHelper(toEntityId);
        for (DynamicObject fromObj : fromObjList) {
            DynamicObject toObj = serviceHelper.generateEmptyDynamicObject();
            copyObj(fromObj, toObj, ignoreKeys);
            toObj.set("id", ID.genLongId());
            toObjList.add(toObj);
        }
        return toObjList;
    }

    /**
     * Returns false when the division is not found. Otherwise it returns true if its level is at
     * least adminLevel or it has no child divisions. For example, with adminLevel 3, a level-2
     * division with children gives false, and the same division without children gives true.
     */
    public static boolean checkAdminDivision(long adminIdL, int adminLevel) {
        DynamicObject adminDivision = AdminDivisionHelper.getAdminDivisionById(adminIdL);
        if (adminDivision != null) {
            DynamicObject levelDy = adminDivision.getDynamicObject("basedatafield");
            int level = levelDy.getInt("level");
            if (level >= adminLevel || !AdminDivisionHelper.haveChildAdminDivision(adminIdL)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a warning tip shown on the field's back card, with a delete rule bound to the same
     * field.
     */
    public static FieldTip createFieldTip(String tips, String fieldKey) {
        FieldTip fieldTip = new FieldTip(FieldTip.FieldTipsLevel.Warning, FieldTip.FieldTipsTypes.backCard, fieldKey, tips);
        fieldTip.setDeleteRule(createDeleteRule(fieldKey));
        return fieldTip;
    }

    /**
     * The "isChange" action lists the fields whose change clears the tip.
     */
    public static DeleteRule createDeleteRule(String... fieldKey) {
        DeleteRule deleteRule = new DeleteRule();
        deleteRule.setAction("isChange");
        deleteRule.setFields(Arrays.asList(fieldKey));
        return deleteRule;
    }

    /**
     * For each education row, reads the formatted start and end dates and the school name, falling
     * back to othschname when the school reference is missing or has no name. Any exception is
     * caught and logged so that the caller continues.
     */
    public static void log(AppResumeBo resumeBo, String method) {
        try {
            List<DynamicObject> rsmEduExpList = resumeBo.getEntryIR("tsirm_srrsmeduexp");
            if (rsmEduExpList != null && rsmEduExpList.size() > 0) {
                for (DynamicObject rsmEduExp : rsmEduExpList) {
                    Date startDate = rsmEduExp.getDate("startdate");
                    Date endDate = rsmEduExp.getDate("endingdate");
                    String startDates = "";
                    String endDates = "";
                    if (startDate != null) {
                        startDates = HRDateTimeUtils.format(startDate);
                    }
                    if (endDate != null) {
                        endDates = HRDateTimeUtils.format(endDate);
                    }
                    String schoolName = "";
                    DynamicObject school = rsmEduExp.getDynamicObject("schoolname");
                    if (school != null) {
                        schoolName = school.getString("name");
                    }
                    if (HRStringUtils.isEmpty(schoolName)) {
                        schoolName = rsmEduExp.getString("othschname");
                    }
                }
            }
        } catch (Exception ex) {
            logger.error("have error", ex);
        }
    }

    /**
     * Scans the whole map and returns the first matching key in the map's iteration order, or null
     * if none matches. Objects.equals lets a null value match a null entry.
     */
    public static final Object getKeyByValue(Map<Object, Object> map, Object value) {
        List<Object> keyList = map.entrySet().stream().filter(kvEntry ->
                Objects.equals(kvEntry.getValue(), value)
        ).map(Map.Entry::getKey)
                .collect(Collectors.toList());
        if (keyList != null && keyList.size() > 0) {
            return keyList.get(0);
        }
        return null;
    }

    /**
     * 获取id，值可为long类型或DynamicObject
     *
     * @param dy      动态对象
     * @param propKey 属性
     * @return id
     */
    public static long getId(DynamicObject dy, String propKey) {
        // A missing property counts as id 0.
        Object obj = dy.get(propKey);
        if (obj == null) {
            return 0L;
        }
        return getId(obj);
    }

    /**
     * 获取id
     */
    public static long getId(Object obj) {
        // Accepts either a referenced object, taking its "id", or a value boxed as Long; any other
        // type, such as Integer, makes the cast throw ClassCastException.
        if (obj instanceof DynamicObject) {
            return ((DynamicObject) obj).getLong("id");
        } else {
            return (long) obj;
        }
    }

    /**
     * Returns true at the first business-changed property whose value differs, and false when
     * oldDy is null. A new value that is empty (null, an empty string, or a number whose int value
     * is 0) counts as a change only when emptyIsChanged is set and is never compared with the old
     * value. For example, a change from 5 to 0 counts only when emptyIsChanged is true.
     */
    public static boolean dataIsChanged(DynamicObject oldDy, DynamicObject newDy, boolean emptyIsChanged) {
        if (null == oldDy) {
            return false;
        }
        if (newDy.getDataEntityState().isBizChanged()) {
            Iterator<IDataEntityProperty> iterator = newDy.getDataEntityState().getBizChangedProperties().iterator();
            while (iterator.hasNext()) {
                IDataEntityProperty prop = iterator.next();
                // && binds tighter than ||, so a property is skipped if it is a db-ignored field
                // without an alias, or if it is an audit field.
                if (HRStringUtils.isEmpty(prop.getAlias()) && prop.isDbIgnore() || NOCHECKUPDATE.contains(prop.getName())) {
                    continue;
                }
                Object val = newDy.get(prop);
                // intValue truncates, so a value of 0.5 counts as empty. Non-empty values are
                // compared with Objects.equals, under which BigDecimal 1.0 and 1.00 differ.
                if ((null == val) ||
                        ((val instanceof String) && HRStringUtils.isEmpty((String) val)) ||
                        ((val instanceof Number) && ((Number) val).intValue() == 0)) {
                    if (emptyIsChanged) {
                        return true;
                    }
                } else {
                    Object oldVal = oldDy.get(prop);
                    if (!Objects.equals(val, oldVal)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
