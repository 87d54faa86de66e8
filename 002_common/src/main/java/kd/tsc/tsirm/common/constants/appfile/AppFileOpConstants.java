/*
 * Holds the keys and operation id used for application-file operations, plus three sets built from
 * AppFileOperateEnum that decide what a blacklisted application may do. BLACKLIST_OPS holds
 * permission keys, except the literal "changestagestatus", which is CHANGESTAGE's operation key
 * rather than its permission key. The two other sets hold control keys. Because the set fields
 * call into AppFileOperateEnum, loading this interface also initialises that enum.
 */
package kd.tsc.tsirm.common.constants.appfile;

import com.google.common.collect.Sets;

import java.util.Set;

public interface AppFileOpConstants {
    String KEY_NOTINPROCESS = "notInProcess";
    String KEY_LOCKED = "locked";
    String KEY_LOCKEDSTDRSM = "lockedStdRsm";
    String KEY_OPRESULT = "operateresult";
    String KEY_BLACKLIST = "blacklist";
    String OP_VALIDATEAPPFILE = "validateappfile";
    // 这些操作不允许在黑名单申请中进行
    Set<String> BLACKLIST_OPS = Sets.newHashSet(
            AppFileOperateEnum.CHANGESTAGE.getOpRightKey(),
            "changestagestatus",
            AppFileOperateEnum.FILTER.getOpRightKey(),
            AppFileOperateEnum.BARQACHECK.getOpRightKey(),
            AppFileOperateEnum.ARRANGEANINTERVIEW.getOpRightKey(),
            AppFileOperateEnum.HIRERECOMEND.getOpRightKey(),
            AppFileOperateEnum.HIREJOBRANK.getOpRightKey(),
            AppFileOperateEnum.HIRESALARY.getOpRightKey(),
            AppFileOperateEnum.HIREAPPROVAL.getOpRightKey(),
            AppFileOperateEnum.BARADDOFFER.getOpRightKey()
    );

    /**
     * Lists both SAVETALENT and SAVETALENT_1. They share a permission key but differ in control
     * key ("barsavetalent" and "barsavetalent1"), so both controls are listed.
     */
    Set<String> BLACKLIST_HIDE_KEYS = Sets.newHashSet(
            AppFileOperateEnum.SAVETALENT.getCtrlKey(),
            AppFileOperateEnum.SAVETALENT_1.getCtrlKey(),
            AppFileOperateEnum.CHANGESTAGE.getCtrlKey(),
            AppFileOperateEnum.FILTER.getCtrlKey(),
            AppFileOperateEnum.BARQACHECK.getCtrlKey(),
            AppFileOperateEnum.ARRANGEANINTERVIEW.getCtrlKey(),
            AppFileOperateEnum.HIRERECOMEND.getCtrlKey(),
            AppFileOperateEnum.HIREJOBRANK.getCtrlKey(),
            AppFileOperateEnum.HIRESALARY.getCtrlKey(),
            AppFileOperateEnum.HIREAPPROVAL.getCtrlKey(),
            AppFileOperateEnum.BARADDOFFER.getCtrlKey()
    );

    /**
     * SAVETALENT, HIREJOBRANK and HIRESALARY resolve to the same control keys that also appear in
     * BLACKLIST_HIDE_KEYS, so a key can be in both sets.
     */
    Set<String> BLACKLIST_SHOW_KEYS = Sets.newHashSet(
            AppFileOperateEnum.SAVETALENT.getCtrlKey(),
            AppFileOperateEnum.HIREJOBRANK.getCtrlKey(),
            AppFileOperateEnum.HIRESALARY.getCtrlKey()
    );

}
