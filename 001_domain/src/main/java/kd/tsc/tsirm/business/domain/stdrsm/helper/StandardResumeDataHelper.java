/*
 * Reads and updates standard resumes in the "tsirm_stdrsm" entity, plus a small "bos_user" lookup.
 * Resumes are fetched by id, employee id or master id. Derived fields are written back, such as
 * track time, modify time, talent pool counts, highest education, recent work experience and
 * activation info. Most writes go through updateStdRsmTalent, which sends a changed job status to
 * the master resume through the "customsave" operation and hands other fields to a ResumeService
 * update that writes no history. The only shared state is the static service helpers, and the
 * private constructor blocks instantiation.
 */
package kd.tsc.tsirm.business.domain.stdrsm.helper;

import com.google.common.collect.Maps;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.service.entity.operate.imp.HRMPOperationServiceImpl;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.tsc.tsirm.business.domain.stdrsm.enums.ModelType;
import kd.tsc.tsirm.business.domain.stdrsm.factory.RsmPrototypeFactory;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.ResumeService;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentListServiceHelper;
import kd.tsc.tsirm.business.domain.talentpool.service.TrackRecSumServiceHelper;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbd.common.enums.CfgMsgScenes;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * <h1>标准中心的简历数据工具类</h1>
 */
public class StandardResumeDataHelper {

    private static final Log logger = LogFactory.getLog(StandardResumeDataHelper.class);
    private final static HRBaseServiceHelper BOS_USER_HELPER = new HRBaseServiceHelper("bos_user");
    /**
     * Helper bound to "tsirm_stdrsm" that every standard resume read and write in this class uses.
     */
    private static HRBaseServiceHelper stdRsmServiceHelper = new HRBaseServiceHelper("tsirm_stdrsm");

    /**
     * 根据id查询动态对象
     * @param id
     * @return
     */
    public static DynamicObject queryOne(Long id) {
        return stdRsmServiceHelper.loadSingle(id);
    }

    /**
     * Returns only the fields named in selectFields through query, not fully loaded objects; ids
     * with no row simply produce fewer results.
     */
    public static DynamicObject[] batchQuerySelectFieldsyById(List<Long> stdRsmIdList, String selectFields) {
        QFilter qFilter = new QFilter("id", QCP.in, stdRsmIdList);
        DynamicObject[] dys = stdRsmServiceHelper.query(selectFields, new QFilter[]{qFilter});
        return dys;
    }

    /**
     * 批量查询标准中心简历数据
     * @param stdRsmIdList
     * @return
     */
    public static DynamicObject[] queryStdRsmByIds(List<Long> stdRsmIdList) {
        // Loads full objects by primary key; the list is passed as an Object array of ids.
        return stdRsmServiceHelper.loadDynamicObjectArray(stdRsmIdList.toArray());
    }

    /**
     * 批量查询用户动态对象
     * @param userIds
     * @return
     */
    public static DynamicObject[] queryBosUserByQFilter(List<Long> userIds) {
        QFilter qFilter = new QFilter("id", QCP.in, userIds);
        // The select list is fixed, so callers get only id, name, email, phone and useropenid for
        // each user.
        return BOS_USER_HELPER.query("id,name,email,phone,useropenid", qFilter.toArray());
    }

    /**
     * 更新跟进时间
     */
    public static void updateTrackTime(long id, Date trackTime, DynamicObject jobStatusObj) {
        QFilter qFilter = new QFilter("id", QCP.equals, id);
        DynamicObject stdResumeDo = stdRsmServiceHelper.loadDynamicObject(qFilter);
        // When the stored job status id equals the given one, only tracktime changes and it goes
        // through ResumeService with no history. Otherwise job status and track time are set on
        // the loaded object, saved through the "save" operation, and the track time alone is
        // mirrored into history.
        if (stdResumeDo.getDynamicObject("jobstatus") != null&&
                stdResumeDo.getDynamicObject("jobstatus").get("id").equals(jobStatusObj.get("id"))) {
            Map<String,Object> updateMap = new HashMap<>(1);
            updateMap.put("tracktime",trackTime);
            ResumeService resumeService = RsmPrototypeFactory.getResumeService(ModelType.MAIN_RSM_DEFAULT_SERVICE);
            // The service is given the loaded resume before the update by id is called.
            resumeService.init(stdResumeDo);
            resumeService.updateStdRsmWithNoHistory(id,updateMap);
        } else {
            stdResumeDo.set("jobstatus",jobStatusObj);
            stdResumeDo.set("tracktime",trackTime);
            HRMPOperationServiceImpl service = new HRMPOperationServiceImpl("tsirm_stdrsm");
            OperateOption option = OperateOption.create();
            // Persists through the entity's "save" operation rather than a direct helper update.
            service.invokeOperation("save", new DynamicObject[] {stdResumeDo}, option);
            Map<String,Object> updateMap = new HashMap<>(1);
            updateMap.put("tracktime",trackTime);
            // Only tracktime reaches the history record; the job status change is not passed here.
            HistoryServiceHelper.singleUpdateHisStdRsm(id,updateMap);
        }
    }

    /**
     * 更新修改时间
     */
    public static void updateModifyTime(List<Long> ids) {
        QFilter qFilter = new QFilter("id", QCP.in, ids);
        DynamicObject[] stdResumeDo = stdRsmServiceHelper.loadDynamicObjectArray(qFilter.toArray());
        // One timestamp is taken before the loop, so every resume in the batch gets the identical
        // modifytime, written back in a single update call.
        Date updateDate = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        for (int i = 0; i < stdResumeDo.length; i++) {
            stdResumeDo[i].set("modifytime",updateDate);
        }
        stdRsmServiceHelper.update(stdResumeDo);
    }

    /**
     * 更新标准简历更新时间
     */
    public static void updateStdRsmUpdTime(List<Long> ids) {
        QFilter qFilter = new QFilter("id", QCP.in, ids);
        DynamicObject[] stdRsmDo = stdRsmServiceHelper.loadDynamicObjectArray(qFilter.toArray());
        // Same pattern as updateModifyTime, but it stamps stdrsmupdtime.
        Date updateDate = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        for (int i = 0; i < stdRsmDo.length; i++) {
            stdRsmDo[i].set("stdrsmupdtime",updateDate);
        }
        stdRsmServiceHelper.update(stdRsmDo);
    }

    /**
     * 更新人才信息的冗余数据:封装统一批量方法
     * @param stdRsmIds
     */
    public static void updateStdRsmMerge(List<Long> stdRsmIds) {
        // The three TalentListServiceHelper calls each add their fields into the per-id maps in
        // this shared map. The loop then writes each id's combined map through updateStdRsmTalent,
        // so any map that carries a jobstatus key takes the save path there.
        Map<Long,Map<String,Object>> updateMaps = new HashMap<>(stdRsmIds.size());
        // 1.查询候选人在职位关系中所有状态为投递、招聘中的职位数量，进行累加
        TalentListServiceHelper.getInstance().setPositionNumData(updateMaps,stdRsmIds);
        // 2.查询候选人跟进状态
        TalentListServiceHelper.getInstance().setRecStatus(updateMaps,stdRsmIds);
        // 3.查询候选人所在人才池总数量
        TalentListServiceHelper.getInstance().setTalentPoolNumData(updateMaps,stdRsmIds);
        for (Long stdRsmId:stdRsmIds) {
            updateStdRsmTalent(stdRsmId, updateMaps.get(stdRsmId));
        }
    }

    /**
     * 更新人才信息的冗余数据:批量更新人才池数量
     */
    public static void updateStdRsmTalentPool(List<Long> stdRsmIds){
        Map<Long,Map<String,Object>> updateMaps = new HashMap<>(stdRsmIds.size());
        // 1. 查询候选人所在人才池总数量
        TalentListServiceHelper.getInstance().setTalentPoolNumData(updateMaps,stdRsmIds);
        Date updTime = new Date();
        for (Long stdRsmId:stdRsmIds) {
            // Ids whose map gained no fields are skipped, so no empty update is issued.
            if (updateMaps.get(stdRsmId).size() != 0) {
                updateStdRsmTalent(stdRsmId, updateMaps.get(stdRsmId));
            }
        }

    }

    /**
     * 更新人才信息的冗余数据:公用方法
     */
    public static void updateStdRsmTalent(Long stdRsmId,Map<String,Object> updateMap) {
        // With a non-null "jobstatus" key, only the job status is applied and other keys in the
        // map are ignored. Without it, the whole map is written to stdRsmId through
        // updateStdRsmWithNoHistory. Example: a stored status id of 1001 and a new value of "1001"
        // match, so nothing is saved; "1002" loads tsrbd_jobstatus 1002 and saves.
        if (updateMap.get("jobstatus") != null){
            QFilter qFilter = new QFilter("id", QCP.equals, stdRsmId);
            DynamicObject stdResumeDo = stdRsmServiceHelper.loadDynamicObject(qFilter);
            //根据mid找到主简历根据其字段是否更新来判断操作哪个简历的数据
            long mid = stdResumeDo.getLong("mid");
            // A non-master resume redirects the job status write to its master row, loaded by mid.
            if(stdRsmId != mid){
                stdResumeDo = stdRsmServiceHelper.loadSingle(mid);
            }
            DynamicObject jobStatusDo = stdResumeDo.getDynamicObject("jobstatus");
            // A resume with no job status compares as "0".
            Long jobStatusId = Optional.ofNullable(jobStatusDo).map(jvalue -> jvalue.getLong("id")).orElse(0L);
            Object jobStatusIdNew = updateMap.get("jobstatus");
            // Both sides are turned into strings, so a String id "1002" and a Long 1002 count as
            // equal and skip the save.
            if (!StringUtils.equals(String.valueOf(jobStatusIdNew),String.valueOf(jobStatusId))){
                Object jobStatus = updateMap.get("jobstatus");
                // A String value is treated as a job status id and resolved to its object; any
                // other value is set as it is.
                if (jobStatus instanceof String){
                    HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsrbd_jobstatus");
                    stdResumeDo.set("jobstatus", helper.loadSingle(Long.valueOf(jobStatus.toString())));
                }else {
                    stdResumeDo.set("jobstatus", jobStatus);
                }
                HRMPOperationServiceImpl service = new HRMPOperationServiceImpl("tsirm_stdrsm");
                OperateOption option = OperateOption.create();
                service.invokeOperation("customsave", new DynamicObject[] {stdResumeDo}, option);
            }
        }else {
            ResumeService resumeService = RsmPrototypeFactory.getResumeService(ModelType.MAIN_RSM_DEFAULT_SERVICE);
            // The id given is updated directly, not its master, and no history is written.
            resumeService.updateStdRsmWithNoHistory(stdRsmId,updateMap);
        }
    }

    /**
     * 根据候选人id获取旧数据的id
     *
     * @param id
     * @return
     */
    public static List<Long> getMergeStdIds(List<Long> id) {
        List<Long> stdIds = new ArrayList<>(16);
        // Finds the rows merged into the given masters: their mid is in the list and ismerge is
        // "1". No match gives an empty list, never null.
        QFilter qFilter = new QFilter("mid", QCP.in, id);
        qFilter.and(new QFilter("ismerge", QCP.equals, "1"));
        DynamicObject[] stdResumeDos = stdRsmServiceHelper.query("id", new QFilter[]{qFilter});
        if (stdResumeDos.length > 0) {
            for (DynamicObject dynObj : stdResumeDos) {
                stdIds.add(dynObj.getLong("id"));
            }
        }
        return stdIds;
    }

    /**
     * 根据多个候选人id获取他们的合并结果候选人，根据id、mid进行去重
     * @param ids
     * @return
     */
    public static List<Long> getMainStdIds(List<Long> ids) {
        List<Long> stdIds = new ArrayList<>(16);
        QFilter qFilter = new QFilter("id", QCP.in, ids);
        // Collects the non-null mid of each listed resume, then removes duplicates. Example: ids 1
        // and 2 both with mid 9, and id 3 with mid 3, give 9 and 3.
        DynamicObject[] stdResumeDos = stdRsmServiceHelper.query("id,mid", new QFilter[] { qFilter });
        for (DynamicObject dynamicObject : stdResumeDos) {
            if (dynamicObject.get("mid") != null) {
                stdIds.add(dynamicObject.getLong("mid"));
            }
        }
        return TrackRecSumServiceHelper.removeDuplicate(stdIds);
    }

    public static Long getMasterCandidateId(Long stdRsmId) {
        DynamicObject stdRsmDy = queryOne(stdRsmId);
        boolean isMerge = stdRsmDy.getBoolean("ismerge");
        Long masterCandidateId = stdRsmId;
        // Boolean.TRUE is unboxed here, so this is a plain true test. A merged resume yields its
        // mid and an unmerged one yields its own id.
        if(Boolean.TRUE == isMerge){
            masterCandidateId = stdRsmDy.getLong("mid");
        }
        return masterCandidateId;
    }

    /**
     * 批量查询标准简历，返回id->动态对象map
     * @param stdRsmIdList 标准简历id
     * @return 标准简历
     */
    public static Map<Long, DynamicObject> batchQueryStdRsmToMap(List<Long> stdRsmIdList){
        DynamicObject[] stdRsms = queryStdRsmByIds(stdRsmIdList);
        // The map is keyed by each loaded row's own id, so ids with no row are absent from it.
        Map<Long, DynamicObject> stdRsmMap = Maps.newHashMapWithExpectedSize(stdRsmIdList.size());
        for (DynamicObject stdRsm : stdRsms) {
            stdRsmMap.put(stdRsm.getLong("id"), stdRsm);
        }
        return stdRsmMap;
    }

    /**
     * 根据最高教历更新标准简历的冗余字段
     * @param stdRsmId 标准简历id
     * @param highestEdu 最高学历
     */
    public static void updateStdRsmByHighestEdu(long stdRsmId, DynamicObject highestEdu){
        HashMap<String, Object> updateParamMap = Maps.newHashMapWithExpectedSize(4);
        Date updateDate = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        // A present record copies the education, school and education form ids plus the specialty
        // name. A null record clears those four fields. Both cases stamp stdrsmupdtime, and with
        // no jobstatus key the map always takes the no-history path of updateStdRsmTalent.
        if(highestEdu != null){
            Long education = highestEdu.getDynamicObject("education").getLong("id");
            Long school = highestEdu.getDynamicObject("schoolname").getLong("id");
            Long educationForm = highestEdu.getDynamicObject("educationform").getLong("id");
            String specialtyName= highestEdu.getString("specialtyname");
            updateParamMap.put("highesteducation" , education);
            updateParamMap.put("highesteduschool" , school);
            updateParamMap.put("educationform" , educationForm);
            updateParamMap.put("highestspecialty" , specialtyName);
            updateParamMap.put("stdrsmupdtime" , updateDate);
        }else {
            updateParamMap.put("highesteducation" , null);
            updateParamMap.put("highesteduschool" , null);
            updateParamMap.put("educationform" , null);
            updateParamMap.put("highestspecialty" , null);
            updateParamMap.put("stdrsmupdtime" , updateDate);
        }
        // 更新标准简历
        updateStdRsmTalent(stdRsmId, updateParamMap);
    }

    /**
     * 根据最近成长经历更新标准简历的冗余字段
     * @param stdRsmId 标准简历id
     * @param recentWorkExp 最近成长经历
     */
    public static void updateStdRsmByRecentWorkExp(long stdRsmId, DynamicObject recentWorkExp){
        HashMap<String, Object> updateParamMap = Maps.newHashMapWithExpectedSize(4);
        Date updateDate = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        if(recentWorkExp != null){
            // poscat and industrytype may be empty and then become null; the name fields are
            // copied as read.
            Long posCat = recentWorkExp.getDynamicObject("poscat") != null ? recentWorkExp.getDynamicObject("poscat").getLong("id") : null;
            String positionName = recentWorkExp.getString("positionname");
            String companyName = recentWorkExp.getString("companyname");
            Long industryType = recentWorkExp.getDynamicObject("industrytype") != null ? recentWorkExp.getDynamicObject("industrytype").getLong("id") : null;
            updateParamMap.put("poscat" , posCat);
            updateParamMap.put("recentposition" , positionName);
            updateParamMap.put("recentcompany" , companyName);
            updateParamMap.put("industrytype" , industryType);
            updateParamMap.put("stdrsmupdtime" , updateDate);
        }else {
            updateParamMap.put("poscat" , null);
            updateParamMap.put("recentposition" , null);
            updateParamMap.put("recentcompany" , null);
            updateParamMap.put("industrytype" , null);
            updateParamMap.put("stdrsmupdtime" , updateDate);
        }
        // 更新标准简历
        updateStdRsmTalent(stdRsmId, updateParamMap);
    }

    /**
     * 更新操作来源
     * @param actionId 操作场景ID
     * @param stdRsmIds 标准简历id列表
     */
    public static void updateStdRsmActivationInfo(String actionId, List<Long> stdRsmIds){
        for(Long stdRsmId : stdRsmIds){
            // The timestamp is taken per resume, so resumes in one call can differ slightly in
            // activationtime.
            Date updateDate = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
            Map<String, Object> updateMap = new HashMap<>(2);
            // Only "btn_invite" and "btn_invitedelivery" map to an activation scene; any other
            // action id leaves every resume untouched.
            switch (actionId) {
                case "btn_invite" :
                    updateMap.put("activationmode" , CfgMsgScenes.TALENT_UPDATE_RESUME.getBaseDataId());
                    updateMap.put("activationtime" , updateDate);
                    updateStdRsmTalent(stdRsmId, updateMap);
                    break;
                case "btn_invitedelivery" :
                    updateMap.put("activationmode" , CfgMsgScenes.TALENT_DELIVER_RESUME.getBaseDataId());
                    updateMap.put("activationtime" , updateDate);
                    updateStdRsmTalent(stdRsmId, updateMap);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 判断简历是否在黑名单中
     * @param stdRsmId 标准简历id
     * @return 判断结果
     */
    public static boolean isCandidateInBlacklist(long stdRsmId){
        QFilter qFilter = new QFilter("id" , QCP.equals , stdRsmId);
        qFilter.and("iscurrentversion" , QCP.equals , "1");
        qFilter.and("datastatus" , QCP.equals , ResumeHisDataStatusEnum.BLACK_LIST.getStatus());
        // True only when the row is the current version and its data status is the black-list
        // status; an older version or any other status gives false.
        return stdRsmServiceHelper.isExists(qFilter);
    }

    /**
     * 批量根据人员id查询当前版本标准简历id
     * @param empIdList 人员id
     * @return 标准简历id
     */
    public static List<Long> batchQueryStdRsmByEmpId(List<Long> empIdList){
        List<Long> stdRsmIdList = new ArrayList<>(empIdList.size());
        QFilter qFilter = new QFilter("empid" , QCP.in , empIdList);
        qFilter.and("iscurrentversion" , QCP.equals , "1");
        // Every current-version row for the given employees is returned. No match leaves the empty
        // list that was sized to the input.
        DynamicObject[] stdRsmDys = stdRsmServiceHelper.query(new QFilter[]{qFilter});
        // 该接口允许标准简历中存在多个相同员工id的简历，只取当前版本的简历进行后续操作
        if(ObjectUtils.isNotEmpty(stdRsmDys)){
            stdRsmIdList = Arrays.stream(stdRsmDys).map(dynamicObject -> dynamicObject.getLong("id")).collect(Collectors.toList());
        }
        return stdRsmIdList;
    }

    /**
     * 根据人员id查询标准简历对象
     * @param empId 人员id
     * @return 标准简历对象
     */
    public static DynamicObject queryStdRsmByEmpId(Long empId) {
        QFilter qFilter = new QFilter("empid", QCP.equals, empId);
        qFilter.and("iscurrentversion" , QCP.equals , "1");
        // 该接口允许标准简历中存在多个相同员工id的简历，只取当前版本的简历进行后续操作
        return stdRsmServiceHelper.loadDynamicObject(qFilter);
    }

    /**
     * 根据人员id查询标准简历对象
     * @param empIdList 人员id
     * @return 标准简历对象
     */
    public static DynamicObject[] batchQueryStdRsmDyByEmpId(List<Long> empIdList) {
        QFilter qFilter = new QFilter("empid", QCP.in, empIdList);
        qFilter.and("iscurrentversion" , QCP.equals , "1");
        // 该接口允许标准简历中存在多个相同员工id的简历，只取当前版本的简历进行后续操作
        return stdRsmServiceHelper.loadDynamicObjectArray(new QFilter[]{qFilter});
    }

    /**
     * 根据id批量查询标准简历原始数据
     * @param selectFields 查询字段
     * @param stdRsmIdList 标准简历id
     * @return 标准简历
     */
    public static DynamicObject[] queryOriginalArrayStdRsmByIds(String selectFields,List<Long> stdRsmIdList) {
        long sTime = System.currentTimeMillis();
        // Uses queryOriginalArray and logs the elapsed milliseconds at info level.
        DynamicObject[] dynamicObjects = stdRsmServiceHelper.queryOriginalArray(selectFields, new QFilter[]{
                new QFilter("id", QCP.in, stdRsmIdList)
        });
        long eTime = System.currentTimeMillis();
        logger.info("StandardResumeDataHelper.queryOriginalArrayStdRsmByIds.duration->{}", eTime - sTime);
        return dynamicObjects;
    }

    private StandardResumeDataHelper() {
    }
}
