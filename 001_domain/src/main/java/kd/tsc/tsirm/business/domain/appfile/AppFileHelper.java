/*
 * Wraps one query helper bound to the application-file entity and gives static reads, saves and
 * status checks on application-file rows. The status checks compare the filestatus field with the
 * in-process and employment-change constants, and isInProcessOrEmp combines them. getAppFilePid
 * and getAppFileIdByPid map between files and a candidate key taken from the referenced standard
 * resume: its mid, or its id when mid is 0. The second method repeats the first one's rule as a
 * query filter. The write helpers load rows, set a field and save the rows back through the same
 * helper.
 */
package kd.tsc.tsirm.business.domain.appfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileConstants;
import kd.tsc.tsirm.common.constants.appfile.AppFileStatusEnum;

/**
 * 应聘档案(tsirm_appfilemdl)的查询、保存与状态判断
 */
public class AppFileHelper {

    /**
     * Entity key that the shared query helper below is bound to.
     */
    public static final String ENTITY_APPFILE = AppFileConstants.PAGE_APPFILE;

    /**
     * Package-private alias of the position field key, visible only inside this package.
     */
    static final String KEY_POSITION = AppFileConstants.KEY_POSITION;

    /**
     * One helper instance shared by every static method, so all reads and saves in this class go
     * to ENTITY_APPFILE.
     */
    private static final HRBaseServiceHelper APP_FILE_HELPER = new HRBaseServiceHelper(ENTITY_APPFILE);

    private AppFileHelper() {
    }

    /**
     * 按主键查询完整的应聘档案，不存在时返回null
     */
    public static DynamicObject queryOne(Long appFileId) {
        // A null id returns null without touching the database.
        if (appFileId == null) {
            return null;
        }
        return APP_FILE_HELPER.queryOne(appFileId);
    }

    /**
     * AppFileStatusHelper loads rows through this method, changes them and saves them with update,
     * so the select list must include every field the caller will set.
     */
    public static DynamicObject[] queryAppFiles(String selectFields, QFilter[] filters) {
        return APP_FILE_HELPER.query(selectFields, filters);
    }

    /**
     * 只含所选字段的查询行
     */
    static DynamicObject[] queryOriginal(String selectFields, QFilter[] filters) {
        // Rows come from queryOriginalArray, the same call used for the read-only lookups in this
        // class. None of those rows is passed to update here.
        return APP_FILE_HELPER.queryOriginalArray(selectFields, filters);
    }

    /**
     * 保存应聘档案(也可为同表的其他表单，如应聘档案查看页的对象)
     */
    public static void update(DynamicObject[] appFiles) {
        // Null or empty input skips the save call, so changeAppFileStatus can pass an empty array
        // when no file changed.
        if (appFiles == null || appFiles.length == 0) {
            return;
        }
        APP_FILE_HELPER.update(appFiles);
    }

    /**
     * 档案状态的名称
     */
    public static String getFileStatusDesc(DynamicObject appFile) {
        // getEnum is expected to give null for a status code it does not know, and the method then
        // returns an empty string instead of calling getText.
        AppFileStatusEnum statusEnum = AppFileStatusEnum.getEnum(appFile.getString(AppFileConstants.KEY_FILE_STATUS));
        return statusEnum == null ? "" : statusEnum.getText().loadKDString();
    }

    /**
     * 流程中
     */
    public static boolean isInProcess(DynamicObject appFile) {
        // The constant is on the left of equals, so a file with a null status gives false.
        return AppFileConstants.APP_FILE_STATUS_IN.equals(appFile.getString(AppFileConstants.KEY_FILE_STATUS));
    }

    /**
     * 入职(变动)状态：待变动、变动中
     */
    public static boolean isInEmpStatus(DynamicObject appFile) {
        String fileStatus = appFile.getString(AppFileConstants.KEY_FILE_STATUS);
        return AppFileConstants.APP_FILE_STATUS_TBEMP.equals(fileStatus)
                || AppFileConstants.APP_FILE_STATUS_EMPED.equals(fileStatus);
    }

    public static boolean isInProcessOrEmp(DynamicObject appFile) {
        return isInProcess(appFile) || isInEmpStatus(appFile);
    }

    /**
     * 应聘档案对应的人员pid(候选人标识：标准简历的mid，没有mid时为其id)，去重；
     * 没有标准简历(或引用的标准简历不存在)的档案也在其中(为0或所引用的id)，许可校验不漏掉任何档案
     */
    public static List<Long> getAppFilePid(List<Long> appFileIds) {
        // Null or empty input returns a new mutable empty list and runs no query.
        if (appFileIds == null || appFileIds.isEmpty()) {
            return new ArrayList<>(0);
        }
        // Example: a file whose resume has id 501 and mid 900 adds 900. A resume with id 502 and
        // mid 0 adds 502.
        DynamicObject[] rows = APP_FILE_HELPER.queryOriginalArray("id,stdrsm.id,stdrsm.mid",
                new QFilter[]{new QFilter("id", QCP.in, appFileIds)});
        // The LinkedHashSet drops candidates shared by several files and keeps query order, so the
        // result can be shorter than appFileIds.
        Set<Long> pids = new LinkedHashSet<>(rows.length);
        for (DynamicObject row : rows) {
            // 标准简历没有mid时，其id即候选人标识
            pids.add(row.getLong("stdrsm.mid") != 0L ? row.getLong("stdrsm.mid") : row.getLong("stdrsm.id"));
        }
        return new ArrayList<>(pids);
    }

    /**
     * 人员pid对应的应聘档案id(getAppFilePid的反查：没有mid或标准简历不存在时按所引用的标准简历id，0为没有标准简历)
     */
    public static List<Long> getAppFileIdByPid(List<Long> pids) {
        if (pids == null || pids.isEmpty()) {
            return new ArrayList<>(0);
        }
        // The first branch matches files whose resume mid is in pids. The not-zero guard stops pid
        // 0 from matching every file whose resume has no mid.
        QFilter filter = new QFilter("stdrsm.mid", QCP.in, pids).and(new QFilter("stdrsm.mid", QCP.not_equals, 0L));
        // The second branch matches on the resume id when mid is 0 or null, the same fallback
        // getAppFilePid uses. Example: pid 502 finds the file whose resume is 502 with mid 0, and
        // pid 900 finds files whose resume mid is 900.
        filter.or(new QFilter("stdrsm", QCP.in, pids).and(new QFilter("stdrsm.mid", QCP.equals, 0L)
                .or(new QFilter("stdrsm.mid", "is null", null))));
        DynamicObject[] rows = APP_FILE_HELPER.queryOriginalArray("id", new QFilter[]{filter});
        // The result order follows the query, not the order of pids.
        return Arrays.stream(rows).map(row -> row.getLong("id")).collect(Collectors.toList());
    }

    /**
     * 绑定应聘档案的简历：推进流程后，简历的更新不再同步到该档案(isbinddelyrec)
     */
    public static void bindAppFileResume(DynamicObject[] appFiles) {
        // appFiles must not be null. The flag is set only in memory on the caller's objects, and
        // this method does not save those objects.
        List<Long> appFileIds = new ArrayList<>(appFiles.length);
        for (DynamicObject appFile : appFiles) {
            appFile.set(AppFileConstants.KEY_ISBINDDELYREC, Boolean.TRUE);
            appFileIds.add(appFile.getLong("id"));
        }
        // A fresh load of the rows still stored as unbound, so only those rows are written and
        // rows that are already bound are not saved again.
        DynamicObject[] unbound = APP_FILE_HELPER.query(AppFileConstants.KEY_ISBINDDELYREC, new QFilter[]{
                new QFilter("id", QCP.in, appFileIds), new QFilter(AppFileConstants.KEY_ISBINDDELYREC, QCP.equals, Boolean.FALSE)});
        if (unbound.length > 0) {
            for (DynamicObject appFile : unbound) {
                appFile.set(AppFileConstants.KEY_ISBINDDELYREC, Boolean.TRUE);
            }
            APP_FILE_HELPER.update(unbound);
        }
    }

    /**
     * 员工(运营账号)是否可以取消开通：该员工作为候选人仍有流程中或变动中的申请时不可取消
     *
     * @param empIds 员工id
     * @return 员工id -> 是否可取消
     */
    public static Map<Long, Boolean> isAllowCancel(List<Long> empIds) {
        // Every employee starts as allowed, so ids with no blocking file still appear in the map.
        // Duplicate ids collapse into one key, and the map keeps input order.
        Map<Long, Boolean> allowMap = new LinkedHashMap<>(empIds.size());
        empIds.forEach(empId -> allowMap.put(empId, Boolean.TRUE));
        // The check comes after the prefill. An empty list returns an empty map without querying.
        if (empIds.isEmpty()) {
            return allowMap;
        }
        QFilter filter = new QFilter("stdrsm.empid", QCP.in, empIds);
        // Blocking statuses are in process, waiting for change and changing. Eliminated or other
        // files never block.
        filter.and(new QFilter(AppFileConstants.KEY_FILE_STATUS, QCP.in, Arrays.asList(AppFileConstants.APP_FILE_STATUS_IN,
                AppFileConstants.APP_FILE_STATUS_TBEMP, AppFileConstants.APP_FILE_STATUS_EMPED)));
        DynamicObject[] rows = APP_FILE_HELPER.queryOriginalArray("id,stdrsm.empid", new QFilter[]{filter});
        for (DynamicObject row : rows) {
            // Each matching row sets FALSE, and several blocking files for one employee set it
            // again. Example: empIds [11, 12] where only 12 has an in-process file gives {11=true,
            // 12=false}.
            allowMap.put(row.getLong("stdrsm.empid"), Boolean.FALSE);
        }
        return allowMap;
    }

    /**
     * 修改应聘档案的人员身份(变动类别)
     *
     * @param changeCategoryMap 应聘档案id -> 变动类别
     */
    public static void changeAppFilePersonType(Map<Long, String> changeCategoryMap) {
        // Null or empty input skips the query and the save.
        if (changeCategoryMap == null || changeCategoryMap.isEmpty()) {
            return;
        }
        // Only persontype is selected. Ids missing from the table are ignored and no rows are
        // created.
        DynamicObject[] appFiles = APP_FILE_HELPER.query("persontype",
                new QFilter[]{new QFilter("id", QCP.in, changeCategoryMap.keySet())});
        for (DynamicObject appFile : appFiles) {
            appFile.set("persontype", changeCategoryMap.get(appFile.getLong("id")));
        }
        APP_FILE_HELPER.update(appFiles);
    }
}
