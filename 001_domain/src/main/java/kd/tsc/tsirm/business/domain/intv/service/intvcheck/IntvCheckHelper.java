/*
 * Runs four independent checks before an interview arrangement is edited. Each check returns an
 * IntvCheckResultEntity: true with a null message when it passes, or false with a localized
 * message when it fails. The candidate check instead returns a list holding only the failures, so
 * an empty list means every candidate passes. The status and start-time checks read the saved
 * arrangement through ArgIntvHelper and pass when nothing is saved yet. The candidate check walks
 * the arrangement object that is passed in. The checks need no particular order.
 */
package kd.tsc.tsirm.business.domain.intv.service.intvcheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.intv.service.ArgIntvHelper;
import kd.tsc.tsirm.common.util.IntvDateUtil;

/**
 * 面试修改前的状态校验：面试状态、候选人录用状态、面试开始时间、面试评价
 */
public class IntvCheckHelper {

    /**
     * Application file model, read here only for its name and its hire approval status.
     */
    private static final HRBaseServiceHelper APP_FILE_HELPER = new HRBaseServiceHelper("tsirm_appfilemdl");

    /**
     * Interview evaluation records, linked to an arrangement through argintv.
     */
    private static final HRBaseServiceHelper INTV_EVL_HELPER = new HRBaseServiceHelper("tsirm_intvevl");

    /**
     * 面试状态：A 待面试、B 待完成可修改；C 已完成、D 已取消不可修改
     */
    private static final List<String> EDITABLE_INTV_STATUS = Arrays.asList("A", "B");

    /**
     * 录用审批状态：B、D 审批中，C、E 已审批，候选人在录用流程中
     */
    private static final List<String> HIRE_IN_PROCESS_STATUS = Arrays.asList("B", "C", "D", "E");

    private IntvCheckHelper() {
    }

    /**
     * 校验已保存的面试是否已完成或已取消；未保存的面试通过
     */
    public static IntvCheckResultEntity checkIntvState(long argIntvId) {
        DynamicObject argIntv = ArgIntvHelper.getInstance().selectIntvStatusById(argIntvId);
        // An unsaved arrangement passes. Any status other than A or B fails, and so does a null
        // status, because contains(null) is false.
        if (argIntv != null && !EDITABLE_INTV_STATUS.contains(argIntv.getString("interviewstatus"))) {
            return new IntvCheckResultEntity(false, ResManager.loadKDString("当前面试已完成或已取消，不可修改",
                    "IntvCheckHelper_0", "tsc-tsirm-business"));
        }
        return new IntvCheckResultEntity(true, null);
    }

    /**
     * 校验面试的候选人是否已进入录用流程；每个不通过的候选人一条结果
     */
    public static List<IntvCheckResultEntity> checkIntvCandateState(DynamicObject argIntv) {
        // The LinkedHashSet removes duplicates when a candidate appears both at the top level and
        // in a group, so each file is queried and reported at most once.
        Set<Long> appFileIds = new LinkedHashSet<>();
        collectIds(argIntv.getDynamicObjectCollection("intvcandate"), appFileIds);
        // Candidates are gathered from the groups of every round, not only the first round.
        for (DynamicObject round : argIntv.getDynamicObjectCollection("tsirm_intvroundentry")) {
            for (DynamicObject group : round.getDynamicObjectCollection("tsirm_intvgroupentry")) {
                collectIds(group.getDynamicObjectCollection("groupcandate"), appFileIds);
            }
        }
        List<IntvCheckResultEntity> results = new ArrayList<>();
        // With no candidates, an empty list is returned and no query is issued.
        if (appFileIds.isEmpty()) {
            return results;
        }
        // One query covers all collected ids. Ids with no saved file produce no result.
        DynamicObject[] appFiles = APP_FILE_HELPER.query("id,name,employapprlsatatus",
                new QFilter[]{new QFilter("id", "in", appFileIds)});
        for (DynamicObject appFile : appFiles) {
            // For example, a file with status "C" adds a failure that carries the candidate's
            // name. A status of "A", or an empty one, adds nothing.
            if (HIRE_IN_PROCESS_STATUS.contains(appFile.getString("employapprlsatatus"))) {
                results.add(new IntvCheckResultEntity(false, String.format(ResManager.loadKDString(
                        "候选人%s已进入录用流程，不可修改面试", "IntvCheckHelper_1", "tsc-tsirm-business"),
                        appFile.getString("name"))));
            }
        }
        return results;
    }

    /**
     * 校验已保存的面试是否已过开始时间(任一分组开始即不通过)；未保存的面试通过
     */
    public static IntvCheckResultEntity checkIntvStartTime(long argIntvId) {
        // A full load is needed here because the dates and start times live in the group entries.
        DynamicObject argIntv = ArgIntvHelper.getInstance().getIntvDataEntiry(argIntvId);
        if (argIntv != null) {
            for (DynamicObject round : argIntv.getDynamicObjectCollection("tsirm_intvroundentry")) {
                for (DynamicObject group : round.getDynamicObjectCollection("tsirm_intvgroupentry")) {
                    Date intvDate = group.getDate("intvdate");
                    // Groups without a date are skipped. The first group whose start is already
                    // past ends the scan with a failure.
                    if (intvDate != null && IntvDateUtil.intvTimeIsBeforeNow(intvDate, group.getLong("intvstarttime"))) {
                        return new IntvCheckResultEntity(false, ResManager.loadKDString("面试已结束不可修改",
                                "IntvCheckHelper_2", "tsc-tsirm-business"));
                    }
                }
            }
        }
        return new IntvCheckResultEntity(true, null);
    }

    /**
     * 校验面试是否已有评价
     */
    public static IntvCheckResultEntity checkIntvevlState(long argIntvId) {
        // Only whether any evaluation exists is checked. How many exist does not matter.
        if (INTV_EVL_HELPER.isExists(new QFilter("argintv", "=", argIntvId))) {
            return new IntvCheckResultEntity(false, ResManager.loadKDString("面试已存在评价不可修改",
                    "IntvCheckHelper_3", "tsc-tsirm-business"));
        }
        return new IntvCheckResultEntity(true, null);
    }

    /**
     * Adds the referenced ids of a multi-select candidate collection to the set. An id of 0 marks
     * an empty reference and is skipped.
     */
    private static void collectIds(DynamicObjectCollection candidates, Set<Long> ids) {
        for (DynamicObject candidate : candidates) {
            long id = candidate.getLong("fbasedataid_id");
            if (id != 0L) {
                ids.add(id);
            }
        }
    }
}
