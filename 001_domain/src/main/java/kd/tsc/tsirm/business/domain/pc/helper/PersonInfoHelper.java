/*
 * Looks up the id of the hrpi_person record whose user field equals a given user id, with 0
 * meaning not bound.
 */
package kd.tsc.tsirm.business.domain.pc.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 员工账号与人员的对应
 */
public class PersonInfoHelper {

    private static final HRBaseServiceHelper PERSON_HELPER = new HRBaseServiceHelper("hrpi_person");

    private PersonInfoHelper() {
        throw new IllegalStateException("PersonInfoHelper class");
    }

    /**
     * 账号绑定的人员id
     *
     * @param userId 用户id
     * @return 人员id，未绑定时为0
     */
    public static Long getPersonId(Long userId) {
        // Null and 0 return 0 without querying.
        if (userId == null || userId == 0L) {
            return 0L;
        }
        DynamicObject person = PERSON_HELPER.queryOne("id", new QFilter[]{new QFilter("user", "=", userId)});
        // No matching person also yields 0, so callers test for 0 rather than null.
        return person == null ? 0L : person.getLong("id");
    }
}
