package kd.tsc.tsirm.business.domain.stdrsm.helper;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.tsc.tsirm.business.domain.talentpool.service.CheckPermissionHelper;

/**
 * 标准简历详情页帮助类
 */
public class StdRsmDetailHelper {

    /** The buttons of the detail page that depend on the candidate's talent pools. */
    private static final List<String> BUTTONS = Arrays.asList("savetalent", "removetalent", "selectposition",
            "addtracerecord", "btn_sendntfc", "btn_invite", "btn_invitedelivery", "btn_share", "btn_add_blacklist");

    private StdRsmDetailHelper() {
    }

    /**
     * 详情页按钮权限: for each button, whether the current user may use it on this candidate.
     */
    public static Map<String, Boolean> getPermission(Long stdRsmId) {
        // A LinkedHashMap keeps the BUTTONS order. There is one permission query per button, so
        // nine buttons mean nine calls.
        Map<String, Boolean> permission = new LinkedHashMap<>(BUTTONS.size());
        for (String button : BUTTONS) {
            List<Long> permitted = CheckPermissionHelper.getInstance()
                    .getCurTalentAuth(button, Collections.singletonList(stdRsmId), "tsirm_stdrsm");
            // A button is allowed only when the ids returned include this resume.
            permission.put(button, permitted.contains(stdRsmId));
        }
        return permission;
    }
}
