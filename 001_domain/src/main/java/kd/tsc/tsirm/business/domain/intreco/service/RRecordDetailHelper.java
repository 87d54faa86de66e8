/*
 * Works with the rsm reward-detail entity (tsirm_rrecord_detail) through one shared instance.
 * getDefaultDataQFilter builds the data-permission filter that the org and field-value queries
 * start from. The distinct values those queries find fill the filter-panel combo boxes for
 * recruitment stage and status. Other methods open a modal list of reward or point details for one
 * recommend record, and load the detail rows that match application files together with a stage
 * and a status.
 */
package kd.tsc.tsirm.business.domain.intreco.service;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.StyleCss;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.model.AuthorizedOrgResult;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.advert.service.AdvertTplExDataHelper;
import kd.tsc.tsrbd.business.application.external.auth.TSCBizDataPermService;

import org.apache.commons.lang3.ArrayUtils;

/**
 * @Description 推荐人领取悬赏奖励明细服务助手类
 */
public class RRecordDetailHelper extends HRBaseServiceHelper {

    /**
     * Prefix for this class's resource keys, such as MODULE + "_0" for the status label.
     */
    private static final String MODULE = RRecordDetailHelper.class.getName();

	/**
	 * Private, so the only instance is the one the holder creates, bound to the
	 * tsirm_rrecord_detail entity.
	 */
	private RRecordDetailHelper() {
		super("tsirm_rrecord_detail");
	}

	/** 内部类，用于单例 */
	private static class RRecordDetailHelperHolder {
		/**
		 * The JVM initialises this holder class on first use, so the helper is created once, on
		 * the first getInstance call.
		 */
		private static final RRecordDetailHelper RECORD_DETAIL_HELPER = new RRecordDetailHelper();
	}

	/**
	 * Returns the single shared helper; every caller sees the same instance.
	 */
	public static RRecordDetailHelper getInstance() {
		return RRecordDetailHelperHolder.RECORD_DETAIL_HELPER;
	}


	/**
	 * 得到当前操作人可以操作的推荐记录关联岗位的所有推荐人组织
	 */
	public QFilter getAllRpDetailOrg(final String filterKey) {
		// Collects distinct recommending-org ids from the detail rows that the user may see. The
		// result is an "in" filter on filterKey; if no row has an org, the set is empty.
		Set<Long> memo = Sets.newHashSetWithExpectedSize(16);
		// 先获取所有推荐人领取悬赏明细的推荐用人组织的集合
		try (DataSet dataSet = queryDataSet("RRecordDetail.queryAll", "id,recommendrecprd.rporg.id," +
				"recommendrecprd.rporg.name", getDefaultDataQFilter().toArray())) {
			Iterator<Row> it = dataSet.iterator();
			while (it.hasNext()) {
				Row row = it.next();
				Long orgId = row.getLong("recommendrecprd.rporg.id");
				// Rows whose recommend record has no org are skipped, so nulls never enter the
				// set.
				if (HRObjectUtils.isEmpty(orgId)) {
					continue;
				}

				memo.add(orgId);
			}
		}

		return new QFilter(filterKey, "in", memo);
	}

	/**
	 * Returns the distinct reference objects held in fieldName across the visible detail rows, in
	 * the order they are first met. Duplicates are found by id; for rows pointing to stages 5, 7,
	 * 5, the result is [5, 7]. Empty references are dropped.
	 */
	public DynamicObject[] getAllRecByName(final String fieldName){
		QFilter qFilter = getDefaultDataQFilter();
		DynamicObject[] recordDetails = query("id," + fieldName, qFilter.toArray());

		if (ArrayUtils.isEmpty(recordDetails)){
			return new DynamicObject[0] ;
		}

		Set<Long> memo = Sets.newHashSetWithExpectedSize(16);
		List<DynamicObject> result = Lists.newArrayListWithExpectedSize(10);

		for (DynamicObject recordDetail : recordDetails) {
			DynamicObject dynamicObject = recordDetail.getDynamicObject(fieldName);

			if (!HRObjectUtils.isEmpty(dynamicObject) && !memo.contains(dynamicObject.getLong("id"))){
				result.add(dynamicObject);
				memo.add(dynamicObject.getLong("id"));
			}
		}

		return result.toArray(new DynamicObject[result.size()] );
	}
	/**
	 * 明细表的默认数据权限
	 */
	public QFilter getDefaultDataQFilter(){
		// "1 = 1" matches every row, so it can act as the base that the permission conditions are
		// added to.
		QFilter defaultFilter = new QFilter("1", "=", 1);

		// 判断是否全局数据权限
		final boolean isSuperMan = AdvertTplExDataHelper.getAdvertOrgPerm();
		// A user with global data permission sees all rows, so no further condition is added.
		if (isSuperMan){
			return defaultFilter ;
		}

		// 获取管理范围内的岗位
		List<Long> allPermOrgIds = RecommendRecordHelper.getAllPermOrgIds("tsirm_position");
		QFilter busUnitQFilter = new QFilter("position.createorg.id", "in", allPermOrgIds);
		defaultFilter = defaultFilter.and(busUnitQFilter);

		// 岗位上行政组织数据权限
		AuthorizedOrgResult authorizedOrgResult = TSCBizDataPermService.getUserAdminOrgs(RequestContext.get().getCurrUserId(), "tsirm",
				"tsirm_position", "47150e89000000ac", "adminorg", null);
		// The admin-org condition is added only when the user lacks permission over all admin
		// orgs.
		if (!authorizedOrgResult.isHasAllOrgPerm()) {
			QFilter adminOrgFilter = new QFilter("position.adminorgs.fbasedataid.id", "in", authorizedOrgResult.getHasPermOrgs());
			defaultFilter = defaultFilter.and(adminOrgFilter);
		}

		return defaultFilter;
	}

	/**
	 * Opens a modal, single-select lookup list of 960 by 580 pixels, filtered to the given
	 * recommend record. fieldName "totalpoint" chooses the point-detail form; any other value
	 * chooses the reward-detail form.
	 */
	public FormShowParameter goToRewardOrPoint(Object primaryKeyValue,String fieldName) {
		ListShowParameter parameter = new ListShowParameter();
		parameter.setCustomParam("id", primaryKeyValue);
		String formId = "tsirm_rreward_detail";
		if (HRStringUtils.equals(fieldName,"totalpoint")) {
			formId = "tsirm_rpoint_detail";
		}
		parameter.setBillFormId(formId);
		parameter.getOpenStyle().setShowType(ShowType.Modal);
		parameter.setFormId("bos_listf7");
		// 弹出窗口大小
		StyleCss css = new StyleCss();
		css.setWidth("960px");
		css.setHeight("580px");
		parameter.getOpenStyle().setInlineStyleCss(css);
		parameter.setShowTitle(true);


		parameter.setLookUp(true);
		parameter.setMultiSelect(false);
		parameter.getListFilterParameter().setFilter(getQFilterByRecommendId(primaryKeyValue,fieldName));
		return parameter;
	}

	/**
	 * Filters on the recommend record, and adds a reward type when fieldName is "totalcost" (type
	 * A) or "totalpoint" (type B); other names get no type condition. fieldName must not be null
	 * because equals is called on it.
	 */
	public static QFilter getQFilterByRecommendId(Object recommendId,String fieldName) {
		QFilter recommendQ = new QFilter("recommendrecprd", "=", recommendId);
		if (fieldName.equals("totalcost")) {
			recommendQ.and(new QFilter("rewardtype", "=", "A"));
		} else if (fieldName.equals("totalpoint")) {
			recommendQ.and(new QFilter("rewardtype", "=", "B"));
		}

		return recommendQ;
	}


	/**
	 * Fills the recruitment-stage combo of the filter panel from the stages used by the visible
	 * detail rows.
	 */
	public void filterContainerInitRecrustgAll(FilterContainerInitArgs filterContainerInitArgs, String fieldName) {
		// 获取所有推荐明细集合
		DynamicObject[] allUsedRecrustg = getAllRecByName("recrustg");
		List<Map<String, String>> nameAndVals = RecommendRecordHelper.getNameValues(allUsedRecrustg);

		RecommendRecordHelper.setComboItems(filterContainerInitArgs, nameAndVals
				, fieldName, ResManager.loadKDString("招聘环节","RecommendRecordHelper_3","tsc-tsirm-business"), 3,null, false, true);
	}

	/**
	 * Fills the recruitment-status combo in the same way from the statuses in use, with the label
	 * taken from this class's resources.
	 */
	public void filterContainerInitRecrustatAll(FilterContainerInitArgs filterContainerInitArgs, String fieldName){
		// 获取所有推荐明细集合
		DynamicObject[] allUsedRecrustat = getAllRecByName("recrustat");
		List<Map<String, String>> nameAndVals = RecommendRecordHelper.getNameValues(allUsedRecrustat);
		RecommendRecordHelper.setComboItems(filterContainerInitArgs, nameAndVals
				, fieldName, ResManager.loadKDString("招聘状态",MODULE+"_0","tsc-tsirm-business"), 4,null, false, true);
	}

	/**
	 * Every application file must have a mapped recommend record with manageinfo, because the rule
	 * id is read from it without a check.
	 */
	public DynamicObject[] queryByStageStatus(List<DynamicObject> appFiles, Map<Long, DynamicObject> appFileMappingRecommend, long stageId, long statusId){
		int size = appFiles.size();
		List<Long> appFileIds = Lists.newArrayListWithExpectedSize(size);
		List<Long> ruleId = Lists.newArrayListWithExpectedSize(size);
		for (DynamicObject appFile : appFiles) {
			appFileIds.add(appFile.getLong("id"));
			DynamicObject recommendRecord = appFileMappingRecommend.get(appFile.getLong("id"));
			long rewardRuleId = recommendRecord.getDynamicObject("manageinfo").getLong("rewardrule.id");
			ruleId.add(rewardRuleId) ;
		}
		QFilter qFilter1 = new QFilter("recommendrecprd.canappfile.id", "in", appFileIds);
		QFilter qFilter2 = new QFilter("rewardrule", "in", ruleId);
		QFilter qFilter3 = new QFilter("recrustg", "=", stageId);
		QFilter qFilter4 = new QFilter("recrustat", "=", statusId) ;

		// The file-id and rule-id lists are matched separately, so files {1, 2} with rules {10,
		// 20} also match a row that has file 1 and rule 20, provided its stage and status are the
		// ones given.
		return loadDynamicObjectArray(new QFilter[]{qFilter1, qFilter2, qFilter3, qFilter4});
	}
}
