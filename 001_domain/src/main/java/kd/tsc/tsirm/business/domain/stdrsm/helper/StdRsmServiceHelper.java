package kd.tsc.tsirm.business.domain.stdrsm.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;

/**
 * 标准简历数据服务: reads standard resumes (tsirm_stdrsm). A resume merged into another keeps its row
 * with ismerge set and mid pointing at the resume it was merged into; a resume not merged has mid =
 * its own id.
 */
public class StdRsmServiceHelper {

    private static final String STD_RSM = "tsirm_stdrsm";

    private StdRsmServiceHelper() {
    }

    /**
     * 根据id查询标准简历
     */
    public static DynamicObject getStdRsmDy(Long stdRsmId) {
        return StandardResumeDataHelper.queryOne(stdRsmId);
    }

    /**
     * 批量查询标准简历; ids without a row are left out.
     */
    public static DynamicObject[] getStdRsmDys(List<Long> stdRsmIds) {
        return StandardResumeDataHelper.queryStdRsmByIds(stdRsmIds);
    }

    /**
     * 查询标准简历的主简历: the resume itself, or, when it was merged, the resume its mid points at.
     *
     * @param entityName 标准简历实体
     */
    public static DynamicObject getStdRsmByMid(String entityName, Long stdRsmId) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entityName);
        DynamicObject stdRsm = helper.loadSingle(stdRsmId);
        if (stdRsm != null) {
            long mid = stdRsm.getLong("mid");
            // A mid of 0 or equal to the resume's own id means not merged, and the resume itself
            // is returned. If the main row is missing, the resume itself is returned as well.
            if (mid != 0L && mid != stdRsm.getLong("id")) {
                DynamicObject main = helper.loadSingle(mid);
                if (main != null) {
                    return main;
                }
            }
        }
        return stdRsm;
    }

    /**
     * 同一主简历下的所有标准简历（含自身）: every resume sharing the mid of the given one.
     */
    public static DynamicObject[] getMidStdRsmIncludeMine(Long stdRsmId) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(STD_RSM);
        DynamicObject stdRsm = helper.queryOne("id,mid", stdRsmId);
        if (stdRsm == null) {
            return new DynamicObject[0];
        }
        // A mid of 0 is treated as the resume's own id.
        long mid = stdRsm.getLong("mid") == 0L ? stdRsmId : stdRsm.getLong("mid");
        // The id filter also brings in the resume and its main resume when their mid differs. For
        // example, resume 5 with mid 3 returns every row with mid 3, plus rows 5 and 3.
        QFilter filter = new QFilter("mid", QCP.equals, mid).or(new QFilter("id", QCP.in, Arrays.asList(stdRsmId, mid)));
        return helper.query("id,mid,ismerge", new QFilter[]{filter});
    }

    /**
     * 未被合并的疑似简历id
     */
    public static List<Long> getNotMergedSimilarIds(Collection<Long> similarIds) {
        // Rows whose ismerge is "1" are dropped, and ids with no row are left out. The collection
        // is copied into a list for the in filter.
        QFilter filter = new QFilter("id", QCP.in, new ArrayList<>(similarIds)).and(new QFilter("ismerge", QCP.not_equals, "1"));
        return ids(new HRBaseServiceHelper(STD_RSM).query("id", new QFilter[]{filter}));
    }

    /**
     * 已删除的标准简历id
     */
    public static List<Long> getDelStdRsmId(List<Long> stdRsmIds) {
        return getStatusStdRsmId(stdRsmIds, ResumeHisDataStatusEnum.DELETED.getStatus());
    }

    /**
     * 黑名单中的标准简历id
     */
    public static List<Long> getBlackListStdRsmId(List<Long> stdRsmIds) {
        return getStatusStdRsmId(stdRsmIds, ResumeHisDataStatusEnum.BLACK_LIST.getStatus());
    }

    /**
     * 人员主信息（简历）: the employee resume (tsirm_empcv) of the standard resume's employee, or the
     * standard resume itself when the candidate has none.
     */
    public static DynamicObject getCVDy(Long stdRsmId) {
        DynamicObject stdRsm = getStdRsmDy(stdRsmId);
        long empId = stdRsm.getLong("empid");
        if (empId != 0L) {
            // This takes the employee resume row matching the empid. When there is none, the
            // standard resume is used.
            DynamicObject empCv = new HRBaseServiceHelper("tsirm_empcv")
                    .loadDynamicObject(new QFilter("empid", QCP.equals, empId));
            if (empCv != null) {
                return empCv;
            }
        }
        return stdRsm;
    }

    /**
     * Only ids with exactly this status are returned, in query order rather than input order.
     */
    private static List<Long> getStatusStdRsmId(List<Long> stdRsmIds, String status) {
        QFilter filter = new QFilter("id", QCP.in, stdRsmIds).and(new QFilter("datastatus", QCP.equals, status));
        return ids(new HRBaseServiceHelper(STD_RSM).query("id", new QFilter[]{filter}));
    }

    private static List<Long> ids(DynamicObject[] dys) {
        return Arrays.stream(dys).map(dy -> dy.getLong("id")).collect(Collectors.toList());
    }
}
