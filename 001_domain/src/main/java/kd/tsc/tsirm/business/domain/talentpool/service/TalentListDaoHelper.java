/*
 * Shared stateless instance of read-only queries used by the talent list, each taking candidate
 * (standard resume) ids and returning rows or ids without caching. Most build one QFilter and
 * query one entity through HRBaseServiceHelper; the blacklist lookup goes to StdRsmServiceHelper.
 * getReserveStdIds and getLabelRelationStdId reduce rows to lists of distinct ids, and
 * getStdReserveDataSet renames stdrsm to id.
 */
package kd.tsc.tsirm.business.domain.talentpool.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StdRsmServiceHelper;
import kd.tsc.tsrbd.common.enums.LabelTagObjTypeEnum;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;

/**
 * 人才列表数据访问: candidates (tsirm_stdrsm), their reservations (tsirm_reservere), application
 * files (tsirm_appfilemdl), resumes (tsirm_rsm) and labels (tsirm_rsmlabel).
 */
public class TalentListDaoHelper {

    private static final String STD_RSM = "tsirm_stdrsm";
    private static final String RESERVE = "tsirm_reservere";
    private static final String APP_FILE = "tsirm_appfilemdl";
    /** 进行中的应聘档案 */
    private static final String FILE_IN_PROCESS = "A";

    /**
     * Holds no state, so a single shared instance serves all callers.
     */
    private static final TalentListDaoHelper INSTANCE = new TalentListDaoHelper();

    private TalentListDaoHelper() {
    }

    public static TalentListDaoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 黑名单中的候选人id
     */
    public List<Long> getBlackCandiDateDts(List<Long> candidateIds) {
        return StdRsmServiceHelper.getBlackListStdRsmId(candidateIds);
    }

    /**
     * 黑名单中或已删除的候选人
     */
    public DynamicObject[] getBlackDelCandiDateDts(List<Long> candidateIds) {
        // Both statuses go into one IN clause; callers tell blacklisted from deleted by the
        // datastatus column returned.
        QFilter filter = new QFilter("id", QCP.in, candidateIds).and(new QFilter("datastatus", QCP.in,
                Arrays.asList(ResumeHisDataStatusEnum.BLACK_LIST.getStatus(), ResumeHisDataStatusEnum.DELETED.getStatus())));
        return new HRBaseServiceHelper(STD_RSM).query("id,datastatus", new QFilter[]{filter});
    }

    /**
     * 候选人（id、姓名、编号）
     */
    public DynamicObject[] getCandidateDts(List<Long> candidateIds) {
        return new HRBaseServiceHelper(STD_RSM).query("id,fullname,number",
                new QFilter[]{new QFilter("id", QCP.in, candidateIds)});
    }

    /**
     * 候选人的储备记录
     */
    public DynamicObject[] getReserveByCandidateId(List<Long> candidateIds) {
        return new HRBaseServiceHelper(RESERVE).query("id,talentpool,stdrsm",
                new QFilter[]{new QFilter("stdrsm", QCP.in, candidateIds)});
    }

    /**
     * 储备在给定人才库中的候选人id, each once, in the order of candidateIds
     */
    public List<Long> getReserveStdIds(List<Long> talentIds, List<Long> candidateIds) {
        QFilter filter = new QFilter("talentpool", QCP.in, talentIds).and(new QFilter("stdrsm", QCP.in, candidateIds));
        // A candidate reserved in two of the given pools appears twice in this list.
        List<Long> reserved = Arrays.stream(new HRBaseServiceHelper(RESERVE).queryOriginalArray("stdrsm", new QFilter[]{filter}))
                .map(dy -> dy.getLong("stdrsm")).collect(Collectors.toList());
        List<Long> result = new ArrayList<>(reserved.size());
        // Walking candidateIds instead of the rows keeps the caller's order and drops repeats:
        // candidateIds [5,3,5] with rows [3,5,3] give [5,3]. Both contains calls scan lists, so
        // the cost grows with the product of the list sizes.
        for (Long candidateId : candidateIds) {
            if (reserved.contains(candidateId) && !result.contains(candidateId)) {
                result.add(candidateId);
            }
        }
        return result;
    }

    /**
     * 候选人进行中的应聘档案（stdrsm）
     */
    public DynamicObjectCollection getStdAppFile(List<Long> candidateIds) {
        // Only files with status A are returned; files in any other status are left out.
        QFilter filter = new QFilter("stdrsm", QCP.in, candidateIds).and(new QFilter("filestatus", QCP.equals, FILE_IN_PROCESS));
        return new HRBaseServiceHelper(APP_FILE).queryOriginalCollection("id,stdrsm", new QFilter[]{filter});
    }

    /**
     * 候选人的应聘档案及其招聘环节、状态, the latest first
     */
    public DynamicObjectCollection getStdSortAppFile(List<Long> candidateIds) {
        // With modifytime descending and no status filter, the first row for each stdrsm is that
        // candidate's most recently modified file.
        return new HRBaseServiceHelper(APP_FILE).queryOriginalCollection("id,stdrsm,recrustg.id,recrustat.id",
                new QFilter[]{new QFilter("stdrsm", QCP.in, candidateIds)}, "modifytime desc");
    }

    /**
     * 候选人的简历及其招聘渠道
     */
    public DynamicObject[] getStdRsm(List<Long> candidateIds) {
        // The channel name is reached through the resume's delivery reference, and one candidate
        // may have several resume rows.
        return new HRBaseServiceHelper("tsirm_rsm").queryOriginalArray("id,stdrsm,delivery.recruchnlnm.name",
                new QFilter[]{new QFilter("stdrsm", QCP.in, candidateIds)});
    }

    /**
     * 候选人的储备记录: columns id (the candidate) and talentpool
     */
    public DataSet getStdReserveDataSet(List<Long> candidateIds) {
        // The first argument names the query; stdrsm is aliased as id, so DataSet rows carry the
        // candidate id under id.
        return new HRBaseServiceHelper(RESERVE).queryDataSet("TalentListDaoHelper.getStdReserveDataSet",
                "stdrsm as id,talentpool", new QFilter[]{new QFilter("stdrsm", QCP.in, candidateIds)});
    }

    /**
     * 打了给定标签的候选人id; with no label given, those with any label
     */
    public List<Long> getLabelRelationStdId(List<Long> labelIds) {
        QFilter filter = new QFilter("tagobjtypeid", QCP.equals, LabelTagObjTypeEnum.IN_STDRSM.getId());
        // The label condition is added only when labels are given, so an empty list matches every
        // candidate with any label; labelIds must not be null.
        if (!labelIds.isEmpty()) {
            filter.and(new QFilter("labelid", QCP.in, labelIds));
        }
        // distinct keeps each candidate once, in first-seen order, even when several of their
        // labels match.
        return Arrays.stream(new HRBaseServiceHelper("tsirm_rsmlabel").queryOriginalArray("tagobjid", new QFilter[]{filter}))
                .map(dy -> dy.getLong("tagobjid")).distinct().collect(Collectors.toList());
    }
}
