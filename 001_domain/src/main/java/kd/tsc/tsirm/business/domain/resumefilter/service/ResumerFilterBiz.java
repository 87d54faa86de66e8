/*
 * Runs the resume-screening task workflow: starting one free-flow approval per screening task,
 * completing those tasks one at a time or in a batch, and notifying each task's handler. sendTask
 * passes tasks to a thread pool, and sendItemTask builds a process → user task → audit task chain
 * for each one. It starts the chain and stores the audit task id in flowtasknum, which
 * completeTask later reads back as the node id. Notifications take two routes: syncSendEmail fills
 * a Jsoup copy of EMAIL_HTML for each handler and sends it through the message center, while
 * sendTaskEmailToMsgTpl writes custom parameters into one shared message-template view and invokes
 * its sendmessage operation once per handler. The static initializer builds REQUEST_URL and
 * EMAIL_HTML once, and init() returns one shared instance that owns the thread pool.
 */
package kd.tsc.tsirm.business.domain.resumefilter.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DBRoute;
import kd.bos.exception.KDBizException;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.lang.Lang;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.message.api.MessageChannels;
import kd.bos.mvc.SessionManager;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.servicehelper.workflow.WorkflowServiceHelper;
import kd.bos.threads.ThreadPool;
import kd.bos.threads.ThreadPools;
import kd.bos.workflow.engine.dynprocess.freeflow.WFAuditTask;
import kd.bos.workflow.engine.dynprocess.freeflow.WFDecisionOption;
import kd.bos.workflow.engine.dynprocess.freeflow.WFParticipantEntity;
import kd.bos.workflow.engine.dynprocess.freeflow.WFProcess;
import kd.bos.workflow.engine.dynprocess.freeflow.WFUserTask;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDBUtil;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.common.entity.resumefilter.ResFilterEmailDto;
import kd.tsc.tsirm.common.enums.resumefilter.EmailTemplateTag;
import kd.tsc.tsirm.common.enums.resumefilter.HtmlTag;
import kd.tsc.tsirm.common.util.CommonUtils;
import kd.tsc.tsirm.common.util.ContextUrlUtil;
import kd.tsc.tsrbd.business.domain.cfgmsgtemplate.service.CfgMessageService;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbd.business.domain.config.service.ConfigSysCfgParamHelper;
import kd.tsc.tsrbd.common.enums.CfgMsgRecvType;
import kd.tsc.tsrbd.common.enums.CfgMsgScenes;
import kd.tsc.tsrbd.common.enums.CfmMsgChannel;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.business.domain.rsm.service.ResumeAnalysisHelper;
import kd.tsc.tsrbs.business.domain.workflow.entity.WFAuditInfo;
import kd.tsc.tsrbs.business.domain.workflow.entity.WFProcessInfo;
import kd.tsc.tsrbs.business.domain.workflow.entity.WFUserInfo;
import kd.tsc.tsrbs.business.domain.workflow.service.FreeFlowImpl;
import kd.tsc.tsrbs.business.domain.workflow.service.FreeFlowInterface;
import kd.tsc.tsrbs.common.exception.TSCBizException;
import kd.tsc.tsrbs.common.utils.DynamicUtils;

import org.apache.commons.collections.CollectionUtils;
import org.apache.http.util.Asserts;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;
import org.springframework.util.StringUtils;

/**
 * 简历筛选任务移动端更新表单任务流程
 */
public class ResumerFilterBiz {

    /**
     * Expected-size hint for the channel parameter map built in getMessageInfo.
     */
    private static final int INT = 4;

    /**
     * Path depth passed to getDynamicProperties for two-step lookups, such as highesteducation
     * followed by its name.
     */
    private static final int INDEX = 2;

    private static final Log log = LogFactory.getLog(ResumerFilterBiz.class);
    /**
     * Shared instance returned by init(); callers that go through init() share its thread pool.
     */
    private static final ResumerFilterBiz RESUMER_FILTER_BIZ = new ResumerFilterBiz();

    /**
     * Pool size grows with the machine, e.g. 8 available processors gives 2 * 8 + 1 = 17 threads.
     */
    private int maxThreads = 2 * Runtime.getRuntime().availableProcessors() + 1;
    /**
     * Created together with the instance, so each ResumerFilterBiz object owns a separate named
     * fixed pool; sendTask submits work only to the pool of the instance it is called on.
     */
    private ThreadPool threadPool = ThreadPools.newFixedThreadPool(this.getClass().getName() + "_threadPool", maxThreads);

    /**
     * 同意
     */
    public final static String CONSENT = "Consent";

    /**
     * Free-flow engine shared by every instance; it initializes, starts and completes the
     * screening processes.
     */
    private static FreeFlowInterface freeFlow = FreeFlowImpl.freeFlowImpl;
    /**
     * 待办信息表
     */
    public static final String WF_HITASKINST = "wf_hitaskinst";
    /**
     * 筛选处理人标识
     */
    public static final String FILTERHANDLEPEOPLE_ID = "filterhandlepeople_id";

    /**
     * 扩展属性字段
     */
    private static final String PROPERTIES = "properties";

    /**
     * 自定义的移动端的移动端页面字段
     */
    private static final String PROCESSINGMOBILEPAGE = "processingmobilepage";

    /**
     * Returns the one static instance instead of building a new object and pool on each call.
     */
    public static ResumerFilterBiz init() {
        return RESUMER_FILTER_BIZ;
    }

    /**
     * 发起工作流
     *
     * @param dynamicObjects
     * @param entityName
     * @param dealPersonId
     */
    public boolean sendTask(DynamicObject[] dynamicObjects, String entityName, long dealPersonId) {
        // These checks run on the caller's thread and sit outside the try, so a null or empty
        // array or a blank entity name raises IllegalStateException instead of returning false.
        Asserts.check(dynamicObjects != null && dynamicObjects.length > 0, "dynamicObjects");
        Asserts.notBlank(entityName, "entityName");

        try {
            // The whole array is handed to the pool as one job and processed in order on a single
            // worker, so `true` means "queued". A task whose workflow fails to start is logged and
            // the next one goes on.
            threadPool.execute(() -> Arrays.stream(dynamicObjects).forEach(item -> {
                try {
                    // The participant comes from each task's own filterhandlepeople_id field, so
                    // tasks in one call can go to different handlers.
                    sendItemTask(item, entityName, item.getString(FILTERHANDLEPEOPLE_ID));
                } catch (RuntimeException e) {
                    log.error(MessageFormat.format("ResumeFilterBiz sendItemTask method error: {0}", e));
                }
            }));
            return true;
        } catch (RuntimeException e) {
            log.error(MessageFormat.format("ResumeFilterBiz sendTask method error: {0}", e));
            return false;
        }
    }

    /**
     * 异步发送邮件通知
     */
    public void asyncSendEmail(ResFilterEmailDto resFilterEmailDto) {
        // Checked on the caller's thread, so a missing sender or receiver map fails at once
        // instead of inside the background thread.
        Asserts.notBlank(resFilterEmailDto.getSendUserName(), "sendUserName");
        Asserts.notNull(resFilterEmailDto.getSendUserId(), "sendUserId");
        Asserts.notNull(resFilterEmailDto.getResscrId(), "resscrId");
        Asserts.notNull(resFilterEmailDto.getReceiverUserMap(), "receiverUserMap");

        Map<Long, List<DynamicObject>> receiverUserMap = resFilterEmailDto.getReceiverUserMap();
        // With no receivers nothing is scheduled.
        if (receiverUserMap.isEmpty()) {
            return;
        }

        // Sending runs on a one-off background thread; errors for each handler are caught and
        // logged inside sendEmailItem, so the caller never sees them.
        ThreadPools.executeOnce("asyncSendEmail", () -> syncSendEmail(resFilterEmailDto));
    }

    /**
     * 同步发送邮件通知
     *
     * @param resFilterEmailDto
     */
    public void syncSendEmail(ResFilterEmailDto resFilterEmailDto) {
        // Repeated here because this method is also public and can be called directly, without
        // going through asyncSendEmail.
        Asserts.notBlank(resFilterEmailDto.getSendUserName(), "sendUserName");
        Asserts.notNull(resFilterEmailDto.getSendUserId(), "sendUserId");
        Asserts.notNull(resFilterEmailDto.getResscrId(), "resscrId");
        Asserts.notNull(resFilterEmailDto.getReceiverUserMap(), "receiverUserMap");

        Map<Long, List<DynamicObject>> receiverUserMap = resFilterEmailDto.getReceiverUserMap();
        if (receiverUserMap.isEmpty()) {
            return;
        }

        // Builds one message per handler key, each listing all of that handler's tasks.
        receiverUserMap.keySet().forEach(item -> sendEmailItem(resFilterEmailDto, receiverUserMap, item));
    }

    /**
     * 发送邮件逐个选项
     *
     * @param resFilterEmailDto
     * @param receiverUserMap
     * @param handlerId
     */
    private void sendEmailItem(ResFilterEmailDto resFilterEmailDto, Map<Long, List<DynamicObject>> receiverUserMap, Long handlerId) {
        // A handler mapped to a null or empty task list gets no email.
        List<DynamicObject> dynamicObjects = receiverUserMap.get(handlerId);
        if (dynamicObjects == null || dynamicObjects.isEmpty()) {
            return;
        }

        try {
            // Collects the screening task ids; getEmailContent loads them again to render one
            // table row each.
            List<Long> resTaskIdList = receiverUserMap.get(handlerId).stream().map(item -> item.getLong("id")).collect(Collectors.toList());
            String emailContent = getEmailContent(handlerId, resTaskIdList, resFilterEmailDto);
            // A blank body throws IllegalStateException, which the catch below logs, so this
            // handler receives nothing.
            Asserts.notBlank(emailContent, "emailContent is null");
            MessageInfo message = getMessageInfo(resFilterEmailDto.getSendUserName(), handlerId, emailContent);
            MessageCenterServiceHelper.sendMessage(message);
        } catch (RuntimeException e) {
            // A failure is logged with the handler id and affects only this handler; the loop in
            // syncSendEmail goes on with the next one.
            log.error(MessageFormat.format("ResumerFilterBiz sendEmailItem() method error ({0},{1})", handlerId, e));
        }
    }

    /**
     * 获取消息中心信息
     *
     * @param sendUserName
     * @param receiverUserId
     * @param emailContent
     * @return
     */
    public MessageInfo getMessageInfo(String sendUserName, Long receiverUserId, String emailContent) {
        // The receiver's user record supplies the email address under the email channel's number
        // key.
        Map<String, Object> userInfoMap = UserServiceHelper.getUserInfoByID(receiverUserId);
        if (userInfoMap == null || userInfoMap.isEmpty()) {
            // An unknown receiver gives null, and no message is built.
            return null;
        }
        Map<String, Object> params = Maps.newHashMapWithExpectedSize(INT);
        // Recipient list holds exactly one address, the value stored under the email channel key
        // in the user info.
        params.put(MessageChannels.EMAIL.getNumber(), Collections.singletonList(userInfoMap.get(MessageChannels.EMAIL.getNumber())));

        MessageInfo message = new MessageInfo();
        message.setNotifyType(MessageChannels.EMAIL.getNumber());
        message.setParams(params);
        // Title and body are set for the zh_CN locale only.
        message.setMessageTitle(LocaleString.fromMap(ImmutableMap.of(Lang.zh_CN.toString(), "简历筛选通知-来自" + sendUserName)));
        message.setMessageContent(LocaleString.fromMap(ImmutableMap.of(Lang.zh_CN.toString(), emailContent)));

        return message;
    }

    /**
     * 获取邮件html模板
     *
     * @param handlerId
     * @param resTaskIdList
     * @param resFilterEmailDto
     * @return
     */
    public String getEmailContent(Long handlerId, List<Long> resTaskIdList, ResFilterEmailDto resFilterEmailDto) {
        // Parses a fresh copy of the static template each call, so values filled in for one
        // handler never appear in the next handler's email.
        Document document = Jsoup.parse(EMAIL_HTML);
        // An unknown handler falls back to an empty map, so the name lookup below reads null and
        // does not throw.
        Map<String, Object> handlerInfoMap = Optional.ofNullable(UserServiceHelper.getUserInfoByID(handlerId)).orElseGet(Maps::newHashMap);
        HRBaseServiceHelper filterCommendHelper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_filterrecommend");
        // The recommendation record identified by resscrId supplies the remarks text
        // (txtfilterremarks) shown in the email.
        DynamicObject filterCommendObject = filterCommendHelper.loadSingle(resFilterEmailDto.getResscrId());
        HRBaseServiceHelper resTaskHelper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_resumefilter");

        // Each loaded task becomes one table row further down.
        DynamicObject[] resTaskList = resTaskHelper.loadDynamicObjectArray(resTaskIdList.toArray());

        // Each label is looked up in the tsc-tsirm-common resources using the tag as key and the
        // enum description as default text.
        String callTitle = ResManager.loadKDString(EmailTemplateTag.CALL_TITLE.getDesc(), EmailTemplateTag.CALL_TITLE.getTag(), "tsc-tsirm-common");
        // Jsoup returns null for an id that is missing, so every EmailTemplateTag id used here
        // must exist in EMAIL_HTML.
        document.getElementById(EmailTemplateTag.CALL_TITLE.getTag()).html(escapeHtml(handlerInfoMap.get("name")) + callTitle);
        // Sender name followed by the localized description, with {0} filled by the task count,
        // e.g. three tasks put 3 into the pattern.
        document.getElementById(EmailTemplateTag.DESCRIBE.getTag()).html(
                escapeHtml(resFilterEmailDto.getSendUserName()) + MessageFormat
                        .format(ResManager.loadKDString(EmailTemplateTag.DESCRIBE.getDesc(), EmailTemplateTag.DESCRIBE.getTag(), "tsc-tsirm-common"), resTaskIdList.size()));
        document.getElementById(EmailTemplateTag.FILTER_REMARKS.getTag()).html(
                ResManager.loadKDString(EmailTemplateTag.FILTER_REMARKS.getDesc(), EmailTemplateTag.FILTER_REMARKS.getTag(), "tsc-tsirm-common")
                        + escapeHtml(filterCommendObject.getString("txtfilterremarks")));

        // Header-row labels; their order must match the cell order produced by
        // assemblyEmailContent.
        document.getElementById(EmailTemplateTag.USER_NAME.getTag()).html(ResManager.loadKDString(EmailTemplateTag.USER_NAME.getDesc(), EmailTemplateTag.USER_NAME.getTag(), "tsc-tsirm-common"));
        document.getElementById(EmailTemplateTag.POSITION_NAME.getTag()).html(ResManager.loadKDString(EmailTemplateTag.POSITION_NAME.getDesc(), EmailTemplateTag.POSITION_NAME.getTag(), "tsc-tsirm-common"));
        document.getElementById(EmailTemplateTag.SEX.getTag()).html(ResManager.loadKDString(EmailTemplateTag.SEX.getDesc(), EmailTemplateTag.SEX.getTag(), "tsc-tsirm-common"));
        document.getElementById(EmailTemplateTag.EDUCATION.getTag()).html(ResManager.loadKDString(EmailTemplateTag.EDUCATION.getDesc(), EmailTemplateTag.EDUCATION.getTag(), "tsc-tsirm-common"));
        document.getElementById(EmailTemplateTag.UNIVERSITY.getTag()).html(ResManager.loadKDString(EmailTemplateTag.UNIVERSITY.getDesc(), EmailTemplateTag.UNIVERSITY.getTag(), "tsc-tsirm-common"));
        document.getElementById(EmailTemplateTag.MAJOR.getTag()).html(ResManager.loadKDString(EmailTemplateTag.MAJOR.getDesc(), EmailTemplateTag.MAJOR.getTag(), "tsc-tsirm-common"));
        document.getElementById(EmailTemplateTag.WORK_YEARS.getTag()).html(ResManager.loadKDString(EmailTemplateTag.WORK_YEARS.getDesc(), EmailTemplateTag.WORK_YEARS.getTag(), "tsc-tsirm-common"));
        document.getElementById(EmailTemplateTag.OPT.getTag()).html(ResManager.loadKDString(EmailTemplateTag.OPT.getDesc(), EmailTemplateTag.OPT.getTag(), "tsc-tsirm-common"));

        // Appends one new tr under the USER_LIST element for each task and fills it with the cells
        // built for that task.
        Arrays.stream(resTaskList).forEach(item -> document.getElementById(EmailTemplateTag.USER_LIST.getTag()).appendElement(HtmlTag.TR.getHtml()).html(assemblyEmailContent(item)));

        document.getElementById(EmailTemplateTag.TIP_MESSAGE.getTag()).html(
                ResManager.loadKDString(EmailTemplateTag.TIP_MESSAGE.getDesc(), EmailTemplateTag.TIP_MESSAGE.getTag(), "tsc-tsirm-common"));

        document.getElementById(EmailTemplateTag.SIGN.getTag()).html(
                ResManager.loadKDString(EmailTemplateTag.SIGN.getDesc(), EmailTemplateTag.SIGN.getTag(), "tsc-tsirm-common"));

        // Turns the signature into a link to the screening task list page, tagged with
        // source=email.
        document.getElementById(EmailTemplateTag.SIGN.getTag()).attr("href", ContextUrlUtil.getContextUrl() +
                "/index.html?billFormId=tsirm_resumefilterir&type=list&source=email");

        document.getElementById(EmailTemplateTag.DEPARTMENT.getTag()).html(resFilterEmailDto.getDepartment());
        // Send date is the server's current local date in yyyy-MM-dd form.
        document.getElementById(EmailTemplateTag.SEND_DATE.getTag()).html(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));

        // Returns the whole serialized document, which becomes the message body.
        return document.toString();
    }


    /**
     * 组装邮件内容
     *
     * @param dynamicObject
     * @return
     */
    public String assemblyEmailContent(DynamicObject dynamicObject) {
        // Capacity hint for one row's worth of cell HTML.
        StringBuilder sbuilder = new StringBuilder(5200);


        // Candidate resume loaded by the id in the task's candidate field.
        DynamicObject candidate = ResumeFilterHelper.getInstance().getRsmById(dynamicObject.getLong("candidate"));

        Object userName = DynamicUtils.getValue(candidate, "fullname", "");

        // Names longer than four characters are cut to four plus "...", e.g. a six-character name
        // shows its first four characters followed by "..."; the cell links to REQUEST_URL plus
        // the task id.
        sbuilder.append(HtmlTag.getHtml(HtmlTag.TD_A, REQUEST_URL + dynamicObject.getString("id"), escapeHtml((userName != null && userName.toString().length() > 4) ? userName.toString().substring(0, 4) + "..." : userName)));
        sbuilder.append(HtmlTag.getHtml(HtmlTag.TD, escapeHtml(DynamicUtils.getValue(dynamicObject.getDynamicObject("recruitmentposition"), "name", ""))));

        // Maps the gender code through SexType; an empty or unknown code leaves the cell empty.
        SexType sexType = SexType.getSexType((String) DynamicUtils.getValue(candidate, "gender", ""));
        String sex = sexType == null ? "" : ResManager.loadKDString(sexType.sexName, sexType.tag, "tsc-tsrbs-formplugin");
        sbuilder.append(HtmlTag.getHtml(HtmlTag.TD, sex));
        // Reads candidate.highesteducation.name; the empty DynamicObject is the default for the
        // first step and "" the default for the name.
        sbuilder.append(HtmlTag.getHtml(HtmlTag.TD, escapeHtml(getDynamicProperties(candidate, new String[]{"highesteducation", "name"}, INDEX, new DynamicObject(), ""))));
        sbuilder.append(HtmlTag.getHtml(HtmlTag.TD, escapeHtml(getDynamicProperties(candidate, new String[]{"highesteduschool", "name"}, INDEX, new DynamicObject(), ""))));
        sbuilder.append(HtmlTag.getHtml(HtmlTag.TD, escapeHtml(DynamicUtils.getValue(candidate, "highestspecialty", ""))));

        // The stored value is cast to Integer and turned into display text by
        // ResumeAnalysisHelper.getWorkYearShow.
        Integer workingMonth = (Integer) DynamicUtils.getValue(candidate, "workingyears", 0);
        String workYearShow = ResumeAnalysisHelper.getWorkYearShow(workingMonth);
        sbuilder.append(HtmlTag.getHtml(HtmlTag.TD, workYearShow));

        // Last cell repeats the task link, using the localized operation label as its text.
        sbuilder.append(HtmlTag.getHtml(HtmlTag.TD_A, REQUEST_URL + dynamicObject.getString("id"), ResManager.loadKDString(EmailTemplateTag.RESSCR_OPT_ITEM.getDesc(), EmailTemplateTag.RESSCR_OPT_ITEM.getTag(), "tsc-tsrbs-formplugin")));

        return sbuilder.toString();
    }

    /**
     * Converts any value to text with String.valueOf before escaping, so a null value renders as
     * the literal text null.
     */
    private static String escapeHtml(Object value) {
        return Entities.escape(String.valueOf(value));
    }

    /**
     * 获取属性值
     *
     * @param dynamicObject 动态对象
     * @param properties    属性 ["属性1","属性2"]
     * @param index         应该是属性数组的长度，
     * @param <T>           属性最后属性的类型
     * @param types         获取最后属性的值的默认值
     * @return
     */
    public <T> Object getDynamicProperties(DynamicObject dynamicObject, String[] properties, int index, T... types) {

        // A null start object yields "" rather than null.
        if (dynamicObject == null) {
            return "";
        }
        final int size = properties.length;
        // An index outside 0..properties.length returns null; index 0 returns the start object
        // unchanged.
        if (index < 0 || index > size) {
            return null;
        }
        int inx = 0;
        Object obj = dynamicObject;
        // Walks the property path, reading properties[inx] from the current object with types[inx]
        // as default and stopping early at null. Example: candidate with
        // ["highesteducation","name"] and index 2 yields candidate.highesteducation.name. types
        // must supply at least index entries.
        while (index != inx && obj != null) {
            // Every intermediate value on the path is cast to DynamicObject.
            obj = DynamicUtils.getValue(((DynamicObject) obj), properties[inx], types[inx]);
            inx++;
        }

        // A path that ends in null yields "".
        return obj == null ? "" : obj;
    }

    /**
     * 完成工作流
     *
     * @param dynamicObject
     */
    public void completeTask(DynamicObject dynamicObject) {
        // A null task is rejected with IllegalStateException.
        if (dynamicObject == null) {
            throw new IllegalStateException("参数不能为空！");
        }
        try {
            // Completes the workflow node stored in flowtasknum as the current user, with the
            // default audit message and no user check. Any failure is rethrown as a localized
            // TSCBizException, so the status update below does not run.
            init().completeTask(dynamicObject.getString("id"), dynamicObject.getString("flowtasknum"), Long.valueOf(TSCRequestContext.getUserId()), null, false);
        } catch (RuntimeException e) {
            log.error("完成任务节点异常: ", e);
            throw new TSCBizException(ResManager.loadKDString("提交失败", "resscr_14", "tsc-tsrbs-business"));
        }
        // The row changes only if its current feedback status is one of the two values passed last
        // ("2" or "1"); with any other status the update affects no rows.
        String updateSql = "update t_tsirm_resscrtask set FFILTERFEEDBACKSTATUS = ?, FFILTERFEEDBACKCONCLUSION = ?, FFILTEROPINION = ?, FFILTERFEEDBACKCONTIME = ?, FMODIFYTIME = ? where FID = ? " +
                "and (FFILTERFEEDBACKSTATUS = ? OR FFILTERFEEDBACKSTATUS = ?)";
        // The same instant is written as both feedback time and modify time.
        Date nowDate = Date.from(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant());
        // The update goes to the tsci database route.
        HRDBUtil.update(new DBRoute("tsci"), updateSql, new Object[]{
                dynamicObject.getString("filterfeedbackstatus"),
                dynamicObject.getString("filterfeedbackconclusion"),
                dynamicObject.getString("filteropinion"),
                nowDate,
                nowDate,
                dynamicObject.getLong("id"),
                "2",
                "1"});
    }

    /**
     * 完成任务节点
     *
     * @param dynamicObject
     */
    public void completeOneTask(DynamicObject dynamicObject) {
        if (dynamicObject == null) {
            throw new IllegalStateException("参数不能为空！");
        }

        // Completes the workflow node only; unlike completeTask, it writes no feedback fields.
        init().completeTask(dynamicObject.getString("id"), dynamicObject.getString("flowtasknum"),
                Long.valueOf(TSCRequestContext.getUserId()), null, false);
    }

    /**
     * 批量完成工作流
     *
     * @param dynamicObjects
     */
    public void completeBatchTask(List<DynamicObject> dynamicObjects) {
        // A null or empty list is rejected with IllegalStateException.
        if (dynamicObjects == null || dynamicObjects.isEmpty()) {
            throw new IllegalStateException("参数不能为空！");
        }
        // Finds history task instances whose businesskey matches any of the task ids, compared as
        // strings.
        QFilter qFilter = new QFilter("businesskey", "in", dynamicObjects.stream().map(item -> item.getString("id")).collect(Collectors.toList()));
        DynamicObject[] taskNodeList = ServiceHelperCache.getHrBaseServiceHelper(WF_HITASKINST).loadDynamicObjectArray(qFilter.toArray());
        // Only a null result is rejected; an empty array goes on and produces an empty batch.
        if (taskNodeList == null) {
            throw new KDBizException("无任务数据！");
        }
        Map<Long, DynamicObject> dynamicObjectMap = Maps.newHashMapWithExpectedSize(dynamicObjects.size());
        // Indexes the tasks by id; if two tasks share an id, the later one wins.
        dynamicObjects.stream().forEach(item -> dynamicObjectMap.put(item.getLong("id"), item));

        Map<Long, Map<String, Object>> variables = Maps.newHashMapWithExpectedSize(dynamicObjects.size());
        // One shared map, approve with the Consent decision and an empty message, is used for
        // every node.
        Map<String, Object> policyMap = new HashMap<>(8);
        policyMap.put("auditNumber", ResumerFilterBiz.CONSENT);
        policyMap.put("auditMessage", "");
        policyMap.put("auditType", "approve");
        // Keeps only nodes whose businesskey belongs to one of the given tasks, keyed by the task
        // instance id.
        Arrays.stream(taskNodeList)
                .filter(item -> dynamicObjectMap.containsKey(item.getLong("businesskey")))
                .forEach(item -> variables.put(item.getLong("id"), policyMap));

        // Completes all selected nodes in one batch call.
        WorkflowServiceHelper.batchCompleteCompositeTasks(variables);
    }

    /**
     * 根据业务主键获取任务主键id
     *
     * @param bussinesskey
     * @return
     */
    public Long getNodeIdByBusinesskey(Long bussinesskey) {
        // A null key gives null without querying.
        if (bussinesskey == null) {
            return null;
        }
        DynamicObject[] taskNodes = ServiceHelperCache.getHrBaseServiceHelper(WF_HITASKINST)
                .loadDynamicObjectArray(new QFilter("businesskey", "=", String.valueOf(bussinesskey)).toArray());
        if (taskNodes == null || taskNodes.length == 0) {
            return null;
        }
        // When several instances match, the first returned row's id is used.
        return taskNodes[0].getLong("id");
    }


    /**
     * Parses a new map on each call, so adding the mobile page never changes maps returned
     * earlier. The result is {"properties":{"processingPage":"tsirm_resumefilterir"}}, with
     * processingmobilepage added inside properties when mobileFormId is non-empty.
     */
    public static Map<String, Object> getExtProp(String mobileFormId) {
        Map<String, Object> extpropMap = (Map<String, Object>) JSON.parseObject("{\"properties\":" +
                " {\"processingPage\" : \"tsirm_resumefilterir\"}}", Map.class);
        if (!org.springframework.util.StringUtils.isEmpty(mobileFormId)) {
            //自定义的移动端的页面字段
            ((Map<String, Object>) extpropMap.get(PROPERTIES)).put(PROCESSINGMOBILEPAGE, mobileFormId);
        }
        return extpropMap;
    }

    /**
     * 发起单个对象简历筛选的工作流
     *
     * @param dynamicObject
     * @param entityName
     * @param dealPersonId
     */
    public void sendItemTask(DynamicObject dynamicObject, String entityName, String dealPersonId) {
        // Localized "%s的简历筛选" pattern; the candidate's full name replaces %s.
        String taskName = ResManager.loadKDString("%s的简历筛选", "ResumerFilterBiz_0", "tsc-tsirm-business");
        Long candidateId = dynamicObject.getLong("candidate");
        DynamicObject candidate = ResumeFilterHelper.getInstance().getRsmById(candidateId);
        // Formats with Locale.ROOT so the result does not depend on the server's default locale.
        taskName = String.format(Locale.ROOT, taskName, candidate.getString("fullname"));

        // The process points at the screening task record through its bill number and id, with the
        // composed task name.
        WFProcessInfo wfProcessInfo = WFProcessInfo.init()
                .setEntraBill(dynamicObject.getString("billno"))
                .setEntraBillId(dynamicObject.getString("id"))
                .setEntraBillName(taskName);
        // The addNextNode calls below chain the process to the user task and the user task to the
        // audit task; that order sets the flow's node order.
        WFProcess wfProcess = freeFlow.initProcess(wfProcessInfo);

        WFUserTask wfUserTask = freeFlow.initWFUserTask(wfProcess, WFUserInfo.init());
        //任务开始时，动态处理打开的页面，如果不添加，跟普通类型的任务一样
        Map<String, Object> map = new HashMap<>(16);
        // Makes the user task open tsirm_resumefiltertips instead of the default page.
        map.put("processingPage", "tsirm_resumefiltertips");
        wfUserTask.setExtProps(map);
        wfProcess.addNextNode(wfUserTask);

        List<WFParticipantEntity> participant = new ArrayList<>();
        // Exactly one participant, of person type, whose value is the handler id.
        participant.add(setParticipant(dealPersonId));
        // The desktop form is entityName, with default ext props and a single Consent decision
        // option.
        WFAuditInfo wfAuditInfo = WFAuditInfo.init().setParticipant(participant)
                .setFormKey(entityName).setExtProps(getExtProp(null)).setDecisionOptions(initWFDecisionOptions());
        //移动端跳转的页面
        String mobileFormId = (String) ConfigSysCfgParamHelper.getTSRBDSystemParameter("jumpmobilepage");
        // When the jumpmobilepage system parameter is set, it becomes the mobile form and is also
        // written into the ext props.
        if (!HRStringUtils.isEmpty(mobileFormId)) {
            wfAuditInfo.setMobilFormKey(mobileFormId);
            wfAuditInfo.setExtProps(getExtProp(mobileFormId));
        }
        WFAuditTask wfAuditTask = freeFlow.initWFAuditTask(wfProcess, wfAuditInfo);
        wfUserTask.addNextNode(wfAuditTask);

        // Starts the flow for the task id with the submit operation and no variables.
        freeFlow.startFreeFlow(entityName, wfProcess.getEntraBillId(), wfProcess, "submit", Maps.newHashMap());

        // Stores the audit task id; completeTask and completeOneTask later pass flowtasknum as the
        // node id to complete.
        dynamicObject.set("flowtasknum", wfAuditTask.getId());

        // Persists flowtasknum only after the flow has started, so a failed start leaves the
        // stored value unchanged.
        ResumeFilterHelper.RESUME_FILTER_TASK_HELPER.updateOne(dynamicObject);
    }


    /**
     * 添加自定义决策项
     *
     * @return List<WFDecisionOption>
     */
    public List<WFDecisionOption> initWFDecisionOptions() {
        //添加自定义决策项。
        List<WFDecisionOption> decisionOptions = new ArrayList<>();
        // The only decision offered: approve, selected by default, numbered CONSENT, which is the
        // number completeTask and completeBatchTask submit.
        WFDecisionOption agreeOption = new WFDecisionOption();
        agreeOption.setAuditType("approve");
        agreeOption.setDefaultDecision(true);
        agreeOption.setNumber(CONSENT);
        LocaleString localeString = new LocaleString();
        // Label is set for zh_CN only.
        localeString.put(Lang.zh_CN.name(), ResManager.loadKDString("同意", "", ""));
        agreeOption.setName(localeString);
        decisionOptions.add(agreeOption);
        return decisionOptions;
    }

    /**
     * 手动完成任务处理
     *
     * @param businessKey 简历筛选id
     * @param nodeId      任务处理id
     * @param userId      处理人信息
     * @param auditMessage 审核结果
     * @param checkUser    校验用户
     */
    public void completeTask(String businessKey, String nodeId, Long userId, String auditMessage, boolean checkUser) {
        // A null or empty audit message is replaced by the default "同意", and the decision is
        // always CONSENT.
        freeFlow.completeTask(businessKey, nodeId, userId, CONSENT, StringUtils.isEmpty(auditMessage) ? "同意" : auditMessage, checkUser);
    }


    public WFParticipantEntity setParticipant(String dealPersonId) {
        //参与者
        WFParticipantEntity paritcipant = new WFParticipantEntity();
        // Participant type string is "person", taken from ParticipantType.
        paritcipant.setType(ParticipantType.PERSON_TYPE.type);
        paritcipant.setValue(dealPersonId);
        return paritcipant;
    }


    /**
     * 发送筛选处理邮件以及站内信
     *
     * @param filterRecommendId 推荐简历筛选id
     * @param msgTplPageId
     */
    public void sendTaskEmailToMsgTpl(Long filterRecommendId, List<Long> resumeFilterIdList, String msgTplPageId) {
        // The template view is looked up in the current session by page id, so a session must be
        // active when this is called.
        IFormView msgTplView = SessionManager.getCurrent().getView(msgTplPageId);
        // Any missing input is logged as a warning and nothing is sent.
        if (HRObjectUtils.isEmpty(filterRecommendId) || CollectionUtils.isEmpty(resumeFilterIdList) || HRObjectUtils.isEmpty(msgTplView)) {
            log.warn("调用消息模板发送消息时必传参数为空:filterRecommendId={},resumeFilterIdList={},msgTplPageId={}", filterRecommendId,
                    JSONArray.toJSONString(resumeFilterIdList), msgTplPageId);
            return;
        }
        try {
            // 获取发送信息消息信息
            FormShowParameter paramMap = msgTplView.getFormShowParameter();

            //查询简历筛选任务
            DynamicObject[] taskList = ResumeFilterHelper.queryResumeFilterTasks(resumeFilterIdList, "candidate", "recruitmentposition", "id", "filterhandlepeople");

            //查询处理人
            Map<Long, DynamicObject> handlerPeoples = getHandlePeopleMapping(taskList);

            //填充正文内容
            DynamicObject filterRecommend = genTextData(filterRecommendId, paramMap);
            // Candidates for every task are loaded once and reused for each handler's table.
            Map<Long, DynamicObject> candidateMap = ResumeFilterHelper.getInstance().getCandidateMap(taskList);
            // Sends one message per distinct handler.
            for (Map.Entry<Long, DynamicObject> handlerPeople : handlerPeoples.entrySet()) {
                DynamicObject people = handlerPeople.getValue();
                //填充处理人信息
                boolean optFlag = genHandlerPeopleData(people, msgTplView, filterRecommend);
                if (optFlag) {
                    //填充处理人名下简历
                    genResumeTableData(handlerPeople.getKey(), taskList, paramMap, candidateMap);
                    log.info("简历筛选调用消息模板发送消息内容：{}", paramMap.toString());
                    // Caches the updated parameters before invoking sendmessage so the operation
                    // sees this handler's values.
                    msgTplView.cacheFormShowParameter();
                    msgTplView.invokeOperation("sendmessage");
                }
            }

        } catch (RuntimeException e) {
            // A failure stops the remaining handlers and is logged with the recommendation id.
            log.error("推荐筛选给被推荐人发送消息失败，推荐筛选数据：{}", filterRecommendId, e);
        }
    }

    /**
     * 向模板填充简历数据
     *
     * @param handlerPeopleId
     * @param taskList
     * @param paramMap
     */
    public void genResumeTableData(Long handlerPeopleId, DynamicObject[] taskList, FormShowParameter paramMap, Map<Long, DynamicObject> candidateMap) {
        // Sized for all tasks, the upper bound on one handler's rows.
        List<Map<String, Object>> tableList = Lists.newArrayListWithExpectedSize(taskList.length);
        for (DynamicObject task : taskList) {
            DynamicObject handlePeople = task.getDynamicObject("filterhandlepeople");
            long taskHandlerId = handlePeople.getLong("id");
            // Unboxes handlerPeopleId and keeps only this handler's tasks.
            if (taskHandlerId == handlerPeopleId) {
                // A task whose candidate is missing from the map still adds a row, as an empty map
                // from setCandidateMap.
                DynamicObject candidate = candidateMap.get(task.getLong("candidate"));
                DynamicObject position = task.getDynamicObject("recruitmentposition");
                Map<String, Object> dataMap = setCandidateMap(candidate, position, task.getLong("id"));
                tableList.add(dataMap);
            }
        }
        // Rows are sent to the template as a JSON string, and the count is the number of rows.
        String tableDataStr = JSON.toJSONString(tableList);
        paramMap.setCustomParam("filterrsmlist", tableDataStr);
        paramMap.setCustomParam("filterrsmcount", tableList.size());
    }

    /**
     * 获取筛选处理人映射
     *
     * @param resumeFilterList
     * @return
     */
    public Map<Long, DynamicObject> getHandlePeopleMapping(DynamicObject[] resumeFilterList) {
        Map<Long, DynamicObject> optFilterEmails = new HashMap<>(16);
        // putIfAbsent keeps the first record seen for each handler id; several tasks for one
        // handler collapse into one entry.
        for (DynamicObject task : resumeFilterList) {
            DynamicObject handlePeople = task.getDynamicObject("filterhandlepeople");
            Long handlePeopleId = handlePeople.getLong("id");
            optFilterEmails.putIfAbsent(handlePeopleId, handlePeople);
        }
        return optFilterEmails;
    }

    /**
     * 向模板填充候选人数据
     *
     * @param candidate
     * @param position
     * @param taskId
     * @return
     */
    public Map<String, Object> setCandidateMap(DynamicObject candidate, DynamicObject position, Long taskId) {
        Map<String, Object> dataMap = new HashMap<>(16);
        // A null candidate returns an empty row map.
        if (null == candidate) {
            return dataMap;
        }
        Object userName = DynamicUtils.getValue(candidate, "fullname", "");
        // Same four-character cut as in the email, e.g. a six-character name becomes its first
        // four characters plus "...".
        userName = (userName != null && userName.toString().length() > 4) ? userName.toString().substring(0, 4) + "..." : userName;
        dataMap.put("filter_name", userName);
        Object positionName = DynamicUtils.getValue(position, "name", "");
        dataMap.put("filter_position", positionName);
        SexType sexType = SexType.getSexType((String) DynamicUtils.getValue(candidate, "gender", ""));
        dataMap.put("filter_sex", sexType == null ? "" : ResManager.loadKDString(sexType.sexName, sexType.tag, "tsc-tsrbs-formplugin"));
        dataMap.put("filter_degree", getDynamicProperties(candidate, new String[]{"highesteducation", "name"}, INDEX, new DynamicObject(), ""));
        dataMap.put("filter_school", getDynamicProperties(candidate, new String[]{"highesteduschool", "name"}, INDEX, new DynamicObject(), ""));
        dataMap.put("filter_major", DynamicUtils.getValue(candidate, "highestspecialty", ""));
        Integer workingMonth = (Integer) DynamicUtils.getValue(candidate, "workingyears", 0);
        String workYearShow = ResumeAnalysisHelper.getWorkYearShow(workingMonth);
        dataMap.put("filter_workyear", workYearShow);
        String optName = ResManager.loadKDString(EmailTemplateTag.RESSCR_OPT_ITEM.getDesc(), EmailTemplateTag.RESSCR_OPT_ITEM.getTag(), "tsc-tsrbs-formplugin");
        // Label and link are joined by a comma, e.g. "<label>,<REQUEST_URL>123" for task id 123.
        dataMap.put("filter_operation", optName + "," + REQUEST_URL + taskId);
        // The row id is the candidate id, not the task id.
        dataMap.put("id", candidate.getLong("id"));
        return dataMap;
    }

    /**
     * 向模板填充推荐简历筛选数据
     *
     * @param filterRecommendId
     * @param paramMap
     * @return
     */
    private DynamicObject genTextData(Long filterRecommendId, FormShowParameter paramMap) {
        //填充正文数据
        HRBaseServiceHelper filterCommendHelper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_filterrecommend");
        // Loads the recommendation once; the same record is passed on to each handler's data.
        DynamicObject filterCommendObject = filterCommendHelper.loadSingle(filterRecommendId);
        Object creatorName = DynamicUtils.getValue(filterCommendObject.getDynamicObject("filterrecommender"), "name", "");
        // The recommender name is shortened by the same four-character rule.
        creatorName = (creatorName != null && creatorName.toString().length() > 4) ? creatorName.toString().substring(0, 4) + "..." : creatorName;

        paramMap.setCustomParam("filterinitiator", creatorName);
        paramMap.setCustomParam("filterlistref", ContextUrlUtil.getContextUrl() +
                "/index.html?billFormId=tsirm_resumefilterir&type=list&source=email");
        paramMap.setCustomParam("filterlistrefname", ResManager.loadKDString("立即登录", "resscr_12",
                "tsc-tsirm-common"));

        Date startDate = filterCommendObject.getDate("dtfilterrecommendtime");
        // Recommendation time is shown as yyyy-MM-dd.
        paramMap.setCustomParam("initiatetime", HRDateTimeUtils.format(startDate, "yyyy-MM-dd"));
        DynamicObject recommender = filterCommendObject.getDynamicObject("filterrecommender");
        // Group shown is the recommender's main organization name.
        paramMap.setCustomParam("initiategroup", CommonUtils.getUserMainOrgName(recommender.getLong("id")));
        // Scene and receiver type ids tell the template which message configuration applies.
        paramMap.setCustomParam("msgSceneType", CfgMsgScenes.RECOMMEND_FILTER.getBaseDataId());
        paramMap.setCustomParam("msgReceiverType", CfgMsgRecvType.RECOMMEND_FILTER_PROCESSOR.getBaseDataId());
        return filterCommendObject;
    }

    /**
     * 向模板填充处理人数据
     *
     * @param people
     * @param msgTplView
     * @return
     */
    public boolean genHandlerPeopleData(DynamicObject people, IFormView msgTplView, DynamicObject filterRecommend) {
        FormShowParameter paramMap = msgTplView.getFormShowParameter();
        //初始化基本信息
        paramMap.setCustomParam("email", "");
        paramMap.setCustomParam("phone", "");
        paramMap.setCustomParam("yunzhijia", 0L);
        boolean optFlag = false;
        //填充收件人
        genHandlerPeopleName(people, paramMap);
        //填充邮箱
        String email = people.getString("email");
        // Each channel is filled only when the handler has a value and the template has that
        // channel enabled.
        if (HRStringUtils.isNotEmpty(email) && CfgMessageService.isSendChannelMsg(msgTplView, CfmMsgChannel.EMAIL)) {
            paramMap.setCustomParam("email", email);
            optFlag = true;
        }
        //填充手机号
        String phone = people.getString("phone");
        if (HRStringUtils.isNotEmpty(phone) && CfgMessageService.isSendChannelMsg(msgTplView, CfmMsgChannel.SMS)) {
            paramMap.setCustomParam("phone", phone);
            optFlag = true;
        }
        //填充云之家
        String yunZhiJia = people.getString("id");
        if (HRStringUtils.isNotEmpty(yunZhiJia) && CfgMessageService.isSendChannelMsg(msgTplView, CfmMsgChannel.YUNZHIJIA)) {
            paramMap.setCustomParam("yunzhijia", yunZhiJia);
            optFlag = true;
        }
        // Recommendation remarks are written for every handler.
        paramMap.setCustomParam("filtermark", filterRecommend.getString("txtfilterremarks"));
        return optFlag;
    }

    /**
     * 向模板填充筛选人名称
     *
     * @param people
     * @param paramMap
     */
    public void genHandlerPeopleName(DynamicObject people, FormShowParameter paramMap) {
        paramMap.setCustomParam("filterprocessor", people.getString("name"));
    }

    /**
     * 参与者类型
     */
    private enum ParticipantType {
        /**
         * 人员
         */
        PERSON_TYPE("person", "人员"),
        ;
        /**
         * Value passed to WFParticipantEntity.setType.
         */
        private String type;

        private String name;

        ParticipantType(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * html头
     */
    private final static String EMAIL_HTML;

    /**
     * 自定义简历登录的URL
     */
    private final static String REQUEST_URL;

    static {

        // Task detail link built once at class load from the context URL; callers append a task
        // id.
        REQUEST_URL = ContextUrlUtil.getContextUrl() + "/index.html?formId=tsirm_resumefilterir&pkId=";
        // Template skeleton assembled from HtmlTag parts in a fixed order; getEmailContent fills
        // it by element id.
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append(HtmlTag.HTML_HEAD_START.getHtml());
        sbuilder.append(HtmlTag.HTML_BODY.getHtml());
        sbuilder.append(HtmlTag.HTML_BODY_TABLE.getHtml());
        sbuilder.append(HtmlTag.HTML_HEAD_END.getHtml());
        EMAIL_HTML = sbuilder.toString();
    }

    /**
     * 性别类型
     */
    protected enum SexType {
        /**
         * Code is matched against the candidate's gender value; tag and name are the resource key
         * and default label.
         */
        MAN("0", "sex_0", "男"),
        WOMEN("1", "sex_1", "女"),
        OTHER("2", "sex_2", "未知");

        private String code;
        private String tag;

        private String sexName;

        SexType(String code, String tag, String name) {
            this.code = code;
            this.tag = tag;
            sexName = name;
        }

        public String getTag() {
            return tag;
        }

        public String getSexName() {
            return sexName;
        }

        /**
         * An empty or unmatched code returns null, which callers show as an empty value.
         */
        public static SexType getSexType(String code) {
            if (StringUtils.isEmpty(code)) {
                return null;
            }
            for (SexType sexType : values()) {
                if (sexType.code.equals(code)) {
                    return sexType;
                }
            }
            return null;
        }
    }
}
