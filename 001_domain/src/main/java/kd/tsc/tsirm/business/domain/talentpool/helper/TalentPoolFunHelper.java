/*
 * Static query helpers over the talent-pool entities: standard resumes (tsirm_stdrsm), reserve
 * records that link a resume to a pool (tsirm_reservere), the pools themselves
 * (tsirm_talentpoolmgt) and application files. Most methods build a QFilter, hand it to a new
 * HRBaseServiceHelper for one entity and return the raw array or collection. The class keeps no
 * mutable state, so its methods can be called in any order. queryDataOverview is the one composite
 * path: it checks permission, takes the permitted pools, pulls their reserve records in batches
 * through getReserveRecordByTalent and derives three counts from them.
 */
package kd.tsc.tsirm.business.domain.talentpool.helper;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.stdrsm.service.duplicate.DuplicateService;
import kd.tsc.tsirm.business.domain.stdrsm.service.duplicate.IDuplicateService;
import kd.tsc.tsirm.business.domain.talentpool.service.CheckPermissionHelper;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;
import kd.tsc.tsrbd.common.utils.ResumeDyUtil;

public class TalentPoolFunHelper {

    /** 求职状态 */
    private final static Long[] JOB_STATUS = { 1010L, 1020L, 1030L, 1050L, 1060L, 1070L };

    /**
     * 通过候选人ID查询标准人才
     */
    public static DynamicObject queryCandidateNumber(String candidateId){
        // The string ID is parsed with Long.valueOf, so a non-numeric candidateId throws
        // NumberFormatException before any query runs.
        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("tsirm_stdrsm");
        return hrBaseServiceHelper.loadSingle(Long.valueOf(candidateId));
    }

    /**
     * 查询未加入人才库的简历
     */
    public static List<Long> queryCandidateReserve(List<Long> candidateIds){
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_reservere");
        QFilter qFilter = new QFilter("stdrsm", "in", candidateIds);
        // Only the stdrsm field is selected, which is enough to learn which of the given resumes
        // already have at least one reserve record in any pool.
        DynamicObject[] reserveDtArrays =
            serviceHelper.queryOriginalArray("stdrsm", new QFilter[] {qFilter});
        // 查询有在人才库的简历ID
        List<Long> reserveCandidateIds = new ArrayList<>(reserveDtArrays.length);
        for (DynamicObject reserveDt : reserveDtArrays) {
            reserveCandidateIds.add(reserveDt.getLong("stdrsm"));
        }
        List<Long> unClassifiedCandidateIds = new ArrayList<>();
        // 如果简历ID没有包含在分类的简历ID中，那说明该简历未分类。
        for (Long candidateId : candidateIds) {
            if (!reserveCandidateIds.contains(candidateId)) {
                unClassifiedCandidateIds.add(candidateId);
            }
        }
        return unClassifiedCandidateIds;
    }

    /**
     * 查询简历在那些人才库中
     *
     * @return 所在的人才库ID
     */
    public static Set<Long> queryTalentPoolIds(List<Long> candidateIds){
        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("tsirm_reservere");
        QFilter candidateFilter = new QFilter("stdrsm", "in", candidateIds);
        // Pool ID 1010 is left out of the query, so a resume whose only reserve record is in that
        // pool yields an empty set.
        QFilter talentPoolFilter = new QFilter("talentpool.id", "!=", 1010L);
        DynamicObject[] talentPoolDtArrays =
            hrBaseServiceHelper.query("talentpool.id", new QFilter[] {candidateFilter, talentPoolFilter});
        Set<Long> talentPoolIds = new HashSet<>(talentPoolDtArrays.length);
        // An empty query result returns the empty set built above rather than null.
        if (HRArrayUtils.isEmpty(talentPoolDtArrays)) {
            return talentPoolIds;
        }
        for (DynamicObject talentPoolDt : talentPoolDtArrays) {
            talentPoolIds.add(talentPoolDt.getLong("talentpool.id"));
        }
        return talentPoolIds;
    }

    /**
     * 数据概览：人才总数、简历重复简历数、求职意向
     */
    public static Map<String, String> queryDataOverview(final String queryFlag){
        Map<String, String> result = Maps.newHashMapWithExpectedSize(3);
        // 没有权限时直接返回空数据
        if (!CheckPermissionHelper.getInstance().checkTstpmPermission()) {
            return result;
        }
        DynamicObject[] talentPoolArrays = CheckPermissionHelper.getInstance()
            .selectPermTalentPool("tsirm_stdrsm", "47150e89000000ac");
        // Only the IDs of the permitted pools are kept, and the Set drops duplicates before
        // batching.
        Set<Long> talentIds = Arrays.stream(talentPoolArrays).map(dy -> dy.getLong("id")).collect(Collectors.toSet());
        if (talentIds.isEmpty()) {
            return result;
        }
        // 根据人才库ID查询出库内的人才总数
        List<List<Long>> lists = ResumeDyUtil.carveUpListByStep(new ArrayList<>(talentIds), 1000);
        List<DynamicObject> reserveList = Lists.newArrayListWithCapacity(talentIds.size());
        List<List<DynamicObject>> collect =
            lists.stream().map(TalentPoolFunHelper::getReserveRecordByTalent).collect(Collectors.toList());
        collect.forEach(reserveList::addAll);

        // Distinct stdrsm.mid values are counted, so a resume held in several permitted pools
        // counts once in resumetotalcount.
        Set<Long> resumeIdSet = reserveList.stream().map(dy -> dy.getLong("stdrsm.mid")).collect(Collectors.toSet());
        // With no reserve records, all three counts are reported as the string "0".
        if (reserveList.isEmpty()) {
            result.put("resumetotalcount", "0");
            result.put("repeatedresume", "0");
            result.put("jobintention", "0");
        } else {
            result.put("resumetotalcount", String.valueOf(resumeIdSet.size()));
            // 查询求职意向
            Calendar calendar = Calendar.getInstance();
            // Subtracting 7 from the day of month relies on Calendar's lenient mode to roll into
            // the previous month; e.g. 3 March becomes 24 February in a non-leap year. The cutoff
            // keeps the current time of day.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7);
            long time = calendar.getTime().getTime();
            Set<Long> jobSet = Sets.newHashSetWithExpectedSize(reserveList.size());
            reserveList.forEach(dy -> {
                Date date = dy.getDate("stdrsm.modifytime");
                Object jobStatus = dy.get("stdrsm.jobstatus");
                // A resume counts toward jobintention when its job status has any non-null value
                // and it was modified at or after the cutoff; mids go into a set, so several
                // records for one resume count once.
                if (Objects.nonNull(jobStatus) && date.getTime() >= time) {
                    jobSet.add(dy.getLong("stdrsm.mid"));
                }
            });
            result.put("jobintention", String.valueOf(jobSet.size()));
            // 查询重复简历
            DuplicateService service = new IDuplicateService("tsirm_stdrsm");
            // The duplicate service is given only the distinct mids, and its count goes into
            // repeatedresume unchanged.
            long sysDuplicateDys = service.getSysDuplicateDys(new ArrayList<>(resumeIdSet));
            result.put("repeatedresume", String.valueOf(sysDuplicateDys));
        }
        return result;
    }

    /**
     * Returns reserve records of the given pools whose standard resume has ismerge 0,
     * iscurrentversion 1 and a data status of effecting or blacklist, selecting the stdrsm
     * reference. queryDataOverview reads stdrsm.mid, modifytime and jobstatus from these rows.
     */
    private static List<DynamicObject> getReserveRecordByTalent(List<Long> talentIds){
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_reservere");
        QFilter filter = new QFilter("talentpool", "in", talentIds);
        filter.and("stdrsm.ismerge", "=", "0");
        filter.and("stdrsm.iscurrentversion", "=", "1");
        List<String> dataStatus = ImmutableList.of(ResumeHisDataStatusEnum.EFFECTING.getStatus(),
            ResumeHisDataStatusEnum.BLACK_LIST.getStatus());
        filter.and("stdrsm.datastatus", "in", dataStatus);
        return Arrays.asList(serviceHelper.query("stdrsm", filter.toArray()));
    }

    /**
     * 查询候选人信息
     */
    public static DynamicObjectCollection getAppFileDtCollection(List<Long> appFileIds, String pageNumber){
        // Only the four listed page numbers are remapped; any other value is used as the entity
        // name as given, with a null select list.
        String selectPro = null;
        if (HRStringUtils.equals("tsirm_appfile_viewm", pageNumber)
            || HRStringUtils.equals("tsirm_appfile_viewc", pageNumber)
            || HRStringUtils.equals("tsirm_appfile_view", pageNumber)) {
            pageNumber = "tsirm_appfilemdl";
            selectPro = "stdrsm.id,id,name,number";
        } else if (HRStringUtils.equals("tsirm_rsm_unallocated", pageNumber)) {
            pageNumber = "tsirm_srrsm";
            selectPro = "stdrsm,id,fullname,number";
        }
        QFilter qFilter = new QFilter("id", "in", appFileIds);
        HRBaseServiceHelper helper = new HRBaseServiceHelper(pageNumber);
        return helper.queryOriginalCollection(selectPro, qFilter.toArray());
    }

    /**
     * Loads complete standard resume objects for all given IDs in one call, unlike the
     * field-selecting queries in this class.
     */
    public static DynamicObject[] queryCandidateDtArrays(List<Long> candidateIds){
        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("tsirm_stdrsm");
        return hrBaseServiceHelper.loadDynamicObjectArray(candidateIds.toArray());
    }

    /**
     * Loads complete talent pool objects for all given pool IDs in one call.
     */
    public static DynamicObject[] queryTalentPoolDtArrays(List<Long> talentPoolIds){
        HRBaseServiceHelper hrBaseServiceHelper =
            new HRBaseServiceHelper("tsirm_talentpoolmgt");
        return hrBaseServiceHelper.loadDynamicObjectArray(talentPoolIds.toArray());
    }

    /**
     * Application resumes (tsirm_rsm) are limited to the standard resumes covered by the current
     * user's talent authority and are sorted newest creation time first.
     */
    public static DynamicObject[] queryApplyResumeDtArrays(){
        List<Long> candidateIds = CheckPermissionHelper.getInstance().getCurTalentAuthStdInfo();
        QFilter candidateIdsFilter =
            new QFilter("stdrsm", "in", candidateIds);
        HRBaseServiceHelper appResumeService = new HRBaseServiceHelper("tsirm_rsm");
        // 查询简历在人才库中的信息
        return appResumeService.query(candidateIdsFilter.toArray(), "createtime desc");
    }

    /**
     * 查询分类记录
     */
    public static DynamicObject[] queryReserveDtArrays(List<Long> talentPoolIds, List<Long> candidateIds){
        // Matches reserve records for any pairing of the given pools and resumes, selecting only
        // id.
        QFilter talentPoolIdsFilter =
            new QFilter("talentpool", "in", talentPoolIds);
        QFilter candidateIdsFilter =
            new QFilter("stdrsm", "in", candidateIds);
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper(
            "tsirm_reservere");
        return serviceHelper.query("id", new QFilter[] {talentPoolIdsFilter, candidateIdsFilter});
    }

    /**
     * 查询分类记录
     */
    public static DynamicObject[] queryReserveDtArrays(Long talentPoolId, List<Long> candidateIds){
        // Same as the list overload, but for one pool only.
        QFilter talentPoolIdsFilter =
            new QFilter("talentpool", "=", talentPoolId);
        QFilter candidateIdsFilter =
            new QFilter("stdrsm", "in", candidateIds);
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper(
            "tsirm_reservere");
        return serviceHelper.query("id", new QFilter[] {talentPoolIdsFilter, candidateIdsFilter});
    }

    /**
     * Runs an existence check for a record tying this resume to this pool without loading any
     * rows.
     */
    public static boolean isExitsReserve(Long talentPoolId, Long candidateId){
        QFilter talentPoolIdsFilter =
            new QFilter("talentpool", "=", talentPoolId);
        QFilter candidateIdsFilter =
            new QFilter("stdrsm", "=", candidateId);
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper(
            "tsirm_reservere");
        return serviceHelper.isExists(new QFilter[] {talentPoolIdsFilter, candidateIdsFilter});
    }

    public static DynamicObject queryOneTalentPool(Long talentPoolId){
        HRBaseServiceHelper helper =
            new HRBaseServiceHelper("tsirm_talentpoolmgt");
        return helper.loadSingle(talentPoolId);
    }

    /**
     * Unlike the two-argument overloads, this loads complete reserve records for every resume in
     * the given pools.
     */
    public static DynamicObject[] queryReserveDtArrays(List<Long> talentPoolIds){
        QFilter talentPoolIdsFilter =
            new QFilter("talentpool", "in", talentPoolIds);
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper(
            "tsirm_reservere");
        return serviceHelper.loadDynamicObjectArray(new QFilter[] {talentPoolIdsFilter});
    }
}
