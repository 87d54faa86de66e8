/*
 * Checks one resume, the first row of its own entity in paramMap, against the other live rows of
 * the same entity and collects matching ids in a Context. Contact matching runs first: any row
 * with the same non-empty phone or email is added. In strict mode each of those ids goes to
 * SimilarServiceHelper.recordDuplicateSrdRsm and the check stops there. Otherwise, rows with the
 * same full name are also added when the birthday matches or they share a school id with the
 * education rows in paramMap. The two query methods hand their work to SimilarServiceHelper.
 */
package kd.tsc.tsirm.business.domain.stdrsm.service.duplicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.stdrsm.handler.entity.Context;
import kd.tsc.tsirm.business.domain.stdrsm.helper.SimilarServiceHelper;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;

/**
 * 标准简历查重: a resume duplicates a standard resume (not merged, not deleted, not itself) with the
 * same phone or email; it is a suspected duplicate of one with the same name and either the same
 * birthday or a school both studied at. A duplicate found by the strict check counts as one more
 * system duplicate of that standard resume.
 */
public class IDuplicateService implements DuplicateService {

    private static final String STD_RSM = "tsirm_stdrsm";
    private static final String STD_EDU = "tsirm_stdeduexp";

    /**
     * Entity of the resume being checked; it is both the key of the main row in paramMap and the
     * entity searched for matches.
     */
    private final String entityNumber;

    public IDuplicateService(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    @Override
    public Context doCheckDuplicate(Map<String, DynamicObjectCollection> paramMap, Boolean isStrict) {
        Context context = new Context();
        DynamicObjectCollection mainRows = paramMap.get(entityNumber);
        // With no main row an empty Context comes back and nothing is queried.
        if (mainRows == null || mainRows.isEmpty()) {
            return context;
        }
        DynamicObject resume = mainRows.get(0);
        long selfId = resume.getLong("id");
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entityNumber);
        // Both queries share this filter: merged rows, deleted rows and the resume's own id are
        // excluded, so a resume is never reported as its own duplicate.
        QFilter live = new QFilter("ismerge", QCP.not_equals, "1")
                .and(new QFilter("datastatus", QCP.not_equals, ResumeHisDataStatusEnum.DELETED.getStatus()))
                .and(new QFilter("id", QCP.not_equals, selfId));
        // Phone and email are ORed, so either one alone matches; an empty field adds nothing, and
        // when both are empty no contact query runs at all.
        QFilter contact = null;
        for (String field : new String[]{"phone", "email"}) {
            String value = resume.getString(field);
            if (HRStringUtils.isNotEmpty(value)) {
                QFilter one = new QFilter(field, QCP.equals, value);
                contact = contact == null ? one : contact.or(one);
            }
        }
        if (contact != null) {
            for (DynamicObject dup : helper.query("id", new QFilter[]{live, contact})) {
                context.addDuplicateRsm(dup.getLong("id"));
            }
        }
        // Strict mode ends here, so name-based matches are never checked in it; a null isStrict
        // counts as non-strict.
        if (Boolean.TRUE.equals(isStrict)) {
            context.getDuplicateRsm().forEach(SimilarServiceHelper::recordDuplicateSrdRsm);
            return context;
        }
        String fullName = resume.getString("fullname");
        // Without a full name there is nothing to compare on, so only the contact matches are
        // returned.
        if (HRStringUtils.isEmpty(fullName)) {
            return context;
        }
        Set<Long> schools = schools(paramMap.get(STD_EDU));
        for (DynamicObject same : helper.query("id,birthday", new QFilter[]{live, new QFilter("fullname", QCP.equals, fullName)})) {
            long id = same.getLong("id");
            // A null birthday on the checked resume never matches, not even another null birthday.
            boolean sameBirthday = resume.getDate("birthday") != null && Objects.equals(resume.getDate("birthday"), same.getDate("birthday"));
            // Because || short-circuits, sharesSchool queries the database only for same-name rows
            // whose birthday differs, one query per such row.
            if (sameBirthday || sharesSchool(id, schools)) {
                context.addDuplicateRsm(id);
            }
        }
        return context;
    }

    /**
     * Non-zero school ids from the checked resume's education rows; a missing collection gives an
     * empty set, which makes sharesSchool return false without a query.
     */
    private static Set<Long> schools(DynamicObjectCollection eduRows) {
        Set<Long> schools = new HashSet<>();
        if (eduRows != null) {
            for (DynamicObject edu : eduRows) {
                long school = edu.getLong("schoolname");
                if (school != 0L) {
                    schools.add(school);
                }
            }
        }
        return schools;
    }

    private static boolean sharesSchool(long stdRsmId, Set<Long> schools) {
        if (schools.isEmpty()) {
            return false;
        }
        // One education row of the candidate resume with a school from the set is enough.
        QFilter filter = new QFilter("stdrsm", QCP.equals, stdRsmId).and(new QFilter("schoolname", QCP.in, new ArrayList<>(schools)));
        return new HRBaseServiceHelper(STD_EDU).isExists(new QFilter[]{filter});
    }

    @Override
    public Map<Long, Boolean> batchQuerySimilarList(List<Long> stdRsmIds) {
        // One SimilarServiceHelper call per id, so ten ids cost ten calls; a value is true when
        // that id has at least one similar record, and repeated ids keep a single entry.
        Map<Long, Boolean> result = new HashMap<>(stdRsmIds.size());
        for (Long id : stdRsmIds) {
            result.put(id, !SimilarServiceHelper.querySimilarList(Collections.singletonList(id)).isEmpty());
        }
        return result;
    }

    @Override
    public long getSysDuplicateDys(List<Long> stdRsmIds) {
        return SimilarServiceHelper.getSysDuplicateDys(stdRsmIds);
    }
}
