/*
 * Reads and updates hire approval bills of the "tsirm_hireapprovalsg" entity, each tied to an
 * application file. batchSyncTransferStatus reloads the given bills and asks the transfer service
 * for transfer bills by each bill's depemp. It keeps the newest transfer per depemp and writes its
 * change category, status and bill number onto the bill. It then saves the bills and pushes the
 * resulting application-file status and person type. The other public methods trace an application
 * file to its employee through the standard resume's empid, count the current user's submitted
 * bills with HireApprovalHelper's filter, and pick the newest row per application file from an
 * entity with the same fields. Shared state is limited to the static service helper and logger.
 */
package kd.tsc.tsirm.business.domain.hire.approval;

import com.alibaba.nacos.shaded.com.google.common.collect.Maps;
import com.google.common.collect.Lists;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.history.util.HistoryEntityUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.tsc.tsirm.business.application.external.ExtHRPIEmployeeService;
import kd.tsc.tsirm.business.application.external.ExtHRPIPersonService;
import kd.tsc.tsirm.business.application.external.ExtHSPMService;
import kd.tsc.tsirm.business.application.external.ExtTransferService;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileStatusHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileStatusEnum;
import kd.tsc.tsirm.common.enums.hire.HireChangeCatEnum;
import kd.tsc.tsirm.common.enums.hire.HireChangeStatusEnum;

public class HireApprovalDomainService {

    /**
     * Only getHireApprovalData uses this shared helper; the other methods create their own
     * instance for the same entity.
     */
    private static HRBaseServiceHelper APPROVAL_SERVICE = new HRBaseServiceHelper("tsirm_hireapprovalsg");

    private static Log logger = LogFactory.getLog(HireApprovalDomainService.class);

    /**
     * Returns every bill whose appfile field equals the given id; existHireBill tests only that
     * the result is non-empty.
     */
    public static DynamicObject[] getHireBill(Long appFileId) {
        QFilter qFilter = new QFilter("appfile", "=", appFileId);
        HRBaseServiceHelper dbService = new HRBaseServiceHelper("tsirm_hireapprovalsg");
        return dbService.query(qFilter.toArray());
    }

    public static boolean existHireBill(Long appFileId) {
        DynamicObject[] hireBillArray = getHireBill(appFileId);
        if (null != hireBillArray && hireBillArray.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取入职审批单上使用的员工的头像照片地址url
     * @param appFileId 入职申请单ID
     * @return 员工的照片地址url
     */
    public static String getPersonImgUrl(Long appFileId) {
        // Follows application file, then standard resume, then employee, then person, and returns
        // the "headsculpture" value as it is stored.
        Map<String, Object> employeeMap = getEmpByAppFile(appFileId);
        Long personId = (Long) employeeMap.get("person_id");
        Map<String, Object> personMap = ExtHRPIPersonService.getPersonBaseInfo(personId);
        return (String) personMap.get("headsculpture");
    }

    /**
     * Loads the application file and follows its stdrsm reference to the standard resume, whose
     * empid is then passed to the employee service.
     */
    public static Map<String, Object> getEmpByAppFile(Long appFileId) {
        HRBaseServiceHelper dbServiceAppFile = new HRBaseServiceHelper("tsirm_appfilemdl");
        DynamicObject appFileDyn = dbServiceAppFile.loadSingle(appFileId);
        Object stdRsmId = appFileDyn.getDynamicObject("stdrsm").getPkValue();
        HRBaseServiceHelper dbServiceStdRsm = new HRBaseServiceHelper("tsirm_stdrsm");
        DynamicObject stdRsmDy = dbServiceStdRsm.loadSingle(stdRsmId);
        Long employeeId = stdRsmDy.getLong("empid");
        Map<String, Object> employeeMap = ExtHRPIEmployeeService.getEmployee(employeeId);
        return employeeMap;
    }

    /**
     * 批量同步异动信息到入职审批单上
     *
     * @param hireDyArray
     */
    public static void batchSyncTransferStatus(DynamicObject[] hireDyArray) {
        // For null or empty input nothing is queried or saved.
        if (null == hireDyArray || hireDyArray.length <= 0) {
            return;
        }
        Map<Long, Map<String, Object>> lastTransferMap = new HashMap<>();
        HRBaseServiceHelper dbService = new HRBaseServiceHelper("tsirm_hireapprovalsg");
        // 让最新的数据参与下面的计算
        List<Object> hirePkList = Arrays.stream(hireDyArray).map(mapper -> mapper.getPkValue()).collect(Collectors.toList());
        // All field changes below are made on these reloaded objects, and these are the objects
        // the update saves.
        DynamicObject[] hireDynamicObj = dbService.loadDynamicObjectArray(hirePkList.toArray());

        // Bills without a depemp contribute no id; if none of them has one, the whole sync is
        // skipped, including the save.
        List<Long> deEmpIdList = new ArrayList<>(hireDynamicObj.length);
        for (DynamicObject row : hireDynamicObj) {
            DynamicObject depempDy = row.getDynamicObject("depemp");
            if (null != depempDy) {
                deEmpIdList.add((Long) depempDy.getPkValue());
            }
        }
        if (null != deEmpIdList && deEmpIdList.size() > 0) {
            // 查询是否发起过异动流程
            Map<String, Object> transferData = ExtTransferService.queryTransferBillInfoByBdepempIds(deEmpIdList, new String[]{"0", "1", "2", "3", "4"});
            // When the call reports failure, lastTransferMap stays empty, so every bill below
            // takes the WAIT branch.
            Boolean success = (Boolean) transferData.get("success");
            if (success) {
                Map<Long, List<Map<String, Object>>> data = (Map<Long, List<Map<String, Object>>>) transferData.get("data");
                if (null != data && data.size() > 0) {
                    for (Map.Entry<Long, List<Map<String, Object>>> entry : data.entrySet()) {
                        // Only the most recently created transfer per depemp is kept.
                        Map<String, Object> transferRow = getLastCreateTransfer(entry.getValue());
                        lastTransferMap.put(entry.getKey(), transferRow);
                    }
                }
            }
            List<Map<String, Object>> changeList = new ArrayList<>(hireDynamicObj.length);
            Map<Long, String> changeCategoryMap = new HashMap<>(hireDynamicObj.length);
            for (int i = 0; i < hireDynamicObj.length; i++) {
                DynamicObject hdo = hireDynamicObj[i];
                // Like the collecting loop above, this one skips bills without a depemp.
                DynamicObject depempDy = hdo.getDynamicObject("depemp");
                if (null == depempDy) {
                    continue;
                }
                Long key = (Long) depempDy.getPkValue();
                Map<String, Object> row = new HashMap<>(3);
                Object appFileId = hdo.getDynamicObject("appfile").getLong("id");
                // With a transfer, the status is translated from the transfer status (e.g. "2"
                // becomes CHGD), and the bill number and realitydate are copied across.
                if (lastTransferMap.containsKey(key)) {
                    Map<String, Object> transferRow = lastTransferMap.get(key);
                    hdo.set("cbochgcategory", HireChangeCatEnum.TRANSFER.getCode());
                    hdo.set("cbochgstatus", mappingTransferStatus((String) transferRow.get("transferstatus")));
                    hdo.set("txtchgbillno", transferRow.get("billno"));
                    row.put("changedate", transferRow.get("realitydate"));
                } else {
                    hdo.set("cbochgcategory", HireChangeCatEnum.TRANSFER.getCode());
                    hdo.set("cbochgstatus", HireChangeStatusEnum.WAIT.getCode());
                    hdo.set("txtchgbillno", "");
                }
                row.put("id", appFileId);
                // The application-file status is looked up with the change status code itself.
                row.put("filestatus", mappingAppFileStatus(hdo.getString("cbochgstatus")));
                changeList.add(row);
                changeCategoryMap.put((Long) appFileId, hdo.getString("cbochgcategory"));
            }
            // Saves every reloaded bill, including any skipped for lacking a depemp, before the
            // application files are changed.
            dbService.update(hireDynamicObj);
            if (!changeList.isEmpty()) {
                // Each row carries the application-file id and new file status, plus the change
                // date when a transfer was found.
                AppFileStatusHelper.changeAppFileStatusByID(changeList);
                // 修改人员身份
                AppFileHelper.changeAppFilePersonType(changeCategoryMap);
            }
        }
    }

    /**
     * Keeps the entry with the strictly latest createtime, so ties keep the earlier position; for
     * times 10:00, 12:00, 12:00 the first 12:00 entry is returned.
     */
    private static Map<String, Object> getLastCreateTransfer(List<Map<String, Object>> list) {
        Map<String, Object> transfer = list.get(0);
        for (Map<String, Object> map : list) {
            Date currentCreateTime = (Date) map.get("createtime");
            Date transferDate = (Date) transfer.get("createtime");
            if (currentCreateTime.after(transferDate)) {
                transfer = map;
            }
        }
        return transfer;
    }

    @Deprecated
    private static void syncAppFileStatus(DynamicObject[] hireDynamicObj) {
        if (null != hireDynamicObj && hireDynamicObj.length > 0) {
            List<Map<Long, AppFileStatusEnum>> changeList = new ArrayList<>(hireDynamicObj.length);
            Map<Long, String> changeCategoryMap = new HashMap<>(hireDynamicObj.length);
            for (DynamicObject hireDy : hireDynamicObj) {
                Map<Long, AppFileStatusEnum> row = new HashMap<>();
                Long key = hireDy.getDynamicObject("appfile").getLong("id");
                row.put(key, mappingAppFileStatus(hireDy.getString("cbochgstatus")));
                changeList.add(row);
                changeCategoryMap.put(key, hireDy.getString("cbochgcategory"));
            }
            AppFileStatusHelper.changeAppFileStatusByEmp(changeList);
            // 修改人员身份
            AppFileHelper.changeAppFilePersonType(changeCategoryMap);
        }
    }

    private static AppFileStatusEnum mappingAppFileStatus(String changeStatus) {
        // The change status code is passed unchanged as the lookup code.
        return AppFileStatusEnum.getEnum(changeStatus);
    }

    private static String mappingTransferStatus(String transferStatus) {
        String status = HireChangeStatusEnum.WAIT.getCode();
        // Codes "0", "1" and "4" map to INPC, "2" to CHGD, "3" to STOP, and any other code to
        // WAIT.
        switch (transferStatus) {
            case "0":
                status = HireChangeStatusEnum.INPC.getCode();
                break;
            case "1":
                status = HireChangeStatusEnum.INPC.getCode();
                break;
            case "2":
                status = HireChangeStatusEnum.CHGD.getCode();
                break;
            case "3":
                status = HireChangeStatusEnum.STOP.getCode();
                break;
            case "4":
                status = HireChangeStatusEnum.INPC.getCode();
                break;
            default:
                status = HireChangeStatusEnum.WAIT.getCode();
                break;
        }
        return status;
    }

    /**
     * 根据入职申请单的信息获取人员id
     *
     * @param hireDyArray
     */
    private static Map<Long, Long> getEmployeeIdByHire(DynamicObject[] hireDyArray) {
        // Maps application-file id to bill id; Collectors.toMap throws IllegalStateException if
        // two bills share an application file.
        Map<Long, Long> appFileIdAndhireIdMap = Arrays.stream(hireDyArray).collect(Collectors.toMap(keyMapper -> keyMapper.getDynamicObject("appfile").getLong("id")
                , valueMapper -> (Long) valueMapper.getPkValue()));
        List<Long> appFileIdList = new ArrayList<>(appFileIdAndhireIdMap.keySet());
        HRBaseServiceHelper dbServiceAppFile = new HRBaseServiceHelper("tsirm_appfilemdl");
        DynamicObject[] appFileArray = dbServiceAppFile.loadDynamicObjectArray(appFileIdList.toArray());
        // Maps standard-resume id to application-file id, with the same duplicate-key exception.
        Map<Long, Long> stdRsmIdAndAppFileIdMap = Arrays.stream(appFileArray).collect(Collectors.toMap(key -> (Long) key.getDynamicObject("stdrsm").getPkValue(),
                value -> (Long) value.getPkValue()));
        HRBaseServiceHelper dbServiceStdRsm = new HRBaseServiceHelper("tsirm_stdrsm");
        DynamicObject[] stdRsmArray = dbServiceStdRsm.loadDynamicObjectArray(stdRsmIdAndAppFileIdMap.keySet().toArray());
        // <员工id, 入职申请单id>
        Map<Long, Long> empIdAndHireIdMap = Maps.newHashMapWithExpectedSize(stdRsmArray.length);
        // Chains empid to standard resume, application file and then bill id; a later resume with
        // the same empid overwrites the earlier entry.
        for (DynamicObject stdRsm : stdRsmArray) {
            Long key = stdRsm.getLong("empid");
            Long stdRsmId = (Long) stdRsm.getPkValue();
            Long value = appFileIdAndhireIdMap.get(stdRsmIdAndAppFileIdMap.get(stdRsmId));
            empIdAndHireIdMap.put(key, value);
        }
        return empIdAndHireIdMap;
    }

    /**
     * 获取员工的主职岗位的人员id
     *
     * @param posorgrelData
     */
    private static Map<Long, Long> convertDepemId(List<Map<String, Object>> posorgrelData) {
        Map<Long, Long> data = new HashMap<>();
        if (null != posorgrelData) {
            // Only rows whose isprimary is "1" are kept, keyed by depemp id with the employee id
            // as value; a repeated depemp overwrites the earlier entry.
            for (Map<String, Object> row : posorgrelData) {
                if ("1".equals(row.get("isprimary"))) {
                    DynamicObject employee = (DynamicObject) row.get("employee");
                    DynamicObject depemp = (DynamicObject) row.get("depemp");
                    data.put(depemp.getLong("id"), employee.getLong("id"));
                }
            }
        }
        return data;
    }

    /**
     * 获取当前用户在时间范围内提交的入职审批单数量
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getHireApprovalData(String startTime, String endTime) {
        // Only the id column is loaded, because the result is just the row count as a string.
        DynamicObject[] dynamicObjects = APPROVAL_SERVICE.queryOriginalArray("id", HireApprovalHelper.getHireDataFilter(startTime, endTime).toArray());
        return String.valueOf(dynamicObjects.length);
    }

    /**
     * 获取入职申请单/入转调申请单等最新入转调申请单 通过各功能的最新的入转调状态，例如 入职状态等
     * 注意：
     * 如果入转调必录时间相同，则兜底报错
     * 返回结果中 若appfileId对应的入转调不在入转调中，则不返回
     *
     * @param entity      表名，表名不一致，但入转调字段&功能字段一致
     * @param appFileIds  获取到入转调的appfileId，如个人档案id等等
     * @param selectColumn 获取到的字段信息
     */
    public static Map<Long, DynamicObject> getLatestHireHireDynByAppFileId(String entity, List<Long> appFileIds, List<String> selectColumn) {
        // A null list gives an empty map, while an empty list still runs the query.
        if (appFileIds == null) {
            return Collections.emptyMap();
        }
        if(selectColumn == null){
            selectColumn = Lists.newArrayList();
        }
        // createtime and appfile are appended to the caller's list when absent, because the loop
        // below reads both from every row.
        if(!selectColumn.contains("createtime")){
            selectColumn.add("createtime");
        }
        if(!selectColumn.contains("appfile")){
            selectColumn.add("appfile");
        }
        String queryColumn = String.join(",", selectColumn);
        //按appfile DESC 和  createtime DESC进行排序
        String orderBy = "appfile DESC,createtime DESC";
        Map<Long, DynamicObject> returnData = Maps.newHashMapWithExpectedSize(appFileIds.size());
        QFilter appFileFilter = new QFilter("appfile", "in", appFileIds);

        HRBaseServiceHelper dbServiceHire = new HRBaseServiceHelper(entity);
        // With this order the first row of each appfile is its newest.
        DataSet dataSet = dbServiceHire.queryDataSet("getLatestHireHireDynByAppFileId_1", queryColumn, appFileFilter.toArray(), orderBy);

        // The 0 start value cannot match any processed row, because rows with a null or 0 appfile
        // are skipped.
        Long lastAppFileId = 0L;
        Date lastDate = null;
        try {
            // The 1900 seed is never compared, since a date comparison only happens after
            // lastAppFileId has been set from a real row, and lastDate is updated at the same
            // time.
            lastDate = HRDateTimeUtils.parseDate("1900-01-01");
        } catch (ParseException e) {
            logger.error("HireDataHelper.getLatestHireHireDynByAppFileId error data convert", e);
        }
        for (Row row : dataSet) {
            Long appFileId = row.getLong("appfile");
            if(appFileId == null || appFileId.equals(0L)){
                continue;
            }
            Date date = row.getDate("createtime");
            // Any two consecutive rows of one appfile with equal createtime throw, newest or not;
            // e.g. rows (5, 12:00) and (5, 12:00) raise the exception.
            if (appFileId.equals(lastAppFileId) && lastDate.compareTo(date) == 0) {
                KDBizException e = new KDBizException("error data.hire  had same createTime and appFileId");
                logger.error("HireDataHelper.getLatestHireHireDynByAppFileId  error data.hire  had same createTime and appFileId", e);
                throw e;
            }
            // Only the first row per appfile is copied into an empty object of the entity; later
            // rows only move the trackers.
            if (!appFileId.equals(lastAppFileId)) {
                DynamicObject dyn = dbServiceHire.generateEmptyDynamicObject();
                for (String column : selectColumn) {
                    dyn.set(column, row.get(column));
                }
                returnData.put(appFileId, dyn);
            }
            lastAppFileId = appFileId;
            lastDate = date;
        }
        return returnData;
    }

    public static Long getJobScmIdFromJobId(Long jobId) {
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbjm_jobhr");
        // Reads only jobscm for the job id, and returns null when no job row is found.
        DynamicObject jobDyn = serviceHelper.queryOne("jobscm", jobId);
        if (jobDyn == null) {
            return null;
        }
        return HistoryEntityUtils.getDynamicObjectFieldId(jobDyn, "jobscm");
    }

    /**
     * 获取当前员工的主任职信息中的 直属领导和组织负责人
     *
     * @param personId
     */
    public static Map<String, Object> getOrgLeaderAndSuperior(Long personId) {
        // Stays null when the person has no primary file or the card-field lookup returns nothing;
        // otherwise holds the first card-field row of that file.
        Map<String, Object> data = null;
        DynamicObject empMfile = ExtHSPMService.getPrimaryErmanfFile(personId);
        if (null != empMfile) {
            Long empfileId = empMfile.getLong("id");
            List<Map<String, Object>> empfileList = ExtHSPMService.getCardFields(Lists.newArrayList(empfileId));
            if (!empfileList.isEmpty()) {
                data = empfileList.get(0);
            }
        }
        return data;
    }
}
