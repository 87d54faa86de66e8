/*
 * Checks that IntvPermUtil and PositionRulePermUtil answer true only when a perm_grant row matches
 * the current user, the organisation, the entity and the operation's permission item. Before each
 * test the store is emptied, users 1 and 2 are saved, and only user 1 is granted one item per
 * entity, both in organisation 100. Each test then switches the current user through
 * RequestContext and expects exactly one true case.
 */
package kd.tsc.tsirm.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.standin.Store;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class PermUtilTest {

    @Before
    public void users() {
        // Emptied first so that grants saved by another test cannot satisfy a check here.
        Store.clear();
        HRBaseServiceHelper users = new HRBaseServiceHelper("bos_user");
        for (long id = 1; id <= 2; id++) {
            DynamicObject user = users.generateEmptyDynamicObject();
            user.set("id", id);
            users.saveOne(user);
        }
        // Only user 1 in organisation 100 holds grants, so organisation 200 and user 2 serve as
        // the refused cases.
        grant(1L, 100L, "tsirm_interviewtask", IntvPermUtil.CANCEL_INTV);
        grant(1L, 100L, "tsirm_positionrule", PositionRulePermUtil.QUERY);
    }

    private static void grant(long user, long org, String entity, String item) {
        HRBaseServiceHelper grants = new HRBaseServiceHelper("perm_grant");
        DynamicObject grant = grants.generateEmptyDynamicObject();
        grant.set("user", user);
        grant.set("org", org);
        grant.set("app", "tsirm");
        grant.set("entity", entity);
        grant.set("permitem", item);
        grants.saveOne(grant);
    }

    @Test
    public void interviewPermissionFollowsTheUsersGrants() {
        RequestContext.get().setCurrUserId(1L);
        assertTrue(IntvPermUtil.verifyHasPerm("tsirm_interviewtask", "bar_cancelintv", 100L));
        assertFalse(IntvPermUtil.verifyHasPerm("tsirm_interviewtask", "bar_cancelintv", 200L));
        assertFalse(IntvPermUtil.verifyHasPerm("tsirm_interviewtask", "arrangeintvap", 100L));
        // The grants stay in place and only the current user changes, so this refusal depends on
        // which user is current when the check runs.
        RequestContext.get().setCurrUserId(2L);
        assertFalse(IntvPermUtil.verifyHasPerm("tsirm_interviewtask", "bar_cancelintv", 100L));
    }

    @Test
    public void positionRulePermissionIsCheckedInTheOrganisation() {
        RequestContext.get().setCurrUserId(1L);
        assertTrue(PositionRulePermUtil.verifyHasPerm("tsirm_positionrule", PositionRulePermUtil.OPERATE_QUERY, 100L));
        assertFalse(PositionRulePermUtil.verifyHasPerm("tsirm_positionrule", PositionRulePermUtil.OPERATE_QUERY, 200L));
        assertFalse(PositionRulePermUtil.verifyHasPerm("tsirm_positionrule", "execute", 100L));
        RequestContext.get().setCurrUserId(2L);
        assertFalse(PositionRulePermUtil.verifyHasPerm("tsirm_positionrule", PositionRulePermUtil.OPERATE_QUERY, 100L));
    }
}
