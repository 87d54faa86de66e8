/*
 * Helpers for the intelligent-recommendation pages: they read and write view state, the page
 * cache, map points, dynamic icons and list filters. Each method is static and works only on the
 * view, model, cache or data it is passed, so the class holds no state of its own. Page objects go
 * into the page cache as Base64 strings and come back by the same key. Two of those keys,
 * CACHE_RECOMMEND_ID and CACHE_ANALYSIS_RESULT, are read together by hasPassedAttach. Area filters
 * are turned into work-address id filters by querying tsrbd_workaddr.
 */
package kd.tsc.tsirm.business.domain.intreco.service;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.ext.form.control.MapControl;
import kd.bos.ext.form.dto.MapSelectPointOption;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.operate.MutexHelper;
import kd.bos.metadata.form.Margin;
import kd.bos.metadata.form.Style;
import kd.bos.metadata.form.control.VectorAp;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;
import kd.tsc.tsrbs.business.domain.rsm.entity.ResumeInfo;

import org.apache.commons.collections.CollectionUtils;

public final class IntrecoPageHelper {

	/**
	 * Page-cache key read by hasPassedAttach; it counts only as present or absent, and its content
	 * is never parsed here.
	 */
	public static final String CACHE_RECOMMEND_ID = "cache_recommend_page_id";

	/**
	 * Page-cache key whose value is parsed with Boolean.parseBoolean, so only "true" in any letter
	 * case counts as a passed analysis.
	 */
	public static final String CACHE_ANALYSIS_RESULT = "mark_analysis_result";

	public static final String MODULE = IntrecoPageHelper.class.getName() ;

	/**
	 * Matches any character above 0xFF, such as a CJK character; getWordCount uses it to count
	 * those characters twice.
	 */
	public static final String HZ_REGIX = "[^\\x00-\\xff]";

	/**
	 * Prefix of the control key of each generated address icon; genAddrIcon appends the icon
	 * number, so icon 3 gets the key icon_position_3.
	 */
	public static final String ICON_POSITION = "icon_position_" ;

	private IntrecoPageHelper() {
	}

	/**
	 * Builds the data for the review header from the resume's rsm object, plus the cache id and
	 * the VIEW status value. The schoolname and education keys are left out when the highest
	 * school or education is not set. The gender entry needs a gender object on rsm, since its id
	 * is read directly.
	 */
	public static Map<String, Object> generateReviewHeadData(final AppResumeBo resumeBo, final String cacheId) {
		final Map<String, Object> returnData = new HashMap<>(16);
		returnData.put("pagecacheid", cacheId);

		final DynamicObject rsm = resumeBo.getRsm();
		returnData.put("fullname", rsm.getString("fullname"));
		returnData.put("age", rsm.getString("age"));
		returnData.put("gender", rsm.getDynamicObject("gender").getLong("id"));
		returnData.put("workingyears", rsm.getString("workingyears"));
		returnData.put("photo", rsm.getString("photo"));
		returnData.put("resumestoadd", rsm.getString("resumestoadd"));

		final DynamicObject highestEduSchool = rsm.getDynamicObject("highesteduschool");
		if (null != highestEduSchool) {
			returnData.put("schoolname", highestEduSchool.getString("name"));
		}

		final DynamicObject highestEduCation = rsm.getDynamicObject("highesteducation");
		if (null != highestEduCation) {
			returnData.put("education", highestEduCation.getString("name"));
		}

		returnData.put("specialtyname", rsm.getString("highestspecialty"));
		returnData.put("companyname", rsm.getString("recentcompany"));
		returnData.put("positionname", rsm.getString("recentposition"));

		returnData.put("view", OperationStatus.VIEW.getValue());

		return returnData;
	}

	/**
	 * One style map is reused for every control id, so each listed control gets the same custom
	 * style string; passing no ids does nothing.
	 */
	public static void asyncUpdateCustomStyle(final IFormView formView, final String customStyle, final String... controlIds) {
		final Map<String, Object> ctrl = new HashMap<>(16);
		ctrl.put("cstyles", customStyle);

		for (String controlId : controlIds) {
			formView.updateControlMetadata(controlId, ctrl);
		}
	}

	public static OperationStatus getPageStatus(final IFormView formView){
		final FormShowParameter formShowParameter = formView.getFormShowParameter();
		return formShowParameter.getStatus();
	}

	// 路径为空或以'/'结尾时返回空字符串
	public static String getFileNameByPath(String path){
		if (HRStringUtils.isEmpty(path)){
			return "";
		}

		// lastIndexOf returns -1 when there is no '/', so pos becomes 0 and the whole path is
		// returned. For "a/b/c.pdf", pos is 4 and the result is "c.pdf"; for "a/b/", pos equals
		// the length and the result is "".
		int pos = path.lastIndexOf('/') + 1 ;
		if (pos >= path.length()){
			return "";
		}

		String fileName = path.substring(pos) ;

		return fileName ;
	}

	/**
	 * Returns null when rsm is empty, but "" when rsm exists and its resumestoadd path is empty or
	 * ends in '/'. Callers must handle both cases.
	 */
	public static String getFileNameByRsm(final DynamicObject rsm){
		String fileName = null ;

		if (!HRObjectUtils.isEmpty(rsm)){
			String path = rsm.getString("resumestoadd");

			fileName = getFileNameByPath(path) ;
		}

		return fileName ;
	}

	/**
	 * Stores any serialisable value as a Base64 string under cacheId and replaces any earlier
	 * entry with that key.
	 */
	public static <T> void setObjData2Cache(final T dynamicObject, final String cacheId, final IPageCache pageCache) {
		final String cacheString = SerializationUtils.serializeToBase64(dynamicObject);
		pageCache.put(cacheId, cacheString);
	}

	/**
	 * The cast is unchecked, so T must match the type that setObjData2Cache stored under this id.
	 * An absent or empty entry gives null.
	 */
	public static <T> T getPageCache(final String cacheId, final IPageCache pageCache) {
		final String cacheString = pageCache.get(cacheId);
		if (HRStringUtils.isEmpty(cacheString)){
			return null ;
		}

		return (T) SerializationUtils.deSerializeFromBase64(cacheString) ;
	}

	/**
	 * Returns true when both cache keys are set and the analysis result parses as true, or when
	 * neither key is set. Any other mix gives false, such as a recommend id with an analysis
	 * result of "false", or only one of the two keys set.
	 */
	public static boolean hasPassedAttach(final IPageCache pageCache){
		String resumeCacheString = pageCache.get(CACHE_RECOMMEND_ID) ;
		String analysisResult = pageCache.get(CACHE_ANALYSIS_RESULT) ;

		if (HRStringUtils.isNotEmpty(resumeCacheString) && HRStringUtils.isNotEmpty(analysisResult) && Boolean.parseBoolean(analysisResult)) {
			return true ;
		}

		// Neither key is set yet, so there is no analysis to wait for.
		if (HRStringUtils.isEmpty(resumeCacheString) && HRStringUtils.isEmpty(analysisResult)){
			return true ;
		}

		return false ;
	}

	/**
	 * 占用单据锁
	 *
	 * @param formView    IFormView实例
	 * @param opNumber    操作编码
	 * @return 锁占用结果
	 */
	public static boolean isTakeViewLock(final IFormView formView, final String opNumber) {
		// The cast needs the view to have been opened with a BillShowParameter, because the lock
		// is taken on its primary key.
		final BillShowParameter parameter = (BillShowParameter) formView.getFormShowParameter();
		StringBuilder errMsg = new StringBuilder();
		// require writes its failure reason into errMsg, and that text is shown to the user as a
		// tip when the lock is not obtained.
		boolean isLock = MutexHelper.require(formView, formView.getEntityId(), parameter.getPkId(), opNumber, true, errMsg);
		if (!isLock) {
			formView.showTipNotification(errMsg.toString());
		}
		return isLock;
	}

	/**
	 * Sets the given page elements visible or hidden from one field of the data entity. The field
	 * shows them when it is Boolean true or a number above zero, and hides them when it is false,
	 * zero or negative. Any other value, null included, leaves their visibility unchanged.
	 */
	public static void isShowElement(final IFormView view, final String booleanEle, final String... pageEle) {
		final DynamicObject dataEntity = view.getModel().getDataEntity();
		Object isShow = dataEntity.get(booleanEle);

		if (isShow instanceof Boolean) {
			Boolean flag = (Boolean) isShow;
			if (flag) {
				view.setVisible(Boolean.TRUE, pageEle);
			} else {
				view.setVisible(Boolean.FALSE, pageEle);
			}
		} else if (isShow instanceof Long) {
			long flag = (Long) isShow;

			if (flag > 0) {
				view.setVisible(Boolean.TRUE, pageEle);
			} else {
				view.setVisible(Boolean.FALSE, pageEle);
			}
		} else if (isShow instanceof Integer) {
			int flag = (Integer) isShow;

			if (flag > 0) {
				view.setVisible(Boolean.TRUE, pageEle);
			} else {
				view.setVisible(Boolean.FALSE, pageEle);
			}
		} else if (isShow instanceof BigDecimal) {
			BigDecimal flag = (BigDecimal) isShow;

			if (flag.compareTo(BigDecimal.ZERO) > 0) {
				view.setVisible(Boolean.TRUE, pageEle);
			} else {
				view.setVisible(Boolean.FALSE, pageEle);
			}
		}
	}

	/**
	 * Clears name, phone and email when resumeInfo is empty. Otherwise the name is wrapped in a
	 * LocaleString because the name field is multilingual.
	 */
	public static void setCanData(ResumeInfo resumeInfo,IDataModel dataModel){
		if (HRObjectUtils.isEmpty(resumeInfo)){
			dataModel.setValue("name", null);
			dataModel.setValue("canphone", null);
			dataModel.setValue("canmail", null);
		} else {
			dataModel.setValue("name", new LocaleString(resumeInfo.getName()));
			dataModel.setValue("canphone", resumeInfo.getPhone());
			dataModel.setValue("canmail", resumeInfo.getEmail());
		}
	}

	/**
	 * Centres the map on the work address at index and returns the same collection unchanged; a
	 * null or empty collection is returned without touching the map. index must be a valid
	 * position, and that address must have a city.
	 */
	public static DynamicObjectCollection markWorkAddrOnMap(DynamicObjectCollection workAddrs,MapControl mapCtl, int index) {

		if (CollectionUtils.isEmpty(workAddrs)) {
			return workAddrs;
		}

		final DynamicObject firstAddr = workAddrs.get(index).getDynamicObject("fbasedataid");

		// A zero stored with scale 10 prints as "0E-10", so only that form counts as an unset
		// coordinate; both longitude and latitude must be zero before the default point is used.
		BigDecimal lon = firstAddr.getBigDecimal("longitude");
		BigDecimal lat = firstAddr.getBigDecimal("latitude");

		// 未维护经纬度时使用默认坐标
		if ("0E-10".equals(lon.toString()) && "0E-10".equals(lat.toString())) {

			lon = BigDecimal.valueOf(116.403963);

			lat = BigDecimal.valueOf(39.915119);

		}

		final MapSelectPointOption selectPoint = new MapSelectPointOption();
		selectPoint.setTitle(firstAddr.getString("name"));
		selectPoint.setLng(Double.parseDouble(lon.toString()));
		selectPoint.setLat(Double.parseDouble(lat.toString()));

		selectPoint.setAddress(firstAddr.getString("detailedaddr"));
		selectPoint.setCity(firstAddr.getDynamicObject("city").getString("name"));

		mapCtl.selectPoint(selectPoint);

		return workAddrs;

	}

	/**
	 * Builds an unclickable 22-size location icon with 10px left and 5px right margins; each call
	 * returns a new VectorAp.
	 */
	public static VectorAp genAddrIcon(int number){

		final VectorAp vector = new VectorAp() ;
		vector.setfontClass("kdfont kdfont-dizhidingwei");
		vector.setKey(ICON_POSITION + number) ;
		vector.setFontSize(22);
		vector.setClickable(false);
		Style style = new Style() ;
		Margin margin = new Margin();
		margin.setLeft("10px");
		margin.setRight("5px");
		style.setMargin(margin);

		vector.setStyle(style);

		return vector ;

	}

	/**
	 * Moves a filter's comparison and value onto fieldName and applies them to the work-address
	 * table. The matching work-address ids become a filter on workaddr.fbasedataid. When no
	 * address matches, the result is an "in" over an empty list.
	 */
	public static QFilter getFilterByWorkAddr(QFilter qFilter, String fieldName) {
		QFilter newFilter = new QFilter(fieldName, qFilter.getCP(), qFilter.getValue());
		HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsrbd_workaddr");
		DynamicObject[] workAddrs = serviceHelper.query("id", newFilter.toArray());
		List<Long> workAddrIdList = Arrays.stream(workAddrs).map(wa -> wa.getLong("id")).collect(Collectors.toList());
		return new QFilter("workaddr.fbasedataid", "in", workAddrIdList);
	}

	/**
	 * Changes qFilters in place. Only the first filter whose property equals filterName is
	 * removed, and its work-address replacement is appended at the end of the list. When none
	 * matches, the list is left as it was.
	 */
	public static void getFilterByArea(List<QFilter> qFilters, String filterName, String cityOrCountry) {
		Iterator<QFilter> iterator = qFilters.iterator();
		List<QFilter> newQFilters = new ArrayList<>();
		while (iterator.hasNext()) {
			QFilter qFilter = iterator.next();
			String property = qFilter.getProperty();
			if (HRStringUtils.equals(filterName, property)) {
				QFilter filterByWorkAddr = getFilterByWorkAddr(qFilter, cityOrCountry);
				newQFilters.add(filterByWorkAddr);
				iterator.remove();
				break;
			}
		}
		qFilters.addAll(newQFilters);
	}

	/**
	 * 计算字数的方法（汉字计为两个字符，其他字符计为一个字符）
	 */
	public static int getWordCount(String inputStr){
		//将汉字等双字节字符替换成**
		inputStr =inputStr.replaceAll(HZ_REGIX,"**");

		// After each double-byte character becomes "**", the string length is the weighted count;
		// "ab中" becomes "ab**", which gives 4.
		return inputStr.length();
	}

	/**
	 * Returns the localised reward label followed by a String.format placeholder, prefixed with
	 * the currency sign when one is set. With sign "¥" the template is label + "¥%s"; with no sign
	 * it is label + "%s".
	 */
	public static String getRewardTpl(DynamicObject advertDetail) {
		String sign = advertDetail.getString("rewardcurrency.sign");
		String text = null == sign ? "%s" : sign + "%s";
		return ResManager.loadKDString("悬赏",MODULE+"_0","tsc-tsirm-business")+text;
	}

	/**
	 * rewardPoint comes from getLong, so the text always ends in a whole number, such as label +
	 * "50".
	 */
	public static String getRewardPointTpl(DynamicObject advertDetail) {
		long rewardPoint = advertDetail.getLong("rewardpoint");
		return ResManager.loadKDString("积分",MODULE+"_2","tsc-tsirm-business")+ rewardPoint;
	}

	/**
	 * Localised "some number" text, stored under resource key suffix _1 of this class.
	 */
	public static String getSomeNum() {
		return ResManager.loadKDString("若干",MODULE+"_1","tsc-tsirm-business");
	}


}
