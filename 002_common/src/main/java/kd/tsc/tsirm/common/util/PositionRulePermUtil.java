/*
 * Checks the execute and query buttons of the position rule page against the current user's
 * permissions. verifyHasPerm maps the operation key to a permission item id and grants access only
 * when PermissionServiceHelper returns 1 for that organization and entity.
 */
package kd.tsc.tsirm.common.util;

import com.google.common.collect.Maps;

import java.util.Map;

import kd.bos.entity.AppMetadataCache;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

/**
 * 职位规则页面按钮权限工具类
 */
public class PositionRulePermUtil {

    private static final Map<String, String> PERM_MAP = Maps.newHashMapWithExpectedSize(16);

    static {
        PERM_MAP.put("execute", "1TBC53J0MRNY");
        PERM_MAP.put("query","47150e89000000ac");
    }
    /**
     * This is the operation key passed to verifyHasPerm, while QUERY holds the permission item id
     * that the key maps to.
     */
    public static final String OPERATE_QUERY = "query";

    // 执行权限
    public static final String POSITION_RULE_EXECUTE = "1TBC53J0MRNY";
    // 查询权限
    public static final String QUERY = "47150e89000000ac";

    public static boolean verifyHasPerm(String entityId, String operateCode, long useOrgId) {
        String appId = AppMetadataCache.getAppInfo("tsirm").getId();
        int perm = PermissionServiceHelper.checkPermission(Long.valueOf(TSCRequestContext.getUserId()), Long.valueOf(useOrgId), appId, entityId, PERM_MAP.get(operateCode));
        return perm == 1;
    }
}
