/*
 * Builds the data for previewing interview notices. The static factory fills a candidate send bean
 * with mail and/or SMS fields, depending on what the notice model enables. setDynamicVarMap fills
 * a caller-supplied map from template-variable labels to text: interviewer names, candidate name,
 * time, address and an HTML schedule table. It seeds defaults, then takes one of three paths
 * chosen by the arrangement's intvorgfrm value, and hands formatting and resume queries to
 * IntvMailCommonHelper. The map is the only state shared between steps, and its keys are localized
 * labels from ResManager, so anything reading the map must load the same labels.
 */
package kd.tsc.tsirm.business.domain.intv.service.intvmail;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewMailSendBean;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewNoticeModel;
import kd.tsc.tsirm.common.enums.intv.InterviewMailRol;
import kd.tsc.tsirm.common.enums.intv.InterviewMailType;
import kd.tsc.tsrbs.common.utils.Num2ChUtils;

import org.apache.commons.collections.CollectionUtils;
import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Document;

/**
* @description 预览相关邮件通知
*/
public class IntvMailPreviewHelper {
    /**
     * Holder idiom: the nested class is initialized only when getInstance first reads it, and JVM
     * class initialization runs once, so a single instance is created without explicit locking.
     */
    private static class IntvMailPreviewHelperHolder {
        private static final IntvMailPreviewHelper INSTANCE = new IntvMailPreviewHelper();
    }

    /**
     * Private so that instances are obtained only through getInstance.
     */
    private IntvMailPreviewHelper() {
    }

    public static IntvMailPreviewHelper getInstance() {
        return IntvMailPreviewHelper.IntvMailPreviewHelperHolder.INSTANCE;
    }

    /**
     * Always targets the candidate role. Mail fields are set only if candidate email is enabled,
     * and SMS fields only if candidate SMS is enabled, so one, both or neither group may be
     * filled. The parsed document is stored as its toString output, and the single email becomes a
     * one-element receiver list.
     */
    @NotNull
    public static InterviewMailSendBean getInterviewMailSendBean(String interviewTheme, InterviewNoticeModel noticeType, long candidateId, Document mailContentParse, String smsContent, String email, String phone) {
        InterviewMailSendBean interviewMailSendBean = new InterviewMailSendBean();
        interviewMailSendBean.setId(candidateId);
        interviewMailSendBean.setInterviewMailRol(InterviewMailRol.CANDIDATE);
        if (noticeType.isEmailCandidate()) {
            interviewMailSendBean.setMailTheme(interviewTheme);
            interviewMailSendBean.setMailContent(mailContentParse.toString());
            interviewMailSendBean.setReceiver(Lists.newArrayList(email));
        }
        if (noticeType.isSmsCandidate()) {
            interviewMailSendBean.setSmsContent(smsContent);
            interviewMailSendBean.setPhone(phone);
        }
        return interviewMailSendBean;
    }

    /**
     * dataEntity needs non-empty intvcandate and tsirm_intvroundentry collections, since the first
     * element of each is read without a check. control only matters for video interviews and picks
     * whose video address is used. The table label is written last on every path except the
     * grouped path with no groups, which returns early and keeps the single-space default.
     */
    public void setDynamicVarMap(DynamicObject dataEntity, DynamicObject subDataEntity, Map<String, String> dynamicVarMap, String control) {
        /*预设变量*/
        String interviewTable = ResManager.loadKDString("面试安排表", "IntvMailHelper_45", "tsc-tsirm-business");
        String interviewerName = ResManager.loadKDString("面试官姓名", "IntvMailHelper_46", "tsc-tsirm-business");
        String candidateName = ResManager.loadKDString("候选人姓名", "IntvMailHelper_47", "tsc-tsirm-business");
        String interviewTime = ResManager.loadKDString("面试时间", "IntvMailHelper_48", "tsc-tsirm-business");
        String interviewAddress = ResManager.loadKDString("面试地址", "IntvMailHelper_49", "tsc-tsirm-business");
        // Not seeded by initDynamicVarValue, so this key appears in the map only when the video
        // branch runs.
        String interviewVideoAddress = ResManager.loadKDString("视频面试地址", "IntvMailHelper_53", "tsc-tsirm-business");
        initDynamicVarValue(dataEntity, dynamicVarMap, interviewTable, interviewerName, candidateName, interviewTime, interviewAddress);
        /*候选人表格模型*/
        String intvOrgForm = dataEntity.getString("intvorgfrm");
        // Only the first round entry is consulted: its name goes into every table header and its
        // id selects the address handling.
        DynamicObject interviewMethodObj = dataEntity.getDynamicObjectCollection("tsirm_intvroundentry").get(0).getDynamicObject("interviewmethod");
        String interviewMethod = interviewMethodObj.getString("name");
        long interviewMethodId = interviewMethodObj.getLong("id");
        StringBuilder interviewTableStr = new StringBuilder(5200);
        // On this path, interviewer names, address and time all come straight from subDataEntity,
        // and the table covers one candidate.
        if ("D".equals(intvOrgForm) || "A".equals(intvOrgForm)) {
            String collect = putInterviewVar(subDataEntity, dynamicVarMap, interviewerName);
            // Both the video-address and address labels receive the same link, so the address line
            // of the header below shows the video link.
            if (interviewMethodId == 1040L)/*视频面试*/ {
                videoInterview(subDataEntity, dynamicVarMap, control, interviewVideoAddress, interviewAddress);
            }
            if (interviewMethodId == 1010L)/*现场面试*/ {
                String formatInterviewAddress = IntvMailCommonHelper.getFormatIntvAddress(subDataEntity);
                dynamicVarMap.put(interviewAddress, formatInterviewAddress);
            }
            String interviewTimeStr = IntvMailCommonHelper.getFormatIntvTime1(subDataEntity);
            dynamicVarMap.put(interviewTime, interviewTimeStr);
            StringBuilder oneTable = new StringBuilder(5200);
            // Only the first intvcandate entry's id is queried, so the table describes a single
            // candidate record.
            DynamicObject[] appFile = IntvMailCommonHelper.RESUME_HELPER.query(String.join(",", IntvMailCommonHelper.APP_FILE_FIELDS),
                    new QFilter[]{new QFilter("id", "in", dataEntity.getDynamicObjectCollection("intvcandate").get(0).getLong("fbasedataid_id"))});
            // For id 1020 the header template has no address line. Every other id prints whatever
            // value the map holds for the address label at this point.
            if (interviewMethodId == 1020L) {
                oneTable.append(String.format(ResManager.loadKDString("<div>%s</div> <div>职位名称：<span class=\"emphasis_black\">%s</span></div> <div>面试时间：<span class=\"emphasis_black\">%s</span></div>" +
                        "<div>面试官：%s</div>", "IntvMailPreviewHelper_0", "tsc-tsirm-business"), interviewMethod, appFile[0].getString("position.name"), interviewTimeStr, collect));
            } else {
                oneTable.append(String.format(ResManager.loadKDString("<div>%s</div> <div>职位名称：<span class=\"emphasis_black\">%s</span></div> <div>面试时间：<span class=\"emphasis_black\">%s</span></div>" +
                        "<div>面试地址：<span class=\"emphasis_black\">%s</span></div> <div>面试官：%s</div>", "IntvMailHelper_43", "tsc-tsirm-business"), interviewMethod, appFile[0].getString("position.name"), interviewTimeStr, dynamicVarMap.get(interviewAddress), collect));
            }
            // The per-candidate table from the common helper is appended after the header, so the
            // header always comes first.
            String result = IntvMailCommonHelper.getInstance().assemblyOneInterviewerTable(Lists.newArrayList(appFile), null, InterviewMailType.ADD, null);
            oneTable.append(result);
            interviewTableStr.append(oneTable);
        } else if ("C".equals(intvOrgForm)) {
            subDataEntity = subDataEntity.getDynamicObjectCollection("entryentity").get(0).getDynamicObjectCollection("subentryentity").get(0);
            String formatInterviewAddress = IntvMailCommonHelper.getFormatIntvAddress(subDataEntity);
            dynamicVarMap.put(interviewAddress, formatInterviewAddress);
            String collect = putInterviewerGroupVar(subDataEntity, dynamicVarMap, interviewerName);
            String interviewTimeStr = IntvMailCommonHelper.getFormatIntvTime1(subDataEntity);
            dynamicVarMap.put(interviewTime, interviewTimeStr);
            StringBuilder oneTable = new StringBuilder(5200);
            // Queries the candidate and appends the header to oneTable in one call; the header
            // reads the address that was just put in the map.
            DynamicObject[] appFile = getAppFileData(dataEntity, dynamicVarMap, interviewAddress, interviewMethod, collect, interviewTimeStr, oneTable);
            // Only the first queried record is rendered, even if the query returns more.
            String result = IntvMailCommonHelper.getInstance().assemblyOneInterviewerTable(Lists.newArrayList(appFile[0]), null, InterviewMailType.ADD, null);
            oneTable.append(result);
            interviewTableStr.append(oneTable);
        } else {
            DynamicObjectCollection groups = subDataEntity.getDynamicObjectCollection("entryentity").get(0).getDynamicObjectCollection("subentryentity");
            if (CollectionUtils.isEmpty(groups)) {
                return;
            }
            subDataEntity = groups.get(0);
            String formatInterviewAddress = IntvMailCommonHelper.getFormatIntvAddress(subDataEntity);
            dynamicVarMap.put(interviewAddress, formatInterviewAddress);
            putInterviewVar(subDataEntity, dynamicVarMap, interviewerName);
            String interviewTimeStr = IntvMailCommonHelper.getFormatIntvTime1(subDataEntity);
            dynamicVarMap.put(interviewTime, interviewTimeStr);

            // Groups are appended in collection order, so group k appears with the label built
            // from k+1.
            for (int k = 0; k < groups.size(); k++) {
                groupData(interviewMethod, interviewTableStr, groups, k);
            }
        }
        dynamicVarMap.put(interviewTable, interviewTableStr.toString());
    }

    /**
     * Joins interviewer names with a bare comma, for example "Li,Wang". An empty intver collection
     * yields an empty string, which replaces the single-space default.
     */
    @NotNull
    private String putInterviewerGroupVar(DynamicObject subDataEntity, Map<String, String> dynamicVarMap, String interviewerName) {
        String collect = subDataEntity.getDynamicObjectCollection("intver").stream().map(t -> t.getDynamicObject("fbasedataid").getString("name"))
                .collect(Collectors.joining(","));
        dynamicVarMap.put(interviewerName, collect);
        return collect;
    }

    @NotNull
    private String putInterviewVar(DynamicObject subDataEntity, Map<String, String> dynamicVarMap, String interviewerName) {
        String collect = subDataEntity.getDynamicObjectCollection("intver").stream().map(t -> t.getDynamicObject("fbasedataid").getString("name"))
                .collect(Collectors.joining(","));
        dynamicVarMap.put(interviewerName, collect);
        return collect;
    }

    /**
     * Appends one group's header and candidate table to interviewTableStr. The group label comes
     * from Num2ChUtils.toCH on the one-based index, and time, address and interviewer names are
     * read from this group, not from the map.
     */
    private void groupData(String interviewMethod, StringBuilder interviewTableStr, DynamicObjectCollection groups, int kNumber) {
        DynamicObject group = groups.get(kNumber);
        String groupName = Num2ChUtils.toCH(kNumber + 1);
        String tempTime = IntvMailCommonHelper.getFormatIntvTime1(group);
        String tempAddress = IntvMailCommonHelper.getFormatIntvAddress(group);
        /*拿到面试官姓名*/
        String collect1 = group.getDynamicObjectCollection("intver").stream().map(t -> t.getDynamicObject("fbasedataid").getString("name"))
                .collect(Collectors.joining(","));
        /*候选人id获取并且遍历*/
        List<Long> candidateIds= Lists.newArrayListWithCapacity(10);
        // Candidates sit in fixed numbered fields groupappresid0 to groupappresid19, so at most 20
        // per group are read.
        int maxGroup = 20;
        for (int i = 0; i < maxGroup; i++) {
            long aLong = group.getLong("groupappresid" + i);
            // Zero and -1 mark empty slots. For example, slots 0=501, 1=0, 2=-1, 3=502 give ids
            // [501, 502].
            if (aLong != 0 && aLong != -1) {
                candidateIds.add(aLong);
            }
        }

        /*组里候选人*/
        DynamicObject[] appFile = IntvMailCommonHelper.RESUME_HELPER
                .queryOriginalArray(String.join(",", IntvMailCommonHelper.APP_FILE_FIELDS),
                        new QFilter[]{new QFilter("id", "in", candidateIds)});
        // The position name is taken from the first returned record, so the header assumes every
        // candidate in the group shares one position.
        StringBuilder oneTable = new StringBuilder(5200);
        oneTable.append(String.format(ResManager.loadKDString("<div>第%s组-%s</div><div>职位名称：<span class=\"emphasis_black\">%s</span></div> <div>面试时间：<span class=\"emphasis_black\">%s</span></div> <div>面试地址：<span class=\"emphasis_black\">%s</span></div> <div>面试官：%s</div>", "IntvMailHelper_42", "tsc-tsirm-business"),
                groupName, interviewMethod, appFile[0].getString("position.name"), tempTime, tempAddress, collect1));
        String result = IntvMailCommonHelper.getInstance().assemblyOneInterviewerTable(Lists.newArrayList(appFile), null, InterviewMailType.ADD, null);
        oneTable.append(result);
        interviewTableStr.append(oneTable);
    }

    /**
     * Has a side effect: the header is appended to the caller's oneTable. The queried records are
     * returned so the caller can render the candidate table after that header.
     */
    @NotNull
    private DynamicObject[] getAppFileData(DynamicObject dataEntity, Map<String, String> dynamicVarMap, String interviewAddress, String interviewMethod, String collect, String interviewTimeStr, StringBuilder oneTable) {
        DynamicObject[] appFile = IntvMailCommonHelper.RESUME_HELPER
                .queryOriginalArray(String.join(",", IntvMailCommonHelper.APP_FILE_FIELDS),
                        new QFilter[]{new QFilter("id", "in", dataEntity.getDynamicObjectCollection("intvcandate").get(0).getLong("fbasedataid_id"))});
        oneTable.append(String.format(ResManager.loadKDString("<div>%s</div> <div>职位名称：<span class=\"emphasis_black\">%s</span></div> <div>面试时间：<span class=\"emphasis_black\">%s</span></div>" +
                "<div>面试地址：<span class=\"emphasis_black\">%s</span></div> <div>面试官：%s</div>", "IntvMailHelper_43", "tsc-tsirm-business"), interviewMethod, appFile[0].getString("position.name"), interviewTimeStr, dynamicVarMap.get(interviewAddress), collect));
        return appFile;
    }

    /**
     * Any control string containing "intv" selects the interviewer-side field
     * intervervedioaddress; any other value selects candatevedioaddress. The chosen link
     * overwrites both the video-address and address labels.
     */
    private void videoInterview(DynamicObject subDataEntity, Map<String, String> dynamicVarMap, String control, String interviewVideoAddress, String interviewAddress) {
        if (control.contains("intv")) {
            String intvVideoAddress = subDataEntity.getString("intvervedioaddress");
            dynamicVarMap.put(interviewVideoAddress, intvVideoAddress);
            dynamicVarMap.put(interviewAddress, intvVideoAddress);
        } else {
            String candidateVideoAddress = subDataEntity.getString("candatevedioaddress");
            dynamicVarMap.put(interviewVideoAddress, candidateVideoAddress);
            dynamicVarMap.put(interviewAddress, candidateVideoAddress);
        }
    }

    /**
     * A single space stands in for the table, interviewer names and time, so those keys exist even
     * if a later step returns early. The candidate name is read from the first intvcandate entry's
     * base data.
     */
    private void initDynamicVarValue(DynamicObject dataEntity, Map<String, String> dynamicVarMap, String interviewTable, String interviewerName, String candidateName, String interviewTime, String interviewAddress) {
        dynamicVarMap.put(interviewTable, " ");
        dynamicVarMap.put(interviewerName, " ");
        String candidateNameVar = dataEntity.getDynamicObjectCollection("intvcandate").get(0).getDynamicObject("fbasedataid").getString("name");
        dynamicVarMap.put(candidateName, candidateNameVar);
        dynamicVarMap.put(interviewTime, " ");
    }

    public static final Log log = LogFactory.getLog(IntvMailPreviewHelper.class);
}
