/*
 * Builds interview notifications and sends them. getVariableInfo maps localized placeholder labels
 * to the values IntvVariableInfoHelper computes. getInterviewNoticeModel copies the arrangement's
 * notify flags and interviewer templates into a model. processInterviewerMail combines both
 * through InterviewMailParam with per-interviewer group tables from IntvMailHelper.groupsTable,
 * and yields one InterviewMailSendBean per interviewer. sendMessage then turns those beans into
 * email and SMS messages for the message center. Interviewers, times and addresses come only from
 * the first round's groups. The singleton holds no state of its own.
 */
package kd.tsc.tsirm.business.domain.intv.service.intvmail;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.message.api.MessageChannels;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.intv.service.intvupdate.ArgIntvUpdateResultEntity;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewCancelModel;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewMailParam;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewMailSendBean;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewNoticeModel;
import kd.tsc.tsirm.common.enums.intv.HtmlTag;
import kd.tsc.tsirm.common.enums.intv.InterviewMailRol;
import kd.tsc.tsirm.common.enums.intv.InterviewMailType;
import kd.tsc.tsirm.common.util.IntvMailUtils;
import kd.tsc.tsrbd.business.domain.cfgmsgtemplate.service.CfgMsgTemplateHelper;
import kd.tsc.tsrbd.common.constants.IntvCfgMsgTempfdConstants;
import kd.tsc.tsrbd.common.enums.CfgMsgRecvType;
import kd.tsc.tsrbd.common.enums.CfgMsgScenes;
import kd.tsc.tsrbs.business.domain.rsm.service.ResumeAnalysisHelper;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Document;

/**
 * 面试邮件公共方法：变量、通知模式、候选人表格、面试官邮件、发送
 */
public class IntvMailCommonHelper {
    /**
     * Used only to log the recipients and title of in-app messages.
     */
    private static final Log logger = LogFactory.getLog(IntvMailCommonHelper.class);

    /**
     * 候选人(应聘档案)
     */
    public static final HRBaseServiceHelper RESUME_HELPER = new HRBaseServiceHelper("tsirm_appfilemdl");

    /**
     * 候选人表格需要的字段
     */
    public static final String[] APP_FILE_FIELDS = {"id", "name", "phone", "email", "position.name", "appres.gender",
            "appres.highesteducation.name", "appres.highesteduschool.name", "appres.highestspecialty", "appres.workingyears"};

    /**
     * The holder class defers creating the singleton until getInstance is first called.
     */
    private static class IntvMailCommonHelperHolder {
        private static final IntvMailCommonHelper INSTANCE = new IntvMailCommonHelper();
    }

    private IntvMailCommonHelper() {
    }

    public static IntvMailCommonHelper getInstance() {
        return IntvMailCommonHelperHolder.INSTANCE;
    }

    /**
     * 邮件变量：变量名(如"面试时间")写在邮件内容中为{面试时间}
     */
    public static Map<String, String> getVariableInfo(DynamicObject dataEntity) {
        // Raw values are keyed by internal names, and each one is copied here under its localized
        // label.
        Map<String, Object> variables = IntvVariableInfoHelper.getVariableInfo(dataEntity);
        // Insertion order is kept, and fillVariables later replaces the placeholders in this
        // order.
        Map<String, String> result = new LinkedHashMap<>(16);
        // String.valueOf turns a missing variable into the text "null" rather than an empty
        // string.
        result.put(label("面试主题", "IntvMailHelper_56"), String.valueOf(variables.get("interviewtitle")));
        result.put(label("职位名称", "IntvMailHelper_57"), String.valueOf(variables.get("positionname")));
        result.put(label("面试方式", "IntvMailHelper_58"), String.valueOf(variables.get("interviewmethod")));
        // The same time and address labels are reused in putGroupTimeAndAddress. That method
        // overwrites these arrangement-level values with the receiver's group values.
        result.put(label("面试时间", "IntvMailHelper_48"), String.valueOf(variables.get("interviewtime")));
        result.put(label("面试地址", "IntvMailHelper_49"), String.valueOf(variables.get("interviewlocation")));
        result.put(label("面试安排人", "IntvMailHelper_59"), String.valueOf(variables.get("hrusername")));
        result.put(label("面试安排人手机", "IntvMailHelper_60"), String.valueOf(variables.get("hrphone")));
        result.put(label("公司名称", "IntvMailHelper_61"), String.valueOf(variables.get("companyname")));
        result.put(label("当前日期", "IntvMailHelper_62"), String.valueOf(variables.get("currdate")));
        return result;
    }

    /**
     * Every label and message in this class is loaded from the tsc-tsirm-business resource.
     */
    static String label(String text, String key) {
        return ResManager.loadKDString(text, key, "tsc-tsirm-business");
    }

    /**
     * 通知模式：取自面试安排的通知勾选与面试官邮件、短信内容
     */
    public static InterviewNoticeModel getInterviewNoticeModel(DynamicObject dataEntity, InterviewMailType type) {
        InterviewNoticeModel model = new InterviewNoticeModel();
        model.setInterviewMailType(type);
        model.setInterviewTitle(dataEntity.getString("interviewtitle"));
        model.setInterviewOrganizationalForm(dataEntity.getString("intvorgfrm"));
        DynamicObjectCollection rounds = dataEntity.getDynamicObjectCollection("tsirm_intvroundentry");
        // The interview method is taken from the first round only. With no rounds, or no method
        // set, the three method fields stay unset.
        DynamicObject method = rounds.isEmpty() ? null : rounds.get(0).getDynamicObject("interviewmethod");
        if (method != null) {
            model.setInterviewMethodId(method.getLong("id"));
            model.setInterviewMethodNumber(method.getString("number"));
            model.setInterviewMethodName(method.getString("name"));
        }
        // The flags form three families, notify, email and SMS, one set per role: interviewer,
        // receptionist and candidate.
        model.setNoticeInterviewer(dataEntity.getBoolean("noticeinterviewer"));
        model.setEmailInterviewer(dataEntity.getBoolean("intvchkmailsend"));
        model.setSmsInterviewer(dataEntity.getBoolean("intvchksmssend"));
        model.setNoticeReceiver(dataEntity.getBoolean("noticereceptionist"));
        model.setEmailReceiver(dataEntity.getBoolean("recechkmailsend"));
        model.setSmsReceptionist(dataEntity.getBoolean("recechksmssend"));
        model.setNoticeCandidate(dataEntity.getBoolean("noticecopiedperson"));
        model.setEmailCandidate(dataEntity.getBoolean("candchkmailsend"));
        model.setSmsCandidate(dataEntity.getBoolean("candchksmssend"));
        // Only the interviewer templates are copied. Templates for other roles are not read here.
        model.setInterviewerMailTheme(dataEntity.getString("intetheme"));
        model.setInterviewerMailContent(dataEntity.getString("txtmailinterviewer_tag"));
        model.setInterviewerSmsContent(dataEntity.getString("sms_intv_richtext"));
        return model;
    }

    /**
     * 第一轮各组的面试官(去重)
     */
    public static DynamicObject[] getInterViewDbList(DynamicObject dataEntity) {
        // Keying by user id removes duplicates. A user who sits in two groups appears once, in
        // first-seen order.
        Map<Long, DynamicObject> interviewers = new LinkedHashMap<>(16);
        for (DynamicObject group : firstRoundGroups(dataEntity)) {
            for (DynamicObject intver : group.getDynamicObjectCollection("intver")) {
                // Entries with an empty user reference are skipped.
                DynamicObject user = intver.getDynamicObject("fbasedataid");
                if (user != null) {
                    interviewers.putIfAbsent(user.getLong("id"), user);
                }
            }
        }
        return interviewers.values().toArray(new DynamicObject[0]);
    }

    /**
     * Returns an empty list when there are no rounds, and otherwise the groups of round index 0
     * only.
     */
    static List<DynamicObject> firstRoundGroups(DynamicObject dataEntity) {
        DynamicObjectCollection rounds = dataEntity.getDynamicObjectCollection("tsirm_intvroundentry");
        return rounds.isEmpty() ? Collections.emptyList() : rounds.get(0).getDynamicObjectCollection("tsirm_intvgroupentry");
    }

    /**
     * 分组的面试地址：国家、城市、详细地址、房间号
     */
    public static String getFormatIntvAddress(DynamicObject group) {
        StringBuilder address = new StringBuilder();
        // The parts are joined without separators. For example, country A, city B, detail C and
        // room 12 give "ABC12".
        DynamicObject addressDetail = group.getDynamicObject("addressdetail");
        if (addressDetail != null) {
            address.append(StringUtils.defaultString(addressDetail.getString("country.name")))
                    .append(StringUtils.defaultString(addressDetail.getString("city.name")))
                    .append(StringUtils.defaultString(addressDetail.getString("detailaddr.name")));
        }
        // The room is appended even when there is no address detail. If every part is missing, the
        // result is "".
        return address.append(StringUtils.defaultString(group.getString("interviewroom"))).toString();
    }

    /**
     * 收件人的面试时间、地址：取自其所在的(第一个)分组
     */
    static void putGroupTimeAndAddress(Map<String, String> variables, DynamicObject dataEntity, Predicate<DynamicObject> receiverGroup) {
        // Only the first matching group of the first round is used. With no match, the values from
        // getVariableInfo stay.
        firstRoundGroups(dataEntity).stream().filter(receiverGroup).findFirst().ifPresent(group -> {
            variables.put(label("面试时间", "IntvMailHelper_48"), getFormatIntvTime1(group));
            variables.put(label("面试地址", "IntvMailHelper_49"), getFormatIntvAddress(group));
        });
    }

    /**
     * 分组的面试时间文本；没有面试日期时为空串
     */
    public static String getFormatIntvTime1(DynamicObject group) {
        // The start and end times are passed as ints to the shared formatter.
        Date intvDate = group.getDate("intvdate");
        if (intvDate == null) {
            return "";
        }
        return IntvVariableInfoHelper.getInterviewFormatTime(intvDate, group.getInt("intvstarttime"), group.getInt("intvendtime"));
    }

    /**
     * 候选人表格：姓名、应聘职位、性别、学历、毕业院校、专业、工作年限，面试官邮件另有"去评价"链接
     *
     * @param appFiles      候选人(APP_FILE_FIELDS)
     * @param argIntvId     面试安排id，为null时评价链接为空
     * @param type          邮件类型，取消类邮件不带评价链接
     * @param interviewerId 面试官id
     * @return 表格html
     */
    public String assemblyOneInterviewerTable(List<DynamicObject> appFiles, Long argIntvId, InterviewMailType type,
                                              Long interviewerId) {
        // The three cancellation types leave out both the action column and the evaluate links.
        boolean withEvaluate = type != InterviewMailType.CANCEL && type != InterviewMailType.CANCEL_SINGLE
                && type != InterviewMailType.EDIT_CANCEL_INTERVIEW;
        // The template supplies the table markup. The rows are built on their own and inserted
        // just before its "</table>" at the end, so the template must contain that tag.
        StringBuilder table = new StringBuilder(HtmlTag.TABLE_INTERVIEW_TABLE.getHtml());
        StringBuilder rows = new StringBuilder("<tr>");
        for (String title : Arrays.asList(label("姓名", "IntvMailHelper_63"), label("应聘职位", "IntvMailHelper_64"),
                label("性别", "IntvMailHelper_65"), label("学历", "IntvMailHelper_66"), label("毕业院校", "IntvMailHelper_67"),
                label("专业", "IntvMailHelper_68"), label("工作年限", "IntvMailHelper_69"))) {
            rows.append(HtmlTag.getHtml(HtmlTag.TD, title));
        }
        if (withEvaluate) {
            rows.append("<td class='remove_ele'>").append(label("操作", "IntvMailHelper_70")).append("</td>");
        }
        rows.append("</tr>");
        for (DynamicObject appFile : appFiles) {
            rows.append("<tr>");
            // nvl keeps a missing value from printing as "null".
            rows.append(HtmlTag.getHtml(HtmlTag.TD, nvl(appFile.getString("name"))));
            rows.append(HtmlTag.getHtml(HtmlTag.TD, nvl(appFile.getString("position.name"))));
            rows.append(HtmlTag.getHtml(HtmlTag.TD, sexName(appFile.getString("appres.gender"))));
            rows.append(HtmlTag.getHtml(HtmlTag.TD, nvl(appFile.getString("appres.highesteducation.name"))));
            rows.append(HtmlTag.getHtml(HtmlTag.TD, nvl(appFile.getString("appres.highesteduschool.name"))));
            rows.append(HtmlTag.getHtml(HtmlTag.TD, nvl(appFile.getString("appres.highestspecialty"))));
            // Working years are shown as text formatted by ResumeAnalysisHelper.
            rows.append(HtmlTag.getHtml(HtmlTag.TD, ResumeAnalysisHelper.getWorkYearShow(appFile.getInt("appres.workingyears"))));
            if (withEvaluate) {
                String url = "";
                // For example, arrangement 5, file 9 and interviewer 3 give argintvid=5,
                // appfileid=9 and interviewerid=3 for form tsirm_intvevlir. Without an arrangement
                // id, the cell still shows the label but with an empty link.
                if (argIntvId != null) {
                    Map<String, String> param = Maps.newLinkedHashMapWithExpectedSize(4);
                    param.put("argintvid", String.valueOf(argIntvId));
                    param.put("appfileid", String.valueOf(appFile.getLong("id")));
                    if (interviewerId != null) {
                        param.put("interviewerid", String.valueOf(interviewerId));
                    }
                    url = IntvMailUtils.getFormDetailUrl("tsirm_intvevlir", param);
                }
                rows.append(HtmlTag.getHtml(HtmlTag.TD_A, url, label("去评价", "IntvMailHelper_71")));
            }
            rows.append("</tr>");
        }
        return table.insert(table.indexOf("</table>"), rows).toString();
    }

    /**
     * Only "0" and "1" are mapped. Any other code, null included, gives an empty cell.
     */
    private static String sexName(String gender) {
        if ("0".equals(gender)) {
            return label("男", "IntvMailHelper_72");
        }
        if ("1".equals(gender)) {
            return label("女", "IntvMailHelper_73");
        }
        return "";
    }

    private static String nvl(String value) {
        return value == null ? "" : value;
    }

    /**
     * 面试官邮件/短信：每位面试官一封，表格只含其所在的分组；有取消信息时只发给其中的面试官
     *
     * @param param           面试、面试官、变量与通知模式
     * @param sendBeans       结果追加到此列表
     * @param candidateDbList 候选人
     * @param candidateIds    只涉及这些候选人(为null时不限)
     * @param groupUpdateMap  分组的修改信息(标记修改过的时间、地址)
     * @param cancelModels    面试官任务的取消信息
     * @return sendBeans
     */
    public List<InterviewMailSendBean> processInterviewerMail(InterviewMailParam param, List<InterviewMailSendBean> sendBeans,
                                                              DynamicObject[] candidateDbList, List<Long> candidateIds,
                                                              Map<Long, ArgIntvUpdateResultEntity> groupUpdateMap,
                                                              Map<Long, InterviewCancelModel> cancelModels) {
        // If interviewers are not to be notified, the list is returned unchanged.
        InterviewNoticeModel notice = param.getNoticeType();
        if (!notice.isNoticeInterviewer()) {
            return sendBeans;
        }
        DynamicObject dataEntity = param.getDataEntity();
        String theme = notice.getInterviewerMailTheme();
        String content = notice.getInterviewerMailContent();
        String sms = notice.getInterviewerSmsContent();
        InterviewMailType mailType = notice.getInterviewMailType();
        // For the two cancel types, the arrangement's own templates are replaced by the configured
        // template for the update-interview scene and the interviewer receiver.
        // EDIT_CANCEL_INTERVIEW keeps the arrangement's templates.
        if (mailType == InterviewMailType.CANCEL || mailType == InterviewMailType.CANCEL_SINGLE) {
            Map<String, String> template = CfgMsgTemplateHelper.queryCfgMsgTemplateByPushSceneAndReceiver2IntvMail(
                    Long.valueOf(CfgMsgScenes.UPDATE_INTERVIEW.getBaseDataId()),
                    Long.valueOf(CfgMsgRecvType.INTERVIEWER.getBaseDataId()), IntvCfgMsgTempfdConstants.CANCEL_INTERVIEWER_ID);
            theme = template.get("emailtheme");
            content = template.get("emailrichtext");
            sms = template.get("smscontent");
        }
        Collection<InterviewCancelModel> models = cancelModels == null ? Collections.emptyList() : cancelModels.values();
        for (DynamicObject interviewer : param.getInterviewDbjList()) {
            long userId = interviewer.getLong("id");
            Set<Long> groupIds = new HashSet<>();
            // When cancel models exist, only interviewers who have one get mail, and only for
            // their cancelled groups. For example, models (3,10) and (3,11) give user 3 the groups
            // {10,11}, and user 4 is skipped.
            if (!models.isEmpty()) {
                models.stream().filter(model -> Objects.equals(model.getInterviewerId(), userId))
                        .forEach(model -> groupIds.add(model.getGroupId()));
                if (groupIds.isEmpty()) {
                    continue;
                }
            } else {
                // With no cancel models, the interviewer gets every first-round group that lists
                // them.
                firstRoundGroups(dataEntity).stream().filter(group -> group.getDynamicObjectCollection("intver").stream()
                        .anyMatch(intver -> intver.getLong("fbasedataid_id") == userId))
                        .forEach(group -> groupIds.add(group.getLong("id")));
            }
            String table = IntvMailHelper.groupsTable(dataEntity, groupIds, candidateDbList, candidateIds, notice,
                    groupUpdateMap, param.getEditNoticeType(), userId);
            // A null table means there is nothing to send to this interviewer, so no bean is made.
            if (table == null) {
                continue;
            }
            // The shared variables are copied, so one interviewer's name, table, time and address
            // do not carry over to the next interviewer.
            Map<String, String> variables = new LinkedHashMap<>(param.getVariableInfo());
            putGroupTimeAndAddress(variables, dataEntity, group -> groupIds.contains(group.getLong("id")));
            variables.put(label("面试官姓名", "IntvMailHelper_46"), nvl(interviewer.getString("name")));
            variables.put(label("面试安排表", "IntvMailHelper_45"), table);
            InterviewMailSendBean bean = new InterviewMailSendBean();
            bean.setId(userId);
            bean.setInterviewMailRol(InterviewMailRol.INTERVIEWER);
            // Email fields are filled only when the email flag is set and content exists. A blank
            // address is filtered out later in sendMessage.
            if (notice.isEmailInterviewer() && content != null) {
                String mailTheme = fillVariables(theme, variables);
                bean.setMailTheme(mailTheme);
                bean.setMailContent(getMailDocument(mailTheme, fillVariables(content, variables)).toString());
                bean.setReceiver(Lists.newArrayList(interviewer.getString("email")));
            }
            if (notice.isSmsInterviewer() && sms != null) {
                bean.setSmsContent(fillVariables(sms, variables));
                bean.setPhone(interviewer.getString("phone"));
            }
            // The bean is added even when neither channel was filled. sendMessage then sends
            // nothing for it.
            sendBeans.add(bean);
        }
        return sendBeans;
    }

    /**
     * 以{变量名}替换变量
     */
    static String fillVariables(String text, Map<String, String> variables) {
        if (text == null) {
            return null;
        }
        String result = text;
        // Every occurrence of each {label} is replaced by plain text, and a null value becomes "".
        // For example, "{面试时间}" becomes that receiver's formatted time.
        for (Map.Entry<String, String> variable : variables.entrySet()) {
            result = result.replace("{" + variable.getKey() + "}", nvl(variable.getValue()));
        }
        return result;
    }

    /**
     * 邮件html：标题与正文放入通用模板
     */
    static Document getMailDocument(String theme, String body) {
        // The common template must hold the elements business_type and main_content. The theme
        // goes in as escaped text and the body as HTML.
        Document document = IntvMailUtils.getCommonHtml();
        document.getElementById("business_type").text(nvl(theme));
        document.getElementById("main_content").html(nvl(body));
        return document;
    }

    /**
     * 发送邮件、短信：有收件人与内容的邮件，有手机与内容的短信
     */
    public void sendMessage(List<InterviewMailSendBean> sendBeans) {
        for (InterviewMailSendBean bean : sendBeans) {
            // Blank addresses are dropped. Email goes out only if at least one address remains and
            // the content is not null.
            List<String> receivers = bean.getReceiver() == null ? Collections.emptyList()
                    : bean.getReceiver().stream().filter(StringUtils::isNotBlank).collect(Collectors.toList());
            if (!receivers.isEmpty() && bean.getMailContent() != null) {
                send(MessageChannels.EMAIL, new ArrayList<>(receivers), bean.getMailTheme(), bean.getMailContent());
            }
            if (StringUtils.isNotBlank(bean.getPhone()) && StringUtils.isNotBlank(bean.getSmsContent())) {
                // The SMS reuses the mail theme as its message title.
                send(MessageChannels.SMS, Lists.newArrayList(bean.getPhone()), bean.getMailTheme(), bean.getSmsContent());
            }
        }
    }

    private static void send(MessageChannels channel, List<String> receivers, String title, String content) {
        Map<String, Object> params = Maps.newHashMapWithExpectedSize(2);
        // Receivers are passed in the params under the channel's own number.
        params.put(channel.getNumber(), receivers);
        MessageInfo message = new MessageInfo();
        message.setNotifyType(channel.getNumber());
        message.setParams(params);
        message.setMessageTitle(new LocaleString(title));
        message.setMessageContent(new LocaleString(content));
        MessageCenterServiceHelper.sendMessage(message);
    }

    /**
     * 发送站内消息
     *
     * @param userIds 接收人
     * @param tag     标题
     * @param content 内容
     */
    public void sendMessage(List<Long> userIds, String tag, String content) {
        // A null or empty recipient list is a no-op.
        if (userIds == null || userIds.isEmpty()) {
            return;
        }
        MessageInfo message = new MessageInfo();
        message.setNotifyType(MessageChannels.MESSAGE_CENTER.getNumber());
        message.setUserIds(new ArrayList<>(userIds));
        message.setMessageTitle(new LocaleString(tag));
        message.setMessageContent(new LocaleString(content));
        // The title also serves as the tag, and the message is tied to the interview arrangement
        // entity.
        message.setTag(tag);
        message.setEntityNumber("tsirm_argintv");
        logger.info("interview message to {}: {}", userIds, tag);
        MessageCenterServiceHelper.sendMessage(message);
    }
}
