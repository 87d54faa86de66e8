/*
 * Matches a resume to talent pools through the rule engine and saves the resulting reserve
 * records. reserveTalentPool either uses pools given by the caller or, for each business unit in
 * the inherited list, builds engine input rows from the resume and its entry collections, runs the
 * engine and merges the pools it returns. When nothing matches, it falls back to the pool numbered
 * DEFAULT_POOL_NUMBER. The engine input is the cartesian product of the entry rows, built by
 * getTotalParam, fillResume and fillResumeEntry, while setBuNumber and getBuNumber pick business
 * units from the position, a given pool or a matching mailbox configuration.
 */
package kd.tsc.tsirm.business.domain.talentpool.modal;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.tsc.tsirm.business.domain.stdrsm.rule.StdRsmBatchRuleContext;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord.ResumeTypeEnum;
import kd.tsc.tsirm.business.domain.talentpool.helper.TalentPoolFunHelper;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentPoolMgtHelper;
import kd.tsc.tsirm.common.enums.stdrsm.AddResumeEntryEnum;
import kd.tsc.tsrbd.business.domain.basedata.service.recycleresume.email.EmailInfoServiceHelper;
import kd.tsc.tsrbd.business.domain.rule.RuleModal;
import kd.tsc.tsrbd.business.domain.rule.helper.RuleBizHelper;
import kd.tsc.tsrbd.business.domain.rule.modal.IRuleModal;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;

/**
 * description: 匹配人才库
 */
public class IReserveService extends AbstractReserveService {

    public static final String DEFAULT_POOL_NUMBER = "1010_S";
    /** 创建组织 */
    private static final String CREATE_ORG = "createorg.number";
    /** 人才库组织 */
    private static final String TALENT_POOL_ORG = "org.number";
    /** 邮件来源 */
    private static final String EMAIL_SOURCE = "emailsource.number";

    /**
     * 匹配人才库
     *
     * @param resumes 简历及其分录数据
     * @param poolDys 指定的人才库，为空时由引擎匹配
     */
    @Override
    public void reserveTalentPool(Map<String, DynamicObjectCollection> resumes, DynamicObject[] poolDys){
        // The resume is the first row of the tsirm_stdrsm collection, so that key must be present
        // and non-empty.
        DynamicObject resume = resumes.get("tsirm_stdrsm").get(0);
        if (HRArrayUtils.isEmpty(poolDys)) {
            StdRsmBatchRuleContext batchRuleContext = new StdRsmBatchRuleContext();
            // 收集匹配到的人才库
            List<DynamicObject> talentPoolResult = Lists.newArrayListWithCapacity(16);
            // One context object is reused across business units, with its config, unit and input
            // reset on each pass; if no unit was added, the loop is skipped and the default pool
            // is used.
            for (String buNumber : buNumberList) {
                batchRuleContext.setAutoRulesConfig(ruleConfigDy);
                batchRuleContext.setBuNumber(buNumber);
                // 组装引擎入参
                List<Map<String, Object>> engineParam = buildRuleEngineParam(resumes);
                batchRuleContext.setInputParamList(engineParam);
                RuleModal ruleModal = new IRuleModal();
                // 调用引擎
                ruleModal.batchCallRuleEngine(batchRuleContext);
                // 合并匹配结果并去重
                List<DynamicObject> addTalentPoolList = batchRuleContext.getTalentPoolResult();
                addTalentPoolDy(talentPoolResult, addTalentPoolList);
            }
            if (talentPoolResult.isEmpty()) {
                // The default pool is looked up by number, so the saved records follow whatever
                // pools that query returns.
                QFilter filter = new QFilter("number", "in", DEFAULT_POOL_NUMBER);
                saveReserveRecord(resume, TalentPoolMgtHelper.queryTalentPool(filter));
            } else {
                saveReserveRecord(resume, talentPoolResult.toArray(new DynamicObject[0]));
            }
        } else {
            saveReserveRecord(resume, poolDys);
        }

    }

    /**
     * 组装简历字段参数
     */
    public List<Map<String, Object>> buildRuleEngineParam(Map<String, DynamicObjectCollection> resumes){
        DynamicObject resume = resumes.get("tsirm_stdrsm").get(0);
        // 一共有多少个入参
        int total = getTotalParam(resumes);
        List<Map<String, Object>> result = fillResume(resume, total);
        fillResumeEntry(resumes, total, result);
        return result;
    }

    private void fillResumeEntry(Map<String, DynamicObjectCollection> resumes, int total,
        List<Map<String, Object>> result){
        // block is the run of rows that share one value of the previous entry, and each entry
        // splits it into size slices of step rows. Tracing total 6 with A (2 rows) then B (3
        // rows): for A, step is 3, rows 0-2 get A0 and rows 3-5 get A1, and block becomes 3; for
        // B, step is 1, and rows with j % 3 equal to 0, 1 and 2 get B0, B1 and B2, covering all
        // six pairs.
        int block = total;
        for (Map.Entry<String, DynamicObjectCollection> entry : resumes.entrySet()) {
            String key = entry.getKey();
            DynamicObjectCollection collection = entry.getValue();
            // The main resume collection is skipped because fillResume already put it in every
            // row; null or empty collections are skipped here and in the total alike.
            if (!key.equals("tsirm_stdrsm") && Objects.nonNull(collection) && !collection.isEmpty()) {
                int size = collection.size();
                // 一个实体有多个值，需要循环赋值
                int step = block / size;
                for (int i = 0; i < size; i++) {
                    int low = i * step;
                    int high = (i + 1) * step;
                    for (int j = 0; j < total; j++) {
                        if (j % block >= low && j % block < high) {
                            // An entry key with no mapped field name still splits the rows and
                            // moves block on, but writes nothing into them.
                            String resumeValue = AddResumeEntryEnum.getValue(key);
                            if (!StringUtils.isEmpty(resumeValue)) {
                                result.get(j).put(AddResumeEntryEnum.getValue(key), collection.get(i));
                            }
                        }
                    }
                }
                block = step;
            }
        }
    }

    /**
     * Creates total separate maps, each starting with the resume under the standard-resume key for
     * fillResumeEntry to extend.
     */
    private List<Map<String, Object>> fillResume(DynamicObject resume, int total){
        List<Map<String, Object>> result = Lists.newArrayListWithExpectedSize(total);
        for (int i = 0; i < total; i++) {
            Map<String, Object> rsmMap = Maps.newHashMapWithExpectedSize(16);
            rsmMap.put(AddResumeEntryEnum.KEY_STD_RSM.getValue(), resume);
            result.add(rsmMap);
        }
        return result;
    }

    private int getTotalParam(Map<String, DynamicObjectCollection> resumes){
        // Multiplies the sizes of every non-empty collection, the tsirm_stdrsm one included; when
        // every collection is null or empty the total stays 1.
        int total = 1;
        for (Map.Entry<String, DynamicObjectCollection> entry : resumes.entrySet()) {
            DynamicObjectCollection collection = entry.getValue();
            if (Objects.nonNull(collection) && !collection.isEmpty()) {
                total *= collection.size();
            }
        }
        return total;
    }

    /**
     * 判断使用AppResumeBO简历的BU
     */
    public void setBuNumber(AppResumeBo appResumeBo, ResumeTypeEnum typeEnum){
        // 有职位取职位创建组织，有人才库取人才库组织，邮件渠道取首个匹配邮箱的组织
        if (null != appResumeBo.getPosition()) {
            addBuNumber(appResumeBo.getPosition().getString(CREATE_ORG));
        } else if (null != appResumeBo.getTalentId()) {
            DynamicObject talentPool = TalentPoolFunHelper.queryOneTalentPool(appResumeBo.getTalentId());
            addBuNumber(talentPool.getString(TALENT_POOL_ORG));
        } else if (typeEnum == ResumeTypeEnum.EMAIL) {
            // The business units come from ruleConfigDy, so setRuleConfigNumber must run first;
            // the loop adds only the first unit whose mailbox matches, and cases outside the three
            // branches add nothing.
            List<DynamicObject> policyEntityBu = RuleBizHelper.getPolicyEntityBu(ruleConfigDy);
            for (DynamicObject org : policyEntityBu) {
                if (emailBu(appResumeBo, org)) {
                    addBuNumber(org.getString("number"));
                    break;
                }
            }
        }
    }

    /**
     * 获取BU
     */
    public List<String> getBuNumber(AppResumeBo appResumeBo, ResumeTypeEnum typeEnum, String sceneNumber){
        // 有职位取职位创建组织，有人才库取人才库组织，邮件渠道取所有匹配邮箱的组织
        if (null != appResumeBo.getPosition()) {
            return Collections.singletonList(appResumeBo.getPosition().getString(CREATE_ORG));
        } else if (null != appResumeBo.getTalentId()) {
            DynamicObject talentPool = TalentPoolFunHelper.queryOneTalentPool(appResumeBo.getTalentId());
            return Collections.singletonList(talentPool.getString(TALENT_POOL_ORG));
        } else if (typeEnum == ResumeTypeEnum.EMAIL) {
            // Unlike setBuNumber, units come from every policy of the named scene: each
            // entrybulist row contributes its entitybu and, when containssub is set, the child
            // units from RuleBizHelper.getChildDy.
            DynamicObject[] policyEntityArr = RuleBizHelper.queryRulePolicyListBySceneNumber(sceneNumber);
            DynamicObjectCollection collection = new DynamicObjectCollection();
            for (DynamicObject policyObj : policyEntityArr) {
                collection.addAll(policyObj.getDynamicObjectCollection("entrybulist"));
            }
            List<DynamicObject> policyObjList = Lists.newArrayListWithExpectedSize(16);
            for (DynamicObject dy : collection) {
                DynamicObject entryBu = dy.getDynamicObject("entitybu");
                policyObjList.add(entryBu);
                boolean containsSub = dy.getBoolean("containssub");
                if (containsSub) {
                    List<DynamicObject> childDy = RuleBizHelper.getChildDy(dy);
                    policyObjList.addAll(childDy);
                }
            }
            // 去重
            policyObjList = policyObjList.stream().distinct().collect(Collectors.toList());
            // This local list shadows the inherited buNumberList field, which stays unchanged, and
            // every matching unit is returned, not just the first.
            List<String> buNumberList = Lists.newArrayListWithExpectedSize(policyObjList.size());
            for (DynamicObject org : policyObjList) {
                if (emailBu(appResumeBo, org)) {
                    buNumberList.add(org.getString("number"));
                }
            }
            return buNumberList;
        }
        // Returns null rather than an empty list when the resume has no position and no pool and
        // is not from email.
        return null;
    }

    private boolean emailBu(AppResumeBo appResumeBo, DynamicObject orgDy){
        // A unit matches when the mailbox base data visible to that org (tsrbd_cfgmail) holds a
        // record whose number equals the delivery's email source number; the query runs once for
        // each org checked.
        DynamicObject delivery = appResumeBo.getDelivery();
        String emailNumber = delivery.getString(EMAIL_SOURCE);
        QFilter filter = BaseDataServiceHelper.getBaseDataFilter("tsrbd_cfgmail", orgDy.getLong("id"));
        filter.and("number", "=", emailNumber);
        DynamicObject[] emailInfo = EmailInfoServiceHelper.getEmailInfo(new QFilter[] {filter});
        return !HRArrayUtils.isEmpty(emailInfo);
    }
}
