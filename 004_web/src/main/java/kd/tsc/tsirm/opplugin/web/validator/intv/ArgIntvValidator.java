/*
 * Checks interview arrangement records of entity tsirm_argintv, collecting every problem as an
 * error message on the record instead of stopping at the first. validate walks each record: it
 * reads the first round and its groups, checks interviewers, address or video fields chosen by the
 * interview method, date and duration, and the stored status. It then calls validateStat for the
 * checks that IntvCheckHelper performs by record id. The per-group predicates are public and treat
 * a null group as failing. The notice validators and the administrative-division helpers are
 * separate public entry points, and validate does not call them.
 */
package kd.tsc.tsirm.opplugin.web.validator.intv;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.intv.service.ArgIntvHelper;
import kd.tsc.tsirm.business.domain.intv.service.IntervEvalHelper;
import kd.tsc.tsirm.business.domain.intv.service.intvcheck.IntvCheckHelper;
import kd.tsc.tsirm.business.domain.intv.service.intvcheck.IntvCheckResultEntity;
import kd.tsc.tsirm.common.enums.TSIRMPreDataEnum;
import kd.tsc.tsirm.common.util.IntvDateUtil;
import kd.tsc.tsrbs.common.utils.Num2ChUtils;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 面试安排表数据保存前校验
 */
public class ArgIntvValidator extends HRDataBaseValidator {

    @Override
    public void initializeConfiguration() {
        // The key is assigned after the super call, so this assignment is the last one made here
        // and ties the validator to tsirm_argintv.
        super.initializeConfiguration();
        entityKey = "tsirm_argintv";
    }

    public String getEntityKey() {
        return entityKey;
    }

    @Override
    public void validate() {
        // Errors are attached to the record being checked, so each record in a batch gets its own
        // list of messages.
        ExtendedDataEntity[] dataEntities = getDataEntities();
        ArgIntvHelper argIntvHelper = new ArgIntvHelper();
        // One message serves three cases: a null record, no round rows and no group rows.
        String errorMessage1 = "请填写面试信息";
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject entity = dataEntity.getDataEntity();
            // A null record gets only this message, because the else branch holds every other
            // check.
            if (Objects.isNull(entity)) {
                addErrorMessage(dataEntity, ResManager.loadKDString(errorMessage1, "ArgIntvValidator_13", "tsc-tsirm-opplugin", new Object[]{}));
            } else {
                DynamicObjectCollection roundList = entity.getDynamicObjectCollection("tsirm_intvroundentry");
                if (CollectionUtils.isEmpty(roundList)) {
                    addErrorMessage(dataEntity, ResManager.loadKDString(errorMessage1, "ArgIntvValidator_13", "tsc-tsirm-opplugin", new Object[]{}));
                    // Continue is needed because every later step reads the first round.
                    continue;
                }
                // Only the first round entry is checked here; other rounds are not read.
                DynamicObject round = roundList.get(0);
                DynamicObjectCollection groupList = round.getDynamicObjectCollection("tsirm_intvgroupentry");
                if (CollectionUtils.isEmpty(groupList)) {
                    addErrorMessage(dataEntity, ResManager.loadKDString(errorMessage1, "ArgIntvValidator_13", "tsc-tsirm-opplugin", new Object[]{}));
                }
                int groupListSize = groupList.size();
                // The loop index starts at zero and i + 1 goes to Num2ChUtils.toCH, so the group
                // numbers in messages start at one: i = 2 reports group 3.
                for (int i = 0; i < groupListSize; i++) {
                    DynamicObject object = groupList.get(i);
                    // The size limit is checked only when the group has interviewers, so an empty
                    // group gets just the missing message. The literal 10 in the message must
                    // match the threshold in isIntverOverMaxSize.
                    if (isIntverNull(object)) {
                        addErrorMessage(dataEntity, ResManager.loadKDString("请填写第%s组面试官", "ArgIntvValidator_141", "tsc-tsirm-opplugin", new Object[]{Num2ChUtils.toCH(i + 1)}));
                    } else if(isIntverOverMaxSize(object)){
                        addErrorMessage(dataEntity, ResManager.loadKDString("第%s组最多选择%s个面试官", "IntvCheckFalse41", "tsc-tsirm-opplugin", new Object[]{Num2ChUtils.toCH(i + 1),10}));
                    }
                }
                // These checks run only when the round has an interview method. KEY_1010 requires
                // addressdetail on each group, KEY_1040 requires both video addresses, and any
                // other method gets no address check.
                if (!HRObjectUtils.isEmpty(round.getDynamicObject("interviewmethod"))) {
                    if (TSIRMPreDataEnum.KEY_1010.getId().equals(round.getDynamicObject("interviewmethod").getLong("id"))) {
                        // anyMatch gives at most one message per rule for each record, however
                        // many groups fail.
                        if (groupList.stream().anyMatch(this::isAddressDetailNull)) {
                            addErrorMessage(dataEntity, ResManager.loadKDString("请填写面试地址", "ArgIntvValidator_32", "tsc-tsirm-opplugin", new Object[]{}));
                        }
                    } else if (TSIRMPreDataEnum.KEY_1040.getId().equals(round.getDynamicObject("interviewmethod").getLong("id"))) {
                        if (groupList.stream().anyMatch(this::isCadidateVideoAddrNull)) {
                            addErrorMessage(dataEntity, ResManager.loadKDString("请填写候选人视频面试地址", "ArgIntvValidator_16", "tsc-tsirm-opplugin", new Object[]{}));
                        }
                        if (groupList.stream().anyMatch(this::isIntverVideoAddrNull)) {
                            addErrorMessage(dataEntity, ResManager.loadKDString("请填写面试官视频面试地址", "ArgIntvValidator_17", "tsc-tsirm-opplugin", new Object[]{}));
                        }
                    }
                }
                if (groupList.stream().anyMatch(this::isIntvStartTimeNull)) {
                    addErrorMessage(dataEntity, ResManager.loadKDString("请填写面试时间", "ArgIntvValidator_18", "tsc-tsirm-opplugin", new Object[]{}));
                }
                // isIntvEndTimeNull counts an end equal to the start as a missing duration, not
                // only an end of zero.
                if (groupList.stream().anyMatch(this::isIntvEndTimeNull)) {
                    addErrorMessage(dataEntity, ResManager.loadKDString("请填写面试时长", "ArgIntvValidator_19", "tsc-tsirm-opplugin", new Object[]{}));
                }
                // The record is rejected if any group starts or ends before the moment of
                // validation.
                if(groupList.stream().anyMatch(this::isIntvTimeRangeOverCurrent)) {
                    addErrorMessage(dataEntity, ResManager.loadKDString("日期不在有效范围内", "ArgIntvValidator_31", "tsc-tsirm-opplugin", new Object[]{}));
                }
                // The status is reloaded from storage by id, so it reflects the saved record
                // rather than the edited copy.
                DynamicObject newEntity = argIntvHelper.selectIntvStatusById(entity.getLong("id"));
                String interviewstatus = HRObjectUtils.isEmpty(newEntity) ? null : newEntity.getString("interviewstatus");
                // When the lookup returns nothing the status check is skipped. Otherwise any
                // stored status other than "A" blocks the save.
                if (!HRObjectUtils.isEmpty(newEntity) && !"A".equals(interviewstatus)) {
                    addErrorMessage(dataEntity, ResManager.loadKDString("当前面试不可修改，请刷新页面","IntvEvlBaseEdit_9", "tsc-tsirm-opplugin", new Object[]{}));
                }
                // Runs after the field checks, so its messages are added after theirs.
                validateStat(dataEntity, entity);
            }
        }
    }

    /**
     * Runs four checks through IntvCheckHelper, each independent of the others, so one record can
     * collect several of these messages.
     */
    public void validateStat(ExtendedDataEntity dataEntity, DynamicObject entity) {
        // 校验面试状态是否为未安排，或未同步
        IntvCheckResultEntity checkIntvStateRes = IntvCheckHelper.checkIntvState(entity.getLong("id"));
        if (!checkIntvStateRes.isCheckResult()) {
            addErrorMessage(dataEntity, ResManager.loadKDString("当前面试已完成或已取消，不可修改", "ArgIntvValidator_8", "tsc-tsrbs-opplugin", new Object[]{}));
        }
        // 校验候选人因为进入录用流程被操作中状态是否不允许当前操作
        List<IntvCheckResultEntity> checkIntvCandateStateRes = IntvCheckHelper.checkIntvCandateState(entity);
        // Each failing candidate result adds the helper's own message text, not a localized string
        // from this class.
        for (int i = 0; i < checkIntvCandateStateRes.size(); i++) {
            if (!checkIntvCandateStateRes.get(i).isCheckResult()) {
                addErrorMessage(dataEntity, checkIntvCandateStateRes.get(i).getCheckMessage());
            }
        }
        // 校验面试是否已过开始时间不允许修改
        IntvCheckResultEntity intvCheckResult = IntvCheckHelper.checkIntvStartTime(entity.getLong("id"));
        if (!intvCheckResult.isCheckResult()) {
            addErrorMessage(dataEntity, ResManager.loadKDString("面试已结束不可修改", "ArgIntvValidator_9", "tsc-tsrbs-opplugin", new Object[]{}));
        }
        // 校验面试评价表存在不允许修改
        IntvCheckResultEntity checkIntvevlState = IntvCheckHelper.checkIntvevlState(entity.getLong("id"));
        if (!checkIntvevlState.isCheckResult()) {
            addErrorMessage(dataEntity, ResManager.loadKDString("面试已存在评价不可修改", "ArgIntvValidator_10", "tsc-tsrbs-opplugin", new Object[]{}));
        }
    }

    /**
     * 校验面试官视频面试地址是否为空
     *
     * @param group 面试分组
     * @return 是否为空
     */
    public boolean isIntverVideoAddrNull(DynamicObject group) {
        // A null group counts as missing, so anyMatch in validate flags it.
        if (Objects.isNull(group)) {
            return true;
        }
        String intverVideoAddr = group.getString("intvervedioaddress");
        // StringUtils.isEmpty fails only null or a zero-length value, so an address of only spaces
        // passes.
        return StringUtils.isEmpty(intverVideoAddr);
    }

    /**
     * 校验候选人视频面试地址是否为空
     *
     * @param group 面试分组
     * @return 是否为空
     */
    public boolean isCadidateVideoAddrNull(DynamicObject group) {
        if (Objects.isNull(group)) {
            return true;
        }
        String cadidateVideoAddr = group.getString("candatevedioaddress");
        // A zero-length or null value fails, the same as the interviewer address check.
        return StringUtils.isEmpty(cadidateVideoAddr);
    }

    /**
     * 校验面试地点是否为空
     *
     * @param group 面试分组
     * @return 是否为空
     */
    public boolean isIntvLocationNull(DynamicObject group) {
        // validate does not call this predicate; its address rule uses isAddressDetailNull.
        if (Objects.isNull(group)) {
            return true;
        }
        String intvLocation = group.getString("interviewlocation");
        return StringUtils.isEmpty(intvLocation);
    }

    /**
     * 校验结构化地址字段是否为空
     *
     * @param group 面试分组
     * @return 是否为空
     */
    public boolean isAddressDetailNull(DynamicObject group) {
        if (Objects.isNull(group)) {
            return true;
        }
        DynamicObject addressDetail = group.getDynamicObject("addressdetail");
        // Only the presence of the referenced address object is checked, not any of its fields.
        return addressDetail == null;
    }

    /**
     * 校验面试时长是否为空
     *
     * @param group 面试分组
     * @return 是否为空
     */
    public boolean isIntvEndTimeNull(DynamicObject group) {
        if (Objects.isNull(group)) {
            return true;
        }
        // Start and end are integers that IntvDateUtil later combines with the date. Start 5 and
        // end 5 gives true, start 5 and end 6 gives false, and an end of 0 is always true.
        int intvStartTime = group.getInt("intvstarttime");
        int intvEndTime = group.getInt("intvendtime");
        return 0 == intvEndTime || intvEndTime == intvStartTime;
    }

    /**
     * 校验面试时间是否为空
     *
     * @param group 面试记录
     * @return 是否为空结果
     */
    public boolean isIntvStartTimeNull(DynamicObject group) {
        if (Objects.isNull(group)) {
            return true;
        }
        // Only the date is checked; a time of zero on a set date still passes this check.
        Date intvDate = group.getDate("intvdate");
        return Objects.isNull(intvDate);
    }

    /**
     * 校验日期是否在当前时间之前
     *
     * @param group 面试记录
     * @return 是否早于当前时间
     */
    public boolean isIntvTimeRangeOverCurrent(DynamicObject group) {
        if (Objects.isNull(group)) {
            // Here a null group also counts as out of range, so it is rejected by this rule too.
            return true;
        }
        // The times are read as long and turned into full timestamps with the group date by
        // IntvDateUtil.getIntvDateTime.
        long intvStartTime = group.getLong("intvstarttime");
        long intvEndTime = group.getLong("intvendtime");
        Date date = group.getDate("intvdate");
        // Without a date this returns false; the missing date is reported by isIntvStartTimeNull
        // instead.
        if (!Objects.isNull(date)) {
            Date intvDateTimeStart = IntvDateUtil.getIntvDateTime(date, intvStartTime);
            Date intvDateTimeEnd = IntvDateUtil.getIntvDateTime(date, intvEndTime);
            // A group whose start is already past is rejected even if its end is still ahead.
            return intvDateTimeStart.before(new Date()) || intvDateTimeEnd.before(new Date());
        }
        return false;
    }

    /**
     * 校验面试官是否为空
     *
     * @param group 面试分组
     * @return 是否为空
     */
    public boolean isIntverNull(DynamicObject group) {
        if (Objects.isNull(group)) {
            return true;
        }
        DynamicObjectCollection intverList = group.getDynamicObjectCollection("intver");
        // A null collection and an empty collection both count as missing.
        return CollectionUtils.isEmpty(intverList);
    }
    /**
     * 每组面试官限制10人
     * @param group 面试分组
     * @return 是否超过10人
     */
    public boolean isIntverOverMaxSize(DynamicObject group) {
        if (Objects.isNull(group)) {
            // In validate this branch is not reached for a null group, because isIntverNull
            // returns true first and the else-if is skipped.
            return true;
        }
        DynamicObjectCollection intverList = group.getDynamicObjectCollection("intver");
        // The test is strictly greater than 10: ten interviewers pass and eleven fail.
        return intverList.size() > 10;
    }

    /**
     * 校验面试官
     *
     * @param dataEntity           面试数据
     * @param entity               面试
     * @param intvContentNotEmpty  面试邮件内容不能为空
     * @param intvThemeNotEmpty    面试邮件主题不能为空
     */
    public void validateInterviewer(ExtendedDataEntity dataEntity, DynamicObject entity, String intvContentNotEmpty, String intvThemeNotEmpty) {
        // 面试官邮件
        boolean intvNotice = entity.getBoolean("noticeinterviewer");
        boolean intvEmail = entity.getBoolean("intvchkmailsend");
        boolean intvSms = entity.getBoolean("intvchksmssend");
        // The email checks run only when the interviewer notice and the email flag are both on.
        // The SMS check below depends only on the notice and SMS flags.
        if (intvNotice && intvEmail) {
            String interivewer = entity.getString("txtmailinterviewer_tag");
            String intvTheme = entity.getString("intetheme");
            // The exact string <p><br></p> counts as empty, as does an empty value, and gets the
            // caller-supplied message.
            if (HRStringUtils.isEmpty(interivewer)
                    || "<p><br></p>".equals(interivewer)) {
                addErrorMessage(dataEntity, intvContentNotEmpty);
            }
            if (HRStringUtils.isNotEmpty(interivewer)) {
                // The length counts every character of the stored string, markup included, so
                // 10001 characters fail.
                if (interivewer.length() > 10000) {
                    addErrorMessage(dataEntity,
                            ResManager.loadKDString("面试官邮件内容不能超过10000字",
                                    "ArgIntvValidator_22", "tsc-tsirm-opplugin", new Object[]{}));
                }
            }
            //只能有一个面试安排表
            int countMatches = StringUtils.countMatches(interivewer, ResManager.loadKDString("{面试安排表}", "ArgIntvValidator_24", "tsc-tsirm-opplugin", new Object[]{}));
            // countMatches counts the localized placeholder text and returns 0 for a null body.
            // Two occurrences of the placeholder add the error.
            if (countMatches > 1) {
                addErrorMessage(dataEntity,
                        ResManager.loadKDString("面试官邮件中只能有一个{面试安排表}",
                                "ArgIntvValidator_26", "tsc-tsirm-opplugin", new Object[]{}));
            }
            // The subject is checked apart from the body, so both messages can appear together.
            if (HRStringUtils.isEmpty(intvTheme)) {
                addErrorMessage(dataEntity, intvThemeNotEmpty);
            }
        }
        // Only emptiness is checked for SMS content; no length limit applies here.
        if (intvNotice && intvSms) {
            String interviewerSmsContent = entity.getString("sms_intv_richtext");
            if (HRStringUtils.isEmpty(interviewerSmsContent)) {
                addErrorMessage(dataEntity,
                        ResManager.loadKDString("面试官短信内容不能为空",
                                "ArgIntvValidator_28", "tsc-tsirm-opplugin", new Object[]{}));
            }
        }
    }

    /**
     * 校验候选人
     *
     * @param dataEntity          面试数据
     * @param entity              面试
     * @param tipContentNotEmpty  候选人邮件内容不能为空
     * @param tipThemeNotEmpty    候选人邮件主题不能为空
     */
    public void validateCandidate(ExtendedDataEntity dataEntity, DynamicObject entity, String tipContentNotEmpty, String tipThemeNotEmpty) {
        boolean notice = entity.getBoolean("noticecopiedperson");
        boolean email = entity.getBoolean("candchkmailsend");
        boolean sms = entity.getBoolean("candchksmssend");
        // These checks follow the same rules as the interviewer email checks, but they are driven
        // by noticecopiedperson and do not count the placeholder.
        if (notice && email) {
            String candidate = entity.getString("txtmailcandidate_tag");
            String copiTheme = entity.getString("copitheme");
            if (HRStringUtils.isEmpty(candidate)
                    || "<p><br></p>".equals(candidate)) {
                addErrorMessage(dataEntity, tipContentNotEmpty);
            }
            if (HRStringUtils.isNotEmpty(candidate)) {
                // Body text longer than 10000 characters fails; the length includes any markup.
                if (candidate.length() > 10000) {
                    addErrorMessage(dataEntity,
                            ResManager.loadKDString("候选人邮件内容不能超过10000字",
                                    "ArgIntvValidator_23", "tsc-tsirm-opplugin", new Object[]{}));
                }
            }
            if (HRStringUtils.isEmpty(copiTheme)) {
                addErrorMessage(dataEntity, tipThemeNotEmpty);
            }
        }
        // SMS content is required only when the notice and the SMS flag are both on.
        if (notice && sms) {
            String candidateSmsContent = entity.getString("sms_cand_richtext");
            if (HRStringUtils.isEmpty(candidateSmsContent)) {
                addErrorMessage(dataEntity,
                        ResManager.loadKDString("候选人短信内容不能为空",
                                "ArgIntvValidator_29", "tsc-tsirm-opplugin", new Object[]{}));
            }
        }
    }

    /**
     * 校验接待人
     *
     * @param dataEntity          面试数据
     * @param entity              面试
     * @param receContentNotEmpty 接待人邮件内容不能为空
     * @param receThemeNotEmpty   接待人邮件主题不能为空
     */
    public void validateReception(ExtendedDataEntity dataEntity, DynamicObject entity, String receContentNotEmpty, String receThemeNotEmpty) {
        // 接待人邮件内容
        boolean copiNotice = entity.getBoolean("noticereceptionist");
        boolean copiEmail = entity.getBoolean("recechkmailsend");
        // Besides the notice and email flags, the reception checks need a non-empty receptionist
        // value, read here as a string.
        String receptionist = entity.getString("receptionist");
        if (copiNotice && copiEmail) {
            // With no receptionist nothing is checked, even when both flags are on.
            if (HRStringUtils.isNotEmpty(receptionist)) {
                String reception = entity.getString("txtmailunawares_tag");
                String receTheme = entity.getString("recptheme");
                if (HRStringUtils.isEmpty(reception)
                        || "<p><br></p>".equals(reception)) {
                    addErrorMessage(dataEntity, receContentNotEmpty);
                }
                if (HRStringUtils.isNotEmpty(reception)) {
                    if (reception.length() > 10000) {
                        addErrorMessage(dataEntity,
                                ResManager.loadKDString("接待人邮件内容不能超过10000字",
                                        "ArgIntvValidator_20", "tsc-tsirm-opplugin", new Object[]{}));
                    }
                    //只能有一个面试安排表
                    int matches = StringUtils.countMatches(reception, ResManager.loadKDString("{面试安排表}", "ArgIntvValidator_24", "tsc-tsirm-opplugin", new Object[]{}));
                    // The placeholder is counted only for a non-empty body, because this block
                    // sits inside the non-empty branch.
                    if (matches > 1) {
                        addErrorMessage(dataEntity,
                                ResManager.loadKDString("接待人邮件中只能有一个{面试安排表}",
                                        "ArgIntvValidator_25", "tsc-tsirm-opplugin", new Object[]{}));
                    }
                }
                // The subject check still runs when the body is empty, so both messages can
                // appear.
                if (HRStringUtils.isEmpty(receTheme)) {
                    addErrorMessage(dataEntity, receThemeNotEmpty);
                }
            }
        }
    }

    /**
     * 校验行政区划
     *
     * @param entity 面试数据
     * @return 校验结果
     */
    public boolean admindivisionValidate(DynamicObject entity) {
        // The result starts as false, so a null record or an empty admindivision id both return
        // false.
        boolean admindivisionCheckRes =false;
        if(Objects.isNull(entity)){
            return admindivisionCheckRes;
        }
        String admindivisionId = entity.getString("admindivision");
        if (StringUtils.isNotEmpty(admindivisionId)) {
            // The id is turned into a name first, because the name feeds the special-region test
            // in checkAdmindivisionNameByName.
            String admindivisionName = IntervEvalHelper.getAdminDivisionName(admindivisionId);
            admindivisionCheckRes = checkAdmindivisionNameByName(admindivisionName,admindivisionId);
        }
        return admindivisionCheckRes;
    }

    public static boolean checkAdmindivisionNameByName(String admindivisionName,String admindivisionId) {
        // Short-circuits in order: an empty name fails at once; otherwise checkAdminDivision loads
        // the record, and checkSpecialAdmindivision only runs when that level check fails.
        return !HRStringUtils.isEmpty(admindivisionName) && (checkAdminDivision(admindivisionId) || checkSpecialAdmindivision(admindivisionName));
    }

    public static boolean checkSpecialAdmindivision(String admindivisionName) {
        // This is a substring test on localized names: any name that contains one of the three
        // strings passes whatever its level.
        return admindivisionName.contains(ResManager.loadKDString("香港", "HongKong", "ArgIntvHelper", new Object[]{})) || admindivisionName.contains(ResManager.loadKDString("澳门", "Macao", "ArgIntvHelper", new Object[]{})) || admindivisionName.contains(ResManager.loadKDString("台湾", "Taiwan", "ArgIntvHelper", new Object[]{}));
    }

    public static boolean checkAdminDivision(String adminDivisionId){
        // The result starts as true only when the id is non-empty, and the level test below can
        // only turn it to false.
        boolean res = HRStringUtils.isNotEmpty(adminDivisionId);
        HRBaseServiceHelper helper = new HRBaseServiceHelper("bd_admindivision");
        DynamicObject adminDivision = helper.loadSingle(adminDivisionId);
        // If no record is found for the id, the check fails before the level is read.
        if (adminDivision == null) {
            return false;
        }
        int level = adminDivision.getInt("level");
        // A division fails only when its level is below 2 and it is not marked as a city. Level 1
        // with iscity false gives false, level 1 with iscity true gives true, and level 2 or above
        // passes.
        if(level < 2 && !adminDivision.getBoolean("iscity")){
            res = false;
        }
        return res;
    }
}
