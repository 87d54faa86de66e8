/*
 * Queries resume filter tasks and the candidate resumes they point to, using two static helpers
 * bound to those entities. Task queries are static methods, while resume lookups go through the
 * instance returned by getInstance. getCandidateMap expects tasks that were loaded with the
 * candidate field, for example by queryResumeFilterTasks.
 */
package kd.tsc.tsirm.business.domain.resumefilter.service;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 简历筛选任务(tsirm_resumefilter)与候选人简历(tsirm_rsm)查询
 */
public class ResumeFilterHelper {

    /**
     * 简历筛选任务
     */
    public static final HRBaseServiceHelper RESUME_FILTER_TASK_HELPER = new HRBaseServiceHelper("tsirm_resumefilter");

    /**
     * 候选人简历
     */
    private static final HRBaseServiceHelper RSM_HELPER = new HRBaseServiceHelper("tsirm_rsm");

    /**
     * The holder class delays creating the single instance until getInstance first runs. Java
     * class initialization makes that creation happen only once across threads.
     */
    private static class ResumeFilterHelperHolder {
        private static final ResumeFilterHelper INSTANCE = new ResumeFilterHelper();
    }

    private ResumeFilterHelper() {
    }

    public static ResumeFilterHelper getInstance() {
        return ResumeFilterHelperHolder.INSTANCE;
    }

    /**
     * 查询简历筛选任务的指定字段
     *
     * @param resumeFilterIds 任务id
     * @param fields          字段
     * @return 简历筛选任务
     */
    public static DynamicObject[] queryResumeFilterTasks(List<Long> resumeFilterIds, String... fields) {
        // The field names are joined with commas into one select list.
        return RESUME_FILTER_TASK_HELPER.query(String.join(",", fields),
                new QFilter[]{new QFilter("id", "in", resumeFilterIds)});
    }

    /**
     * 候选人简历
     *
     * @param candidateId 简历id
     * @return 简历，不存在时为null
     */
    public DynamicObject getRsmById(Long candidateId) {
        return RSM_HELPER.loadSingle(candidateId);
    }

    /**
     * 任务的候选人简历
     *
     * @param tasks 简历筛选任务(含candidate)
     * @return 简历id -> 简历
     */
    public Map<Long, DynamicObject> getCandidateMap(DynamicObject[] tasks) {
        // Collecting into a set removes repeats, so tasks that share a candidate cause one lookup
        // and share one map entry.
        Set<Long> candidateIds = Arrays.stream(tasks).map(task -> task.getLong("candidate")).collect(Collectors.toSet());
        // All resumes are loaded in one query and keyed by their own id. A candidate with no
        // resume row is simply absent from the map.
        return Arrays.stream(RSM_HELPER.loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", candidateIds)}))
                .collect(Collectors.toMap(rsm -> rsm.getLong("id"), Function.identity()));
    }
}
