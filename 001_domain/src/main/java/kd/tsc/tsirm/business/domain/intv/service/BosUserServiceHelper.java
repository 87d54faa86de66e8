/*
 * Looks up a user's name, email and phone in bos_user, through a lazily created holder singleton
 * that wraps one shared HRBaseServiceHelper.
 */
package kd.tsc.tsirm.business.domain.intv.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 用户(bos_user)查询
 */
public class BosUserServiceHelper {

    private static final HRBaseServiceHelper USER_HELPER = new HRBaseServiceHelper("bos_user");

    private static class BosUserServiceHelperHolder {
        private static final BosUserServiceHelper INSTANCE = new BosUserServiceHelper();
    }

    private BosUserServiceHelper() {
    }

    public static BosUserServiceHelper getInstance() {
        return BosUserServiceHelperHolder.INSTANCE;
    }

    /**
     * 查询用户(姓名、邮箱、手机)
     *
     * @param userId 用户id
     * @return 用户，不存在时为null
     */
    public DynamicObject getUser(long userId) {
        // Only these four fields are selected, so other user fields are not loaded on the returned
        // object.
        return USER_HELPER.queryOne("id,name,email,phone", userId);
    }
}
