/*
 * Keeps the tsirm_attention records that tie a user (the creator) to a followed resume of a given
 * type. The public lookups and removal filter on the current request's user id, so each user sees
 * or deletes only their own records. updateMyAttention works across every creator instead. During
 * a resume merge it reads who follows the source and target resumes through queryResumeList, then
 * deletes or repoints the source records through delAttention and updateAttention. The merge path
 * handles only resume type "0".
 */
package kd.tsc.tsirm.business.domain.stdrsm.helper;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

public class ResumeAttentionHelper {
    /**
     * Returns true when the current user has at least one attention record for this resume and
     * type; only the id column is fetched, since the presence of a row is all that matters.
     */
    public static boolean isAttention(Long resumeId, String resumeType) {
        HRBaseServiceHelper hrServiceHelper = new HRBaseServiceHelper("tsirm_attention");
        QFilter qFilter = new QFilter("creator", "=", TSCRequestContext.getUserId());
        qFilter.and(new QFilter("attresume", "=", resumeId));
        qFilter.and(new QFilter("attresumetype", "=", resumeType));
        DynamicObject[] attentionDos = hrServiceHelper.query("id", new QFilter[] {qFilter});
        boolean flag = false;

        if (attentionDos.length > 0) {
            flag = true;
        }

        return flag;
     }

    /**
     * Deletes every record of the current user whose resume id is in the list and whose type
     * matches; records of other users are left alone.
     */
    public static void remAttention(List<Long> resumeIds, String resumeType) {
        HRBaseServiceHelper hrServiceHelper = new HRBaseServiceHelper("tsirm_attention");
        QFilter qFilter = new QFilter("creator", "=", TSCRequestContext.getUserId());
        qFilter.and(new QFilter("attresume", "in", resumeIds));
        qFilter.and(new QFilter("attresumetype", "=", resumeType));
        hrServiceHelper.deleteByFilter(new QFilter[] {qFilter});
    }

    /**
     * Maps each followed resume id to its record for the current user; listed ids the user does
     * not follow are absent. If two records share a resume id, the later one in the result
     * replaces the earlier, and the objects carry only the attresume field.
     */
    public static Map<Long, DynamicObject> queryAttentionList(List<Long> resumeIds, String resumeType) {
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_attention");
        Map<Long, DynamicObject> result = Maps.newHashMapWithExpectedSize(16);
        QFilter filter = new QFilter("attresume", "in", resumeIds).and(new QFilter("creator", "="
                , TSCRequestContext.getUserId())).and(new QFilter("attresumetype", "=", resumeType));
        DynamicObject[] dys = serviceHelper.query("attresume", new QFilter[] {filter});
        if (dys.length > 0) {
            for (DynamicObject dy : dys) {
                result.put(dy.getLong("attresume"), dy);
            } 
        } 

        return result;
    }

    /**
     * Lists the resume ids the current user follows for the type, one entry per record, so
     * duplicate records give duplicate ids.
     */
    public static List<Long> getMyAttention(String resumeType) {
        HRBaseServiceHelper hrServiceHelper = new HRBaseServiceHelper("tsirm_attention");
        QFilter qFilter = new QFilter("creator", "=", TSCRequestContext.getUserId());
        qFilter.and(new QFilter("attresumetype", "=", resumeType));
        DynamicObject[] attentionDys = hrServiceHelper.query("attresume", new QFilter[] {qFilter});
        List<Long> idList = Lists.newArrayListWithCapacity(attentionDys.length);
        for (DynamicObject dy : attentionDys) {
            long id = dy.getLong("attresume");
            idList.add(id);
        } 

        return idList;
    }

    /**
     * Moves attention from a merged-away resume to the surviving one. Example: the source is
     * followed by users A and B, the target by B. B lands in deleteIds and loses its source record
     * because it already follows the target, while A lands in updateIds and its record is
     * repointed to the target, so no user ends up with two records for the target.
     */
    public static void updateMyAttention(DynamicObject mergeFrom, DynamicObject mergeTo) {
        // Skips all work when nobody follows the source resume.
        if (isMergeFromExist(mergeFrom.getLong("id"), "0")) {
            Long fromResume = mergeFrom.getLong("id");
            Long toResume = mergeTo.getLong("id");
            Map<Long, Boolean> fromResumes = queryResumeList(fromResume, "0");
            Map<Long, Boolean> toResumes = queryResumeList(toResume, "0");
            List<Long> updateIds = new ArrayList(10);
            List<Long> deleteIds = new ArrayList(10);
            Set<Long> set = fromResumes.keySet();
            for (Long key : set) {
                if (HRObjectUtils.equals(toResumes.get(key), Boolean.valueOf(true))) {
                    deleteIds.add(key);
                    continue;
               } 

                updateIds.add(key);
            } 

            delAttention(deleteIds, "0", fromResume);
            updateAttention(updateIds, "0", fromResume, toResume);
        } 
    }

    private static boolean isMergeFromExist(Long resumeId, String resumeType) {
        HRBaseServiceHelper hrServiceHelper = new HRBaseServiceHelper("tsirm_attention");
        QFilter qFilter = new QFilter("attresume", "=", resumeId);
        qFilter.and(new QFilter("attresumetype", "=", resumeType));
        DynamicObject[] attentionDos = hrServiceHelper.query("id", new QFilter[] {qFilter});
        boolean flag = false;

        if (attentionDos.length > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * Collects the creator ids of all attention records for a resume and type, for any user; every
     * value is true, so the map serves as a set of followers.
     */
    private static Map<Long, Boolean> queryResumeList(Long resumeId, String resumeType) {
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_attention");
        Map<Long, Boolean> result = Maps.newHashMapWithExpectedSize(16);
        QFilter filter = (new QFilter("attresume", "=", resumeId)).and(new QFilter("attresumetype", "=", resumeType));
        DynamicObject[] dys = serviceHelper.query("creator", new QFilter[] {filter});
        if (dys.length > 0) {
            for (DynamicObject dy : dys) {
                result.put(Long.valueOf(dy.getDynamicObject("creator").getLong("id")), Boolean.valueOf(true));
            } 
        } 

        return result;
    }

    /**
     * Removes the source-resume records of the given creators; an empty list returns early, so no
     * query with an empty in-list is issued.
     */
    private static void delAttention(List<Long> creatorIds, String resumeType, Long fromResume) {
        if (creatorIds.isEmpty()) {
            return;
        }
        HRBaseServiceHelper hrServiceHelper = new HRBaseServiceHelper("tsirm_attention");
        QFilter qFilter = new QFilter("creator", "in", creatorIds);
        qFilter.and(new QFilter("attresumetype", "=", resumeType));
        qFilter.and(new QFilter("attresume", "=", fromResume));
        hrServiceHelper.deleteByFilter(new QFilter[] {qFilter});
    }

    /**
     * Loads the given creators' source-resume records, sets their attresume to the target id and
     * saves them in one update call; empty input returns early.
     */
    private static void updateAttention(List<Long> creatorIds, String resumeType, Long fromResume, Long toResume) {
        if (creatorIds.isEmpty()) {
            return;
        }
        HRBaseServiceHelper hrServiceHelper = new HRBaseServiceHelper("tsirm_attention");
        QFilter qFilter = new QFilter("creator", "in", creatorIds);
        qFilter.and(new QFilter("attresumetype", "=", resumeType));
        qFilter.and(new QFilter("attresume", "=", fromResume));
        DynamicObject[] updateDy = hrServiceHelper.query("attresume", new QFilter[] {qFilter});
        for (int iNumber = 0; iNumber < updateDy.length; iNumber++)
        {
            updateDy[iNumber].set("attresume", toResume);
        }
        hrServiceHelper.update(updateDy);
    }
}
