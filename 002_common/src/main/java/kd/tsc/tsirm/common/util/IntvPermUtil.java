/*
 * Checks whether the current user holds the permission behind an interview operation or button key
 * for a given entity and organization within the tsirm app. A static map turns each operation key
 * into a permission item id, and verifyHasPerm looks the key up, resolves the app id and asks
 * PermissionServiceHelper.
 */
package kd.tsc.tsirm.common.util;

import com.google.common.collect.Maps;

import java.util.Map;

import kd.bos.entity.AppMetadataCache;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

public class IntvPermUtil {
    /**
     * Keys are operation or button codes and values are permission item ids; arrangeintvap and
     * bar_modify map to the same item.
     */
    private static final Map<String, String> PERM_MAP = Maps.newHashMapWithExpectedSize(16);

    static {
        PERM_MAP.put("bar_list_urgeevl", "1TWAZVNH6QR=");
        PERM_MAP.put("bar_list_urgereply", "1TWDZNJSE41K");
        PERM_MAP.put("bar_cancelintv", "1U+1+J+KGD5X");
        PERM_MAP.put("arrangeintvap", "4715a0df000000ac");
        PERM_MAP.put("modifySignStatus", "33F831TYZLB/");
        PERM_MAP.put("modifyReply", "33F86+T2GCAY");
        PERM_MAP.put("modifyTotalResult", "33F8=CSJ9FSZ");
        PERM_MAP.put("bar_modify", "4715a0df000000ac");
        PERM_MAP.put("agentevl", "33F8ILCQGROS");
    }

    // 催评权限
    public static final String URGE_INTVEL = "1TWAZVNH6QR=";
    // 催回复权限
    public static final String URGE_REPLY = "1TWDZNJSE41K";
    // 取消安排权限
    public static final String CANCEL_INTV = "1U+1+J+KGD5X";
    // 安排面试权限
    public static final String ARRANGE_INTV = "4715a0df000000ac";
    // 签到状态编辑权限
    public static final String MODIFY_SIGNSTATUS = "33F831TYZLB/";
    // 回复状态编辑权限
    public static final String MODIFY_REPLYSTATUS = "33F86+T2GCAY";
    // 综合结果编辑权限
    public static final String MODIFY_TOTALRESULT = "33F8=CSJ9FSZ";
    // 重新安排面试
    public static final String MODIFY_INTV = "4715a0df000000ac";
    // 代他人面评
    public static final String KEY_AGENTEVL = "33F8ILCQGROS";

    /**
     * Returns true only when checkPermission returns 1; the app id is resolved from the tsirm
     * metadata on each call.
     */
    public static boolean verifyHasPerm(String entityId, String operateCode, long useOrgId) {
        String appId = AppMetadataCache.getAppInfo("tsirm").getId();
        // An operate code missing from PERM_MAP is passed to the check as a null permission item.
        // The check is scoped to useOrgId.
        return PermissionServiceHelper.checkPermission(Long.valueOf(TSCRequestContext.getUserId()), Long.valueOf(useOrgId), appId, entityId, PERM_MAP.get(operateCode)) == 1;
    }
}
