/*
 * Computes the counts and matching resume id sets for a recruiting overview in three funnels:
 * screening (waiting, screened, finished), interviews (to arrange, in progress, ended and
 * advanced) and hiring (waiting, approving, done). Each count method returns a map keyed "begin",
 * "in" and "end". Each count has an id-set sibling that reuses the same filter builder, so a count
 * and its id set come from one set of conditions. The funnel filters start from
 * AppFilePositionHelper's position-rights filter and add the recruitment process only when its id
 * is non-zero. Screening and interview filters bound createtime through coversTimePeriod; hiring
 * filters bound enterlinktime through DateUtils.getByPeriod. A separate query returns the current
 * user's screening records by creation date, and the class keeps no mutable state.
 */
package kd.tsc.tsirm.business.domain.appfile.service;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.JoinDataSet;
import kd.bos.algo.JoinType;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.util.StringUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.common.constants.appfile.AppFileStatusEnum;
import kd.tsc.tsrbd.common.constants.DateFormatConstants;
import kd.tsc.tsrbd.common.enums.DatePeriodEnum;
import kd.tsc.tsrbd.common.utils.DateUtils;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

/**
 * @description 简历概览公共工具类
 */
public class AppFileHomePageHelper {

    private static final Log logger = LogFactory.getLog(AppFileHomePageHelper.class);
    /**
     * 简历基础服务
     */
    private static final HRBaseServiceHelper APP_FILE_HELPER = new HRBaseServiceHelper("tsirm_appfilemdl");
    /**
     * 安排面试基础服务
     */
    private static final HRBaseServiceHelper INTV_HELPER = new HRBaseServiceHelper("tsirm_argintv");
    /**
     * 简历筛选服务
     */
    private static final HRBaseServiceHelper FILTER_HELPER = new HRBaseServiceHelper("tsirm_resumefilter");
    /**
     * 简历键值
     */
    private static final String KEY_INTVCANDATE = "intvcandate.fbasedataid";
    /**
     * 安排面试查询字段
     */
    private static final String INTV_SELECTPROPS = "intvcandate.fbasedataid,intvcandate.fbasedataid.intvprogress,intvcandate.fbasedataid" +
            ".intvevalresult,arrangeantime";
    /**
     * 安排面试查询过滤字段
     */
    private static final String INTV_FILTER_PROPS = "intvcandate.fbasedataid.recruproc";
    /**
     * 面试进展
     */
    private static final String KEY_INTV_PROGRESS = "intvcandate.fbasedataid.intvprogress";
    /**
     * 面试评价结果
     */
    private static final String KEY_INTV_RESULT = "intvcandate.fbasedataid.intvevalresult";
    /**
     * 排序字段
     */
    private static final String INTV_ORDER_PROPS = "intvcandate.fbasedataid,arrangeantime desc";
    /**
     * 招聘流程
     */
    private static final String POS_RECR = "recruproc";

    /**
     * Every member is static; instantiation is blocked.
     */
    private AppFileHomePageHelper() {
    }

    /**
     * @param startTime
     * @param endTime
     * @return kd.bos.dataentity.entity.DynamicObject[]
     * @description 查询简历筛选数据
     */
    public static DynamicObject[] getResumeFilterData(String startTime, String endTime) {
        // Loads only the appfile reference of screening records whose handler is the current user;
        // each date bound is optional and applied only when its string is non-empty.
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_resumefilter");
        List<QFilter> qFilters = new ArrayList<>();
        qFilters.add(new QFilter("filterhandlepeople", QCP.equals, TSCRequestContext.getUserId()));
        if (HRStringUtils.isNotEmpty(startTime)) {
            // The text is parsed with a date-time pattern into a LocalDate, so its time part is
            // dropped and the lower bound is that calendar day, inclusive.
            qFilters.add(new QFilter("createtime", QCP.large_equals, LocalDate.parse(startTime, DateFormatConstants.NORM_DATETIME_FORM)));
        }
        if (HRStringUtils.isNotEmpty(endTime)) {
            // Adding one day and using less-than keeps the whole end day: an endTime on day D
            // yields createtime < D+1, so records created at any time on D still match.
            qFilters.add(new QFilter("createtime", QCP.less_than, LocalDate.parse(endTime, DateFormatConstants.NORM_DATETIME_FORM).plusDays(1)));
        }
        return serviceHelper.query("appfile", qFilters.toArray(new QFilter[]{}));
    }

    /**
     * @param isOwner
     * @param recruitProcId
     * @param timeRangeType
     * @param orgIds
     * @return java.util.Map<java.lang.String, java.lang.Integer>
     * @description 查询待筛选数据
     */
    public static Map<String, Integer> getFilterCandidateData(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // Holds three counts: begin (resumes waiting to be screened), in (distinct resumes with
        // screening records) and end (resumes whose latest screening record has status "3").
        Map<String, Integer> result = Maps.newHashMapWithExpectedSize(4);
        // 待筛选的查询
        HRBaseServiceHelper appFileHelper = new HRBaseServiceHelper("tsirm_appfilemdl");
        // Candidate resumes are in-process files within the user's position rights, optionally
        // limited to one process and a creation window.
        QFilter[] qFilters = getTobeFilterWaitedQFilter(isOwner, recruitProcId, timeRangeType, orgIds);
        // 获取简历首阶段且首状的数据
        try (DataSet dataSet = appFileHelper.queryDataSet("AppFileDataHelper.getFilterCandidateData.p",
                "id,recrustg,recrustat,recruproc",
                qFilters)) {
            // The inner join on process id, stage and status keeps only resumes still at their
            // process's first stage and first status. Example: a resume on process P at stage S1
            // with status J1 survives when P's seq-1 stage is S1 and its seq-1 status is J1; the
            // same resume at a later stage S2 finds no partner row and drops out.
            try(DataSet procDataSet = getDataSetFirstStageAndStatusProc(recruitProcId)) {
                JoinDataSet joinDataSet = dataSet.join(procDataSet, JoinType.INNER).on("recruproc", "id")
                        .on("recrustg","entryentity.rqmtstg")
                        .on("recrustat","entryentity.subentryentity.jobstatus");
                // Projects just the resume id and counts distinct ids, so a resume matched by more
                // than one process row is counted once.
                try(DataSet finish = joinDataSet.select(new String[]{"id"}, new String[]{}).finish()) {
                    // 待筛选
                    int beginCount = finish.count("id", true);
                    result.put("begin", beginCount);
                }
            }
        }

        // 已筛选未结束
        HRBaseServiceHelper filterHelper = new HRBaseServiceHelper("tsirm_resumefilter");
        // qFilters is replaced here and reused below for the finished count, so "in" and "end"
        // both read the same screening records.
        qFilters = getFilterSentQFilter(isOwner, recruitProcId, timeRangeType, orgIds);
        try (DataSet dataSet = filterHelper.queryDataSet("AppFileDataHelper.getFilterCandidateData.f",
                "appfile", qFilters)) {
            // 已筛选
            int inCount = dataSet.count("appfile", true);
            // Counts distinct linked resumes, not screening records, so a resume screened twice
            // adds one.
            result.put("in", inCount);
        }

        // 已完结：最新一次 筛选结果= 不合适
        List<Map<String, Object>> filterFinishedList = getFilterFinishedList(qFilters);
        // getFilterFinishedList keeps one row per resume, its latest record, so this counts
        // resumes whose latest status is "3". Example: resume A screened with status "1" and later
        // "3" counts once; with "3" and later "1" it does not count.
        long endCount = filterFinishedList.stream().filter(stat -> "3".equals(stat.get("filterfeedbackstatus"))).count();
        result.put("end", (int) endCount);

        return result;
    }

    /**
     * 查询待安排面试人员
     *
     * @param isOwner
     * @param recruitProcId
     * @param timeRangeType
     * @param orgIds
     * @return
     */
    public static Map<String, Integer> getInterviewCandidateData(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // begin is filter-passed resumes with no interview arrangement; in and end count distinct
        // (resume, progress, result) groups with the progress and result codes tested below.
        Map<String, Integer> result = Maps.newHashMapWithExpectedSize(4);
        // 开始查询闭区间
        DateUtils.getByPeriod(DatePeriodEnum.getByCode(timeRangeType));
        // 待安排：
        DynamicObjectCollection appFiles = FILTER_HELPER.queryOriginalCollection("appfile", getQFilterToBeArranged(isOwner, recruitProcId, timeRangeType, orgIds));
        // Collecting into a set collapses several passing screening records of one resume into one
        // id.
        Set<Long> appFileIds = appFiles.stream().map(dy -> dy.getLong("appfile")).collect(Collectors.toSet());
        try (DataSet dataSet = INTV_HELPER.queryDataSet("AppFileDataHelper.getInterviewCandidateData.begin", KEY_INTVCANDATE,
                new QFilter[]{new QFilter(KEY_INTVCANDATE, QCP.in, appFileIds)})) {
            // Distinct candidate count, so a resume arranged twice is subtracted once. Example: 10
            // passing resumes of which 4 are arranged, one of them twice, gives begin = 10 - 4 =
            // 6.
            int interviewedCount = dataSet.count(KEY_INTVCANDATE, true);
            // 待安排 = 筛选合适的简历数 - 已安排面试的简历数
            result.put("begin", appFileIds.size() - interviewedCount);
        }
        // 面试中：面试进展 == 面试中
        Set<Map<String, Object>> interviewerInfoSet = getIntvAppFilesInfos(isOwner, recruitProcId, timeRangeType, orgIds);
        // Each element is a distinct (resume, progress, result) combination from
        // getIntvAppFilesInfos, so a resume whose arrangements fall in different combinations is
        // counted once per combination.
        long inCount = interviewerInfoSet.stream().filter(map -> "A".equals(map.get(KEY_INTV_PROGRESS))).count();
        result.put("in", (int) inCount);
        // 已结束：面试进展 == 已结束 且 面试评价结果 == 推进下一层
        long endCount = interviewerInfoSet.stream().filter(map -> "C".equals(map.get(KEY_INTV_PROGRESS)) && "A".equals(map.get(KEY_INTV_RESULT))).count();
        result.put("end", (int) endCount);
        return result;
    }

    /**
     * 查询待安排的简历ids
     */
    public static Set<Long> queryTobeArrangedAppFileIdList(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // 待安排：
        DynamicObjectCollection appFiles = FILTER_HELPER.queryOriginalCollection("appfile", getQFilterToBeArranged(isOwner, recruitProcId, timeRangeType, orgIds));
        // Same source as the begin count in getInterviewCandidateData; the set starts as every
        // resume that passed screening.
        Set<Long> appFileIds = appFiles.stream().map(dy -> dy.getLong("appfile")).collect(Collectors.toSet());
        // 减去 安排面试中的
        try (DataSet dataSet = INTV_HELPER.queryDataSet("AppFileDataHelper.getInterviewCandidateData.queryTobeArrangedAppFileIdList", KEY_INTVCANDATE, new QFilter[]{
                new QFilter(KEY_INTVCANDATE, QCP.in, appFileIds)
        })) {
            // Removing each arranged candidate leaves the resumes that the begin count there
            // reports.
            for (Row row : dataSet) {
                appFileIds.remove(row.getLong(KEY_INTVCANDATE));
            }
        }
        return appFileIds;
    }

    /**
     * @param isOwner
     * @param recruitProcId
     * @param timeRangeType
     * @param orgIds
     * @return kd.bos.orm.query.QFilter[]
     * @description 根据身份、周期等建立待安排查询条件
     */
    // 待安排，是筛选简历中心中的简历（已筛选并且筛选结果是符合）
    private static QFilter[] getQFilterToBeArranged(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // Rights are checked on the screening record's recruitmentposition, and the process
        // condition goes through the linked resume.
        QFilter qFilter = AppFilePositionHelper.getPositionRightQFilter("recruitmentposition", isOwner, orgIds);
        // Zero means no process restriction; a null recruitProcId fails on unboxing with a
        // NullPointerException, as in the other builders.
        if (recruitProcId != 0) {
            qFilter.and(new QFilter("appfile.recruproc", QCP.equals, recruitProcId));
        }
        // Only screening records with conclusion code "1" are kept.
        qFilter.and(new QFilter("filterfeedbackconclusion", QCP.equals, "1"));
        if (StringUtils.isNotEmpty(timeRangeType)) {
            // Both bounds are exclusive and compare the screening record's createtime with
            // LocalDate values whose time part was dropped by parsing.
            Map<String, String> timeRange = coversTimePeriod(timeRangeType);
            if (HRStringUtils.isNotEmpty(timeRange.get("startdate"))) {
                qFilter.and("createtime", ">", LocalDate.parse(timeRange.get("startdate"), DateFormatConstants.NORM_DATETIME_FORM));
            }
            if (HRStringUtils.isNotEmpty(timeRange.get("enddate"))) {
                qFilter.and("createtime", "<", LocalDate.parse(timeRange.get("enddate"), DateFormatConstants.NORM_DATETIME_FORM));
            }
        }
        return qFilter.toArray();
    }

    /**
     * Reads interview arrangements within rights on the candidate's position, optionally one
     * process and a createtime window on the arrangement, and reduces them to distinct (candidate,
     * progress, result) triples that callers then filter by progress and result codes.
     */
    private static Set<Map<String, Object>> getIntvAppFilesInfos(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {

        QFilter qFilter = AppFilePositionHelper.getPositionRightQFilter(KEY_INTVCANDATE + ".position", isOwner, orgIds);
        if (recruitProcId != 0) {
            qFilter.and(new QFilter(KEY_INTVCANDATE + ".recruproc", QCP.equals, recruitProcId));
        }
        if (StringUtils.isNotEmpty(timeRangeType)) {
            Map<String, String> timeRange = coversTimePeriod(timeRangeType);
            if (HRStringUtils.isNotEmpty(timeRange.get("startdate"))) {
                qFilter.and("createtime", ">", LocalDate.parse(timeRange.get("startdate"), DateFormatConstants.NORM_DATETIME_FORM));
            }
            if (HRStringUtils.isNotEmpty(timeRange.get("enddate"))) {
                qFilter.and("createtime", "<", LocalDate.parse(timeRange.get("enddate"), DateFormatConstants.NORM_DATETIME_FORM));
            }
        }
        HRBaseServiceHelper interViewHelper = new HRBaseServiceHelper("tsirm_argintv");
        // The sort order is passed to the query, but the groupBy below and the HashSet decide the
        // final shape, so callers get no usable order.
        try (DataSet dataSet = interViewHelper.queryDataSet("AppFileDataHelper.getInterviewCandidateData.in", INTV_SELECTPROPS, qFilter.toArray(), INTV_ORDER_PROPS)) {
            // Grouping on all three keys yields one row per distinct combination; progress and
            // result are read as strings for the callers' code comparisons.
            try (DataSet finish = dataSet.groupBy(new String[]{KEY_INTVCANDATE, KEY_INTV_PROGRESS, KEY_INTV_RESULT}).finish()) {
                Iterator<Row> iterator = finish.iterator();
                Set<Map<String, Object>> resultSet = Sets.newHashSet();
                while (iterator.hasNext()) {
                    Row row = iterator.next();
                    Long appFileId = row.getLong(KEY_INTVCANDATE);
                    Map<String, Object> objectMap = Maps.newHashMapWithExpectedSize(3);
                    objectMap.put(KEY_INTVCANDATE, appFileId);
                    objectMap.put(KEY_INTV_PROGRESS, row.getString(KEY_INTV_PROGRESS));
                    objectMap.put(KEY_INTV_RESULT, row.getString(KEY_INTV_RESULT));
                    resultSet.add(objectMap);
                }
                return resultSet;
            }
        }
    }

    /**
     * Same query and join as the begin count of getFilterCandidateData, returning the ids instead
     * of their count; the set removes duplicates from multiple join matches.
     */
    public static Set<Long> queryTobeFilterWaitedAppFileIdSet(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        Set<Long> appFileIdSet = Sets.newHashSet();
        HRBaseServiceHelper appFileHelper = new HRBaseServiceHelper("tsirm_appfilemdl");
        QFilter[] qFilters = getTobeFilterWaitedQFilter(isOwner, recruitProcId, timeRangeType, orgIds);
        // 获取简历首阶段且首状的数据
        try (DataSet dataSet = appFileHelper.queryDataSet("AppFileDataHelper.getFilterCandidateData.p",
                "id,recrustg,recrustat,recruproc",
                qFilters)) {
            try(DataSet procDataSet = getDataSetFirstStageAndStatusProc(recruitProcId)) {
                JoinDataSet joinDataSet = dataSet.join(procDataSet, JoinType.INNER).on("recruproc", "id")
                        .on("recrustg","entryentity.rqmtstg")
                        .on("recrustat","entryentity.subentryentity.jobstatus");
                try(DataSet finish = joinDataSet.select(new String[]{"id"}, new String[]{}).finish()) {
                    // 待筛选
                    finish.forEach(row -> appFileIdSet.add(row.getLong("id")));
                }
            }
        }
        return appFileIdSet;
    }

    /**
     * Returns an open DataSet of (process id, seq-1 stage, seq-1 job status) rows; the caller owns
     * it and must close it, as both callers here do with try-with-resources. The two filters are
     * combined with AND, and the process id condition is added only for a non-zero id, so zero
     * yields the first stage and status of every process.
     */
    public static DataSet getDataSetFirstStageAndStatusProc(Long recruitProcId) {
        // 招聘流程
        HRBaseServiceHelper procHelper = new HRBaseServiceHelper("tsrbd_rqmtproc");
        QFilter qFilter = new QFilter("entryentity.seq", QCP.equals, 1);
        QFilter qFilter1 = new QFilter("entryentity.subentryentity.seq", QCP.equals, 1);
        if(recruitProcId != 0L){
            QFilter qFilter2 = new QFilter("id", QCP.equals, recruitProcId);
            qFilter1.and(qFilter2);
        }
        DataSet procDataSet = procHelper.queryDataSet("AppFileDataHelper.getFilterCandidateData.r",
                "id,entryentity.rqmtstg,entryentity.subentryentity.jobstatus",
                new QFilter[]{qFilter, qFilter1});
        return procDataSet;
    }

    /**
     * @param isOwner       是否为岗位招聘负责人
     * @param recruitProcId 招聘流程id
     * @param timeRangeType 时间
     * @param orgIds        组织id
     * @return
     */
    public static QFilter[] getTobeFilterWaitedQFilter(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {

        // Filters resumes on position rights and in-process file status; process and creation
        // window are optional as in the other builders.
        QFilter qFilter = AppFilePositionHelper.getPositionRightQFilter("position", isOwner, orgIds);
        qFilter.and(new QFilter("filestatus", QCP.equals, AppFileStatusEnum.IN_PROCESS.getValue()));
        if (recruitProcId != 0) {
            qFilter.and(new QFilter("recruproc", QCP.equals, recruitProcId));
        }
        if (!StringUtils.isEmpty(timeRangeType)) {
            // 相对时间
            Map<String, String> timeRange = coversTimePeriod(timeRangeType);
            if (HRStringUtils.isNotEmpty(timeRange.get("startdate"))) {
                qFilter.and("createtime", ">", LocalDate.parse(timeRange.get("startdate"), DateFormatConstants.NORM_DATETIME_FORM));
            }
            if (HRStringUtils.isNotEmpty(timeRange.get("enddate"))) {
                qFilter.and("createtime", "<", LocalDate.parse(timeRange.get("enddate"), DateFormatConstants.NORM_DATETIME_FORM));
            }
        }
        return qFilter.toArray();
    }

    /**
     * @param isOwner
     * @param recruitProcId
     * @param timeRangeType
     * @param orgIds
     * @return java.util.Set<java.lang.Long>
     * @description 查询已筛选的简历ids
     */
    public static Set<Long> queryFilterSentAppFileIdSet(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // Collects the resume of every screening record matched by getFilterSentQFilter; the set
        // holds one id per resume, matching the distinct "in" count.
        Set<Long> appFileIdSet = Sets.newHashSet();
        HRBaseServiceHelper filterHelper = new HRBaseServiceHelper("tsirm_resumefilter");
        QFilter[] qFilters = getFilterSentQFilter(isOwner, recruitProcId, timeRangeType, orgIds);
        try (DataSet dataSet = filterHelper.queryDataSet("AppFileDataHelper.queryFilterSentAppFileIdSet.f",
                "appfile", qFilters)) {
            // 已筛选简历
            dataSet.forEach(row -> appFileIdSet.add(row.getLong("appfile")));
        }
        return appFileIdSet;
    }

    public static QFilter[] getFilterSentQFilter(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // 已筛选未结束：筛选中的数据
        // 已完结： 筛选中的数据（去重） , 最新一次 筛选结果= 不合适
        QFilter qFilter = AppFilePositionHelper.getPositionRightQFilter("recruitmentposition", isOwner, orgIds);
        // Drops screening records with no linked resume (id 0), so they neither count nor appear
        // in the id sets.
        qFilter.and(new QFilter("appfile", QCP.not_equals, 0L));
        if (recruitProcId != 0) {
            qFilter.and(new QFilter("appfile.recruproc", QCP.equals, recruitProcId));
        }
        if (StringUtils.isNotEmpty(timeRangeType)) {
            Map<String, String> timeRange = coversTimePeriod(timeRangeType);
            if (HRStringUtils.isNotEmpty(timeRange.get("startdate"))) {
                qFilter.and("createtime", ">", LocalDate.parse(timeRange.get("startdate"), DateFormatConstants.NORM_DATETIME_FORM));
            }
            if (HRStringUtils.isNotEmpty(timeRange.get("enddate"))) {
                qFilter.and("createtime", "<", LocalDate.parse(timeRange.get("enddate"), DateFormatConstants.NORM_DATETIME_FORM));
            }
        }
        return qFilter.toArray();
    }

    /**
     * Uses the same screening filter as the "in" figure, reduces it to each resume's latest record
     * and keeps those with status "3".
     */
    public static Set<Long> queryFilterFinishedAppFileIdSet(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // 开始查询闭区间
        DateUtils.getByPeriod(DatePeriodEnum.getByCode(timeRangeType));
        QFilter[] qFilters = getFilterSentQFilter(isOwner, recruitProcId, timeRangeType, orgIds);
        List<Map<String, Object>> filterFinishedList = getFilterFinishedList(qFilters);
        // The cast holds because getFilterFinishedList stores the Long read with row.getLong.
        return filterFinishedList.stream().filter(stat -> "3".equals(stat.get("filterfeedbackstatus"))).map(map -> (Long) map.get("appfile")).collect(Collectors.toSet());
    }

    /**
     * The query sorts by appfile, then createtime descending, then status descending, so rows of
     * one resume are adjacent and the first of them is its latest record, ties going to the higher
     * status. The loop keeps that first row and skips later rows of the same resume. Example: rows
     * (A, t2, "3"), (A, t1, "1"), (B, t3, "2") give [{A, "3"}, {B, "2"}].
     */
    public static List<Map<String, Object>> getFilterFinishedList(QFilter[] qFilters) {
        LinkedList<Map<String, Object>> firstRowList = new LinkedList<>();
        HRBaseServiceHelper filterHelper = new HRBaseServiceHelper("tsirm_resumefilter");
        String selectProps = "id,appfile,filterfeedbackstatus,createtime";
        try (DataSet dataSet = filterHelper.queryDataSet("AppFileDataHelper.getFilterCandidateData.fi", selectProps, qFilters, "appfile,createtime DESC,filterfeedbackstatus " +
                "DESC")) {
            Iterator<Row> iterator = dataSet.iterator();
            while (iterator.hasNext()) {
                Row row = iterator.next();
                Long appFileId = row.getLong("appfile");
                if (!firstRowList.isEmpty()) {
                    // Comparing only with the last kept entry is enough because the sort makes
                    // rows with equal appfile contiguous.
                    if (HRObjectUtils.equals(firstRowList.getLast().get("appfile"), appFileId)) {
                        continue;
                    }
                }
                // Only appfile and status are kept; id and createtime serve the ordering.
                Map<String, Object> objectMap = Maps.newHashMapWithExpectedSize(2);
                objectMap.put("appfile", appFileId);
                objectMap.put("filterfeedbackstatus", row.getString("filterfeedbackstatus"));
                firstRowList.add(objectMap);
            }
        }
        return firstRowList;
    }

    /**
     * 查询面试中的简历ids
     */
    public static Set<Long> queryTobeInterviewedAppFileIdList(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // 面试进展 == 面试中
        Set<Map<String, Object>> firstRowList = getIntvAppFilesInfos(isOwner, recruitProcId, timeRangeType, orgIds);
        // Keeps candidates of triples with progress "A"; the set collapses a resume that appears
        // in several such triples.
        return firstRowList.stream().filter(map -> "A".equals(map.get(KEY_INTV_PROGRESS))).map(map -> (Long) map.get(KEY_INTVCANDATE)).collect(Collectors.toSet());
    }

    /**
     * @param isOwner
     * @param recruitProcId
     * @param timeRangeType
     * @param orgIds
     * @return java.util.Set<java.lang.Long>
     * @description 查询待推进面试安排简历ids
     */
    public static Set<Long> queryToBeAdvancedAppFileIdList(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // 面试进展 == 已结束 且 面试评价结果 == 推进下一层
        Set<Map<String, Object>> firstRowList = getIntvAppFilesInfos(isOwner, recruitProcId, timeRangeType, orgIds);
        // Progress "C" with result "A"; collected into a set so each resume id appears once even
        // when several triples match.
        Set<Long> appFileIds = firstRowList.stream().filter(map -> "C".equals(map.get(KEY_INTV_PROGRESS)) && "A".equals(map.get(KEY_INTV_RESULT)))
                .map(map -> (Long) map.get(KEY_INTVCANDATE)).collect(Collectors.toSet());
        return appFileIds;
    }

    /**
     * @param isOwner
     * @param recruitProcId
     * @param timeRangeType
     * @param orgIds
     * @return Map<String, Integer>
     * @description 简历概览-待入职概览
     */
    public static Map<String, Integer> getHireCandidateData(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // 开始查询闭区间
        LocalDate startDate = DateUtils.getByPeriod(DatePeriodEnum.getByCode(timeRangeType));
        // Each figure is the number of id rows returned for its filter; all three share rights,
        // process and start-date conditions and differ in their status and stage conditions.
        Map<String, Integer> result = Maps.newHashMapWithExpectedSize(4);
        // Only enterlinktime >= startDate is applied, with no upper bound, unlike the screening
        // and interview filters built from coversTimePeriod.
        QFilter[] waitedHireQFilter = getWaitedHireQFilter(isOwner, recruitProcId, startDate, orgIds);

        result.put("begin", APP_FILE_HELPER.queryOriginalArray("id", waitedHireQFilter).length);
        // 审批中：录用审批流转状态 in （待发起、驳回）
        QFilter[] hireAuditingQFilter = getHireAuditingQFilter(isOwner, recruitProcId, startDate, orgIds);
        result.put("in", APP_FILE_HELPER.queryOriginalArray("id", hireAuditingQFilter).length);
        // 已完成：入职办理环节状态 = 已发起 or 已审核
        QFilter[] hireAuditedQFilter = getHireAuditedQFilter(isOwner, recruitProcId, startDate, orgIds);
        result.put("end", APP_FILE_HELPER.queryOriginalArray("id", hireAuditedQFilter).length);
        return result;
    }

    public static Set<Long> getWaitedHireIds(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // Same filter as the begin count of getHireCandidateData, returning the ids instead of the
        // array length.
        QFilter[] waitedHireQFilter = getWaitedHireQFilter(isOwner, recruitProcId, DateUtils.getByPeriod(DatePeriodEnum.getByCode(timeRangeType)), orgIds);
        DynamicObject[] objects = APP_FILE_HELPER.queryOriginalArray("id", waitedHireQFilter);
        return Arrays.stream(objects).map(dy -> dy.getLong("id")).collect(Collectors.toSet());
    }

    public static Set<Long> getHireAuditingIds(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // Same filter as the "in" count of getHireCandidateData, returning the ids.
        QFilter[] hireAuditingQFilter = getHireAuditingQFilter(isOwner, recruitProcId, DateUtils.getByPeriod(DatePeriodEnum.getByCode(timeRangeType)), orgIds);
        DynamicObject[] objects = APP_FILE_HELPER.queryOriginalArray("id", hireAuditingQFilter);
        return Arrays.stream(objects).map(dy -> dy.getLong("id")).collect(Collectors.toSet());
    }

    public static Set<Long> getHireAuditedIds(boolean isOwner, Long recruitProcId, String timeRangeType, List<Long> orgIds) {
        // Same filter as the "end" count of getHireCandidateData, returning the ids.
        QFilter[] hireAuditedQFilter = getHireAuditedQFilter(isOwner, recruitProcId, DateUtils.getByPeriod(DatePeriodEnum.getByCode(timeRangeType)), orgIds);
        DynamicObject[] objects = APP_FILE_HELPER.queryOriginalArray("id", hireAuditedQFilter);
        return Arrays.stream(objects).map(dy -> dy.getLong("id")).collect(Collectors.toSet());
    }

    public static QFilter[] getWaitedHireQFilter(boolean isOwner, Long recruitProcId, LocalDate startDate, List<Long> orgIds) {

        // Waiting resumes must be at one of the stages loaded here, those whose group id is 1050.
        HRBaseServiceHelper helper = new HRBaseServiceHelper("tsrbd_recrustgnew");
        List<Long> collectId = Arrays.stream(helper.loadDynamicObjectArray(new QFilter[]{new QFilter("group.id", QCP.equals, 1050L)}))
                .map(dyn -> dyn.getLong("id"))
                .collect(Collectors.toList());
        QFilter fourthQf = new QFilter("recrustg.id", QCP.in, collectId);
        // The employment approval status must be one of the four listed codes, one of which is a
        // single space.
        fourthQf.and(new QFilter("employapprlsatatus", QCP.in, Arrays.asList(" ", "A", "F", "G")));
        // A null start date adds no time bound; otherwise the bound is inclusive.
        if (null != startDate) {
            fourthQf.and(new QFilter("enterlinktime", QCP.large_equals, startDate));
        }

        // The array elements are combined with AND; the process condition is included only for a
        // non-zero id.
        if (recruitProcId == 0) {
            return new QFilter[]{AppFilePositionHelper.getPositionRightQFilter("position", isOwner, orgIds), fourthQf};
        } else {
            return new QFilter[]{AppFilePositionHelper.getPositionRightQFilter("position", isOwner, orgIds),
                    new QFilter("recruproc", QCP.equals, recruitProcId),
                    fourthQf};
        }
    }

    public static QFilter[] getHireAuditingQFilter(boolean isOwner, Long recruitProcId, LocalDate startDate, List<Long> orgIds) {

        // Differs from the waiting filter in its status codes B and D and in having no stage
        // restriction.
        QFilter fourthQf = new QFilter("employapprlsatatus", QCP.in, Arrays.asList("B", "D"));
        if (null != startDate) {
            fourthQf.and(new QFilter("enterlinktime", QCP.large_equals, startDate));
        }

        if (recruitProcId == 0) {
            return new QFilter[]{AppFilePositionHelper.getPositionRightQFilter("position", isOwner, orgIds), fourthQf};
        } else {
            return new QFilter[]{AppFilePositionHelper.getPositionRightQFilter("position", isOwner, orgIds),
                    new QFilter("recruproc", QCP.equals, recruitProcId),
                    fourthQf};
        }
    }

    public static QFilter[] getHireAuditedQFilter(boolean isOwner, Long recruitProcId, LocalDate startDate, List<Long> orgIds) {

        // Status codes C and E, with the same optional inclusive start-date bound and no stage
        // restriction.
        QFilter fourthQf = new QFilter("employapprlsatatus", QCP.in, Arrays.asList("C", "E"));
        if (null != startDate) {
            fourthQf.and(new QFilter("enterlinktime", QCP.large_equals, startDate));
        }
        if (recruitProcId == 0) {
            return new QFilter[]{AppFilePositionHelper.getPositionRightQFilter("position", isOwner, orgIds), fourthQf};
        } else {
            return new QFilter[]{AppFilePositionHelper.getPositionRightQFilter("position", isOwner, orgIds),
                    new QFilter("recruproc", QCP.equals, recruitProcId),
                    fourthQf};
        }
    }

    /**
     * @param timeFilterType
     * @return java.util.Map<java.lang.String, java.lang.String>
     * @description 将时间周期类型转换为起止时间
     */
    public static Map<String, String> coversTimePeriod(String timeFilterType) {
        String startTime;
        String endTime;
        // The callers shown here check for an empty string first, since a null argument throws at
        // this call.
        if (timeFilterType.equals("past_one_year")) {
            //格式： yyyy-MM-dd HH:mm:ss
            startTime = LocalDate.now().minusYears(1).getYear() + "-" + "01-01 00:00:00";
            endTime = LocalDate.now().minusYears(1).getYear() + "-" + "12-31 23:59:59";
        } else {
            // Any other code starts at the day start of the date DateUtils.getByPeriod returns for
            // it and ends at the day-end time built from tomorrow's date.
            LocalDate startDate = DateUtils.getByPeriod(DatePeriodEnum.getByCode(timeFilterType));
            startTime = DateUtils.getDayStartTime(startDate);
            endTime = DateUtils.getDayEndTime(LocalDate.now().plusDays(1));
        }

        // Both values are strings; callers parse them with NORM_DATETIME_FORM into LocalDate, so
        // only their date parts reach the filters.
        Map<String, String> timePeriod = new HashMap<>(2);
        timePeriod.put("startdate", startTime);
        timePeriod.put("enddate", endTime);
        return timePeriod;
    }
}
