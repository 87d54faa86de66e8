/*
 * Decides which application files may start or move on in a hire-approval bill, and turns that
 * decision into a platform ValidateResult. verifyHireAdd, verifySubmitList and verifyHireSave each
 * build a filter on the bill's appfile and billstatus fields and pass it to verifyHire. verifyHire
 * splits the requested ids into success and fail sets, depending on whether a matching bill points
 * at them. mergeVerifyAppFileConditionResult combines several such results, and
 * convertHireVerifyResultToValidateResult turns failures into per-reason error entries labelled
 * with the file number. filterAppFileByEvent is the event-driven entry that chains loading,
 * checking and converting; the remaining helpers supply filters, job lookups, black-list and
 * status checks.
 */
package kd.tsc.tsirm.business.domain.hire.approval;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperateErrorInfo;
import kd.bos.entity.validate.ErrorLevel;
import kd.bos.entity.validate.ValidateResult;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.util.CollectionUtils;
import kd.hr.hbp.business.history.util.HistoryEntityUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileResManagerHelper;
import kd.tsc.tsirm.business.domain.appfile.list.AppFileListHelper;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileHireHelper;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileStdRsmHelper;
import kd.tsc.tsirm.business.domain.hire.approval.common.HireCommonKDStringHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileStatusEnum;
import kd.tsc.tsirm.common.dto.hire.HireVerifyResult;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbs.common.enums.OpDefEnum;

public class HireApprovalService
{
	Log logger = LogFactory.getLog(HireApprovalService.class);

	/**
	 * 录用审批事件.
	 */
	public static final String EVENT_HIRE_APPROVAL = "hireApproval";
	/**
	 * 数据状态列表.
	 */
	protected static final List<String> AUDIT_STATUSLIST = Arrays.asList("B", "C", "D", "E");
	/**
	 * 数据状态新增时的状态列表.
	 */
	protected static final List<String> AUDIT_STATUSADD = Arrays.asList("A", "G", "B", "C", "D", "E");

	/**
	 * 新增页面添加人员 事件时需要校验的数据条件.
	 *
	 * @return 档案过滤条件.
	 */
	public static QFilter verifyAddDataEdit()
	{
		// Any bill in one of the add statuses blocks its application file from being picked again,
		// so those files are collected first and excluded below.
		QFilter hireFilter = new QFilter("billstatus", "in", AUDIT_STATUSADD);
		HRBaseServiceHelper serviceHelper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_hireapprovalsg");
		DynamicObject[] hireApprovalDyns = serviceHelper.loadDynamicObjectArray(hireFilter.toArray());
		Set<Long> appFileIds = Sets.newHashSetWithExpectedSize(hireApprovalDyns.length);
		for (DynamicObject hireApprovalDyn : hireApprovalDyns)
		{
			// A bill with no appfile value would make getDynamicObject return null here, so every
			// loaded bill is expected to reference a file.
			appFileIds.add(hireApprovalDyn.getDynamicObject("appfile").getLong("id"));
		}
		QFilter qFilter = new QFilter("id", "not in", appFileIds);
		qFilter.and("jobrankstatus", "!=", "I");
		qFilter.and("setsalarystatus", "!=", "I");
		qFilter.and(AppFileListHelper.getFlowLockQFilter());
		qFilter.and(AppFileListHelper.getIsInProcessQFilter());
		qFilter.and(getBlackListQFilter());
		return qFilter;
	}

	/**
	 * 录用操作校验.
	 * 校验档案是否已存在录用审批单, 并合并校验结果.
	 *
	 * @return HireVerifyResult 校验结果.
	 */
	public static HireVerifyResult verifyAddData(List<Long> idList)
	{
		// The file-level check is merged with an empty result, so the return value is the same
		// partition rebuilt as fresh sets and map.
		HireVerifyResult hireVerifyAdd = verifyHireAdd(idList);
		HireVerifyResult hireVerifyResult = new HireVerifyResult();
		return mergeVerifyAppFileConditionResult(hireVerifyAdd, hireVerifyResult);
	}


	public static HireVerifyResult verifySubmitList(List<Long> idList)
	{
		// Submitting checks against the narrower status list, which lacks A and G, so bills in
		// those states do not block a submit while they do block an add.
		QFilter qFilter = new QFilter("appfile", "in", idList);
		qFilter.and("billstatus", "in", AUDIT_STATUSLIST);
		ArrayList<String> msg = Lists.newArrayList(HireCommonKDStringHelper.verifySubmitListForError());
		// The fail message list is built once per call and handed to verifyHire, which stores that
		// same list for every failing file.
		return verifyHire(idList, qFilter, msg);
	}

	/**
	 * 录用操作档案数据状态校验
	 */
	public static HireVerifyResult verifyHireAdd(List<Long> idList)
	{
		// Any bill in an add status that already references one of the files marks that file as
		// failing.
		QFilter qFilter = new QFilter("appfile", "in", idList);
		qFilter.and("billstatus", "in", AUDIT_STATUSADD);
		ArrayList<String> msg = Lists.newArrayList(HireCommonKDStringHelper.verifyAddForError());
		return verifyHire(idList, qFilter, msg);
	}

	/**
	 * 工作流创建校验录用审批单保存时，档案状态是否允许做录用
	 */
	public static HireVerifyResult verifyHireSave(List<Long> idList, List<Long> hireIdList)
	{
		QFilter qFilter = new QFilter("appfile", "in", idList);
		// Leaving out the bills being saved keeps a save from failing because of the bill itself;
		// with a null or empty hireIdList no bill is excluded.
		if(CollectionUtils.isNotEmpty(hireIdList)){
			qFilter.and(new QFilter("id","not in",hireIdList));
		}
		qFilter.and(new QFilter("billstatus","in",AUDIT_STATUSADD));
		ArrayList<String> msg = Lists.newArrayList(HireCommonKDStringHelper.verifyAddForError());
		return verifyHire(idList, qFilter, msg);
	}

	/**
	 * 根据页面动作录用审核成功与失败的人员.
	 *
	 * @param idList  要校验的人员
	 * @param qFilter 筛选
	 * @param msg     提示信息
	 * @return 成功与失败人员消息
	 */
	public static HireVerifyResult verifyHire(List<Long> idList, QFilter qFilter, ArrayList<String> msg)
	{
		// 查询满足条件的录用审批单
		DynamicObject[] hireApprovalSingleDys = ServiceHelperCache.getHrBaseServiceHelper("tsirm_hireapprovalsg").loadDynamicObjectArray(qFilter.toArray());
		// Holds one appfile id per loaded bill, so a file referenced by two bills appears twice;
		// only membership is used below.
		List<Long> hireList = Arrays.stream(hireApprovalSingleDys).map(dyn -> dyn.getDynamicObject("appfile").getLong("id")).collect(Collectors.toList());
		HireVerifyResult hireVerifyResult = new HireVerifyResult();
		// The result is driven by idList, not by the loaded bills: each requested id lands in
		// exactly one of the success or fail sets. For ids [1, 2] with a bill on file 2, success
		// is {1} and fail is {2} with msg as its reason.
		for (Long appFileId : idList)
		{
			if (hireList.contains(appFileId))
			{
				if (hireVerifyResult.getFailAppFileId().contains(appFileId))
				{
					List<String> strList = hireVerifyResult.getFailReason().get(appFileId);
					strList.addAll(msg);
					hireVerifyResult.getFailReason().put(appFileId, strList);
				}
				hireVerifyResult.getFailAppFileId().add(appFileId);
				hireVerifyResult.getFailReason().put(appFileId, msg);
			}
			else
			{
				hireVerifyResult.getSuccessAppFileId().add(appFileId);
			}
		}
		return hireVerifyResult;
	}


	/**
	 * 根据录用审批分录的档案字段拿档案id的公共逻辑.
	 *
	 * @param approvalPkIds 录用审批单主表id.
	 * @return 档案id
	 */
	public static List<Long> getAppFileIdsByApprovalPkIds(List<Long> approvalPkIds)
	{
		// Bills are loaded by primary key, and the returned file ids follow the order of the
		// loaded array, not approvalPkIds.
		DynamicObject[] queryArray = ServiceHelperCache.getHrBaseServiceHelper("tsirm_hireapprovalsg")
				.loadDynamicObjectArray(new QFilter("id", "in", approvalPkIds).toArray());
		return getAppFileByApprovalEntryField(queryArray);
	}

	/**
	 * 获取录用审批单的appfile列表.
	 *
	 * @param approvalSingleDys 录用审批单.
	 * @return 档案id列表.
	 */
	public static List<Long> getAppFileByApprovalEntryField(DynamicObject[] approvalSingleDys)
	{
		// One entry is added per bill, so two bills for the same file give the file id twice.
		List<Long> appFileIds = new ArrayList<>(approvalSingleDys.length);

		for (DynamicObject approvalDy : approvalSingleDys)
		{
			// HistoryEntityUtils reads the id of the appfile reference rather than the referenced
			// object itself.
			Long appFileId = HistoryEntityUtils.getDynamicObjectFieldId(approvalDy, "appfile");
			appFileIds.add(appFileId);
		}
		return appFileIds;
	}

	/**
	 * 校验岗位和职务, 目前所有档案均通过校验.
	 *
	 * @param jobRankDyns 待校验的单据数据.
	 * @return 校验结果集.
	 */
	public static HireVerifyResult verifyPositionAndJob(List<DynamicObject> jobRankDyns)
	{
		// Each row's appfile id ends up in the success set, so callers see every row as passing.
		HireVerifyResult appFileResult = new HireVerifyResult();
		for (DynamicObject jobRankDyn : jobRankDyns)
		{
			// 1. 组装数据
			DynamicObject position = jobRankDyn.getDynamicObject("position");
			DynamicObject job = jobRankDyn.getDynamicObject("job");
			Long appFileId = jobRankDyn.getLong("appfile.id");
			DynamicObject deptDy = jobRankDyn.getDynamicObject("org");
			List<String> failReasons = Lists.newArrayList();
			boolean passCheck = true;
			if (!passCheck)
			{
				appFileResult.getFailAppFileId().add(appFileId);
				appFileResult.getFailReason().put(appFileId, failReasons);
			}
			else
			{
				appFileResult.getSuccessAppFileId().add(appFileId);
			}
		}
		return appFileResult;
	}

	/**
	 * 校验岗位的职务、行政组织与所选职务、行政组织是否一致.
	 *
	 * @param position     岗位.
	 * @param job          职务.
	 * @param deptDy       行政组织.
	 * @param failReasons  失败原因, 校验不通过时追加.
	 * @return true-允许提交 false-不允许提交
	 */
	private static boolean verifyPositionAndJob_1(DynamicObject position, DynamicObject job, DynamicObject deptDy, List<String> failReasons)
	{
		DynamicObject jobFromPosition = position.getDynamicObject("job");
		DynamicObject adminFromPosition = position.getDynamicObject("adminorg");
		// 通过校验默认的
		boolean passCheck = true;
		if (jobFromPosition != null && job != null)
		{
			// 校验岗位的职务与所选职务是否一致
			if (jobFromPosition.getLong("id") != job.getLong("id"))
			{
				failReasons.add(HireCommonKDStringHelper.linkPositionSelectJobError());
				passCheck = false;
			}
		}
		if (adminFromPosition != null)
		{
			// 校验岗位的行政组织与所选行政组织是否一致
			if (adminFromPosition.getLong("id") != deptDy.getLong("id"))
			{
				failReasons.add(HireCommonKDStringHelper.linkPositionSelectAdminOrgError());
				passCheck = false;
			}
		}
		return passCheck;
	}

	/**
	 * 查询job获取职位序列和岗位族信息.
	 *
	 * @param hireDys 录用审批单据.
	 * @return 职位id与职位信息.
	 */
	public static Map<Long, DynamicObject> getJobInfoByHireDy(List<DynamicObject> hireDys)
	{
		// A null or empty list returns an immutable empty map without querying.
		if (hireDys == null || hireDys.isEmpty())
		{
			return Collections.emptyMap();
		}
		List<Long> jobId = Lists.newArrayListWithExpectedSize(hireDys.size());
		for (DynamicObject hireDyn : hireDys)
		{
			// Both the job chosen on the bill and the job linked to the chosen position are
			// collected, so one query covers both; ids may repeat.
			jobId.add(HistoryEntityUtils.getDynamicObjectFieldId(hireDyn, "job"));
			DynamicObject position = hireDyn.getDynamicObject("position");
			if (position != null)
			{
				jobId.add(HistoryEntityUtils.getDynamicObjectFieldId(position, "job"));
			}
		}
		// A new helper is built here for the job entity, rather than taken from ServiceHelperCache
		// as elsewhere.
		HRBaseServiceHelper dbServiceHbssJob = new HRBaseServiceHelper("hbjm_jobhr");
		// Only the job class, family, sequence and the jobscm field are selected; the map key
		// reads id from each returned row.
		DynamicObject[] jobDyns = dbServiceHbssJob.query("jobscm,jobclass,jobfamily,jobseq",
				new QFilter("id", "in", jobId).toArray());
		Map<Long, DynamicObject> jobIdAndDynMap = Maps.newHashMapWithExpectedSize(jobDyns.length);
		for (DynamicObject jobDyn : jobDyns)
		{
			jobIdAndDynMap.put(jobDyn.getLong("id"), jobDyn);
		}
		return jobIdAndDynMap;
	}

	/**
	 * 录用审批单岗位和职务校验.
	 */
	public static HireVerifyResult verifyJobRankForApproval(List<DynamicObject> approvalDys)
	{
		HireVerifyResult verifyResult = new HireVerifyResult();
		// Null or empty input returns an empty result without running the check.
		if (approvalDys == null || approvalDys.isEmpty())
		{
			return verifyResult;
		}
		HireVerifyResult posAndJobVerifyResult = verifyPositionAndJob(approvalDys);
		// Merging a single result copies its sets and reasons into a new HireVerifyResult.
		return mergeVerifyAppFileConditionResult(posAndJobVerifyResult);
	}

	/**
	 * 根据事件过滤appFileId. 不符合事件的appFileId放到失败列表
	 *
	 * @param event      操作事件.
	 * @param appFileIds 档案id列表.
	 * @return 校验结果.
	 */
	public static ValidateResult filterAppFileByEvent(String event, List<Long> appFileIds)
	{
		// A switch on a String throws NullPointerException when event is null.
		switch (event)
		{
			case EVENT_HIRE_APPROVAL:
			{
				return handleApproval(appFileIds);
			}
			// Any event other than hireApproval returns an empty ValidateResult, so no file is
			// reported as passing or failing.
			default:
			{
				return new ValidateResult();
			}
		}
	}

	/**
	 * 处理录用操作动作相关逻辑.
	 *
	 * @param appFileIds 档案id列表.
	 * @return 校验结果.
	 */
	private static ValidateResult handleApproval(List<Long> appFileIds)
	{
		// The application files are loaded only so their numbers can label the error messages.
		DynamicObject[] appFileDys = ServiceHelperCache.getHrBaseServiceHelper("tsirm_appfilemdl").loadDynamicObjectArray(appFileIds.toArray());
		List<DynamicObject> appFileList = Lists.newArrayList(appFileDys);
		// 校验档案是否可发起录用审批
		HireVerifyResult allVerify = verifyAddData(appFileIds);
		return convertHireVerifyResultToValidateResult(allVerify, appFileList);
	}

	/**
	 * 设置值, 字段存在时才设置.
	 *
	 * @param hireDy    录用审批单据.
	 * @param key       分录字段.
	 * @param val       值.
	 * @param allFields 主表所有字段名.
	 */
	public static void setValIfDyExistName(DynamicObject hireDy, String key, Object val, Set<String> allFields)
	{
		// id is always written even when it is not in allFields, because the main-table field set
		// may not list it.
		if (allFields.contains(key) || "id".equals(key))
		{
			hireDy.set(key, val);
		}
	}

	/**
	 * 合并多个录用校验结果, 失败原因按档案合并.
	 *
	 * @param hireVerifyResults 录用操作校验结果集.
	 * @return 合并结果集.
	 */
	public static HireVerifyResult mergeVerifyAppFileConditionResult(HireVerifyResult... hireVerifyResults)
	{
		HireVerifyResult allVerify = new HireVerifyResult();
		// Sizing by the number of results, not files, is only a capacity hint; the sets still grow
		// as needed.
		Set<Long> successAppFileIds = Sets.newHashSetWithExpectedSize(hireVerifyResults.length);
		Set<Long> failAppFileIds = Sets.newHashSetWithExpectedSize(hireVerifyResults.length);
		Map<Long, List<String>> failReason = Maps.newHashMapWithExpectedSize(hireVerifyResults.length);
		// The first pass gathers the union of every success set, so the next pass can take
		// failures out of it.
		for (HireVerifyResult eachVerify : hireVerifyResults)
		{
			successAppFileIds.addAll(eachVerify.getSuccessAppFileId());
		}
		for (HireVerifyResult eachVerify : hireVerifyResults)
		{
			// A file that fails in any one result is removed from success, even if it passed
			// elsewhere. With A success {1,2} fail {3} and B success {3} fail {2}, the merge gives
			// success {1} and fail {2,3}.
			successAppFileIds.removeAll(eachVerify.getFailAppFileId());
			failAppFileIds.addAll(eachVerify.getFailAppFileId());

			Map<Long, List<String>> eachVerifyFailReason = eachVerify.getFailReason();
			for (Map.Entry<Long, List<String>> entry : eachVerifyFailReason.entrySet())
			{
				Long appFileId = entry.getKey();
				List<String> reason = entry.getValue();
				// The first reason list seen for a file is stored as-is, and later reasons are
				// appended to that same list object. This changes the list held by the input
				// result.
				List<String> allReason = failReason.get(appFileId);
				if (allReason != null)
				{
					allReason.addAll(reason);
					failReason.put(appFileId, allReason);
				}
				else
				{
					failReason.put(appFileId, reason);
				}
			}

		}
		allVerify.setSuccessAppFileId(successAppFileIds);
		allVerify.setFailAppFileId(failAppFileIds);
		allVerify.setFailReason(failReason);
		return allVerify;
	}


	/**
	 * 把录用校验的返回结果转化为校验结果的返回.
	 *
	 * @param appFileVerify 录用校验的返回结果.
	 * @param appFileList   档案DY.
	 * @return 校验结果.
	 */
	public static ValidateResult convertHireVerifyResultToValidateResult(HireVerifyResult appFileVerify, List<DynamicObject> appFileList)
	{
		// Maps file id to its number so that each message can begin with the number.
		Map<Long, String> appFileIdAndNo = Maps.newHashMapWithExpectedSize(appFileList.size());
		for (DynamicObject appFileDy : appFileList)
		{
			appFileIdAndNo.put(appFileDy.getLong("id"), appFileDy.getString("number"));
		}
		ValidateResult validateResult = new ValidateResult();
		// Success ids are copied into a List<Object> because setSuccessPkIds takes generic primary
		// keys.
		List<Object> successPkId = Lists.newArrayListWithExpectedSize(appFileVerify.getSuccessAppFileId().size());
		successPkId.addAll(appFileVerify.getSuccessAppFileId());
		validateResult.setSuccessPkIds(successPkId);
		List<OperateErrorInfo> operateErrorInfos = Lists.newArrayListWithExpectedSize(appFileVerify.getFailAppFileId().size());
		Map<Long, List<String>> failReason = appFileVerify.getFailReason();
		// One error entry is made per reason, so a file with two reasons yields two Error-level
		// entries with the same pkValue.
		failReason.forEach((appFileId, reasonDetails) -> {
			reasonDetails.forEach(reasonDetail -> {
				OperateErrorInfo errorInfo = new OperateErrorInfo();
				errorInfo.setPkValue(appFileId);
				// If a failing id is not in appFileList, the map lookup gives null and the message
				// starts with "null:".
				errorInfo.setMessage(appFileIdAndNo.get(appFileId) + ":" + reasonDetail);
				errorInfo.setLevel(ErrorLevel.Error);
				operateErrorInfos.add(errorInfo);
			});
		});
		validateResult.setAllErrorInfo(operateErrorInfos);
		return validateResult;
	}

	/**
	 * 记录操作记录.
	 *
	 * @param opDefEnum      操作记录枚举-页面动作定义.
	 * @param appFileIdList  档案记录id.
	 * @param supplementMap  补充参数.
	 */
	private static void sendHireOpRecord(OpDefEnum opDefEnum, List<Long> appFileIdList, Map<Long, String> supplementMap)
	{
		HireOpRecordService.getInstance().sendOpRecord(AppFileResManagerHelper.getRecRoleName(), opDefEnum,
				appFileIdList, supplementMap, null);
	}

	/**
	 * 判断某数字是否在某两个数之间(包含边界).
	 *
	 * @param low        较小值.
	 * @param height     较大值.
	 * @param compareNum 比较数.
	 * @return 是否.
	 */
	public static boolean inNumRange(int low, int height, int compareNum)
	{
		// Both bounds are inclusive: low 1, height 3 returns true for 1, 2 and 3. If low is
		// greater than height, the result is always false.
		return compareNum >= low && compareNum <= height;
	}

	/**
	 * 判断档案中是否存在处理中状态的档案.
	 *
	 * @param appFileIds 档案id列表.
	 * @return true 包含处理中、false 不包含处理中.
	 */
	public static boolean checkAppFileStatusOfPro(List<Long> appFileIds)
	{
		Map<Long, String> statusMap = AppFileHireHelper.returnAppFileStatus(appFileIds);
		Collection<String> values = statusMap.values();
		// Only the IN_PROCESS status counts as "processing"; adding more enum values to this list
		// would widen the check.
		List<AppFileStatusEnum> status = Collections.singletonList(AppFileStatusEnum.IN_PROCESS);
		List<String> collect = status.stream().map(AppFileStatusEnum::getValue).collect(Collectors.toList());
		for (String s : collect)
		{
			// The method returns true as soon as any file has that status; an empty status map
			// gives false.
			if (values.contains(s))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 不能包含黑名单内人员检查.
	 *
	 * @param appFileIds 档案id列表.
	 * @return 档案id与是否在黑名单中.
	 */
	public static Map<Long, Boolean> checkBlackList(List<Long> appFileIds)
	{
		// Lookup is delegated to AppFileStdRsmHelper; each file id maps to whether it is on the
		// black list.
		return AppFileStdRsmHelper.getBlackListMap(appFileIds);
	}


	/**
	 * 获取不在黑名单中的档案过滤条件.
	 *
	 * @return 过滤条件.
	 */
	public static QFilter getBlackListQFilter()
	{
		// The filter comes from AppFileHireHelper and is ANDed into the add-page filter in
		// verifyAddDataEdit.
		return AppFileHireHelper.isNotInBlackList("");
	}
}
