/*
 * Builds the HTML interview schedule for the first round's groups and turns mail templates into
 * send beans for candidates and the receptionist. generateTable chooses which group ids to list,
 * loads candidate records through getCandidateDbArray and hands both to groupsTable. groupsTable
 * writes one block per listed group and, when an edit notice type is set, highlights a time or
 * address that the per-group update map marks as changed. processCandidateMail fills a fresh
 * variable map per candidate and appends one bean each. processReceptionistMail builds one table
 * of all groups, strips the remove_ele and to_evaluate elements from it and embeds the result as
 * the schedule variable.
 */
package kd.tsc.tsirm.business.domain.intv.service.intvmail;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.tsc.tsirm.business.domain.intv.service.intvupdate.ArgIntvUpdateResultEntity;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewMailParam;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewMailSendBean;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewNoticeModel;
import kd.tsc.tsirm.common.enums.intv.InterviewMailRol;
import kd.tsc.tsrbs.common.utils.Num2ChUtils;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 面试邮件：面试安排表、候选人邮件、接待人邮件
 */
public class IntvMailHelper {

    /**
     * Lazy holder: INSTANCE is created when getInstance first loads this nested class, and class
     * initialisation ensures that happens only once.
     */
    private static class IntvMailHelperHolder {
        private static final IntvMailHelper INSTANCE = new IntvMailHelper();
    }

    private IntvMailHelper() {
    }

    public static IntvMailHelper getInstance() {
        return IntvMailHelperHolder.INSTANCE;
    }

    /**
     * 面试安排表：第一轮每组的时间、地址、面试官与候选人表格
     */
    public static String generateTable(DynamicObject dataEntity, InterviewNoticeModel noticeModel,
                                       Map<Long, ArgIntvUpdateResultEntity> groupUpdateMap, InterviewNoticeModel editNoticeModel) {
        // A null interviewer list keeps every first-round group and sets no single interviewer for
        // the candidate table.
        return generateTable(dataEntity, noticeModel, groupUpdateMap, editNoticeModel, null);
    }

    /**
     * 面试安排表，只含给定面试官所在的分组(为null时含全部分组)
     */
    public static String generateTable(DynamicObject dataEntity, InterviewNoticeModel noticeModel,
                                       Map<Long, ArgIntvUpdateResultEntity> groupUpdateMap, InterviewNoticeModel editNoticeModel,
                                       List<Long> interviewerIds) {
        // The set only selects groups. groupsTable still walks firstRoundGroups in its own order,
        // so insertion order here does not change the output.
        Set<Long> groupIds = new LinkedHashSet<>();
        for (DynamicObject group : IntvMailCommonHelper.firstRoundGroups(dataEntity)) {
            // A group qualifies when any of its intver rows has an fbasedataid_id in
            // interviewerIds. An empty list selects no group, so the result is "".
            if (interviewerIds == null || group.getDynamicObjectCollection("intver").stream()
                    .anyMatch(intver -> interviewerIds.contains(intver.getLong("fbasedataid_id")))) {
                groupIds.add(group.getLong("id"));
            }
        }
        // Only a lone id is forwarded to assemblyOneInterviewerTable. With ids [5, 9], groups are
        // filtered by both ids but interviewerId is null.
        Long interviewerId = interviewerIds != null && interviewerIds.size() == 1 ? interviewerIds.get(0) : null;
        // A null candidateIds lists every group's candidates. A null update map is passed through
        // to groupsTable, which then marks nothing.
        String table = groupsTable(dataEntity, groupIds, getCandidateDbArray(dataEntity), null, noticeModel, groupUpdateMap,
                editNoticeModel, interviewerId);
        // groupsTable returns null when no group block was written, and that null becomes "" here.
        return table == null ? "" : table;
    }

    /**
     * 给定分组的面试安排表；修改过的时间、地址标红。没有要列出的分组时为null
     */
    static String groupsTable(DynamicObject dataEntity, Collection<Long> groupIds, DynamicObject[] candidateDbList,
                              List<Long> candidateIds, InterviewNoticeModel noticeModel,
                              Map<Long, ArgIntvUpdateResultEntity> groupUpdateMap, InterviewNoticeModel editNoticeModel,
                              Long interviewerId) {
        // The index i runs over all first-round groups, including skipped ones, so a listed group
        // keeps its position number: listing only the third group passes 3 to Num2ChUtils.toCH.
        List<DynamicObject> groups = IntvMailCommonHelper.firstRoundGroups(dataEntity);
        // The interview method is read from the first round entry, so at least one round row must
        // exist.
        DynamicObject method = dataEntity.getDynamicObjectCollection("tsirm_intvroundentry").get(0).getDynamicObject("interviewmethod");
        long methodId = method == null ? 0L : method.getLong("id");
        String methodName = method == null ? "" : StringUtils.defaultString(method.getString("name"));
        // Highlighting needs an edit notice model with a non-null mail type. Without one, the
        // change flags in groupUpdateMap are ignored.
        boolean markChange = editNoticeModel != null && editNoticeModel.getInterviewMailType() != null;
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < groups.size(); i++) {
            DynamicObject group = groups.get(i);
            if (!groupIds.contains(group.getLong("id"))) {
                continue;
            }
            // These are the ids of the records assigned to this group; they are matched against
            // the loaded candidate records below.
            Set<Long> groupCandidateIds = group.getDynamicObjectCollection("groupcandate").stream()
                    .map(candidate -> candidate.getLong("fbasedataid_id")).collect(Collectors.toSet());
            List<DynamicObject> appFiles = new ArrayList<>();
            // Records keep candidateDbList order and must belong to this group and, when
            // candidateIds is given, also to that list.
            for (DynamicObject appFile : candidateDbList) {
                long id = appFile.getLong("id");
                if (groupCandidateIds.contains(id) && (candidateIds == null || candidateIds.contains(id))) {
                    appFiles.add(appFile);
                }
            }
            // Only with a candidate filter is a group lacking matching records dropped. Without a
            // filter, such a group is still written with an empty candidate table.
            if (candidateIds != null && appFiles.isEmpty()) {
                continue;
            }
            // The update map is keyed by group id. A null map or a missing entry means nothing is
            // marked for this group.
            ArgIntvUpdateResultEntity update = groupUpdateMap == null ? null : groupUpdateMap.get(group.getLong("id"));
            String time = mark(IntvMailCommonHelper.getFormatIntvTime1(group), markChange && update != null && update.isGroupIntvTimeChange());
            String address;
            boolean addressChange;
            // For method id 1040, the address comes from intvervedioaddress and is checked against
            // the interviewer-address flag. Any other method uses the formatted group address and
            // the plain address flag.
            if (methodId == 1040L) {
                address = StringUtils.defaultString(group.getString("intvervedioaddress"));
                addressChange = update != null && update.isGroupInterviewerAddressChange();
            } else {
                address = IntvMailCommonHelper.getFormatIntvAddress(group);
                addressChange = update != null && update.isGroupAddressChange();
            }
            // Interviewer names are joined by commas in row order.
            String interviewers = group.getDynamicObjectCollection("intver").stream()
                    .map(intver -> intver.getDynamicObject("fbasedataid").getString("name")).collect(Collectors.joining(","));
            html.append("<div class=\"interview_table\">");
            // The localized templates are loaded by key, so translated resources must keep their
            // %s placeholders in the same order.
            html.append(String.format(ResManager.loadKDString("<div>第%s组-%s</div><div>面试时间：<span class=\"emphasis_black\">%s</span></div>",
                    "IntvMailHelper_74", "tsc-tsirm-business"), Num2ChUtils.toCH(i + 1), methodName, time));
            // For method id 1020, no address line is written.
            if (methodId != 1020L) {
                html.append(String.format(ResManager.loadKDString("<div>面试地址：<span class=\"emphasis_black\">%s</span></div>",
                        "IntvMailHelper_75", "tsc-tsirm-business"), mark(address, markChange && addressChange)));
            }
            html.append(String.format(ResManager.loadKDString("<div>面试官：%s</div>", "IntvMailHelper_76",
                    "tsc-tsirm-business"), interviewers));
            // The mail type passed on is null when noticeModel is null.
            html.append(IntvMailCommonHelper.getInstance().assemblyOneInterviewerTable(appFiles, dataEntity.getLong("id"),
                    noticeModel == null ? null : noticeModel.getInterviewMailType(), interviewerId));
            html.append("</div>");
        }
        // Returns null rather than an empty string when no group produced a block.
        return html.length() == 0 ? null : html.toString();
    }

    /**
     * Wraps the text in a span with class emphasis_red only when changed is true; otherwise the
     * text is returned unchanged.
     */
    private static String mark(String text, boolean changed) {
        return changed ? "<span class=\"emphasis_red\">" + text + "</span>" : text;
    }

    /**
     * 面试的候选人(面试候选人与各组候选人)
     */
    public static DynamicObject[] getCandidateDbArray(DynamicObject dataEntity) {
        // The LinkedHashSet merges the ids from intvcandate and from every group's groupcandate,
        // so a candidate who appears in both is queried once.
        Set<Long> ids = new LinkedHashSet<>();
        for (DynamicObject candidate : dataEntity.getDynamicObjectCollection("intvcandate")) {
            ids.add(candidate.getLong("fbasedataid_id"));
        }
        for (DynamicObject group : IntvMailCommonHelper.firstRoundGroups(dataEntity)) {
            for (DynamicObject candidate : group.getDynamicObjectCollection("groupcandate")) {
                ids.add(candidate.getLong("fbasedataid_id"));
            }
        }
        // With no ids at all, an empty array is returned without running a query.
        if (ids.isEmpty()) {
            return new DynamicObject[0];
        }
        // A single query with an id "in" filter loads only the APP_FILE_FIELDS columns.
        return IntvMailCommonHelper.RESUME_HELPER.query(String.join(",", IntvMailCommonHelper.APP_FILE_FIELDS),
                new QFilter[]{new QFilter("id", "in", ids)});
    }

    /**
     * 候选人邮件/短信：每位候选人一封
     *
     * @param param        面试、变量与通知模式
     * @param sendBeans    结果追加到此列表
     * @param candidates   候选人
     * @param richText     邮件内容
     * @param theme        邮件主题
     * @param candidateIds 只发给这些候选人(为null时不限)
     * @param smsContent   短信内容
     * @return sendBeans
     */
    public List<InterviewMailSendBean> processCandidateMail(InterviewMailParam param, List<InterviewMailSendBean> sendBeans,
                                                            DynamicObject[] candidates, String richText, String theme,
                                                            List<Long> candidateIds, String smsContent) {
        // When the notice does not include candidates, the caller's list is returned unchanged.
        InterviewNoticeModel notice = param.getNoticeType();
        if (!notice.isNoticeCandidate()) {
            return sendBeans;
        }
        for (DynamicObject candidate : candidates) {
            long candidateId = candidate.getLong("id");
            if (candidateIds != null && !candidateIds.contains(candidateId)) {
                continue;
            }
            // A new copy is made per candidate so that one candidate's group time, address and
            // name never carry over to the next.
            Map<String, String> variables = new LinkedHashMap<>(param.getVariableInfo());
            // The predicate selects the groups whose groupcandate rows contain this candidate, so
            // the time and address variables come from that candidate's own group.
            IntvMailCommonHelper.putGroupTimeAndAddress(variables, param.getDataEntity(), group -> group
                    .getDynamicObjectCollection("groupcandate").stream().anyMatch(c -> c.getLong("fbasedataid_id") == candidateId));
            variables.put(IntvMailCommonHelper.label("候选人姓名", "IntvMailHelper_47"), StringUtils.defaultString(candidate.getString("name")));
            // The theme is filled first because getMailDocument receives the filled theme together
            // with the filled body.
            String mailTheme = IntvMailCommonHelper.fillVariables(theme, variables);
            Document document = IntvMailCommonHelper.getMailDocument(mailTheme, IntvMailCommonHelper.fillVariables(richText, variables));
            // Each bean carries the mail document, the filled SMS text, and the candidate's email
            // and phone.
            sendBeans.add(IntvMailPreviewHelper.getInterviewMailSendBean(mailTheme, notice, candidateId, document,
                    IntvMailCommonHelper.fillVariables(smsContent, variables), candidate.getString("email"), candidate.getString("phone")));
        }
        return sendBeans;
    }

    /**
     * 接待人邮件：面试安排表不带评价链接
     *
     * @param param      面试、变量与通知模式
     * @param candidates 候选人
     * @param html       邮件内容
     * @param theme      邮件主题
     * @param variables  另加的变量
     * @return 接待人邮件
     */
    public List<InterviewMailSendBean> processReceptionistMail(InterviewMailParam param, DynamicObject[] candidates,
                                                               String html, String theme, Map<String, String> variables) {
        InterviewNoticeModel notice = param.getNoticeType();
        DynamicObject dataEntity = param.getDataEntity();
        String receptionist = dataEntity.getString("receptionist");
        List<InterviewMailSendBean> sendBeans = new ArrayList<>();
        // An empty list is returned unless the receptionist is notified by email, the receptionist
        // value is not blank and html is non-null.
        if (!notice.isNoticeReceiver() || !notice.isEmailReceiver() || StringUtils.isBlank(receptionist) || html == null) {
            return sendBeans;
        }
        Set<Long> groupIds = IntvMailCommonHelper.firstRoundGroups(dataEntity).stream().map(group -> group.getLong("id"))
                .collect(Collectors.toSet());
        // All groups are listed with no candidate filter. A null update map leaves every time and
        // address unmarked, because mark needs a non-null update entry.
        String table = groupsTable(dataEntity, groupIds, candidates, null, notice, null, param.getEditNoticeType(), null);
        // A null table becomes an empty document, so the schedule variable is then empty.
        Document tableDocument = Jsoup.parse(StringUtils.defaultString(table));
        tableDocument.getElementsByClass("remove_ele").remove();
        tableDocument.getElementsByClass("to_evaluate").remove();
        // Later puts win: base variables first, then the caller's extra variables, then the
        // schedule table under its label.
        Map<String, String> allVariables = new LinkedHashMap<>(param.getVariableInfo());
        allVariables.putAll(variables);
        allVariables.put(IntvMailCommonHelper.label("面试安排表", "IntvMailHelper_45"), tableDocument.body().html());
        String mailTheme = IntvMailCommonHelper.fillVariables(theme, allVariables);
        // The bean has a single recipient, the receptionist string.
        InterviewMailSendBean bean = new InterviewMailSendBean(mailTheme,
                IntvMailCommonHelper.getMailDocument(mailTheme, IntvMailCommonHelper.fillVariables(html, allVariables)).toString(),
                Lists.newArrayList(receptionist));
        bean.setInterviewMailRol(InterviewMailRol.RECEPTIONIST);
        sendBeans.add(bean);
        return sendBeans;
    }
}
