/*
 * Converts a recruiting-domain application resume (AppResumeBo) into the standard resume entities,
 * then saves, updates or duplicate-checks it. ResumeMapping maps each recruiting entity name to a
 * standard entity number. The main object is cloned into the standard main entity, each other
 * mapped entry is copied into standard collections, and everything is gathered in one map keyed by
 * standard entity number. addStandResume saves that map and runs the rule engine for the on-job
 * talent pool's organisation. diffUpdateStandResume edits an existing resume, runs the rule engine
 * for the resume's business units and writes an operation record. The main entity must be in the
 * map before fillEntryData and redundancyStdRsm run, because redundancyStdRsm reads its first
 * element.
 */
package kd.tsc.tsirm.business.domain.stdrsm.handler.adapt;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.org.utils.DynamicObjectUtils;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDynamicObjectUtils;
import kd.tsc.tsirm.business.domain.stdrsm.enums.ModelType;
import kd.tsc.tsirm.business.domain.stdrsm.enums.RsmBizEnum;
import kd.tsc.tsirm.business.domain.stdrsm.factory.RsmPrototypeFactory;
import kd.tsc.tsirm.business.domain.stdrsm.handler.config.ResumeMapping;
import kd.tsc.tsirm.business.domain.stdrsm.handler.entity.Context;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StdRsmServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.rule.StdRsmBuildParamService;
import kd.tsc.tsirm.business.domain.stdrsm.service.duplicate.DuplicateService;
import kd.tsc.tsirm.business.domain.stdrsm.service.duplicate.IDuplicateService;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.ResumeService;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord.ResumeTypeEnum;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord.StdRsmOpRecordService;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.resume.IResumeService;
import kd.tsc.tsirm.business.domain.talentpool.enums.TalentPoolOpEnum;
import kd.tsc.tsirm.business.domain.talentpool.factory.TalentPoolServiceFactory;
import kd.tsc.tsirm.business.domain.talentpool.modal.IReserveService;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentListFunService;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentPoolMgtHelper;
import kd.tsc.tsirm.common.constants.talentpool.TSTPMTalentPoolConstants;
import kd.tsc.tsrbd.business.domain.rsmmetadata.service.ResumeMetadataService;
import kd.tsc.tsrbd.business.domain.rule.helper.RuleConfigHelper;
import kd.tsc.tsrbd.business.domain.rule.service.AutoRuleFactory;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;

import org.apache.commons.lang3.ObjectUtils;

/**
 * 标准简历直连适配
 */
@SuppressWarnings("rawtypes,unchecked")
public class StdRsmAdapt {

    private static final Log logger = LogFactory.getLog(StdRsmAdapt.class);

    /**
     * Target metadata number passed to ResumeMetadataService.getTargetKeyByMtd in
     * redundancyStdRsm; the first value of the returned map names the standard entity whose rows
     * hold position and company relations.
     */
    private static final String NUM_POS_ORG_REL = "10075_S";

    /**
     * 是否存在标准简历，存在直接返回
     */
    public static DynamicObject isExistStandResume(AppResumeBo appResumeBo) {
        // The recruiting main entity name is looked up in the mapping to find the standard main
        // entity that the temporary object and the duplicate checker are built for.
        Map<String, String> resumeMapping = ResumeMapping.getResumeMapping();
        String mainEntryNumber = resumeMapping.get(appResumeBo.getRsm().getDataEntityType().getName());
        MainEntityType entityType = EntityMetadataCache.getDataEntityType(mainEntryNumber);
        // This standard object is built only to feed the duplicate query and is never saved here.
        DynamicObject stdRsm = new DynamicObject(entityType);
        HRDynamicObjectUtils.copy(appResumeBo.getRsm(), stdRsm);
        // The employee id is copied only when present, so the object checked for duplicates
        // carries it alongside the copied resume fields.
        if (ObjectUtils.isNotEmpty(appResumeBo.getEmpId())) {
            stdRsm.set("empid", appResumeBo.getEmpId());
        }
        Map<String, DynamicObjectCollection> paramMap = getDuplicateParam(appResumeBo, stdRsm);
        // The checker is scoped to the standard main entity number, and the query covers the main
        // object plus the education rows added by getDuplicateParam.
        DuplicateService duplicateService = new IDuplicateService(mainEntryNumber);
        // 查询是否重复
        Context context = duplicateService.doCheckDuplicate(paramMap, Boolean.TRUE);
        Set<Long> duplicateRsm = context.getDuplicateRsm();
        if (!duplicateRsm.isEmpty()) {
            // When several duplicates are found, only the first one the set's iterator yields is
            // loaded and returned; with no duplicates the method returns null.
            long duplicateRsmId = duplicateRsm.iterator().next();
            return StdRsmServiceHelper.getStdRsmDy(duplicateRsmId);
        }
        return null;
    }

    public static Map<String, Long> addStandResume(AppResumeBo appResumeBo, ResumeTypeEnum typeEnum) {
        IDataEntityType dataEntityType = appResumeBo.getRsm().getDataEntityType();
        // 招培系统实体名称mainEntityTypeId
        String rsmMainEntryNumber = dataEntityType.getName();
        // 招培到简历的字段映射
        Map<String, String> resumeMapping = ResumeMapping.getResumeMapping();
        Map<String, DynamicObjectCollection> param = Maps.newLinkedHashMapWithExpectedSize(16);
        // 简历主实体
        String stdRsmMainEntryNumber = resumeMapping.get(rsmMainEntryNumber);
        DynamicObject stdRsmDy = new DynamicObject(EntityMetadataCache.getDataEntityType(stdRsmMainEntryNumber));
        // The MAIN_RSM_ADD prototype clones the recruiting resume into stdRsmDy; the id used later
        // for saving and for the result is read from stdRsmDy, the target passed to clone.
        DynamicObject rsmDy = RsmPrototypeFactory.getInstance(ModelType.MAIN_RSM_ADD).clone(appResumeBo.getRsm(), stdRsmDy);

        // 设置人才地图相关字段
        setStdRsmCVInfo(appResumeBo,rsmDy);

        DynamicObjectCollection stdRsmCollection = new DynamicObjectCollection(EntityMetadataCache
                .getDataEntityType(stdRsmMainEntryNumber), null);
        // The main collection goes into the insertion-ordered map first, so fillEntryData can skip
        // it and redundancyStdRsm can read its single element.
        stdRsmCollection.add(rsmDy);
        param.put(stdRsmMainEntryNumber, stdRsmCollection);
        // 拼装数据实体数据
        fillEntryData(appResumeBo, param, stdRsmMainEntryNumber);
        // 冗余主职岗位和所在公司信息
        redundancyStdRsm(appResumeBo, param, stdRsmMainEntryNumber);

        ResumeService resumeService = RsmPrototypeFactory.getResumeService(ModelType.MAIN_RSM_DEFAULT_SERVICE);

        resumeService.init(rsmDy);
        // The education entity is named as the entry the resume service checks for duplicates
        // during the save.
        resumeService.setDuplicateEntry("tsirm_stdeduexp");
        resumeService.saveResume(param, stdRsmDy.getLong("id"));
        // 保留简历
        IReserveService service = (IReserveService) TalentPoolServiceFactory.getReserveService(TalentPoolOpEnum.RESERVE);
        // The list only ever holds the organisation number of the on-job talent pool, so the rule
        // loop below runs once for a new resume.
        List<String> buNumberList = new ArrayList<>(1);
        // 员工自主申请默认「在职期保留人才」人才池
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_talentpoolmgt");
        DynamicObject dynamicObject = serviceHelper.loadSingle(TSTPMTalentPoolConstants.ON_JOB_TP_ALLOCATED);
        buNumberList.add(dynamicObject.getString("org.number"));

        // 规则引擎的参数
        logger.info("【StdRsmAdapt】\"addStandResume\" pre param {}",param);
        // Rule engine input is built from the same parameter map that was just saved, including
        // the redundant positionhr and companyhr values.
        List<Map<String, Object>> engineParam = service.buildRuleEngineParam(param);
        logger.info("【StdRsmAdapt】\"addStandResume\" after param {}",engineParam);

        for (String buNumber : buNumberList) {
            Map<String, Object> baseRequestMap = Maps.newHashMapWithExpectedSize(8);
            // AppNUmber
            baseRequestMap.put("bizApp", "tsirm");
            // 场景
            baseRequestMap.put("sceneNumber", "TSC_1010");
            baseRequestMap.put("buNumber", buNumber);
            boolean isHandleSucess = AutoRuleFactory.getDefaultAutoRuleService()
                    .executeBatch(baseRequestMap, engineParam);
            logger.info("ruleEngineResult: {}",isHandleSucess);
            // 规则引擎处理失败，放入未分类人才池
            if (!isHandleSucess) {
                // If the batch rule run reports failure, the new resume id is saved as an
                // unclassified candidate of the on-job talent pool, so the resume still lands in a
                // pool.
                TalentListFunService.saveCandidate2UnClassFy(Collections.singletonList(stdRsmDy.getLong("id")), TSTPMTalentPoolConstants.ON_JOB_TP_ALLOCATED);
            }
        }
        // The result carries only the new resume id, under the key "id".
        return ImmutableMap.of("id", stdRsmDy.getLong("id"));
    }

    /**
     * Updates an existing standard resume by cloning the recruiting data onto the stored record,
     * rebuilding every mapped entry and editing it in place. The rule engine then runs for each
     * business unit returned by StdRsmBuildParamService, and the change list is written to the
     * operation record.
     */
    public static void diffUpdateStandResume(Long stdRsmId, AppResumeBo appResumeBo, ResumeTypeEnum typeEnum) {
        Objects.requireNonNull(stdRsmId, "stdRsmId must not null");
        // 简历数据参数
        Map<String, DynamicObjectCollection> param = Maps.newLinkedHashMapWithExpectedSize(16);
        // 简历映射关系
        Map<String, String> resumeMapping = ResumeMapping.getResumeMapping();
        DynamicObject rsm = appResumeBo.getRsm();
        // 标准简历主实体
        String stdRsmMainEntryName = resumeMapping.get(rsm.getDataEntityType().getName());
        // 根据ID查询到当前的简历
        DynamicObject oldStdRsmDy = StdRsmServiceHelper.getStdRsmByMid(stdRsmMainEntryName, stdRsmId);

        // 处理简历主实体
        MainEntityType entityType = EntityMetadataCache.getDataEntityType(stdRsmMainEntryName);
        DynamicObjectCollection rsmCollection = new DynamicObjectCollection(entityType, null);
        // The MAIN_RSM_UPDATE prototype writes the recruiting fields onto the loaded stored
        // object, so fields the clone does not touch keep their stored values.
        DynamicObject stdRsm = RsmPrototypeFactory.getInstance(ModelType.MAIN_RSM_UPDATE).clone(rsm, oldStdRsmDy);

        // 设置人才地图相关字段
        setStdRsmCVInfo(appResumeBo,stdRsm);

        // 标准简历的变更对象
        RsmBizEnum operateRecord = RsmBizEnum.RESUME_OPERATE_RECORD;
        // Field changes are gathered for stdRsmId here, before editResume writes the resume; the
        // list is only consumed by the operation record at the end.
        List<Map<String, Object>> changeListMap = (List<Map<String, Object>>) operateRecord
                .getChangeFieldValues(stdRsm, stdRsmId);
        rsmCollection.add(stdRsm);
        param.put(stdRsmMainEntryName, rsmCollection);
        // 处理简历实体内容
        fillEntryData(appResumeBo, param, stdRsmMainEntryName);
        // 冗余主职岗位和所在公司信息
        redundancyStdRsm(appResumeBo, param, stdRsmMainEntryName);

        IResumeService resumeService = (IResumeService) RsmPrototypeFactory.getResumeService(ModelType.MAIN_RSM_DEFAULT_SERVICE);
        resumeService.init(stdRsm);
        resumeService.setDuplicateEntry("tsirm_stdeduexp");
        resumeService.editResume(param, stdRsmId);
        // 保留简历
        param.put(stdRsmMainEntryName, rsmCollection);
        IReserveService service = (IReserveService) TalentPoolServiceFactory.getReserveService(TalentPoolOpEnum.RESERVE);
        // Unlike the add path, which always uses the on-job pool's organisation, the business
        // units come from the resume's own id and may number zero, one or more.
        List<String> buNumberList = StdRsmBuildParamService.getBuNumberList(stdRsmId);
        // 规则引擎的参数
        logger.info("【StdRsmAdapt】\"addStandResume\" pre param {}",param);
        List<Map<String, Object>> engineParam = service.buildRuleEngineParam(param);
        logger.info("【StdRsmAdapt】\"addStandResume\" after param {}",engineParam);
        // 默认场景编码为直接更新
        String sceneNumber = "TSC_1010";
        // The scene depends on labrelstatuscls: if the resume has a value there, TSC_1020 is used;
        // otherwise the default TSC_1010 stays.
        if(ObjectUtils.isNotEmpty(stdRsm.getDynamicObject("labrelstatuscls"))){
            sceneNumber = "TSC_1020";
        }
        for (String buNumber : buNumberList) {
            // 规则引擎参数
            Map<String, Object> baseRequestMap = Maps.newHashMapWithExpectedSize(8);
            // AppNumber
            baseRequestMap.put("bizApp", "tsirm");
            // 场景
            baseRequestMap.put("sceneNumber", sceneNumber);
            baseRequestMap.put("buNumber", buNumber);
            boolean result = AutoRuleFactory.getDefaultAutoRuleService()
                    .executeBatch(baseRequestMap, engineParam);
            // The batch result is only logged; unlike addStandResume, a failure here does not move
            // the resume into the unclassified pool.
            logger.info("【StdRsmAdapt】\"addStandResume\" result {}", result);
        }

        // 更新简历操作记录
        DynamicObject position = appResumeBo.getPosition();
        // The operation record uses the position from the application resume and the change list
        // captured before the edit.
        StdRsmOpRecordService.getInstance().resumeUpdateOR(stdRsm, position, typeEnum, changeListMap);
    }

    /**
     * 批量查询是否有相似简历
     *
     * @param stdRsmIds 标准简历集合
     * @return Map<标准简历ID, Boolean>
     */
    public static Map<Long, Boolean> batchQuerySimilarList(List<Long> stdRsmIds) {

        // The checker is built for the similar-resume entity rather than the main resume entity,
        // and the batch query is delegated to it as is.
        DuplicateService duplicateService = new IDuplicateService("tsirm_stdrsmsimilar");
        return duplicateService.batchQuerySimilarList(stdRsmIds);

    }

    /**
     * Fills param with one entry per standard entity in the mapping, except the main entity, whose
     * collection the caller has already added.
     */
    private static void fillEntryData(AppResumeBo appResumeBo, Map<String, DynamicObjectCollection> param, String entryNumber) {
        Map<String, String> resumeMapping = ResumeMapping.getResumeMapping();
        // 处理简历实体
        for (Map.Entry<String, String> mapping : resumeMapping.entrySet()) {
            String rsmEntry = mapping.getKey();
            String stdEntry = mapping.getValue();
            if (stdEntry.equals(entryNumber)) {
                continue;
            }
            // 招聘域的简历实体
            DynamicObjectCollection collection = appResumeBo.getEntryIR(rsmEntry);
            // 实体有数据，进行字段映射
            if (!collection.isEmpty()) {
                // 标准简历实体数据集合
                DynamicObjectCollection entryCollection = getStdRsmCollection(collection, stdEntry);
                // Map.put replaces any earlier value, so if two recruiting entities map to the
                // same standard entity, the later mapping's rows win.
                param.put(stdEntry, entryCollection);
            } else {
                // A recruiting entry with no rows still gets its standard key, with a null value
                // rather than an empty collection.
                param.put(stdEntry, null);
            }
        }

    }

    private static void redundancyStdRsm(AppResumeBo appResumeBo, Map<String, DynamicObjectCollection> param, String stdRsmMainEntryName) {
        // 根据本地简历实体编码和目标实体编码获取其实体与字段映射
        Map<String, String> resumeMapping = ResumeMetadataService.getTargetKeyByMtd(appResumeBo.getRsm().getDataEntityType().getName(), NUM_POS_ORG_REL);

        // Only the first entry of the metadata mapping is used; its value is the param key under
        // which the position-relation rows were stored.
        String posOrgKey = resumeMapping.entrySet().iterator().next().getValue();
        DynamicObjectCollection posOrgColl = param.get(posOrgKey);

        // The main standard object is the first element of the main collection that the callers
        // placed in param.
        DynamicObject stdRsmDy = param.get(stdRsmMainEntryName).get(0);

        // Both fields are reset to 0 first, so a resume without matching relation rows ends with 0
        // instead of keeping a stored or cloned value.
        stdRsmDy.set("positionhr", 0L);
        stdRsmDy.set("companyhr", 0L);
        if (ObjectUtils.isNotEmpty(posOrgColl)) {
            // companyhr comes from the first row with postype id 1010, and positionhr from the
            // first such row also flagged isprimary "1". They can come from different rows: with
            // rows [postype 1010, isprimary 0, company 5] and [postype 1010, isprimary 1, position
            // 9, company 7], companyhr becomes 5 and positionhr becomes 9.
            Optional<DynamicObject> posOrgFull = posOrgColl.stream().filter(dynamicObject -> 1010L == dynamicObject.getLong("postype.id")).findFirst();
            if (posOrgFull.isPresent()) {
                stdRsmDy.set("companyhr", posOrgFull.get().getLong("company.id"));
            }

            // 查询主职Id
            Optional<DynamicObject> posOrgPrimary = posOrgColl.stream().filter(dynamicObject -> {
                return 1010L == dynamicObject.getLong("postype.id") && "1".equals(dynamicObject.getString("isprimary"));
            }).findFirst();
            if (posOrgPrimary.isPresent()) {
                stdRsmDy.set("positionhr", posOrgPrimary.get().getLong("position.id"));
            }
        }
    }

    /**
     * 克隆本地实体的数据
     */
    private static DynamicObjectCollection getStdRsmCollection(DynamicObjectCollection collection, String entryNumber) {
        // Each source row becomes a new object of the standard entity type, holding the same rows
        // in the same order.
        MainEntityType entityType = EntityMetadataCache.getDataEntityType(entryNumber);
        DynamicObjectCollection result = new DynamicObjectCollection(entityType, null);
        Set<String> ignoreKeys = ImmutableSet.of("id");
        for (DynamicObject dy : collection) {
            DynamicObject stdEntryDy = new DynamicObject(entityType);
            // 忽略主键进行复制
            DynamicObjectUtils.copy(dy, stdEntryDy, ignoreKeys);
            result.add(stdEntryDy);
        }
        return result;
    }

    /**
     * 相似查重-查询限制参数
     */
    private static Map<String, DynamicObjectCollection> getDuplicateParam(AppResumeBo appResumeBo, DynamicObject stdRsm) {
        // 标准简历主实体
        String mainEntryNumber = stdRsm.getDataEntityType().getName();
        // The check data is the temporary main object plus copies of the recruiting education rows
        // under their mapped standard entity number.
        Map<String, DynamicObjectCollection> paramMap = Maps.newHashMapWithExpectedSize(16);
        MainEntityType entityType = EntityMetadataCache.getDataEntityType(mainEntryNumber);
        DynamicObjectCollection mainDyCollection = new DynamicObjectCollection(entityType, null);
        mainDyCollection.add(stdRsm);
        paramMap.put(mainEntryNumber, mainDyCollection);
        DynamicObjectCollection collection = appResumeBo.getEntryIR("tsirm_srrsmeduexp");
        Map<String, String> resumeMapping = ResumeMapping.getResumeMapping();
        String stdEntryNumber = resumeMapping.get("tsirm_srrsmeduexp");
        // Optional.of needs a non-null collection, after which the block always runs, so an empty
        // education entry still adds an empty collection under the standard key.
        Optional.of(collection).ifPresent(coll -> {
            MainEntityType eduEntityType = EntityMetadataCache.getDataEntityType(stdEntryNumber);
            DynamicObjectCollection eduCollection = new DynamicObjectCollection(eduEntityType, null);
            coll.forEach(dy -> {
                DynamicObject stdEdu = new DynamicObject(eduEntityType);
                // Unlike getStdRsmCollection, this copy keeps every field, id included.
                DynamicObjectUtils.copy(dy, stdEdu);
                eduCollection.add(stdEdu);
            });
            paramMap.put(stdEntryNumber, eduCollection);
        });
        return paramMap;
    }

    /**
     * 招聘系统简历保留记录
     */
    private static void reserveResumeRecord(AppResumeBo appResumeBo, ResumeTypeEnum typeEnum, Map<String, DynamicObjectCollection> param) {
        // For each rule config number, the service is given that config and business unit and then
        // reserves into talent pools. With no configs, the first object under "tsirm_stdrsm" is
        // saved into the pools whose number matches the fixed filter.
        IReserveService service = (IReserveService) TalentPoolServiceFactory.getReserveService(TalentPoolOpEnum.RESERVE);
        List<String> ruleConfigList = getRuleConfigNumber(typeEnum);
        if (!ruleConfigList.isEmpty()) {
            ruleConfigList.forEach(configNumber -> {
                service.setRuleConfigNumber(configNumber);
                service.setBuNumber(appResumeBo, typeEnum);
                service.reserveTalentPool(param, null);
            });
        } else {
            // 无保留规则时保留在默认的企业人才库中
            DynamicObjectCollection resumeCollection = param.get("tsirm_stdrsm");
            QFilter filter = new QFilter("number", "in", "1010_S");
            // 默认企业人才库
            service.saveReserveRecord(resumeCollection.get(0), TalentPoolMgtHelper.queryTalentPool(filter));
        }

    }

    /**
     * 获取保留规则配置的编码
     */
    private static List<String> getRuleConfigNumber(ResumeTypeEnum typeEnum) {
        // 默认操作类别
        String operateCode = typeEnum.getOpDefEnum().getCode();
        // The "recommend" operation gets an empty list, so reserveResumeRecord takes the
        // default-pool branch for it.
        if (operateCode.equals("recommend")) {
            return new ArrayList<>(1);
        }
        DynamicObject[] ruleConfig = RuleConfigHelper.getRuleConfig(operateCode);
        // Otherwise the result is the number of each rule config found for the operation code, in
        // the order RuleConfigHelper returns them.
        return Arrays.stream(ruleConfig).map(dy -> dy.getString("number")).collect(Collectors.toList());
    }



    /**
     * 设置标准简历人才地图相关信息
     */
    private static void setStdRsmCVInfo(AppResumeBo appResumeBo,DynamicObject stdRsmDy){

        // Shared by the add and update paths; it sets employee, visibility and
        // administrative-organisation fields on the standard main object.
        if (ObjectUtils.isNotEmpty(appResumeBo.getEmpId())) {
            stdRsmDy.set("empid", appResumeBo.getEmpId());
        }

        // 人才地图字段
        String rsmPubScope = appResumeBo.getRsmPubScope();
        // Publication scope and current department are written together, and only when a scope is
        // given; without a scope the department field is left as it was.
        if(ObjectUtils.isNotEmpty(rsmPubScope)){
            // 简历公开范围
            stdRsmDy.set("rsmpubscope", appResumeBo.getRsmPubScope());
            // 所在部门
            stdRsmDy.set("currdepartment", appResumeBo.getCurrDepartment());
        }

        // 行管权限
        List<Long> adminOrgList = appResumeBo.getAdminOrgList();
        if(ObjectUtils.isNotEmpty(adminOrgList)){
            // Each organisation id becomes one row of the adminorgs row type, with the id in
            // fbasedataid. The new collection replaces the whole adminorgs value.
            DynamicObjectCollection stdRsmAdminOrgColl = new DynamicObjectCollection();
            for (Long adminOrg : adminOrgList) {
                DynamicObject stdRsmAdminOrgDy = new DynamicObject(stdRsmDy.getDynamicObjectCollection("adminorgs").getDynamicObjectType());
                stdRsmAdminOrgDy.set("fbasedataid",adminOrg);
                stdRsmAdminOrgColl.add(stdRsmAdminOrgDy);
            }
            stdRsmDy.set("adminorgs",stdRsmAdminOrgColl);
        }else{
            // An empty or missing organisation list sets adminorgs to null, which on the update
            // path drops whatever organisations the stored resume had.
            stdRsmDy.set("adminorgs",null);
        }

    }

}
