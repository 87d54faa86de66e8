/*
 * Creates and keeps in step the keyword rules stored in the "tsirm_positionrule" entity, each tied
 * to a position by positionid and carrying a distribution mode, a keyword text and an "enable"
 * flag of "0" or "1". At position creation two rules are built per position: a NUMBER-mode rule
 * keyed by the position code and an EMAIL-mode rule keyed by the name plus cities. The rules start
 * enabled only when the position has an email. Status changes load a position's rules, let
 * changeStatus derive one new flag from the position status, the email flag and the stored flag,
 * then write it to every rule of that position and save. Adding a single rule first tests its
 * keyword against each same-mode rule with checkKeywordInclude, which splits keywords on the
 * ideographic comma U+3001 and compares the tokens.
 */
package kd.tsc.tsirm.business.domain.position.service;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.id.ID;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.tsc.common.vo.BizResult;
import kd.tsc.tsirm.business.domain.position.service.bo.PosResumeRuleParamBO;
import kd.tsc.tsirm.business.domain.position.service.bo.PosRuleStatusChangeParamBO;
import kd.tsc.tsrbd.business.domain.common.entity.BizResults;
import kd.tsc.tsrbs.common.enums.rsm.RsmAssignTypeEnum;
import kd.tsc.tsrbs.common.utils.PublishMsgUtil;

import org.apache.http.util.Asserts;

/**
 * @description: 岗位简历关键词规则的创建与状态同步
 */
public class PositionResumeRuleHelper {

    /**
     * Every member is static, so construction is blocked by throwing.
     */
    private PositionResumeRuleHelper() {
        throw new IllegalStateException("PositionResumeRuleHelper class");
    }

    /**
     * Shared query helper bound to the rule entity and used by every method that reads existing
     * rules.
     */
    private static HRBaseServiceHelper positionRuleService = new HRBaseServiceHelper("tsirm_positionrule");
    /**
     * Field list for addOneAfterPositionExist; ruleSelects below adds positionid, which
     * batchStatusChange needs for grouping.
     */
    private static String selects = "distrimode,keyword,enable";
    private static String ruleSelects = "distrimode,keyword,positionid,enable";
    /**
     * 关键字相同
     */
    public static final Integer KEYWORD_REPEAT_CODE = -10;
    /**
     * 新关键字全部包含在老关键字中
     */
    public static final Integer KEYWORD_INCLUDE_CODE = -20;
    /**
     * 老关键字全部包含在新关键字中
     */
    public static final Integer KEYWORD_INCLUDED_CODE = -30;


    /**
     * 岗位状态变更时，同步关键词规则状态
     *
     * @param params PosRuleStatusChangeParamBO
     * @return BizResult
     */
    public static BizResult batchStatusChange(List<PosRuleStatusChangeParamBO> params) {
        // A single IN query fetches the rules of all requested positions at once.
        List<Long> positionIds = params.stream().map(PosRuleStatusChangeParamBO::getPositionId).collect(Collectors.toList());
        QFilter filter = new QFilter("positionid", "in", positionIds);
        DynamicObject[] dynamicObjects = positionRuleService.query(ruleSelects, new QFilter[]{filter});
        // Fails only when none of the positions has any rule; positions without rules are
        // otherwise skipped in the loop.
        if (dynamicObjects.length == 0) {
            return BizResults.failed("no rules");
        }
        List<DynamicObject> list = new ArrayList<>(dynamicObjects.length);
        Collections.addAll(list, dynamicObjects);
        // Groups the rules by position, so each group is the full rule set that changes together.
        Map<Long, List<DynamicObject>> map = list.stream().collect(Collectors.groupingBy(rule -> rule.getLong("positionid")));
        List<DynamicObject> dynamicObjectList = Lists.newArrayListWithExpectedSize(dynamicObjects.length);
        for (PosRuleStatusChangeParamBO param : params) {
            Asserts.notNull(param.getPositionId(), "positionId");
            Asserts.notBlank(param.getPositionStatus(), "positionStatus");
            List<DynamicObject> positionRules = map.get(param.getPositionId());
            if (positionRules == null) {
                // 该岗位没有关键词规则
                continue;
            }
            DynamicObject[] dynamics = positionRules.toArray(new DynamicObject[0]);
            // The first rule's flag stands for the whole group, since every rule of a position is
            // always set to the same value here.
            String statusDB = dynamics[0].getString("enable");
            // A null email flag counts as no email, which turns enabled rules off.
            boolean hasEmail = param.getHasEmail() == null ? false : param.getHasEmail();
            String status = changeStatus(param.getPositionStatus(), hasEmail, dynamics, statusDB);
            // An empty result means no change, so that position's rules are left out of the save.
            if (!HRStringUtils.isEmpty(status)) {
                for (DynamicObject dynamicObject : dynamics) {
                    dynamicObject.set("enable", status);
                }
                Collections.addAll(dynamicObjectList, dynamics);
            }
        }
        // One save covers every changed rule and may get an empty array; success is returned
        // either way.
        SaveServiceHelper.save(dynamicObjectList.toArray(new DynamicObject[0]));
        return BizResults.success();
    }

    /**
     * 岗位状态变更时，同步关键词规则状态
     *
     * @param positionId     岗位id
     * @param positionStatus 岗位状态
     * @param hasEmail       是否有邮箱
     * @return BizResult
     */
    public static BizResult statusChange(Long positionId, String positionStatus, boolean hasEmail) {
        Asserts.notNull(positionId, "positionId");
        Asserts.notBlank(positionStatus, "positionStatus");
        QFilter filter = new QFilter("positionid", "=", positionId);
        DynamicObject[] dynamicObjects = positionRuleService.query(ruleSelects, new QFilter[]{filter});
        if (dynamicObjects.length == 0) {
            return BizResults.failed("no rules");
        }
        String statusDB = dynamicObjects[0].getString("enable");
        String status = changeStatus(positionStatus, hasEmail, dynamicObjects, statusDB);
        // Unlike the batch form, an unchanged status is reported as a failure.
        if (HRStringUtils.isEmpty(status)) {
            return BizResults.failed("status no change");
        }
        for (DynamicObject dynamicObject : dynamicObjects) {
            dynamicObject.set("enable", status);
        }
        SaveServiceHelper.save(dynamicObjects);

        return BizResults.success("status change to " + status);
    }

    /**
     * 基于岗位状态变更关键词规则状态
     *
     * @param positionStatus 岗位状态
     * @param hasEmail       是否有邮箱
     * @param dynamicObjects 岗位所携带的关键词规则
     * @param statusDB       规则状态
     * @return 变更后的规则状态，无变更时为空
     */
    private static String changeStatus(String positionStatus, boolean hasEmail, DynamicObject[] dynamicObjects, String statusDB) {
        // The two branches are exclusive because they need different stored flags. Example: status
        // "A", email present, stored "0" gives "1". Stored "1" with no email, or with status "E"
        // or "D", gives "0". Any other mix, such as "A" with email already at "1", gives "".
        String status = "";
        if (hasEmail && HRStringUtils.equals("A", positionStatus) && HRStringUtils.equals(statusDB, "0")) {
            status = "1";
            // The message is published here, before the caller saves the new flag.
            PublishMsgUtil.positionRulePublishMsg(dynamicObjects, 2);
        }
        // 无邮箱或岗位状态为E、D时，生效的规则置为失效
        if ((!hasEmail || HRStringUtils.equals("E", positionStatus) || HRStringUtils.equals("D", positionStatus)) && HRStringUtils.equals(statusDB, "1")) {
            status = "0";
        }
        return status;
    }


    /**
     * 创建岗位时，创建岗位的一些关键词规则
     *
     * @param posResumeRuleParams PosResumeRuleParamBO
     * @return BizResult BizResults.success()
     */
    public static BizResult addWhenPositionCreate(List<PosResumeRuleParamBO> posResumeRuleParams) {
        // Sized for two rules per position.
        List<DynamicObject> dynamicObjects = Lists.newArrayListWithExpectedSize(posResumeRuleParams.size() * 2);
        for (PosResumeRuleParamBO posResumeRuleParam : posResumeRuleParams) {
            Long positionId = posResumeRuleParam.getPositionId();
            String positionCode = posResumeRuleParam.getPositionCode();
            String positionName = posResumeRuleParam.getPositionName();
            Optional<String> positionCity = posResumeRuleParam.getPositionCity();

            Asserts.notNull(positionId, "positionId");
            Asserts.notBlank(positionCode, "positionCode");
            Asserts.notBlank(positionName, "positionName");
            List<DynamicObject> dynamicObjs = Lists.newArrayListWithExpectedSize(2);

            String status = "0";
            // Only a Boolean TRUE enables the new rules; null or false leaves them at "0".
            if (null != posResumeRuleParam.getHasEmail() && posResumeRuleParam.getHasEmail()) {
                status = "1";
            }
            //新增默认规则
            DynamicObject codeDynamic = BusinessDataServiceHelper.newDynamicObject("tsirm_positionrule");
            // The rule's id also serves as its masterid.
            long codeId = ID.genLongId();
            codeDynamic.set("id", codeId);
            codeDynamic.set("status", "A");
            codeDynamic.set("masterid", codeId);
            codeDynamic.set("positionid", positionId);
            codeDynamic.set("distrimode", RsmAssignTypeEnum.NUMBER.getCode());
            codeDynamic.set("keyword", positionCode);
            codeDynamic.set("enable", status);
            // The code rule is marked as preset with the char '1'; the email rule below gets '0'.
            codeDynamic.set("issyspreset", '1');
            dynamicObjects.add(codeDynamic);
            dynamicObjs.add(codeDynamic);
            //新增默认规则
            StringBuilder keyword = new StringBuilder(positionName);
            if (positionCity.isPresent()) {
                String city = positionCity.get();
                String[] citys = city.split("\u3001");
                Set citySet = Sets.newHashSetWithExpectedSize(city.length());
                for (String cityItem : citys) {
                    if (!citySet.contains(cityItem)) {
                        citySet.add(cityItem);
                        keyword.append("\u3001").append(cityItem);
                    }
                }
            }
            DynamicObject themeDynamic = BusinessDataServiceHelper.newDynamicObject("tsirm_positionrule");
            long themeId = ID.genLongId();
            themeDynamic.set("id", themeId);
            themeDynamic.set("status", "A");
            themeDynamic.set("masterid", themeId);
            themeDynamic.set("positionid", positionId);
            themeDynamic.set("distrimode", RsmAssignTypeEnum.EMAIL.getCode());
            themeDynamic.set("keyword", keyword.toString());
            themeDynamic.set("enable", status);
            themeDynamic.set("issyspreset", '0');
            dynamicObjects.add(themeDynamic);
            dynamicObjs.add(themeDynamic);
            //发布规则消息
            if (HRStringUtils.equals(status, "1")) {
                PublishMsgUtil.positionRulePublishMsg(dynamicObjs.toArray(new DynamicObject[0]), 2);
            }

        }
        // One save persists the rules of every position in the list.
        SaveServiceHelper.save(dynamicObjects.toArray(new DynamicObject[0]));
        return BizResults.success();
    }


    /**
     * 创建岗位时，创建岗位的一些关键词规则
     *
     * @param positionId   岗位id
     * @param positionCode 岗位职位编码
     * @param positionName 岗位职位名称
     * @param positionCity 岗位所在城市
     * @param hasEmail     是否有邮箱
     * @return BizResult
     */
    public static BizResult addWhenPositionCreate(Long positionId, String positionCode, String positionName, Optional<String> positionCity, boolean hasEmail) {
        Asserts.notNull(positionId, "positionId");
        Asserts.notBlank(positionCode, "positionCode");
        Asserts.notBlank(positionName, "positionName");

        String status = "0";
        if (hasEmail) {
            status = "1";
        }
        //新增默认规则
        DynamicObject codeDynamic = BusinessDataServiceHelper.newDynamicObject("tsirm_positionrule");
        // Ids come from the ORM per-entity generator here, whereas the list variant uses
        // ID.genLongId.
        long codeId = ORM.create().genLongId("tsirm_positionrule");
        codeDynamic.set("id", codeId);
        codeDynamic.set("status", "A");
        codeDynamic.set("masterid", codeId);
        codeDynamic.set("positionid", positionId);
        codeDynamic.set("distrimode", RsmAssignTypeEnum.NUMBER.getCode());
        codeDynamic.set("keyword", positionCode);
        codeDynamic.set("enable", status);
        codeDynamic.set("issyspreset", '1');
        //新增默认规则
        DynamicObject themeDynamic = BusinessDataServiceHelper.newDynamicObject("tsirm_positionrule");
        long themeId = ORM.create().genLongId("tsirm_positionrule");
        themeDynamic.set("id", themeId);
        themeDynamic.set("status", "A");
        themeDynamic.set("masterid", themeId);
        themeDynamic.set("positionid", positionId);
        themeDynamic.set("distrimode", RsmAssignTypeEnum.EMAIL.getCode());
        // The city text is appended as given, without removing duplicates. An empty Optional still
        // leaves a trailing separator.
        themeDynamic.set("keyword", positionName + "\u3001" + positionCity.orElse(""));
        themeDynamic.set("enable", status);
        themeDynamic.set("issyspreset", '0');
        DynamicObject[] dynamicObjects = new DynamicObject[]{codeDynamic, themeDynamic};
        // This variant publishes no rule message, even when the rules start enabled.
        SaveServiceHelper.save(dynamicObjects);
        BizResult result = BizResults.success();
        List<Long> ids = new ArrayList<>();
        ids.add(codeId);
        ids.add(themeId);
        // The result data holds the two new ids, code rule first.
        result.setData(ids);
        return result;
    }


    /**
     * 岗位存在时，添加一个规则
     *
     * @param positionId 岗位id
     * @param distriMode 规则类型，必填
     * @param keyword    关键词规则，必填
     * @return BizResult
     */
    public static BizResult addOneAfterPositionExist(Long positionId, RsmAssignTypeEnum distriMode, String keyword) {
        Asserts.notNull(positionId, "positionId");
        Asserts.notNull(distriMode, "distriMode");
        Asserts.notBlank(keyword, "keyword");

        QFilter positionFilter = new QFilter("positionid", "=", positionId);
        // A position must already have rules, so this cannot create the first one.
        DynamicObject[] dynamicObjects = positionRuleService.query(selects, new QFilter[]{positionFilter});
        if (dynamicObjects.length == 0) {
            return BizResults.failed("no rules");
        }
        //新增规则，判断同类型规则间的包含关系
        for (DynamicObject dynamicObject : dynamicObjects) {
            if (HRStringUtils.equals(distriMode.getCode(), dynamicObject.getString("distrimode"))) {

                BizResult bizResult = checkKeywordInclude(keyword, dynamicObject.getString("keyword"));
                if (!bizResult.getSuccess()) {
                    return bizResult;
                }
            }
        }

        DynamicObject dynamic = BusinessDataServiceHelper.newDynamicObject("tsirm_positionrule");
        long id = ORM.create().genLongId("tsirm_positionrule");
        dynamic.set("id", id);
        dynamic.set("status", "A");
        dynamic.set("masterid", id);
        dynamic.set("positionid", positionId);
        dynamic.set("distrimode", distriMode.getCode());
        dynamic.set("keyword", keyword);
        // The new rule copies the first existing rule's flag, so it stays in step with its
        // siblings.
        String statusDB = dynamicObjects[0].getString("enable");
        dynamic.set("enable", statusDB);
        dynamic.set("issyspreset", '0');
        SaveServiceHelper.save(new DynamicObject[]{dynamic});
        //发布规则消息
        if (HRStringUtils.equals(statusDB, "1")) {
            PublishMsgUtil.positionRulePublishMsg(new DynamicObject[]{dynamic}, 2);
        }
        return BizResults.success();
    }

    /**
     * 检查新旧关键词之间的包含关系
     *
     * @param newKeyword 新增的关键词规则
     * @param oldKeyword 原来的关键词规则
     * @return 检查结果
     */
    public static BizResult checkKeywordInclude(String newKeyword, String oldKeyword) {
        Asserts.notNull(newKeyword, "newKeyword");
        Asserts.notNull(oldKeyword, "oldKeyword");
        // String.split drops trailing empty tokens, so "a、" yields just "a".
        String[] newKeywords = newKeyword.split("\u3001");
        String[] oldKeywords = oldKeyword.split("\u3001");

        // Only exact string equality counts as a repeat; a reordered "b、a" against "a、b" falls
        // through to the include check and returns -20.
        if (HRStringUtils.equals(newKeyword, oldKeyword)) {
            //  关键字相同
            return BizResults.failed(KEYWORD_REPEAT_CODE, "keyword repeat");
        }
        // These two length branches are exclusive. Examples with old "a、b": new "a" gives -20, new
        // "a、b、c" gives -30, and new "a、c" passes. Duplicated tokens also count, so new "a、a"
        // gives -20.
        if (newKeywords.length <= oldKeywords.length) {
            //新关键字全部存在于老关键字中
            boolean include = true;
            for (int i = 0; i < newKeywords.length; i++) {
                if (!isInclude(newKeywords[i], oldKeywords)) {
                    include = false;
                    break;
                }
            }
            if (include) {
                BizResult bizResult = BizResults.failed(KEYWORD_INCLUDE_CODE, "keyword include");
                bizResult.setData(oldKeyword);
                return bizResult;
            }
        }
        // A longer new keyword is reported when it covers every old token.
        if (newKeywords.length > oldKeywords.length) {
            //老关键字全部存在于新关键字中
            boolean included = true;
            for (int i = 0; i < oldKeywords.length; i++) {
                if (!isInclude(oldKeywords[i], newKeywords)) {
                    included = false;
                    break;
                }
            }
            if (included) {
                BizResult bizResult = BizResults.failed(KEYWORD_INCLUDED_CODE, "keyword included");
                bizResult.setData(oldKeyword);
                return bizResult;
            }
        }
        return BizResults.success();
    }

    /**
     * 判断keyword 是否在 keywords中
     *
     * @param keyword  待查找的关键词
     * @param keywords 关键词列表
     * @return 是否包含
     */
    private static boolean isInclude(String keyword, String[] keywords) {
        // A linear scan with HRStringUtils.equals; it returns false on an empty array.
        boolean include = false;
        for (int i = 0; i < keywords.length; i++) {
            if (HRStringUtils.equals(keywords[i], keyword)) {
                include = true;
                break;
            }
        }
        return include;
    }
}
