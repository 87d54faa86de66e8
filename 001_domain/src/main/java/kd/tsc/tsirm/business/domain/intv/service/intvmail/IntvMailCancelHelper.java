/*
 * Builds and sends cancellation notices for interviews, for interviewers, candidates and
 * receptionists. Each public entry point loads interview data, asks IntvMailCommonHelper and
 * IntvMailHelper to turn it into InterviewMailSendBean lists, and then dispatches them through
 * IntvMailCommonHelper.sendMessage. getCancelModels decides which interviewer tasks count as
 * cancelled. It reads either the "Delete" changes of an edit result or, when there are none, every
 * task of the given interviews, and that map is passed into interviewer mail building. The
 * two-argument and four-argument entry points differ in where mail subjects and bodies come from:
 * the processCancel methods query configured message templates, while the processCancelOld methods
 * load fixed resource strings by key.
 */
package kd.tsc.tsirm.business.domain.intv.service.intvmail;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.intv.service.ArgIntvHelper;
import kd.tsc.tsirm.business.domain.intv.service.IntvTaskHelper;
import kd.tsc.tsirm.business.domain.intv.service.intvupdate.ArgIntvUpdateIntvTaskEntity;
import kd.tsc.tsirm.business.domain.intv.service.intvupdate.ArgIntvUpdateResultEntity;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewCancelModel;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewMailParam;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewMailSendBean;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewNoticeModel;
import kd.tsc.tsirm.common.enums.intv.InterviewMailType;
import kd.tsc.tsrbd.business.domain.cfgmsgtemplate.service.CfgMsgTemplateHelper;
import kd.tsc.tsrbd.common.constants.IntvCfgMsgTempfdConstants;
import kd.tsc.tsrbd.common.enums.CfgMsgRecvType;
import kd.tsc.tsrbd.common.enums.CfgMsgScenes;

import org.apache.commons.collections.CollectionUtils;

/**
 * Stateless helper used through a single shared instance; all data comes in through method
 * arguments or is loaded per call.
 */
public class IntvMailCancelHelper {

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which happens
     * on the first getInstance call rather than when the outer class loads.
     */
    private static class IntvMailCancelHelperHolder {
        private static final IntvMailCancelHelper INSTANCE = new IntvMailCancelHelper();
    }

    /**
     * Private so callers must go through getInstance.
     */
    private IntvMailCancelHelper() {
    }

    public static IntvMailCancelHelper getInstance() {
        return IntvMailCancelHelperHolder.INSTANCE;
    }

    /**
     * 取消面试提醒
     */
    public void processCancel(List<DynamicObject> dataEntityList) {
        // The notice model carries type CANCEL, so the full overload takes its else branch: the
        // built mails are sent and every interviewer gets a notification. With no update results,
        // cancel models come from querying all tasks of these interviews.
        InterviewNoticeModel interviewNoticeModel = new InterviewNoticeModel();
        interviewNoticeModel.setInterviewMailType(InterviewMailType.CANCEL);
        processCancel(dataEntityList, null, interviewNoticeModel, null);
    }
    /**
     * Each key of candidateIds is an interview id and its value lists the candidates of that
     * interview the cancellation applies to. One batch of mails covering all interviews is sent at
     * the end.
     */
    public void processCancel(Map<Long, List<Long>> candidateIds) {
        Set<Long> longs = candidateIds.keySet();
        DynamicObject[] interviews = ArgIntvHelper.getInterviews(longs);
        // Passing null update results makes getCancelModels query every interviewer task of all
        // the keyed interviews at once, so one map serves every loop iteration.
        Map<Long, InterviewCancelModel> cancelModels = getCancelModels(longs, null);

        List<InterviewMailSendBean> sendMailBeanList = new LinkedList<>();
        for (DynamicObject dataEntity : interviews) {
            long currId = dataEntity.getLong("id");
            DynamicObject[] interviewDbjList = IntvMailCommonHelper.getInterViewDbList(dataEntity);
            Map<String, String> variableInfo = IntvMailCommonHelper.getVariableInfo(dataEntity);
            DynamicObject[] candidateDbList = IntvMailHelper.getCandidateDbArray(dataEntity);
            // CANCEL_SINGLE marks a cancellation limited to the listed candidates, whereas the
            // list-based overloads use CANCEL.
            InterviewNoticeModel interviewNoticeModel = IntvMailCommonHelper.getInterviewNoticeModel(dataEntity, InterviewMailType.CANCEL_SINGLE);

            InterviewMailParam param = new InterviewMailParam(dataEntity, interviewDbjList, variableInfo,
                    interviewNoticeModel, null);
            // The interview's own candidate id list is passed as a filter, so interviewer mails
            // concern only those candidates.
            List<InterviewMailSendBean> interviewerMailSendBeans =
                    IntvMailCommonHelper.getInstance().processInterviewerMail(param, Lists.newArrayList(),
                            candidateDbList, candidateIds.get(currId), null, cancelModels);

            InterviewMailParam mailParam = new InterviewMailParam(dataEntity, variableInfo, interviewNoticeModel, null);

            // Looks up the configured candidate template for the interview-update scene and the
            // cancel file id. The result map supplies the subject under "emailtheme" and the body
            // under "emailrichtext"; a missing key yields null, which is passed on unchanged.
            Map<String, String> candidateResult = CfgMsgTemplateHelper.queryCfgMsgTemplateByPushSceneAndReceiver2IntvMail(
                    Long.valueOf(CfgMsgScenes.UPDATE_INTERVIEW.getBaseDataId()), Long.valueOf(CfgMsgRecvType.CANDIDATE.getBaseDataId()), IntvCfgMsgTempfdConstants.CANCEL_APPFILE_ID);

            String emailTheme = candidateResult.get("emailtheme");
            String emailRichText = candidateResult.get("emailrichtext");

            // Candidate mails use the same per-interview candidate filter as the interviewer mails
            // above.
            List<InterviewMailSendBean> candidateMailSendBeans = IntvMailHelper.getInstance().processCandidateMail(mailParam, Lists.newArrayList(),
                    candidateDbList, emailRichText, emailTheme, candidateIds.get(currId), null);

            sendMailBeanList.addAll(interviewerMailSendBeans);
            sendMailBeanList.addAll(candidateMailSendBeans);
        }
        // Sending happens only after the loop, so an exception on any interview means no mail from
        // this call goes out.
        IntvMailCommonHelper.getInstance().sendMessage(sendMailBeanList);
    }
    /**
     * Cancels for the listed candidates of each keyed interview, but builds only candidate mails,
     * with no interviewer or receptionist mails and no cancel models.
     */
    public void processCancelOld(Map<Long, List<Long>> candidateIds) {
        Set<Long> longs = candidateIds.keySet();
        DynamicObject[] interviews = ArgIntvHelper.getInterviews(longs);
        List<InterviewMailSendBean> sendMailBeanList = new LinkedList<>();
        for (DynamicObject dataEntity : interviews) {
            long currId = dataEntity.getLong("id");
            Map<String, String> variableInfo = IntvMailCommonHelper.getVariableInfo(dataEntity);
            DynamicObject[] candidateDbList = IntvMailHelper.getCandidateDbArray(dataEntity);
            InterviewNoticeModel interviewNoticeModel = IntvMailCommonHelper.getInterviewNoticeModel(dataEntity, InterviewMailType.CANCEL_SINGLE);

            InterviewMailParam mailParam = new InterviewMailParam(dataEntity, variableInfo, interviewNoticeModel, null);

            // The candidate body comes from resource key IntvMailConstant_26 in the
            // tsc-tsirm-business bundle, with the inline markup as the default text, instead of
            // from a configured template.
            String html = ResManager.loadKDString("<p class='remove_intvname'>{\u5019\u9009\u4eba\u59d3\u540d},\u60a8\u597d</p>"
                    + "<p>\u5341\u5206\u62b1\u6b49\u7684\u901a\u77e5\u60a8\u539f\u5b9a\u4e8e{\u9762\u8bd5\u65f6\u95f4}\u7684<span class=\"emphasis_black\">{\u804c\u4f4d\u540d\u79f0}</span>\u7684\u9762\u8bd5\u5df2\u53d6\u6d88\uff0c\u611f\u8c22\u60a8\u5bf9\u672c\u516c\u53f8\u7684\u5173\u6ce8\uff0c\u671f\u5f85\u4e0e\u60a8\u7684\u4e0b\u6b21\u76f8\u9047\u3002</p>"
                    + "<p>\u5982\u6709\u95ee\u9898\uff0c\u8bf7\u8054\u7cfb{\u9762\u8bd5\u5b89\u6392\u4eba}\uff1a{\u9762\u8bd5\u5b89\u6392\u4eba\u624b\u673a}</p>"
                    + "<p style=\"text-align: right;\">{\u516c\u53f8\u540d\u79f0}</p>" + "<p style=\"text-align: right;\">{\u5f53\u524d\u65e5\u671f}</p>","IntvMailConstant_26","tsc-tsirm-business");
            // The subject is loaded from resource key IntvMailConstant_28;
            // candidateIds.get(currId) limits the mails to that interview's listed candidates.
            List<InterviewMailSendBean> candidateMailSendBeans = IntvMailHelper.getInstance().processCandidateMail(mailParam, Lists.newArrayList(),
                    candidateDbList, html, ResManager.loadKDString("\u53d6\u6d88\u9762\u8bd5\u901a\u77e5","IntvMailConstant_28","tsc-tsirm-business"),
                    candidateIds.get(currId), null);
            sendMailBeanList.addAll(candidateMailSendBeans);
        }
        IntvMailCommonHelper.getInstance().sendMessage(sendMailBeanList);
    }

    /**
     * 取消面试提醒
     */
    public List<InterviewMailSendBean> processCancel(List<DynamicObject> dataEntityList, List<Long> delInterviewIds, InterviewNoticeModel type,
                                                     List<ArgIntvUpdateResultEntity> updateDataEntityList) {
        // Only the first entity supplies interviewers, candidates and mail variables, so all
        // entries are expected to belong to one interview context; an empty list throws
        // IndexOutOfBoundsException here.
        DynamicObject dataEntity = dataEntityList.get(0);
        // Ids of every entity are collected for the cancel-model lookup, where they are matched
        // against the tasks' argintv.id.
        List<Long> collect = dataEntityList.stream().map(task -> task.getLong("id")).collect(Collectors.toList());
        // With non-empty update results, only interviewer tasks deleted by the edit become cancel
        // models; otherwise every task of these interviews is loaded.
        Map<Long, InterviewCancelModel> cancelModels = getCancelModels(collect, updateDataEntityList);
        DynamicObject[] interviewDbjList = IntvMailCommonHelper.getInterViewDbList(dataEntity);
        Map<String, String> variableInfo = IntvMailCommonHelper.getVariableInfo(dataEntity);
        DynamicObject[] candidateDbList = IntvMailHelper.getCandidateDbArray(dataEntity);
        InterviewNoticeModel interviewNoticeModel = IntvMailCommonHelper.getInterviewNoticeModel(dataEntity, InterviewMailType.CANCEL);

        InterviewMailParam param = new InterviewMailParam(dataEntity, interviewDbjList, variableInfo,
                interviewNoticeModel, type);
        // Indexes update results by group id for interviewer mail building; if two results share a
        // group id, the later one replaces the earlier.
        Map<Long, ArgIntvUpdateResultEntity> groupUpdateMap = Maps.newHashMapWithExpectedSize(16);
        if (CollectionUtils.isNotEmpty(updateDataEntityList)){
            for (ArgIntvUpdateResultEntity updateDataEntity : updateDataEntityList){
                groupUpdateMap.put(updateDataEntity.getGroupId(), updateDataEntity);
            }
        }
        // A null candidate filter is passed here, unlike the per-interview overload, and the group
        // map and cancel models steer which interviewer mails are built.
        List<InterviewMailSendBean> interviewerMailSendBeans = IntvMailCommonHelper.getInstance()
                .processInterviewerMail(param, Lists.newArrayList(), candidateDbList, null, groupUpdateMap, cancelModels);

        InterviewMailParam mailParam = new InterviewMailParam(dataEntity, variableInfo, interviewNoticeModel, null);

        Map<String, String> candidateResult = CfgMsgTemplateHelper.queryCfgMsgTemplateByPushSceneAndReceiver2IntvMail(
                Long.valueOf(CfgMsgScenes.UPDATE_INTERVIEW.getBaseDataId()), Long.valueOf(CfgMsgRecvType.CANDIDATE.getBaseDataId()), IntvCfgMsgTempfdConstants.CANCEL_APPFILE_ID);

        String emailTheme = candidateResult.get("emailtheme");
        String emailRichText = candidateResult.get("emailrichtext");

        // Candidate mails reuse the configured template read just above, with no candidate filter.
        List<InterviewMailSendBean> candidateMailSendBeans = IntvMailHelper.getInstance().processCandidateMail(mailParam, Lists.newArrayList(),
                candidateDbList, emailRichText, emailTheme, null, null);

        // The receptionist template is read for the same scene but with receiver type RECEIVER and
        // the reception cancel file id.
        Map<String, String> receptionResult = CfgMsgTemplateHelper.queryCfgMsgTemplateByPushSceneAndReceiver2IntvMail(
                Long.valueOf(CfgMsgScenes.UPDATE_INTERVIEW.getBaseDataId()), Long.valueOf(CfgMsgRecvType.RECEIVER.getBaseDataId()), IntvCfgMsgTempfdConstants.CANCEL_RECEPTION_ID);
        String emailThemeOfReception = receptionResult.get("emailtheme");
        String emailRichTextOfReception = receptionResult.get("emailrichtext");
        List<InterviewMailSendBean> receptionMailSendBeans = IntvMailHelper.getInstance().processReceptionistMail(param, candidateDbList, emailRichTextOfReception,
                emailThemeOfReception, Collections.emptyMap());
        // Beans are gathered in the order interviewers, candidates, receptionists; this same list
        // is sent in the else branch below and returned either way.
        List<InterviewMailSendBean> sendMailBeanList = new LinkedList<>();
        sendMailBeanList.addAll(interviewerMailSendBeans);
        sendMailBeanList.addAll(candidateMailSendBeans);
        sendMailBeanList.addAll(receptionMailSendBeans);
        String tag = ResManager.loadKDString("\u53d6\u6d88\u9762\u8bd5\u901a\u77e5", "IntvMailHelper_23",
                "tsc-tsirm-business");
        // Locale.ROOT fixes formatting; the current user's name, read from the "name" field,
        // replaces the %s of the localized notification text.
        String content = String.format(Locale.ROOT, ResManager.loadKDString("%s\u53d6\u6d88\u4e86\u60a8\u7684\u9762\u8bd5\u4efb\u52a1\uff0c\u5173\u6ce8\u6700\u65b0\u9762\u8bd5\u65e5\u5386",
                "IntvMailHelper_5", "tsc-tsirm-business"), UserServiceHelper.getCurrentUser("name").getString("name"));
        // Ids come from the interviewer objects of the first entity and are compared with
        // delInterviewIds below.
        List<Long> interviewerIds = Arrays.stream(interviewDbjList).map(intr -> intr.getLong("id")).collect(Collectors.toList());
        // A null type or EDIT_CANCEL_INTERVIEW means an interview edit dropped some interviewers.
        // In that case the built mails are not sent here, and only interviewers named in
        // delInterviewIds get the notification. For example, with interviewers 1, 2, 3 and
        // delInterviewIds [2], only interviewer 2 is notified.
        if (Objects.isNull(type) || InterviewMailType.EDIT_CANCEL_INTERVIEW == type.getInterviewMailType()) {
            List<Long> editorSendList = Lists.newArrayListWithExpectedSize(10);
            for (Long interviewerId : interviewerIds) {
                // This branch reads delInterviewIds, so callers reaching it must supply the list.
                if (delInterviewIds.contains(interviewerId)) {
                    editorSendList.add(interviewerId);
                }
            }
            IntvMailCommonHelper.getInstance().sendMessage(editorSendList, tag, content);
        } else {
            // For a plain cancellation, all mails go out and every interviewer of the interview is
            // notified.
            IntvMailCommonHelper.getInstance().sendMessage(sendMailBeanList);
            IntvMailCommonHelper.getInstance().sendMessage(interviewerIds, tag, content);
        }
        // Callers receive the built beans even when the edit branch did not send them.
        return sendMailBeanList;
    }


    /**
     * Follows the same flow and send branches as the four-argument processCancel, but takes
     * candidate and receptionist text from fixed resource strings instead of configured templates.
     */
    public List<InterviewMailSendBean> processCancelOld(List<DynamicObject> dataEntityList, List<Long> delInterviewIds, InterviewNoticeModel type,
			List<ArgIntvUpdateResultEntity> updateDataEntityList) {
		DynamicObject dataEntity = dataEntityList.get(0);
		List<Long> collect = dataEntityList.stream().map(task -> task.getLong("id")).collect(Collectors.toList());
		Map<Long, InterviewCancelModel> cancelModels = getCancelModels(collect, updateDataEntityList);

		DynamicObject[] interviewDbjList = IntvMailCommonHelper.getInterViewDbList(dataEntity);
		Map<String, String> variableInfo = IntvMailCommonHelper.getVariableInfo(dataEntity);
		DynamicObject[] candidateDbList = IntvMailHelper.getCandidateDbArray(dataEntity);
		InterviewNoticeModel interviewNoticeModel = IntvMailCommonHelper.getInterviewNoticeModel(dataEntity, InterviewMailType.CANCEL);

		InterviewMailParam param = new InterviewMailParam(dataEntity, interviewDbjList, variableInfo,
				interviewNoticeModel, type);
		Map<Long, ArgIntvUpdateResultEntity> groupUpdateMap = Maps.newHashMapWithExpectedSize(16);
		if (CollectionUtils.isNotEmpty(updateDataEntityList)){
			for (ArgIntvUpdateResultEntity updateDataEntity : updateDataEntityList){
				groupUpdateMap.put(updateDataEntity.getGroupId(), updateDataEntity);
			}
		}
		List<InterviewMailSendBean> interviewerMailSendBeans = IntvMailCommonHelper.getInstance()
				.processInterviewerMail(param, Lists.newArrayList(), candidateDbList, null, groupUpdateMap, cancelModels);

		InterviewMailParam mailParam = new InterviewMailParam(dataEntity, variableInfo, interviewNoticeModel, null);

		// Candidate body loaded by key IntvMailConstant_26, with the inline markup as the fallback
		// text.
		String html = ResManager.loadKDString(
				"<p class='remove_intvname'>{\u5019\u9009\u4eba\u59d3\u540d},\u60a8\u597d</p>"
						+ "<p>\u5341\u5206\u62b1\u6b49\u7684\u901a\u77e5\u60a8\u539f\u5b9a\u4e8e{\u9762\u8bd5\u65f6\u95f4}\u7684<span class=\"emphasis_black\">{\u804c\u4f4d\u540d\u79f0}</span>\u7684\u9762\u8bd5\u5df2\u53d6\u6d88\uff0c\u611f\u8c22\u60a8\u5bf9\u672c\u516c\u53f8\u7684\u5173\u6ce8\uff0c\u671f\u5f85\u4e0e\u60a8\u7684\u4e0b\u6b21\u76f8\u9047\u3002</p>"
						+ "<p>\u5982\u6709\u95ee\u9898\uff0c\u8bf7\u8054\u7cfb{\u9762\u8bd5\u5b89\u6392\u4eba}\uff1a{\u9762\u8bd5\u5b89\u6392\u4eba\u624b\u673a}</p>"
						+ "<p style=\"text-align: right;\">{\u516c\u53f8\u540d\u79f0}</p>" + "<p style=\"text-align: right;\">{\u5f53\u524d\u65e5\u671f}</p>",
				"IntvMailConstant_26","tsc-tsirm-business");


		// The subject key IntvMailConstant_28 is read from the tsc-tsirm-common bundle here, while
		// the two-argument processCancelOld reads it from tsc-tsirm-business.
		List<InterviewMailSendBean> candidateMailSendBeans = IntvMailHelper.getInstance().processCandidateMail(mailParam, Lists.newArrayList(),
				candidateDbList, html, ResManager.loadKDString("\u53d6\u6d88\u9762\u8bd5\u901a\u77e5","IntvMailConstant_28",
						"tsc-tsirm-common"), null,
				null);

		// Receptionist body loaded by key IntvMailConstant_24 from the tsc-tsirm-common bundle.
		String receiverHtml = ResManager.loadKDString(
				"<p>\u5df2\u4e3a\u4f60\u53d6\u6d88\u9762\u8bd5\u63a5\u5f85\u4efb\u52a1\uff0c\u8bf7\u6089\u77e5</p>" + "<p>{\u9762\u8bd5\u5b89\u6392\u8868}</p>"
						+ "<p style=\"text-align: right;\">{\u516c\u53f8\u540d\u79f0}</p><p style=\"text-align: right;\">{\u5f53\u524d\u65e5\u671f}</p>",
				"IntvMailConstant_24",
				"tsc-tsirm-common");
		// Receptionist subject loaded by key IntvMailConstant_25; the empty map is passed as the
		// final argument, as in processCancel.
		List<InterviewMailSendBean> receptionMailSendBeans = IntvMailHelper.getInstance().processReceptionistMail(param, candidateDbList, receiverHtml,
				ResManager.loadKDString("\u53d6\u6d88\u63a5\u5f85\u9762\u8bd5\u901a\u77e5","IntvMailConstant_25",
						"tsc-tsirm-common"), Collections.emptyMap());

		List<InterviewMailSendBean> sendMailBeanList = new LinkedList<>();
		sendMailBeanList.addAll(interviewerMailSendBeans);
		sendMailBeanList.addAll(candidateMailSendBeans);
		sendMailBeanList.addAll(receptionMailSendBeans);
		String tag = ResManager.loadKDString("\u53d6\u6d88\u9762\u8bd5\u901a\u77e5", "IntvMailHelper_23",
				"tsc-tsirm-business");
		String content = String.format(Locale.ROOT, ResManager.loadKDString("%s\u53d6\u6d88\u4e86\u60a8\u7684\u9762\u8bd5\u4efb\u52a1\uff0c\u5173\u6ce8\u6700\u65b0\u9762\u8bd5\u65e5\u5386",
				"IntvMailHelper_5", "tsc-tsirm-business"), UserServiceHelper.getCurrentUser("name").getString("name"));
		List<Long> interviewerIds = Arrays.stream(interviewDbjList).map(intr -> intr.getLong("id")).collect(Collectors.toList());
		// Same rule as processCancel: a null type or EDIT_CANCEL_INTERVIEW notifies only
		// interviewers listed in delInterviewIds and sends no mail.
		if (Objects.isNull(type) || InterviewMailType.EDIT_CANCEL_INTERVIEW == type.getInterviewMailType()) {
			List<Long> editorSendList = Lists.newArrayListWithExpectedSize(10);
			for (Long interviewerId : interviewerIds) {
				if (delInterviewIds.contains(interviewerId)) {
					editorSendList.add(interviewerId);
				}
			}
			IntvMailCommonHelper.getInstance().sendMessage(editorSendList, tag, content);
		} else {
			IntvMailCommonHelper.getInstance().sendMessage(sendMailBeanList);
			IntvMailCommonHelper.getInstance().sendMessage(interviewerIds, tag, content);
		}
		return sendMailBeanList;
	}


	/**
	 * Returns cancel models keyed by interviewer task id. Update results take priority: when
	 * present, the query by interview ids in longs is skipped entirely, so longs is ignored.
	 */
	private Map<Long, InterviewCancelModel> getCancelModels(Iterable<Long> longs, List<ArgIntvUpdateResultEntity> updateDataEntityList) {
        Map<Long, InterviewCancelModel> cancelModels = Maps.newHashMapWithExpectedSize(16);

        // 有更新数据时，只收集被删除的面试官任务
        if (CollectionUtils.isNotEmpty(updateDataEntityList)){
            for (ArgIntvUpdateResultEntity argIntvUpdateResultEntity : updateDataEntityList){
                Long groupId = argIntvUpdateResultEntity.getGroupId();
                List<ArgIntvUpdateIntvTaskEntity> argInterviewerTasks = argIntvUpdateResultEntity.getArgInterviewerTasks();
                // A result's interviewer task list is iterated directly, so each update result
                // must carry a non-null list.
                for (ArgIntvUpdateIntvTaskEntity argInterviewerTask : argInterviewerTasks){
                    // Empty task entries are skipped rather than failing the whole collection.
                    if (HRObjectUtils.isEmpty(argInterviewerTask)){
                        continue;
                    }
                    // Only tasks with change type "Delete" become cancel models; added or modified
                    // tasks in the same edit are left out.
                    if (HRStringUtils.equals("Delete", argInterviewerTask.getChangeType())){
                        InterviewCancelModel interviewCancelModel = new InterviewCancelModel();
                        interviewCancelModel.setInterviewerId(argInterviewerTask.getInterviewerId());
                        interviewCancelModel.setInterviewerTaskId(argInterviewerTask.getIntvTaskId());
                        interviewCancelModel.setGroupId(groupId);
                        interviewCancelModel.setTaskStatus("C");
                        // Status "C" is set directly rather than read from storage, since the task
                        // is being removed by this edit. Duplicate task ids keep the last entry.
                        cancelModels.put(argInterviewerTask.getIntvTaskId(), interviewCancelModel);
                    }

                }
            }
            // Returning here keeps the database query below from adding tasks of the interview
            // that were not deleted.
            return cancelModels;
        }

        // Loads every interviewer task whose argintv.id is among the given ids; an empty id set
        // yields an empty map.
        DynamicObject[] taskObjects = IntvTaskHelper.getInstance().getIntvTaskObjs(new QFilter("argintv.id", "in", longs));
        for (DynamicObject taskObject : taskObjects) {
            InterviewCancelModel interviewCancelModel = new InterviewCancelModel();
            interviewCancelModel.setInterviewerId(taskObject.getLong("INTERVIEWER.id"));
            interviewCancelModel.setInterviewerTaskId(taskObject.getLong("id"));
            interviewCancelModel.setGroupId(taskObject.getLong("INTVGROUP.id"));
            // Here the stored task status is copied as is, so tasks cancelled earlier keep their
            // recorded status.
            interviewCancelModel.setTaskStatus(taskObject.getString("taskstatus"));
            cancelModels.put(taskObject.getLong("id"), interviewCancelModel);
        }
        return cancelModels;

    }
}
