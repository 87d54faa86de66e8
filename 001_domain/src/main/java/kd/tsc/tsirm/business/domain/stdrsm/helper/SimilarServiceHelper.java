/*
 * Maintains rows of the tsirm_stdrsmsimilar entity, where duplicatetype "1" rows link a stdrsm id
 * to a similarrsm id and a duplicatetype "0" row keeps a per-person counter in stdrsmhis.
 * eachRecordSimilar writes each link twice, once in each direction, and the removal methods match
 * both directions so the reverse row goes too. Reads either follow links one way from stdrsm or
 * group mutual links. checkIsMerge uses querySimilarList to decide whether two people may be
 * merged, and updateMergeDys repoints records from one person to the other. Every method reaches
 * the entity through a service helper taken from ServiceHelperCache.
 */
package kd.tsc.tsirm.business.domain.stdrsm.helper;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;

import org.apache.commons.math3.util.Pair;

/**
 * @Description 库中库，相似人员
 **/
public class SimilarServiceHelper {

    private static final String queryField = "stdrsm,similarrsm,stdrsmhis,duplicatetype";

    private SimilarServiceHelper() {

    }

    /**
     * 相似人员id查询相似人员标准人员id
     * @param stdRsmId 标准人员id
     * @return 相似人员id
     */
    public static List<Long> querySimilarList(Long stdRsmId) {
        // The filter uses the person's mid field, not the passed id, so two persons sharing one
        // mid get the same result.
        DynamicObject rsmDy = StdRsmServiceHelper.getStdRsmDy(stdRsmId);
        QFilter filter = new QFilter("stdrsm", QCP.equals, rsmDy.getLong("mid"));
        filter.and(new QFilter("duplicatetype", QCP.equals, "1"));
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdrsmsimilar");
        // Only type "1" link rows count; the distinct step drops repeats when several rows point
        // to the same similar person.
        DynamicObject[] dys = helper.query("similarrsm", new QFilter[]{filter});
        return Arrays.stream(dys).map(dynamicObject -> dynamicObject.getLong("similarrsm"))
                .distinct()
                .collect(Collectors.toList());
    }

    /**
     * 去除相似的标准人员
     *
     * @param stdRsmId 标准人员id
     * @param similarId 相似人员id
     */
    public static void unSuspectStdRsm(Long stdRsmId, Long similarId) {
        // Both sides are expanded through getMidStdRsmIncludeMine, and each pair across the two
        // arrays gets its own filter, so 2 records on one side and 3 on the other give 6 filters.
        DynamicObject[] stdRsmArray = StdRsmServiceHelper.getMidStdRsmIncludeMine(stdRsmId);
        DynamicObject[] simStdRsmArray = StdRsmServiceHelper.getMidStdRsmIncludeMine(similarId);
        List<QFilter> filters = Lists.newArrayListWithCapacity(16);
        Arrays.stream(stdRsmArray).forEach(stdRsm -> Arrays.stream(simStdRsmArray).forEach(simStdRsm -> {
            QFilter deleteFilter = getSimilarFilter(stdRsm, simStdRsm);
            filters.add(deleteFilter);
        }));
        // The filters are joined with or, so one query finds every link row between the two groups
        // in either direction.
        QFilter finalQFilter = null;
        for (QFilter filter : filters) {
            finalQFilter = finalQFilter == null ? filter : finalQFilter.or(filter);
        }
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdrsmsimilar");
        DynamicObject[] dys = helper.query("stdrsm,similarrsm,stdrsmhis,duplicatetype", new QFilter[]{finalQFilter});
        // Rows are deleted by primary key; collecting into a set passes each id once.
        Set<Long> pkIds = Arrays.stream(dys).map(dy -> dy.getLong("id")).collect(Collectors.toSet());
        helper.delete(pkIds.toArray(new Long[0]));
    }

        /**
     * 批量查询相似标准人员
     * @param stdRsmIds 标准人员id
     * @return 相似人员id
     */
    public static Set<Long> querySimilarList(List<Long> stdRsmIds) {
        QFilter filter = new QFilter("stdrsm", QCP.in, stdRsmIds)
                .and(new QFilter("duplicatetype", QCP.equals, "1"));
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdrsmsimilar");
        DynamicObject[] dys = helper
                .query("stdrsm,similarrsm,stdrsmhis,duplicatetype", new QFilter[]{filter});
        // Only the similarrsm side of each matching row is kept; it is then narrowed to ids that still
        // resolve to a standard person record.
        Set<Long> similarList = Arrays.stream(dys).map(dy -> dy.getLong("similarrsm")).collect(
                Collectors.toSet());
        DynamicObject[] stdRsmDys = StdRsmServiceHelper.getStdRsmDys(new ArrayList<>(similarList));
        Set<Long> similarStdRsmIds = Arrays.stream(stdRsmDys).map(dy -> dy.getLong("id")).collect(Collectors.toSet());
        return similarStdRsmIds;
    }

    /**
     * 通过标准人员id查询系统疑似重复数据
     * @param stdRsmIds 标准人员id
     * @return 疑似重复数据的条数
     */
    public static Long getSysDuplicateDys(List<Long> stdRsmIds) {
        // Counts type "0" rows rather than summing their stdrsmhis values: two ids that each have
        // a counter row with stdrsmhis 5 give 2.
        QFilter filter = new QFilter("stdrsm", QCP.in, stdRsmIds);
        filter.and("duplicatetype", QCP.equals, "0");
        String selectProperties = "stdrsmhis,stdrsm";
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdrsmsimilar");
        DynamicObject[] simDys = helper.queryOriginalArray(selectProperties, new QFilter[]{filter});
        return Long.valueOf(simDys.length);
    }
    /**
     * 修改标准人员疑似重复系统数据
     *
     * @param stdRsmId 标准人员id
     *                 统计次数
     */
    public static synchronized void recordDuplicateSrdRsm(Long stdRsmId) {
        // Keeps one type "0" row per person, with stdrsm and similarrsm both set to that person;
        // the static synchronized lock keeps two calls in this process from both finding no row
        // and both inserting one.
        String selectProperties = "id,stdrsm,stdrsmhis";
        QFilter filter = new QFilter("stdrsm", QCP.equals, stdRsmId);
        filter.and("duplicatetype", QCP.equals, "0");
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdrsmsimilar");
        DynamicObject duplicateDy = helper.queryOne(selectProperties, new QFilter[]{filter});
        long stdRsmHis;
        // With no row yet a new one starts at 1; otherwise the stored count is raised by one, so 3
        // becomes 4.
        if (null == duplicateDy) {
            duplicateDy = getSimilarDy(stdRsmId, stdRsmId, "0");
            stdRsmHis = 1L;
        } else {
            stdRsmHis = duplicateDy.getLong("stdrsmhis");
            stdRsmHis ++;
        }

        duplicateDy.set("stdrsmhis", stdRsmHis);
        saveSimilar(new DynamicObject[]{duplicateDy});
    }

    /**
     * 记录疑似相似数据
     *
     * @param similarIds 疑似相似人员id
     */
    public static synchronized void eachRecordSimilar(Long stdRsmId, Set<Long> similarIds) {
        // Only candidates not yet linked forward from stdRsmId go on; the check does not look at
        // reverse rows.
        Set<Long> noExistSimilar = isExistSimilar(stdRsmId, similarIds);
        // Returns early when every candidate is already recorded; only the new ones are passed on.
        if (noExistSimilar.isEmpty()) {
            return;
        }

        // The remaining ids are narrowed by StdRsmServiceHelper.getNotMergedSimilarIds before any
        // row is built.
        List<Long> notMergedSimilarIds = StdRsmServiceHelper.getNotMergedSimilarIds(noExistSimilar);
        List<DynamicObject> collection = Lists.newArrayListWithExpectedSize(16);

        for (Long similarId : notMergedSimilarIds) {
            // A person is never linked to itself: for stdRsmId 10 and ids {20, 10}, only rows (10,
            // 20) and (20, 10) are saved.
            if (!stdRsmId.equals(similarId)) {
                collection.add(getSimilarDy(stdRsmId, similarId, "1"));
                collection.add(getSimilarDy(similarId, stdRsmId, "1"));
            }
        }
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdrsmsimilar");
        helper.save(collection.toArray(new DynamicObject[0]));
    }

    /**
     * 保存标准人员疑似重复数据
     *
     * @param dys 数据
     */
    public static void saveSimilar(DynamicObject[] dys) {
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdrsmsimilar");
        helper.save(dys);
    }

    /**
     * 批量删除标准人员疑似相似数据
     *
     * @param idList id列表
     */
    public static void batchDeleteStdRsmSimData(List<Long> idList) {
        // Link rows go from both sides, first those whose stdrsm is in the list, then those whose
        // similarrsm is, so each pair's reverse row is deleted as well; type "0" counter rows
        // stay.
        QFilter forQFilter = new QFilter("stdrsm", QCP.in, idList).and("duplicatetype", QCP.equals, "1");
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdrsmsimilar");
        helper.deleteByFilter(new QFilter[]{forQFilter});
        QFilter backQFilter = new QFilter("similarrsm", QCP.in, idList).and(new QFilter("duplicatetype", QCP.equals, "1"));
        helper.deleteByFilter(new QFilter[]{backQFilter});
    }

    /**
     * Matches the type "1" row from stdRsm to similarDy and its reverse row, keyed on the ids of
     * the two objects.
     */
    private static QFilter getSimilarFilter(DynamicObject stdRsm, DynamicObject similarDy) {
        QFilter filter = new QFilter("stdrsm", QCP.equals, stdRsm.getLong("id"))
                .and(new QFilter("similarrsm", QCP.equals, similarDy.getLong("id")))
                .and(new QFilter("duplicatetype", QCP.equals, "1"));
        QFilter orFilter = new QFilter("similarrsm", QCP.equals, stdRsm.getLong("id"))
                .and(new QFilter("stdrsm", QCP.equals, similarDy.getLong("id")))
                .and(new QFilter("duplicatetype", QCP.equals, "1"));
        return filter.or(orFilter);
    }

    /**
     * Builds new link objects from the pairs, key as stdrsm and value as similarrsm, all of type
     * "1"; nothing is saved here.
     */
    public static List<DynamicObject> getDyArrayByList(List<Pair<Long, Long>> deleteSimDys) {
        List<DynamicObject> dys = Lists.newArrayListWithCapacity(16);
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdrsmsimilar");
        for (Pair<Long, Long> deleteSimDy : deleteSimDys) {
            DynamicObject dy = helper.generateEmptyDynamicObject();
            dy.set("stdrsm", deleteSimDy.getKey());
            dy.set("similarrsm", deleteSimDy.getValue());
            dy.set("duplicatetype", "1");
            dys.add(dy);
        }
        return dys;
    }

    /**
     * Joins the two direction conditions with or and then adds the type "1" condition, for finding
     * link rows on either side of one person.
     */
    public static QFilter getSimFilter(Long stdRsmId) {
        return new QFilter("stdrsm", QCP.equals, stdRsmId)
                .or(new QFilter("similarrsm", QCP.equals, stdRsmId)).
                and(new QFilter("duplicatetype", QCP.equals, "1"));
    }

    /**
     * No existing row is loaded; the object comes from entity metadata with only these three
     * fields set.
     */
    private static DynamicObject getSimilarDy(Long stdRsmId, Long similarId, String type) {
        MainEntityType entityType = EntityMetadataCache.getDataEntityType("tsirm_stdrsmsimilar");
        DynamicObject similarDy = new DynamicObject(entityType);
        similarDy.set("stdrsm", stdRsmId);
        similarDy.set("duplicatetype", type);
        similarDy.set("similarrsm", similarId);
        return similarDy;
    }

    /**
     * Works on mergeTo's own entity type, not on the similar table.
     */
    public static void updateMergeDys(DynamicObject mergeFrom, DynamicObject mergeTo) {
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper(mergeTo.getDataEntityType().getName());
        // Each row whose boid or mid equals mergeFrom's id is repointed: mid becomes mergeTo's id
        // and ismerge is set to "1".
        QFilter filter = new QFilter("boid", QCP.equals, mergeFrom.getLong("id"));
        filter.or("mid", QCP.equals, mergeFrom.getLong("id"));
        List<DynamicObject> updateDyList = Lists.newArrayListWithCapacity(16);
        DynamicObject[] dys = helper.loadDynamicObjectArray(new QFilter[]{filter});
        Arrays.stream(dys).forEach(dy -> {
            dy.set("mid", mergeTo.getLong("id"));
            dy.set("ismerge", "1");
            updateDyList.add(dy);
        });
        // mergeTo goes into the same update, so it is written together with the repointed rows in
        // one call.
        updateDyList.add(mergeTo);
        helper.update(updateDyList.toArray(new DynamicObject[0]));
    }

    /**
     * 判断两个标准人员是否需要合并
     *
     * @param mergeFrom 被合并人员
     * @param mergeTo   需要合并人员
     */
    public static Boolean checkIsMerge(DynamicObject mergeFrom, DynamicObject mergeTo) {
        List<Long> similarList = SimilarServiceHelper.querySimilarList(mergeTo.getLong("id"));
        // TRUE comes back at once when mergeFrom is not among mergeTo's recorded similar persons.
        if (!similarList.contains(mergeFrom.getLong("id"))) {
            return Boolean.TRUE;
        }

        boolean mergeFromIsMerge = mergeFrom.getBoolean("ismerge");
        boolean mergeToIsMerge = mergeTo.getBoolean("ismerge");
        // For recorded similar persons, TRUE comes back only if either side has ismerge set; with
        // neither flagged the answer is FALSE.
        if (!(mergeFromIsMerge || mergeToIsMerge)) {
            return Boolean.FALSE;
        } else {
            return Boolean.TRUE;
        }
    }
    /**
     * 判断标准人员是否存在相似相似标准人员
     *
     * @param stdRsmId 标准人员id
     * @param similarIds 疑似相似人员
     * @return 尚未记录为相似的人员id
     */
    public static Set<Long> isExistSimilar(Long stdRsmId, Set<Long> similarIds) {
        // The result is a Guava view over both sets: for similarIds {1, 2, 3} and recorded {2} it
        // holds {1, 3}.
        Set<Long> exists = SimilarServiceHelper.getSimilarByStdRsmId(stdRsmId);
        return Sets.difference(similarIds, exists);
    }

    /**
     * Reads forward type "1" rows only, so a link stored solely as a reverse row is not seen.
     */
    public static Set<Long> getSimilarByStdRsmId(Long stdRsmId) {
        QFilter filter = new QFilter("stdrsm", QCP.equals, stdRsmId)
                .and(new QFilter("duplicatetype", QCP.equals, "1"));
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdrsmsimilar");
        DynamicObject[] dys = helper.query("stdrsm,similarrsm,stdrsmhis,duplicatetype", new QFilter[]{filter});
        return Arrays.stream(dys).map(dy -> dy.getLong("similarrsm")).collect(Collectors.toSet());
    }

    /**
     * 查询标准人员互为相似员工 （tsirm_stdrsmsimilar表存在两条相似关系）
     * map.key = stdrsmId; map.value = similarId(s)
     * @param stdRsmIds 相似标准人员id
     * @return 疑似相似人员
     */
    public static Map<Long, List<Long>> querySimilarListEachOther(List<Long> stdRsmIds) {
        QFilter filter = new QFilter("stdrsm", QCP.in, stdRsmIds)
                .and(new QFilter("duplicatetype", QCP.equals, "1"));
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdrsmsimilar");
        DynamicObject[] dys = helper
                .queryOriginalArray("stdrsm,similarrsm,stdrsmhis,duplicatetype", new QFilter[]{filter});
        Map<Long, List<Long>> result = Maps.newHashMapWithExpectedSize(16);
        if (null != dys && dys.length > 0) {
            for (DynamicObject dy : dys) {
                Long stdRsmId   = dy.getLong("stdrsm");
                long similarRsmId = dy.getLong("similarrsm");
                // The group is looked up under the row's stdrsm first and then under its
                // similarrsm, so a reverse row joins the group its forward row started.
                List<Long> similarIds = result.get(stdRsmId) == null ? result.get(similarRsmId) : result.get(stdRsmId);
                // Links whose other side is outside the input list are ignored. For ids [1, 2, 3]
                // and rows (1,2), (2,1), (1,3), (3,1) read in that order, (1,2) starts 1→[2],
                // (2,1) is skipped because 2 is listed, (1,3) adds 3, and (3,1) is skipped, giving
                // {1: [2, 3]}.
                if (stdRsmIds.contains(similarRsmId)) {

                    if (null == similarIds) {
                        similarIds = Lists.newArrayListWithCapacity(16);
                        similarIds.add(dy.getLong("similarrsm"));
                        result.put(stdRsmId, similarIds);
                    } else if (!similarIds.contains(stdRsmId) && !similarIds.contains(similarRsmId)) {
                        similarIds.add(similarRsmId);
                    }
                }

            }
        }
        // When no row matches, the map comes back empty.
        return result;
    }

}
