/*
 * Builds the per-recipient parameter maps that drive interview messages when an interview is
 * arranged, when it is modified, and when it is cancelled. Each recipient map starts from a few
 * fixed fields (contact, scene id, receiver type, reply links, an HTML arrangement table) and is
 * then overlaid with the non-blank entries of a shared variable map. That variable map is
 * rewritten for each group before the group's recipients are built. generateArrangementMsgParam
 * and modifyArrangementMsgParam add to lists already held in a caller's result map, keyed by
 * CfgMsgRecvType base data id. cancel builds and returns its own result map.
 * modifyArrangementMsgParam sends cancel messages for removed interviewers at once and reuses the
 * arrange path for added ones. Copies for the cc address reuse a combined interviewer map, with
 * evaluation elements stripped from its table.
 */
package kd.tsc.tsirm.business.domain.intv.service.intvmail;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tsc.tsirm.business.domain.intv.service.ArgIntvHelper;
import kd.tsc.tsirm.business.domain.intv.service.BosUserServiceHelper;
import kd.tsc.tsirm.business.domain.intv.service.intvupdate.ArgIntvUpdateResultEntity;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewNoticeModel;
import kd.tsc.tsirm.common.enums.intv.InterviewMailType;
import kd.tsc.tsirm.common.util.IntvMailUtils;
import kd.tsc.tsrbd.business.domain.cfgmsgtemplate.service.CfgMessageService;
import kd.tsc.tsrbd.business.domain.cfgmsgtemplate.service.CfgMsgTemplateHelper;
import kd.tsc.tsrbd.common.constants.IntvCfgMsgTempfdConstants;
import kd.tsc.tsrbd.common.enums.CfgMsgRecvType;
import kd.tsc.tsrbd.common.enums.CfgMsgScenes;
import kd.tsc.tsrbs.common.utils.EncryptionDecryptUtil;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * interview message generate service
 */
public class IntvMsgArrangementHelper {
    /**
     * Used only to log the cancel cc map built in cancel.
     */
    private static final Log logger = LogFactory.getLog(IntvMsgArrangementHelper.class);


    /**
     * generate arrange interview message params
     */
    @SuppressWarnings("all")
    public static void generateArrangementMsgParam(DynamicObject dataEntity, Map<String, Object> variableInfoMap,
                                                   List<DynamicObject> intvTaskList, List<DynamicObject> appfileTaskList,
                                                   boolean isProcessNew, List<Long> modifyAddInterviewIds,
                                                   InterviewNoticeModel interviewNoticeModel, Map<String, List<Map<String, String>>> result) {
        // args
        long argIntvId = dataEntity.getLong("id");
        // For each group of the first round entry, the shared variableInfoMap is refreshed with
        // that group's location, candidate names and time, and one map per recipient is then built
        // from it. With isProcessNew false, only interviewers listed in modifyAddInterviewIds get
        // maps, and receptionist and candidate maps are not built.
        boolean noticeInterviewer = dataEntity.getBoolean("noticeinterviewer");
        String ccPersonEmail = dataEntity.getString("ccperson");
        // result must already hold a list under each receiver key that gets used. The lists are
        // read once here and added to in place, so a missing key fails at the first add.
        List<Map<String, String>> noticeInterviewerList = result.get(CfgMsgRecvType.INTERVIEWER.getBaseDataId());

        boolean noticeCopiedPerson = dataEntity.getBoolean("noticecopiedperson");

        List<Map<String, String>> noticeCopiedPersonList = result.get(CfgMsgRecvType.CANDIDATE.getBaseDataId());
        boolean noticeReceiver = dataEntity.getBoolean("noticereceptionist");

        List<Map<String, String>> noticeReceiverList = result.get(CfgMsgRecvType.RECEIVER.getBaseDataId());
        // dataEntity
        DynamicObject roundEntry = dataEntity.getDynamicObjectCollection("tsirm_intvroundentry").get(0);
        // Only the first round entry is read, and an empty round collection throws at get(0). The
        // round's interview method id decides which address fields below feed the mails.
        long interviewmethodId = roundEntry.getLong("interviewmethod.id");
        String receptionist = dataEntity.getString("receptionist");
        DynamicObjectCollection groupEntry = roundEntry.getDynamicObjectCollection("tsirm_intvgroupentry");
        // variable
        for (DynamicObject entry : groupEntry) {
            // Reset for each group so one group's video addresses never carry into the next group.
            String vedioIntvAddress = "";
            String vedioAppfileAddress = "";
            // Method id 1010 builds a location string from the group's address detail. Method id
            // 1040 reads the interviewer and candidate video addresses. With any other id, or a
            // null address detail, interviewlocation keeps whatever value the map already held.
            if (interviewmethodId == 1010L) {
                DynamicObject addressDetail = entry.getDynamicObject("addressdetail");
                if (!Objects.isNull(addressDetail)) {
                    String country = addressDetail.getString("country.name");
                    String city = addressDetail.getString("city.name");
                    String detailaddr = addressDetail.getString("detailaddr.name");
                    String room = entry.getString("interviewroom");
                    // The parts are joined with no separator, and null or empty parts become "".
                    // For example, country "X", city null, detail "Y" and room "" give "XY".
                    variableInfoMap.put("interviewlocation", handel(country) + handel(city) + handel(detailaddr) + handel(room));
                }
            } else if (interviewmethodId == 1040L) {
                vedioIntvAddress = entry.getString("intvervedioaddress");
                vedioAppfileAddress = entry.getString("candatevedioaddress");
            }
            Date intvDate = entry.getDate("intvdate");
            int startTime = entry.getInt("intvstarttime");
            int endTime = entry.getInt("intvendtime");
            DynamicObjectCollection intvInterviewers = entry.getDynamicObjectCollection("intver");
            DynamicObjectCollection groupCandates = entry.getDynamicObjectCollection("groupcandate");
            // appfile name
            List<String> appfileNames = groupCandates.stream().map(m -> m.getDynamicObject("fbasedataid")
                    .getString("name")).collect(Collectors.toList());
            // Candidate names are comma-joined, so three candidates A, B and C give "A,B,C" and a
            // group with no candidates gives "". Each candidate row needs a non-null fbasedataid.
            String appfileStringNames = String.join(",", appfileNames);
            variableInfoMap.put("interviewcandiname", appfileStringNames);
            variableInfoMap.put("interviewtime", IntvVariableInfoHelper.getInterviewFormatTime(intvDate, startTime, endTime));
            // In this branch the interviewer maps pass false to noticeInterviewByCfgMsg, so their
            // msgSceneType is the CANCEL_INTERVIEW id. The user is reloaded through
            // BosUserServiceHelper so that the phone field is present.
            if (!isProcessNew) {
                for (DynamicObject intvInterviewer : intvInterviewers) {
                    DynamicObject bosUserObj = intvInterviewer.getDynamicObject("fbasedataid");
                    DynamicObject bosUser = BosUserServiceHelper.getInstance().getUser(bosUserObj.getLong("id"));
                    // Only interviewers listed in modifyAddInterviewIds get a map here. A null
                    // list skips every interviewer.
                    if (modifyAddInterviewIds == null || !modifyAddInterviewIds.contains(bosUser.getLong("id"))) {
                        continue;
                    }
                    // notice interview
                    Map<String, String> interviewMap = noticeInterviewByCfgMsg(dataEntity, variableInfoMap,
                            intvTaskList, false, argIntvId, bosUser, interviewNoticeModel);
                    // Put after the map is built, so the video address replaces any
                    // interviewlocation copied in from variableInfoMap.
                    if (StringUtils.isNoneBlank(vedioIntvAddress)) {
                        interviewMap.put("interviewlocation", vedioIntvAddress);
                    }
                    // This branch alone tags its maps with the fixed arrangement template id. The
                    // other recipient maps carry no template id.
                    interviewMap.put("cfgmsgtemplateid", String.valueOf(IntvCfgMsgTempfdConstants.ARRANGEMENT_TEMPLETE_ID));
                    noticeInterviewerList.add(interviewMap);
                }
                result.put(CfgMsgRecvType.INTERVIEWER.getBaseDataId(), noticeInterviewerList);
                // Skips the receptionist and candidate parts for this group, so in this mode only
                // the added interviewers receive maps.
                continue;
            }

            if (noticeInterviewer) {
                // Gathers every interviewer map of the group so that the cc copy has the full set
                // of variables. Where keys overlap, the last interviewer's values win.
                Map<String, String> ccMap = Maps.newHashMapWithExpectedSize(16);
                StringBuilder interviewNames = new StringBuilder();
                StringBuilder simpleNames = new StringBuilder();
                for (DynamicObject intvInterviewer : intvInterviewers) {
                    DynamicObject bosUserObj = intvInterviewer.getDynamicObject("fbasedataid");
                    DynamicObject bosUser = BosUserServiceHelper.getInstance().getUser(bosUserObj.getLong("id"));
                    interviewNames.append(bosUser.getString("name")).append(",");
                    // notice interview
                    Map<String, String> interviewMap = noticeInterviewByCfgMsg(dataEntity, variableInfoMap,
                            intvTaskList, true, argIntvId, bosUser, interviewNoticeModel);
                    if (StringUtils.isNoneBlank(vedioIntvAddress)) {
                        interviewMap.put("interviewlocation", vedioIntvAddress);
                    }
                    ccMap.putAll(interviewMap);
                    noticeInterviewerList.add(interviewMap);
                }

                if (StringUtils.isNotEmpty(ccPersonEmail)) {
                    // set cc person email
                    Map<String, String> ccPersonMap = Maps.newHashMapWithExpectedSize(16);
                    // Drops the trailing comma, so "A,B," becomes "A,B". This step needs at least
                    // one interviewer in the group, because an empty builder makes
                    // deleteCharAt(-1) throw.
                    ccMap.put("interviewername", interviewNames.deleteCharAt(interviewNames.length() - 1).toString());
                    ccMap.put("ccFlag", "true");
                    generateCcPersonEmail(ccPersonEmail, ccMap, ccPersonMap);
                    noticeInterviewerList.add(ccPersonMap);
                }


                result.put(CfgMsgRecvType.INTERVIEWER.getBaseDataId(), noticeInterviewerList);
            }


            // One receptionist map is added for each group, with the ARRANGE_INTERVIEW scene. A
            // blank receptionist address or a false flag skips it.
            if (StringUtils.isNoneBlank(receptionist) && noticeReceiver) {
                // notice receiver
                Map<String, String> receptionistMap = noticeReceiverByCfgMsg(dataEntity, interviewNoticeModel,
                        receptionist, CfgMsgScenes.ARRANGE_INTERVIEW.getBaseDataId(), variableInfoMap);
                noticeReceiverList.add(receptionistMap);
                result.put(CfgMsgRecvType.RECEIVER.getBaseDataId(), noticeReceiverList);
            }

            if (noticeCopiedPerson) {
                for (DynamicObject groupCandate : groupCandates) {
                    // notice copied person
                    Map<String, String> candateMap = noticeCopiePersonByCfgMsg(groupCandate, appfileTaskList,
                            CfgMsgScenes.ARRANGE_INTERVIEW.getBaseDataId(), variableInfoMap);
                    // The candidate video address goes under its own key, while interviewlocation
                    // keeps the value taken from the variable map.
                    if (StringUtils.isNoneBlank(vedioAppfileAddress)) {
                        candateMap.put("interviewvediolocation", vedioAppfileAddress);
                    }
                    noticeCopiedPersonList.add(candateMap);
                }

                result.put(CfgMsgRecvType.CANDIDATE.getBaseDataId(), noticeCopiedPersonList);
            }
        }
    }

    /**
     * when modify interviewer or interview time,send changed info mail
     */
    @SuppressWarnings("all")
    public static void modifyArrangementMsgParam(DynamicObject dataEntity, List<DynamicObject> intvTaskList,
                                                 List<DynamicObject> appfileTaskList, Map<String, Object> variableInfoMap,
                                                 List<ArgIntvUpdateResultEntity> updateDataEntityList, Map<String, List<Map<String, String>>> result) {

        // args
        long argIntvId = dataEntity.getLong("id");
        // Handles an edit of an existing arrangement. Mail for removed interviewers is sent at
        // once, and added interviewers go through generateArrangementMsgParam. Kept interviewers,
        // the receptionist and candidates get change maps only for groups whose time or address
        // changed, with the flags per group taken from updateDataEntityList.
        boolean noticeInterviewer = dataEntity.getBoolean("noticeinterviewer");
        String ccPersonEmail = dataEntity.getString("ccperson");
        List<Map<String, String>> noticeInterviewerList = result.get(CfgMsgRecvType.INTERVIEWER.getBaseDataId());

        boolean noticeCopiedPerson = dataEntity.getBoolean("noticecopiedperson");

        List<Map<String, String>> noticeCopiedPersonList = result.get(CfgMsgRecvType.CANDIDATE.getBaseDataId());
        boolean noticeReceiver = dataEntity.getBoolean("noticereceptionist");

        List<Map<String, String>> noticeReceiverList = result.get(CfgMsgRecvType.RECEIVER.getBaseDataId());

        // dataEntity
        DynamicObject roundEntry = dataEntity.getDynamicObjectCollection("tsirm_intvroundentry").get(0);
        long interviewmethodId = roundEntry.getLong("interviewmethod.id");
        String receptionist = dataEntity.getString("receptionist");
        DynamicObjectCollection groupEntry = roundEntry.getDynamicObjectCollection("tsirm_intvgroupentry");

        // interviewer add or delete
        List<Long> addInterviewIds = Lists.newArrayListWithExpectedSize(10);
        List<Long> noChangeInterviewIds = Lists.newArrayListWithExpectedSize(10);
        List<Long> delInterviewIds = Lists.newArrayListWithExpectedSize(10);
        for (ArgIntvUpdateResultEntity argIntvUpdateResultEntity : updateDataEntityList) {
            delInterviewIds.addAll(argIntvUpdateResultEntity.getInterViewerIdDelete());
            addInterviewIds.addAll(argIntvUpdateResultEntity.getInterViewerIdAdd());
            noChangeInterviewIds.addAll(argIntvUpdateResultEntity.getInterViewerIdNoChange());
        }

        // delete interviewer mail
        if (!delInterviewIds.isEmpty()) {
            // The deleted and added id lists cover every group, so the cancel mails and the nested
            // arrange call run once, before the group loop.
            Map<String, List<Map<String, Object>>> cancel = cancel(dataEntity, true, delInterviewIds);
            // These cancel maps are sent here through CfgMessageService. Everything else built in
            // this method is only placed into result for the caller to send.
            CfgMessageService.sendMessage(cancel);
        }

        // add interviewer mail
        if (!addInterviewIds.isEmpty()) {
            // The ADD model and a fresh variable map from getVariableInfo are used, so the nested
            // call does not touch the variableInfoMap passed in. It still adds to the same result
            // lists.
            InterviewNoticeModel interviewNoticeModel = IntvMailCommonHelper.getInterviewNoticeModel(dataEntity,
                    InterviewMailType.ADD);
            Map<String, Object> variableInfo = IntvVariableInfoHelper.getVariableInfo(dataEntity);
            generateArrangementMsgParam(dataEntity, variableInfo, intvTaskList, appfileTaskList,
                    false, addInterviewIds, interviewNoticeModel, result);
        }

        // variable
        for (DynamicObject entry : groupEntry) {
            long groupId = entry.getLong("id");
            // updateDataEntityList must hold an entry for every group id. If one is missing, get()
            // throws NoSuchElementException.
            ArgIntvUpdateResultEntity argIntvUpdateResultEntity = updateDataEntityList.stream().filter(f ->
                    f.getGroupId() == groupId).findFirst().get();
            boolean groupIntvTimeChange = argIntvUpdateResultEntity.isGroupIntvTimeChange();
            boolean groupAddressChange = argIntvUpdateResultEntity.isGroupAddressChange();
            boolean groupAppAddressChange = argIntvUpdateResultEntity.isGroupAppAddressChange();
            boolean groupInterviewerAddressChange = argIntvUpdateResultEntity.isGroupInterviewerAddressChange();
            String vedioIntvAddress = "";
            String vedioAppfileAddress = "";
            // This flag builds up across the receiver kinds within one group: the interviewer and
            // receptionist blocks OR in the interviewer address change, and the candidate block
            // also ORs in the candidate address change.
            boolean addressChange = false;
            if (interviewmethodId == 1010L) {
                DynamicObject addressDetail = entry.getDynamicObject("addressdetail");
                if (!Objects.isNull(addressDetail)) {
                    String country = addressDetail.getString("country.name");
                    String city = addressDetail.getString("city.name");
                    String detailaddr = addressDetail.getString("detailaddr.name");
                    String room = entry.getString("interviewroom");
                    variableInfoMap.put("interviewlocation", handel(country) + handel(city) + handel(detailaddr) + handel(room));
                    // The group address change counts only for method 1010 with an address detail
                    // present.
                    addressChange = groupAddressChange;
                }
            } else if (interviewmethodId == 1040L) {
                vedioIntvAddress = entry.getString("intvervedioaddress");
                vedioAppfileAddress = entry.getString("candatevedioaddress");
            }
            Date intvDate = entry.getDate("intvdate");
            int startTime = entry.getInt("intvstarttime");
            int endTime = entry.getInt("intvendtime");
            DynamicObjectCollection intvInterviewers = entry.getDynamicObjectCollection("intver");
            DynamicObjectCollection groupCandates = entry.getDynamicObjectCollection("groupcandate");
            // appfile name
            List<String> appfileNames = groupCandates.stream().map(m -> m.getDynamicObject("fbasedataid")
                    .getString("name")).collect(Collectors.toList());
            String appfileStringNames = String.join(",", appfileNames);
            variableInfoMap.put("interviewcandiname", appfileStringNames);
            variableInfoMap.put("interviewtime", IntvVariableInfoHelper.getInterviewFormatTime(intvDate, startTime, endTime));

            // interviewer
            if (noticeInterviewer) {
                addressChange = addressChange || groupInterviewerAddressChange;
                StringBuilder interviewNames = new StringBuilder();
                Map<String, String> ccMap = Maps.newHashMapWithExpectedSize(16);
                for (DynamicObject intvInterviewer : intvInterviewers) {
                    DynamicObject bosUser = intvInterviewer.getDynamicObject("fbasedataid");
                    long userId = bosUser.getLong("id");
                    // A true result means the interviewer is skipped. Added and deleted ids are
                    // already handled above, and kept ids are skipped unless the time or address
                    // changed.
                    if (isModifyNeedMail(addInterviewIds, delInterviewIds,
                            noChangeInterviewIds, userId, groupIntvTimeChange, addressChange)) {
                        continue;
                    }
                    // Only interviewers who get a change map are named in the cc copy.
                    interviewNames.append(bosUser.getString("name")).append(",");
                    // notice interview
                    Map<String, String> interviewMap = noticeInterviewByCfgMsgWhenModify(dataEntity, intvTaskList,
                            variableInfoMap, bosUser, argIntvId, updateDataEntityList, vedioIntvAddress, addInterviewIds,
                            delInterviewIds);
                    // An empty map means no mail for this interviewer, so nothing is gathered for
                    // the cc copy.
                    if (interviewMap.isEmpty()) {
                        continue;
                    }
                    ccMap.putAll(interviewMap);
                    noticeInterviewerList.add(interviewMap);
                }
                // interviewNames.length() > 0 ensures that at least one change map was built in
                // this group, which keeps the trailing-comma removal in range. The list check also
                // counts maps from earlier groups and from the nested arrange call.
                if (StringUtils.isNotEmpty(ccPersonEmail) && !noticeInterviewerList.isEmpty()
                        && interviewNames.length() > 0) {
                    // set cc person email
                    Map<String, String> ccPersonMap = Maps.newHashMapWithExpectedSize(16);
                    ccMap.put("interviewername", interviewNames.deleteCharAt(interviewNames.length() - 1).toString());
                    ccMap.put("ccFlag", "true");
                    generateCcPersonEmail(ccPersonEmail, ccMap, ccPersonMap);
                    ccPersonMap.put("ccFlag", "true");
                    noticeInterviewerList.add(ccPersonMap);
                }
            }

            // notice receiver
            if (StringUtils.isNoneBlank(receptionist) && noticeReceiver) {
                // The interviewer address change counts here even when interviewers are not
                // notified, so the receptionist condition does not depend on noticeInterviewer.
                addressChange = addressChange || groupInterviewerAddressChange;
                // Nothing the receptionist sees changed (interviewers kept, same time and address):
                // no receptionist mail for this group.
                if (noChangeInterviewIds.isEmpty() || groupIntvTimeChange || addressChange) {
                    // edit notice receiver
                    InterviewNoticeModel interviewNoticeModel = IntvMailCommonHelper.getInterviewNoticeModel(dataEntity,
                            InterviewMailType.EDIT);
                    // This overload sends the CANCEL_INTERVIEW scene id. A new EDIT model is
                    // fetched for each group before noticeReceiverByCfgMsg sets its receiver flag.
                    Map<String, String> receptionistMap = noticeReceiverByCfgMsg(dataEntity, interviewNoticeModel,
                            variableInfoMap, receptionist);
                    noticeReceiverList.add(receptionistMap);
                }
            }

            if (noticeCopiedPerson) {
                addressChange = addressChange || groupAppAddressChange;
                // The candidate decision uses the group time change and the accumulated address
                // flag, including interviewer and candidate address changes.
                if (!groupIntvTimeChange && !addressChange) {
                    // No candidate mail is built for this group.
                    continue;
                }
                handleCandate(appfileTaskList, variableInfoMap, noticeCopiedPersonList, groupIntvTimeChange,
                        vedioAppfileAddress, addressChange, groupCandates);
            }
        }

        // Stores the three lists back under their receiver keys after all groups, so result holds
        // the combined output of the cancel, add and change steps.
        result.put(CfgMsgRecvType.CANDIDATE.getBaseDataId(), noticeCopiedPersonList);
        result.put(CfgMsgRecvType.INTERVIEWER.getBaseDataId(), noticeInterviewerList);
        result.put(CfgMsgRecvType.RECEIVER.getBaseDataId(), noticeReceiverList);
    }

    /**
     * Because && binds tighter than ||, this is add OR delete OR (kept AND no time change AND no
     * address change). For example, a kept user in a group whose time changed gives false, so that
     * user is mailed.
     */
    private static boolean isModifyNeedMail(List<Long> addInterviewIds, List<Long> delInterviewIds,
                                            List<Long> noChangeInterviewIds, Long userId, boolean groupIntvTimeChange,
                                            boolean addressChange) {
        return addInterviewIds.contains(userId) || delInterviewIds.contains(userId)
                || noChangeInterviewIds.contains(userId) && !groupIntvTimeChange
                && !addressChange;
    }

    private static void handleCandate(List<DynamicObject> appfileTaskList, Map<String, Object> variableInfoMap,
                                      List<Map<String, String>> noticeCopiedPersonList, boolean groupIntvTimeChange,
                                      String vedioAppfileAddress, boolean addressChange,
                                      DynamicObjectCollection groupCandates) {
        // The condition repeats the caller's group-level check and is the same for every
        // candidate. When it holds, each candidate in the group gets one map with the
        // CANCEL_INTERVIEW scene.
        for (DynamicObject groupCandate : groupCandates) {
            // changed appfile may be receive mail whose intv time and address is same.avoid error
            if (!addressChange && !groupIntvTimeChange) {
                continue;
            }
            // edit notice appfile
            Map<String, String> copiedPersonMap = noticeCopiedPersonByCfgMsg(appfileTaskList, variableInfoMap,
                    groupCandate);
            if (StringUtils.isNoneBlank(vedioAppfileAddress)) {
                copiedPersonMap.put("interviewvediolocation", vedioAppfileAddress);
            }
            noticeCopiedPersonList.add(copiedPersonMap);
        }
    }


    /**
     * Copies the combined interviewer map for the cc address. Evaluation elements are removed from
     * the table, the phone is dropped, and the email is set to the cc address so the message goes
     * only there.
     */
    private static void generateCcPersonEmail(String ccPersonEmail, Map<String, String> interviewMap, Map<String, String> ccPersonMap) {
        ccPersonMap.putAll(interviewMap);
        String tableString = ccPersonMap.get("interviewarrangelist");
        if (StringUtils.isNotBlank(tableString)) {
            String tableC = removeEvalute(tableString);
            ccPersonMap.put("interviewarrangelist", tableC);
        }
        // The reply and login slots are set to the localized label text instead of task links. A
        // cc reader therefore sees labels and not links.
        ccPersonMap.put("intverviewanswer", ResManager.loadKDString("答复", "IntvMailHelper_28",
                "tsc-tsirm-business", new Object[0]));
        ccPersonMap.put("logintsivpurl", ResManager.loadKDString("登录人人面试官", "IntvMailHelper_55",
                "tsc-tsirm-business", new Object[0]));
        ccPersonMap.remove("phone");
        ccPersonMap.put("email", ccPersonEmail);
    }

    /**
     * Cancel-mail version of generateCcPersonEmail. It only strips the table, drops the phone and
     * sets the cc email, and it does not replace any link fields.
     */
    private static void generateCancelCcPersonEmail(String ccPersonEmail, Map<String, Object> interviewMap, Map<String, Object> ccPersonMap) {
        ccPersonMap.putAll(interviewMap);
        String tableString = (String) ccPersonMap.get("interviewarrangelist");
        if (StringUtils.isNotBlank(tableString)) {
            String tableC = removeEvalute(tableString);
            ccPersonMap.put("interviewarrangelist", tableC);
        }
        ccPersonMap.remove("phone");
        ccPersonMap.put("email", ccPersonEmail);
    }

    /**
     * With isCancelByUpdateInterview true, it returns only interviewer cancel maps, for ids in
     * delInterviewIds. Otherwise it builds cancel maps for every candidate and interviewer of the
     * first round, a cc copy, and a receptionist map when a receptionist address is set. Every map
     * carries the UPDATE_INTERVIEW scene.
     */
    public static Map<String, List<Map<String, Object>>> cancel(DynamicObject dataEntity, boolean isCancelByUpdateInterview, List<Long> delInterviewIds) {
        Map<String, List<Map<String, Object>>> result = Maps.newHashMapWithExpectedSize(16);
        // cancel interviewer
        List<Map<String, Object>> noticeInterviewerList = Lists.newArrayListWithExpectedSize(10);
        // ccPersion Email
        String ccPersonEmail = dataEntity.getString("ccperson");
        List<Map<String, Object>> noticeCopiedPersonList = Lists.newArrayListWithExpectedSize(10);

        List<Map<String, Object>> noticeReceiverList = Lists.newArrayListWithExpectedSize(10);
        // This single map is written to for each group through cancelInterviewMailMap. Each
        // recipient map copies from it at once, so later groups do not change maps that were
        // already built.
        Map<String, Object> variableInfo = IntvVariableInfoHelper.getVariableInfo(dataEntity);
        // dataEntity
        DynamicObject roundEntry = dataEntity.getDynamicObjectCollection("tsirm_intvroundentry").get(0);
        String receptionist = dataEntity.getString("receptionist");
        // Every group entry of the first round is read. Each group's time and candidates feed its
        // own cancel mails.
        DynamicObjectCollection groupEntry = roundEntry.getDynamicObjectCollection("tsirm_intvgroupentry");

        // In this mode the arrangement is reloaded by id through ArgIntvHelper, and that reloaded
        // entity supplies the table, variables, groups and interviewers for the cancel mails.
        if (isCancelByUpdateInterview) {
            // 生成取消邮件的表格
            DynamicObject intvDataEntiry = ArgIntvHelper.getInstance().getIntvDataEntiry(dataEntity.getLong("id"));
            DynamicObject roundEntry1 = intvDataEntiry.getDynamicObjectCollection("tsirm_intvroundentry").get(0);
            InterviewNoticeModel interviewNoticeModel = IntvMailCommonHelper.getInterviewNoticeModel(intvDataEntiry,
                    InterviewMailType.ADD);
            String tableString = IntvMailHelper.generateTable(intvDataEntiry, interviewNoticeModel
                    , null, new InterviewNoticeModel());
            // cancel delete evaluate mail path
            String tableC = removeEvalute(tableString);
            Map<String, Object> variableInfoOfCancel = IntvVariableInfoHelper.getVariableInfo(intvDataEntiry);
            for (DynamicObject entry1 : roundEntry1.getDynamicObjectCollection("tsirm_intvgroupentry")) {
                Date intvDate1 = entry1.getDate("intvdate");
                int startTime1 = entry1.getInt("intvstarttime");
                int endTime1 = entry1.getInt("intvendtime");
                // The same variable map is reused for each group. interviewtime, table and
                // template id are overwritten before this group's interviewers copy them.
                Map<String, Object> interviewResultMap = cancelInterviewMailMap(variableInfoOfCancel, intvDate1, startTime1, endTime1,
                        tableC, CfgMsgRecvType.INTERVIEWER, IntvCfgMsgTempfdConstants.CANCEL_INTERVIEWER_ID);

                for (DynamicObject intver : entry1.getDynamicObjectCollection("intver")) {
                    Map<String, Object> conMap = Maps.newHashMapWithExpectedSize(4);
                    // In this mode generateCancelMap fills conMap only for ids in delInterviewIds.
                    // For other interviewers it leaves conMap empty, and they are skipped.
                    generateCancelMap(interviewResultMap, intver, conMap, delInterviewIds, isCancelByUpdateInterview);
                    if (!conMap.isEmpty()) {
                        noticeInterviewerList.add(conMap);
                        result.put(CfgMsgRecvType.INTERVIEWER.getBaseDataId(), noticeInterviewerList);
                    }
                }
            }
            // If no interviewer matched delInterviewIds, the returned map is empty and holds no
            // INTERVIEWER key.
            return result;
        }

        for (DynamicObject entry : groupEntry) {
            // variable
            Date intvDate = entry.getDate("intvdate");
            int startTime = entry.getInt("intvstarttime");
            int endTime = entry.getInt("intvendtime");
            // Candidate cancel maps get an empty table and the candidate cancel template id.
            Map<String, Object> appfileResultMap = cancelInterviewMailMap(variableInfo, intvDate, startTime, endTime, "",
                    CfgMsgRecvType.CANDIDATE, IntvCfgMsgTempfdConstants.CANCEL_APPFILE_ID);

            for (DynamicObject appfile : entry.getDynamicObjectCollection("groupcandate")) {
                Map<String, Object> conMap = Maps.newHashMapWithExpectedSize(4);
                DynamicObject appfileObj = appfile.getDynamicObject("fbasedataid");
                conMap.put("phone", appfileObj.getString("phone"));
                conMap.put("email", appfileObj.getString("email"));
                conMap.put("msgSceneType", CfgMsgScenes.UPDATE_INTERVIEW.getBaseDataId());
                conMap.put("msgReceiverType", CfgMsgRecvType.CANDIDATE.getBaseDataId());
                conMap.put("interviewcandiname", appfileObj.getString("name"));
                // putIfAbsent keeps the candidate's own phone, email, scene, type and name, and
                // fills in only the shared variables not already set.
                appfileResultMap.forEach(conMap::putIfAbsent);
                noticeCopiedPersonList.add(conMap);
            }
        }
        // 生成修改后的表格
        InterviewNoticeModel interviewNoticeModel = IntvMailCommonHelper.getInterviewNoticeModel(dataEntity,
                InterviewMailType.ADD);
        // The table comes from the dataEntity passed in, and evaluation elements are removed from
        // it before it is sent to interviewers and the receptionist.
        String tableString = IntvMailHelper.generateTable(dataEntity, interviewNoticeModel
                , null, new InterviewNoticeModel());
        // cancel delete evaluate mail path
        String tableC = removeEvalute(tableString);
        StringBuilder interviewNames = new StringBuilder();
        Map<String, Object> ccMap = Maps.newHashMapWithExpectedSize(16);
        for (DynamicObject entry : groupEntry) {
            Map<String, Object> interviewResultMap = cancelInterviewMailMap(variableInfo, entry.getDate("intvdate"),
                    entry.getInt("intvstarttime"), entry.getInt("intvendtime"),
                    tableC, CfgMsgRecvType.INTERVIEWER, IntvCfgMsgTempfdConstants.CANCEL_INTERVIEWER_ID);
            for (DynamicObject intver : entry.getDynamicObjectCollection("intver")) {

                Map<String, Object> conMap = Maps.newHashMapWithExpectedSize(4);
                generateCancelMap(interviewResultMap, intver, conMap, delInterviewIds, isCancelByUpdateInterview);
                DynamicObject bosUser = intver.getDynamicObject("fbasedataid");
                String interviewerName = bosUser.getString("name");
                // Every interviewer is named, whether or not a map was built. In this non-update
                // mode generateCancelMap always fills conMap.
                interviewNames.append(interviewerName).append(",");

                if (!conMap.isEmpty()) {
                    // Where keys overlap, the last interviewer's values win in the cc map, and
                    // interviewername is then replaced by the joined list.
                    ccMap.putAll(conMap);
                    noticeInterviewerList.add(conMap);
                }
            }
        }

        if (StringUtils.isNotEmpty(ccPersonEmail) && !noticeInterviewerList.isEmpty()
                && interviewNames.length() > 0) {
            // set cc person email
            Map<String, Object> ccPersonMap = Maps.newHashMapWithExpectedSize(16);
            ccMap.put("interviewername", interviewNames.deleteCharAt(interviewNames.length() - 1).toString());
            ccMap.put("ccFlag", "true");
            generateCancelCcPersonEmail(ccPersonEmail, ccMap, ccPersonMap);
            // The cc copy is tagged with the interviewer cancel template id for the
            // UPDATE_INTERVIEW scene and INTERVIEWER receiver.
            ccPersonMap.put("id", CfgMsgTemplateHelper.queryCfgMsgTemplateIdByPushSceneAndReceiver(Long.valueOf(CfgMsgScenes.UPDATE_INTERVIEW.getBaseDataId()), Long.valueOf(CfgMsgRecvType.INTERVIEWER.getBaseDataId()), IntvCfgMsgTempfdConstants.CANCEL_INTERVIEWER_ID));
            logger.info("cancel cc map :{}", ccPersonMap);
            noticeInterviewerList.add(ccPersonMap);
        }
        result.put(CfgMsgRecvType.INTERVIEWER.getBaseDataId(), noticeInterviewerList);

        // A null or empty receptionist returns only the CANDIDATE and INTERVIEWER lists, with no
        // RECEIVER key.
        if (!StringUtils.isNoneEmpty(receptionist)) {
            result.put(CfgMsgRecvType.CANDIDATE.getBaseDataId(), noticeCopiedPersonList);
            result.put(CfgMsgRecvType.INTERVIEWER.getBaseDataId(), noticeInterviewerList);
            return result;
        }

        // This is the same map object as variableInfo, so it still holds the last group's
        // interviewtime. Its template id is replaced by the receptionist one, and it is also the
        // map object returned to the caller.
        Map<String, Object> receptionistResultMap = variableInfo;
        receptionistResultMap.put("id", CfgMsgTemplateHelper.queryCfgMsgTemplateIdByPushSceneAndReceiver(Long.valueOf(CfgMsgScenes.UPDATE_INTERVIEW.getBaseDataId()), Long.valueOf(CfgMsgRecvType.RECEIVER.getBaseDataId()), IntvCfgMsgTempfdConstants.CANCEL_RECEPTION_ID));
        receptionistResultMap.put("interviewarrangelist", tableC);
        receptionistResultMap.put("email", receptionist);
        receptionistResultMap.put("msgSceneType", CfgMsgScenes.UPDATE_INTERVIEW.getBaseDataId());
        receptionistResultMap.put("msgReceiverType", CfgMsgRecvType.RECEIVER.getBaseDataId());
        noticeReceiverList.add(receptionistResultMap);

        result.put(CfgMsgRecvType.RECEIVER.getBaseDataId(), noticeReceiverList);
        result.put(CfgMsgRecvType.CANDIDATE.getBaseDataId(), noticeCopiedPersonList);
        result.put(CfgMsgRecvType.INTERVIEWER.getBaseDataId(), noticeInterviewerList);
        return result;
    }

    private static void generateCancelMap(Map<String, Object> interviewResultMap, DynamicObject intver,
                                          Map<String, Object> conMap, List<Long> delInterviewIds, boolean isCancelByUpdateInterview) {
        // The phone is read from the user row when that row has the property. Otherwise the user
        // is loaded through BosUserServiceHelper, and this load happens even if no map ends up
        // being built.
        DynamicObject bosUser = intver.getDynamicObject("fbasedataid");
        String interviewerName = bosUser.getString("name");
        String email = bosUser.getString("email");
        long userId = bosUser.getLong("id");
        String phone;
        if (bosUser.containsProperty("phone")) {
            phone = bosUser.getString("phone");
        } else {
            phone = BosUserServiceHelper.getInstance().getUser(userId).getString("phone");
        }
        // Outside update mode every interviewer is filled. In update mode only ids in
        // delInterviewIds are filled, and the others leave conMap empty for the caller to skip.
        if (!isCancelByUpdateInterview || delInterviewIds.contains(userId)) {
            conMap.put("phone", phone);
            conMap.put("email", email);
            conMap.put("msgSceneType", CfgMsgScenes.UPDATE_INTERVIEW.getBaseDataId());
            conMap.put("msgReceiverType", CfgMsgRecvType.INTERVIEWER.getBaseDataId());
            conMap.put("interviewername", interviewerName);
            // Shared variables are added last with putIfAbsent, so the interviewer-specific fields
            // set above are never overwritten.
            interviewResultMap.forEach(conMap::putIfAbsent);
        }
    }

    private static Map<String, Object> cancelInterviewMailMap(Map<String, Object> variableInfo, Date intvDate, int startTime,
                                                              int endTime, String tableString, CfgMsgRecvType interviewer,
                                                              Long cancelInterviewerId) {
        // No copy is made: the time, table and template id are written into variableInfo itself,
        // and that same map is returned.
        Map<String, Object> interviewResultMap = variableInfo;
        interviewResultMap.put("interviewtime", IntvVariableInfoHelper.getInterviewFormatTime(intvDate, startTime, endTime));
        interviewResultMap.put("interviewarrangelist", tableString);
        interviewResultMap.put("id",
                CfgMsgTemplateHelper.queryCfgMsgTemplateIdByPushSceneAndReceiver(
                        Long.valueOf(CfgMsgScenes.UPDATE_INTERVIEW.getBaseDataId()), Long.valueOf(interviewer.getBaseDataId()),
                        cancelInterviewerId));
        return interviewResultMap;
    }

    /**
     * Builds one interviewer map. The scene id is ARRANGE_INTERVIEW when isProcessNew is true,
     * otherwise CANCEL_INTERVIEW. Reply and login links are added when a task exists for this
     * interviewer, the table covers only this user's id, and non-blank variables are overlaid
     * last.
     */
    private static Map<String, String> noticeInterviewByCfgMsg(DynamicObject dataEntity, Map<String, Object> variableInfoMap,
                                                               List<DynamicObject> intvTaskList, boolean isProcessNew, long argIntvId, DynamicObject bosUser,
                                                               InterviewNoticeModel interviewNoticeModel) {
        String interviewerName = bosUser.getString("name");
        String email = bosUser.getString("email");
        String phone = bosUser.getString("phone");
        Map<String, String> interviewMap = Maps.newHashMapWithExpectedSize(16);
        interviewMap.put("phone", phone);
        interviewMap.put("email", email);
        interviewMap.put("msgSceneType", isProcessNew ? CfgMsgScenes.ARRANGE_INTERVIEW.getBaseDataId() :
                CfgMsgScenes.CANCEL_INTERVIEW.getBaseDataId());
        interviewMap.put("msgReceiverType", CfgMsgRecvType.INTERVIEWER.getBaseDataId());
        interviewMap.put("interviewername", interviewerName);
        // Tasks are matched by interviewer id, and only the first match's id is used for the
        // links. With no match both links are left out, while their label fields are still set.
        List<Long> interviewerId = intvTaskList.stream().filter(intv ->
                intv.getDynamicObject("interviewer").getLong("id") ==
                        (bosUser.getLong("id"))).map(intv ->
                intv.getLong("id")).collect(Collectors.toList());
        if (!interviewerId.isEmpty()) {
            String taskId = String.valueOf(interviewerId.get(0));
            String formDetailUrl = getInterviewReplyUrl(dataEntity, bosUser, taskId);
            interviewMap.put("intverviewanswer", formDetailUrl);
            interviewMap.put("logintsivpurl", IntvVariableInfoHelper.getFormParam(argIntvId, bosUser.getLong("id"),
                    taskId, "tsirm_intvevlir"));
        }
        interviewMap.put("intverviewanswername", ResManager.loadKDString("答复", "IntvMailHelper_28",
                "tsc-tsirm-business", new Object[0]));
        interviewMap.put("logintsivpurlname", ResManager.loadKDString("登录人人面试官", "IntvMailHelper_55",
                "tsc-tsirm-business", new Object[0]));
        // The table is limited to this interviewer through the one-element id list.
        String tableString = IntvMailHelper.generateTable(dataEntity, interviewNoticeModel, null,
                new InterviewNoticeModel(), Lists.newArrayList(bosUser.getLong("id")));
        interviewMap.put("interviewarrangelist", tableString);
        // Applied last, so any variable whose String.valueOf text is non-blank overwrites the same
        // key set above, including phone or email if the variable map has them.
        variableInfoMap.entrySet().stream().filter(variable ->
                StringUtils.isNoneBlank(String.valueOf(variable.getValue()))).forEach(variable ->
                interviewMap.put(variable.getKey(), String.valueOf(variable.getValue())));
        return interviewMap;
    }

    private static Map<String, String> noticeReceiverByCfgMsg(DynamicObject dataEntity, InterviewNoticeModel interviewNoticeModel,
                                                              String receptionist, String msgSenceTypeParam, Map<String, Object> variableInfoMap) {
        // Builds the receptionist map with the given scene id. The table is generated with the
        // receiver flag set and then has its evaluation elements removed.
        Map<String, String> receptionistMap = Maps.newHashMapWithExpectedSize(16);
        receptionistMap.put("email", receptionist);
        receptionistMap.put("msgSceneType", msgSenceTypeParam);
        receptionistMap.put("msgReceiverType", CfgMsgRecvType.RECEIVER.getBaseDataId());
        // This sets the flag on the caller's model, and it stays set for any later generateTable
        // call that uses the same model, including later groups in generateArrangementMsgParam.
        interviewNoticeModel.setEmailReceiver(true);
        String tableString = IntvMailHelper.generateTable(dataEntity, interviewNoticeModel, null,
                new InterviewNoticeModel());
        String tableC = removeEvalute(tableString);
        receptionistMap.put("interviewarrangelist", tableC);
        variableInfoMap.entrySet().stream().filter(variable ->
                StringUtils.isNoneBlank(String.valueOf(variable.getValue()))).forEach(variable ->
                receptionistMap.put(variable.getKey(), String.valueOf(variable.getValue())));
        return receptionistMap;
    }

    @NotNull
    private static String removeEvalute(String tableString) {
        // Parses the HTML, removes every element with class remove_ele or to_evaluate, and returns
        // the serialized document.
        Document resParse = Jsoup.parse(tableString);
        resParse.getElementsByClass("remove_ele").remove();
        resParse.getElementsByClass("to_evaluate").remove();
        return resParse.toString();
    }

    private static Map<String, String> noticeCopiePersonByCfgMsg(DynamicObject groupCandate, List<DynamicObject> appfileTaskList,
                                                                 String msgSenceTypeParam, Map<String, Object> variableInfoMap) {
        // The map is the same for each candidate apart from contact details and name. The scene id
        // comes from the caller.
        Map<String, String> candateMap = Maps.newHashMapWithExpectedSize(16);
        DynamicObject appfile = groupCandate.getDynamicObject("fbasedataid");
        String phone = appfile.getString("phone");
        String email = appfile.getString("email");
        String appfileName = appfile.getString("name");
        candateMap.put("phone", phone);
        candateMap.put("email", email);
        // The first task in appfileTaskList supplies the task id for every candidate, and the
        // reply link is built from the candidate's phone. An empty list leaves out both the link
        // and its label.
        if (!appfileTaskList.isEmpty()) {
            long taskId = appfileTaskList.get(0).getLong("id");
            candateMap.put("intverviewanswer", IntvVariableInfoHelper.getReplyUrl(phone, String.valueOf(taskId)));
            candateMap.put("intverviewanswername", ResManager.loadKDString("答复", "IntvMailHelper_28",
                    "tsc-tsirm-business", new Object[0]));
        }
        candateMap.put("interviewcandiname", appfileName);
        candateMap.put("msgSceneType", msgSenceTypeParam);
        candateMap.put("msgReceiverType", CfgMsgRecvType.CANDIDATE.getBaseDataId());
        // Set to empty first, so the overlay below decides the value. A non-blank
        // interviewlocation in the variables replaces it.
        candateMap.put("interviewlocation", StringUtils.EMPTY);
        variableInfoMap.entrySet().stream().filter(variable ->
                StringUtils.isNoneBlank(String.valueOf(variable.getValue()))).forEach(variable ->
                candateMap.put(variable.getKey(), String.valueOf(variable.getValue())));
        return candateMap;
    }

    private static Map<String, String> noticeReceiverByCfgMsg(DynamicObject dataEntity, InterviewNoticeModel interviewNoticeModel,
                                                              Map<String, Object> variableInfoMap, String receptionist) {
        // Overload that fixes the scene to CANCEL_INTERVIEW, used for receptionist mails in the
        // modify path.
        return noticeReceiverByCfgMsg(dataEntity, interviewNoticeModel, receptionist,
                CfgMsgScenes.CANCEL_INTERVIEW.getBaseDataId(), variableInfoMap);
    }

    private static Map<String, String> noticeInterviewByCfgMsgWhenModify(DynamicObject dataEntity,
                                                                         List<DynamicObject> intvTaskList, Map<String, Object> variableInfoMap,
                                                                         DynamicObject bosUser, Long argIntvId,
                                                                         List<ArgIntvUpdateResultEntity> updateDataEntityList, String vedioIntvAddress,
                                                                         List<Long> addInterviewIds, List<Long> delInterviewIds) {
        // notice interview
        Map<String, String> interviewMap = Maps.newHashMapWithExpectedSize(16);
        // Email and name are read before any reload, so they come from the row passed in. Only the
        // phone may come from the reloaded user.
        String interviewerName = bosUser.getString("name");
        String email = bosUser.getString("email");
        long userId = bosUser.getLong("id");
        String phone;
        if (bosUser.containsProperty("phone")) {
            phone = bosUser.getString("phone");
        } else {
            // bosUser is replaced by the loaded user only when the row has no phone property. The
            // task lookup and reply URL below then use the reloaded object.
            bosUser = BosUserServiceHelper.getInstance().getUser(userId);
            phone = bosUser.getString("phone");
        }

        // Added and deleted interviewers get an empty map, and the caller treats an empty map as
        // no mail.
        if (addInterviewIds.contains(userId) || delInterviewIds.contains(userId)) {
            return Maps.newHashMapWithExpectedSize(16);
        }
        interviewMap.put("phone", phone);
        interviewMap.put("email", email);
        interviewMap.put("msgSceneType", CfgMsgScenes.CANCEL_INTERVIEW.getBaseDataId());
        interviewMap.put("msgReceiverType", CfgMsgRecvType.INTERVIEWER.getBaseDataId());
        interviewMap.put("interviewername", interviewerName);
        // Copied to a local because bosUser is reassigned above and the lambda needs an
        // effectively final variable.
        DynamicObject finalBosUser = bosUser;
        List<Long> interviewerId = intvTaskList.stream().filter(intv ->
                intv.getDynamicObject("interviewer").getLong("id") ==
                        (finalBosUser.getLong("id"))).map(intv ->
                intv.getLong("id")).collect(Collectors.toList());
        if (!interviewerId.isEmpty()) {
            String taskId = String.valueOf(interviewerId.get(0));
            String formDetailUrl = getInterviewReplyUrl(dataEntity, bosUser, taskId);
            interviewMap.put("intverviewanswer", formDetailUrl);
            interviewMap.put("logintsivpurl", IntvVariableInfoHelper.getFormParam(argIntvId, userId, taskId, "tsirm_intvevlir"));
        }
        interviewMap.put("intverviewanswername", ResManager.loadKDString("答复", "IntvMailHelper_28",
                "tsc-tsirm-business", new Object[0]));
        interviewMap.put("logintsivpurlname", ResManager.loadKDString("登录人人面试官", "IntvMailHelper_55",
                "tsc-tsirm-business", new Object[0]));
        // Indexes the update results by group id for the table builder. A duplicate group id keeps
        // the later entry.
        Map<Long, ArgIntvUpdateResultEntity> groupUpdateMap =
                updateDataEntityList.stream().collect(Collectors.toMap(ArgIntvUpdateResultEntity::getGroupId, updateDataEntity -> updateDataEntity,
                        (aKey, bValue) -> bValue, () -> Maps.newHashMapWithExpectedSize(16)));
        // EDIT and EDIT_UPDATE models are both passed, along with the change map for each group,
        // so the table reflects what changed.
        InterviewNoticeModel type = IntvMailCommonHelper.getInterviewNoticeModel(dataEntity, InterviewMailType.EDIT);
        InterviewNoticeModel editType = IntvMailCommonHelper.getInterviewNoticeModel(dataEntity,
                InterviewMailType.EDIT_UPDATE);
        IntvMailHelper.generateTable(dataEntity, type, groupUpdateMap, editType);
        String tableString = IntvMailHelper.generateTable(dataEntity, type, groupUpdateMap, editType);
        interviewMap.put("interviewarrangelist", tableString);
        // The video address is put before the variable overlay, so a non-blank interviewlocation
        // variable replaces it.
        if (StringUtils.isNoneBlank(vedioIntvAddress)) {
            interviewMap.put("interviewlocation", vedioIntvAddress);
        }
        variableInfoMap.entrySet().stream().filter(variable ->
                StringUtils.isNoneBlank(String.valueOf(variable.getValue()))).forEach(variable ->
                interviewMap.put(variable.getKey(), String.valueOf(variable.getValue())));
        return interviewMap;
    }

    private static String getInterviewReplyUrl(DynamicObject dataEntity, DynamicObject bosUser, String taskId) {
        // The reply form receives the arrangement id, the task ids and the interviewer id in the
        // form returned by EncryptionDecryptUtil.getEncryptStr, not the raw id.
        Map<String, String> param = Maps.newHashMapWithExpectedSize(16);
        param.put("argintvid", String.valueOf(dataEntity.getLong("id")));
        String md5Str = EncryptionDecryptUtil.getEncryptStr(bosUser.getLong("id"));
        param.put("interviewerIdSecretStr", md5Str);
        param.put("taskids", taskId);
        String formDetailUrl = IntvMailUtils.getFormDetailUrl("tsirm_interveranswer", param);
        return formDetailUrl;
    }

    private static Map<String, String> noticeCopiedPersonByCfgMsg(List<DynamicObject> appfileTaskList,
                                                                  Map<String, Object> variableInfoMap, DynamicObject groupCandate) {
        // Wrapper that fixes the candidate scene to CANCEL_INTERVIEW for change mails.
        return noticeCopiePersonByCfgMsg(groupCandate, appfileTaskList, CfgMsgScenes.CANCEL_INTERVIEW.getBaseDataId(),
                variableInfoMap);
    }

    private static String handel(String str) {
        // Turns null into "" so that string concatenation in the location never includes the text
        // "null".
        if (StringUtils.isNotEmpty(str)) {
            return str;
        }
        return "";
    }
}
