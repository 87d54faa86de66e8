/*
 * Keeps standard resumes (candidates) in step with application files, and answers lookups that
 * join the two. Writes go through an HRBaseServiceHelper on the standard resume entity. The batch
 * update loads only the stage and status fields, sets them and saves them. The single update loads
 * exactly the fields named by the map's keys. Reads go through AppFileHelper.queryAppFiles, for a
 * per-file blacklist flag and for the ongoing application of a candidate for a position. All
 * methods are static and keep no state, so no call order is needed.
 */
package kd.tsc.tsirm.business.domain.appfile.service;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.BlacklistHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileConstants;

/**
 * 应聘档案与标准简历(候选人)之间的数据同步和查询
 */
public class AppFileStdRsmHelper {

    /**
     * Entity number shared by both write methods below.
     */
    private static final String ENTITY_STDRSM = "tsirm_stdrsm";

    private AppFileStdRsmHelper() {
    }

    /**
     * 标准简历记下候选人最后的招聘环节和状态
     */
    public static void updateStdRsmLastStgAndStat(long stageId, long statusId, List<Long> stdRsmIds) {
        // A null or empty list returns before any query is built, so no in-filter is ever made
        // with no values.
        if (stdRsmIds == null || stdRsmIds.isEmpty()) {
            return;
        }
        HRBaseServiceHelper stdRsmHelper = new HRBaseServiceHelper(ENTITY_STDRSM);
        // Only the two fields being written are loaded. Ids with no saved resume are skipped
        // quietly, because the loop runs only over the rows returned.
        DynamicObject[] stdRsms = stdRsmHelper.query("recrustg,recrustat", new QFilter[]{new QFilter("id", QCP.in, stdRsmIds)});
        for (DynamicObject stdRsm : stdRsms) {
            stdRsm.set(AppFileConstants.KEY_RECRUSTG, stageId);
            stdRsm.set(AppFileConstants.KEY_RECRUSTAT, statusId);
        }
        // All loaded resumes are saved in one batch call after every one has been set.
        stdRsmHelper.update(stdRsms);
    }

    /**
     * 应聘档案的候选人是否在黑名单中
     *
     * @param appFileIds 应聘档案id
     * @return 应聘档案id -> 是否在黑名单中
     */
    public static Map<Long, Boolean> getBlackListMap(List<Long> appFileIds) {
        // The list must not be null, because size() is called before the empty check. The map
        // keeps the order in which the query returned rows.
        Map<Long, Boolean> blackListMap = new LinkedHashMap<>(appFileIds.size());
        // Ids that match no application file are absent from the result rather than mapped to
        // false. Duplicate ids collapse into one key.
        if (appFileIds.isEmpty()) {
            return blackListMap;
        }
        DynamicObject[] appFiles = AppFileHelper.queryAppFiles("id,stdrsm", new QFilter[]{new QFilter("id", QCP.in, appFileIds)});
        // Each file's candidate is checked on its own through stdrsm.id, so there is one blacklist
        // call per file.
        Arrays.stream(appFiles).forEach(appFile ->
                blackListMap.put(appFile.getLong("id"), BlacklistHelper.isBlacklist(appFile.getLong("stdrsm.id"))));
        return blackListMap;
    }

    /**
     * 候选人在职位下进行中(流程中、待变动、变动中)的申请
     *
     * @param stdRsmMid  候选人(标准简历mid)
     * @param positionId 职位id
     * @param applyTime  投递时间(不参与判断：同一职位同一时间只能有一份进行中的申请)
     * @return 申请，没有时为null
     */
    public static DynamicObject getAppFileByStdRsmIdAndPositionId(Long stdRsmMid, Long positionId, Date applyTime) {
        // applyTime takes no part in the filter. The match is on candidate mid, position and the
        // three ongoing file statuses.
        QFilter filter = new QFilter(AppFileConstants.KEY_STDRSM_MID, QCP.equals, stdRsmMid);
        filter.and(new QFilter(AppFileConstants.KEY_POSITION, QCP.equals, positionId));
        filter.and(new QFilter(AppFileConstants.KEY_FILE_STATUS, QCP.in, Arrays.asList(AppFileConstants.APP_FILE_STATUS_IN,
                AppFileConstants.APP_FILE_STATUS_TBEMP, AppFileConstants.APP_FILE_STATUS_EMPED)));
        DynamicObject[] appFiles = AppFileHelper.queryAppFiles(null, new QFilter[]{filter});
        // If several files match, the first row returned is used. The filter sets no order, so
        // which one comes first is not fixed.
        return appFiles.length == 0 ? null : appFiles[0];
    }

    /**
     * 更新标准简历上的投递信息(position、appfile、recruchnlnm等字段，引用字段的值为id)
     */
    public static void updateStdRsmInfo(Long stdRsmId, Map<String, String> stdRsmInfoMap) {
        // A null id, or a null or empty map, is a no-op and issues no query.
        if (stdRsmId == null || stdRsmInfoMap == null || stdRsmInfoMap.isEmpty()) {
            return;
        }
        HRBaseServiceHelper stdRsmHelper = new HRBaseServiceHelper(ENTITY_STDRSM);
        // The map keys double as the select list. For example, keys position and appfile load
        // "position,appfile" for this one resume.
        DynamicObject stdRsm = stdRsmHelper.queryOne(String.join(",", stdRsmInfoMap.keySet()), stdRsmId);
        // A resume that is not found is left alone and no error is raised.
        if (stdRsm == null) {
            return;
        }
        // Each value is set as given, so a reference field receives the id as a string.
        stdRsmInfoMap.forEach(stdRsm::set);
        stdRsmHelper.updateOne(stdRsm);
    }
}
