package kd.tsc.tsirm.common.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 通用工具类
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * 获取日期当天的开始时间(00:00:00)
     */
    public static Date getBeginDate(Date date) {
        return IntvDateUtil.getStartDate(date);
    }

    /**
     * dateA是否晚于dateB; equal times are not later.
     */
    public static boolean dateAfter(Date dateA, Date dateB) {
        // This throws NullPointerException when either date is null.
        return dateA.after(dateB);
    }

    /**
     * 复制列表; the copy can be changed without touching the original.
     */
    public static <T> List<T> copyList(List<T> list) {
        // Null input gives a new empty list, never null. The elements are shared with the
        // original, not copied.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * 获取用户主职组织名称: the name of the organisation (bos_org) that the user's row (bos_user)
     * names in "org"; "" when the user or the organisation is missing.
     */
    public static String getUserMainOrgName(Long userId) {
        // The organisation is read from the loaded user row, with no second query.
        DynamicObject user = new HRBaseServiceHelper("bos_user").queryOne(userId);
        if (user == null || user.getDynamicObject("org") == null) {
            return "";
        }
        return user.getDynamicObject("org").getString("name");
    }
}
