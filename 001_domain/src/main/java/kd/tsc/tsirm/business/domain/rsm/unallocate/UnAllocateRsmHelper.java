/*
 * Shared helpers for the unallocated-resume pages. They build the filter that defines an
 * unallocated resume: delivery assignstatus "0", limited for non-super users to mailboxes linked
 * to positions they have permission on, and only for standard resumes not marked deleted. They
 * count matches, optionally bounded by a period, and turn list filter values for contact method
 * and labels into QFilters. getStdRsmStatusMap maps resume ids to their standard resume's data
 * status, which feeds the blacklist set and the deleted checks run before talent actions.
 * assignPosition opens a dialog whose close is handled by handleClosedCallback.
 */
package kd.tsc.tsirm.business.domain.rsm.unallocate;

import com.google.common.collect.Lists;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.rsm.common.helper.RsmHelper;
import kd.tsc.tsirm.business.domain.rsm.common.mservice.PositionMService;
import kd.tsc.tsirm.business.domain.stdrsm.helper.BlacklistHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StdRsmServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.service.StdRsmCommonService;
import kd.tsc.tsrbd.business.domain.label.service.LabelDataHelper;
import kd.tsc.tsrbd.common.enums.DatePeriodEnum;
import kd.tsc.tsrbd.common.enums.LabelTagObjTypeEnum;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;
import kd.tsc.tsrbd.common.kdstring.TSCBaseKDString;
import kd.tsc.tsrbd.common.utils.DateUtils;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.common.utils.GenerateFormShowParamUtils;

/**
 * 未分配简历公用方法类
 */
public class UnAllocateRsmHelper {

    /**
     * Throws so the class cannot be instantiated; all members are static.
     */
    private UnAllocateRsmHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Passes a null period code, leaving DateUtils.getByPeriod to decide whether any date bound
     * applies.
     */
    public static int getUnAllocatedRsmNum() {
        return getUnAllocatedRsmNum(null);
    }

    public static int getUnAllocatedRsmNum(String timeRangeType) {
        LocalDate deliveryDate = DateUtils.getByPeriod(DatePeriodEnum.getByCode(timeRangeType));
        QFilter unAllocatedQFilter = getUnAllocatedQFilter();
        // With no date, the count covers all time; otherwise only deliveries applied strictly
        // after that date are counted.
        if (deliveryDate != null) {
            unAllocatedQFilter.and(new QFilter("delivery.applytime", ">", deliveryDate));
        }
        HRBaseServiceHelper rsmHelper = new HRBaseServiceHelper("tsirm_rsm");
        // The DataSet is closed by try-with-resources even when counting throws.
        try (DataSet rows = rsmHelper.queryDataSet("getUnAllocatedRsmNum", "id", new QFilter[]{unAllocatedQFilter})) {
            return rows.count("id",true);
        }
    }

    public static QFilter getUnAllocatedQFilter() {
       // 从表单取简历的查询场景 区分为查询有权限的招聘渠道和查所有
        QFilter qFilter = new QFilter("delivery.assignstatus", "=", "0");

        // 添加汇总职位对应邮箱源的查询条件, 和职位映射的Id
        if (!PermissionServiceHelper.isSuperUser(TSCRequestContext.getUserId())) {
            // Position ids the current user has permission on; they decide which mailbox sources
            // the user may see.
            List<Long> hashPermPositionIds = PositionMService.getHashPermPositionIds();

            // For ids 11 and 12, the subquery selects the mail infos from t_tsirm_posmailrel where
            // fpositionid is in (11,12), and delivery.emailsource must be one of them.
            if (!hashPermPositionIds.isEmpty()) {
                // 需要控制权限
                String mailInfoSql = String.format(Locale.ROOT, "( select fmailinfoid from t_tsirm_posmailrel " +
                        "where fpositionid in (%s))", hashPermPositionIds.stream().map(String::valueOf).collect(Collectors.joining(",")));
                QFilter positionMailQFilter = QFilter.sqlExpress("delivery.emailsource", "in", mailInfoSql);
                qFilter.and(positionMailQFilter);
            } else {
                // 防止职位id集合为空而不能控制权限，添加一个永假的filter
                qFilter.and("1", "<>", 1);
            }
        }


        // 排除删除的数据
        String deleteStdRsmSql = String.format(Locale.ROOT, "(select fid from t_tsirm_stdrsm_a where fdatastatus <> '%s')",
                ResumeHisDataStatusEnum.DELETED.getStatus());
        // Applies to super users too: stdrsm must point to a standard resume row whose data status
        // is not the deleted status.
        qFilter.and(QFilter.sqlExpress("stdrsm", "in", deleteStdRsmSql));
        return qFilter;
    }

    /**
     * Accepts a single link-way code or a list of codes. A list becomes the OR of each code's
     * filter, and an empty list yields null. Any other value type also yields null.
     */
    public static QFilter handleLinkWayFilter(Object linkWayValue) {
        if (linkWayValue instanceof String) {
            return getLinkWayQFilter((String) linkWayValue);
        }
        if (linkWayValue instanceof List) {
            List<String> linkWays = (List<String>) linkWayValue;
            return linkWays.stream().map(UnAllocateRsmHelper::getLinkWayQFilter).reduce(QFilter::or).orElse(null);
        }
        return null;
    }
    private static QFilter getLinkWayQFilter(String linkWay) {
        // Codes 1 and 2 mean phone present or empty, 3 and 4 mean email present or empty, each
        // compared against the empty string. Unknown codes return null.
        switch (linkWay) {
            case "1":
                return new QFilter("phone", "<>", "");
            case "2":
                return new QFilter("phone", "=", "");
            case "3":
                return new QFilter("email", "<>", "");
            case "4":
                return new QFilter("email", "=", "");
            default:
                return null;
        }
    }

    /**
     * Joins the non-empty label ids, for example 5 and 7 into "5,7", into a subquery of resumes
     * tagged with those labels under the resume tag type. The resulting filter is appended to the
     * event's filter list.
     */
    public static void setCommonLabelQFilter(SetFilterEvent setFilterEvent, List<Object> rsmLabels) {
        // 获取公共的查询条件;
        String labelIdStr = rsmLabels.stream().map(Object::toString)
                .filter(HRStringUtils::isNotEmpty).collect(Collectors.joining(","));
        String labelRangeResumeSQL = " ( select ftagobjid from t_tsirm_rsmlabel"
                + " where flabelid in (" + labelIdStr
                + ") and ftagobjtypeid"
                + " = " + LabelTagObjTypeEnum.IN_RESUME.getId()
                + " )";
        QFilter labelQFilter = QFilter.sqlExpress("id", "in", labelRangeResumeSQL);
        setFilterEvent.getQFilters().add(labelQFilter);
    }

    public static QFilter getSchemaLabelQFilter(QFilter qFilter) {
        // Repoints the caller's filter to the label name field, mutating the passed object, then
        // limits it to labels whose tag type is application file or resume.
        qFilter.__setProperty("name");

        HRBaseServiceHelper helper = new HRBaseServiceHelper("tsrbd_label");
        qFilter.and(LabelDataHelper.getLabelQfilter(Lists.newArrayList(LabelTagObjTypeEnum.IN_APPFILE.getId(),
                LabelTagObjTypeEnum.IN_RESUME.getId())));
        DynamicObjectCollection labelColl = helper.queryOriginalCollection("id",
                qFilter.toArray());

        QFilter newCandidateSchameQfilter;
        // No matching label gives an always-false filter, so no resume matches and no SQL with an
        // empty in-list is built.
        if (labelColl.isEmpty()) {
            // 永假 filter
            newCandidateSchameQfilter = new QFilter("1", "!=", 1);
        } else {
            String labelIdStr = labelColl.stream().map(dyo -> dyo.getString("id"))
                    .collect(Collectors.joining(","));
            // Only resume-type tags are matched here, even though labels were looked up for both
            // tag types.
            String labelRangeResumeSQL = " ( select ftagobjid from t_tsirm_rsmlabel"
                    + " where flabelid in (" + labelIdStr
                    + ") and ftagobjtypeid"
                    + " = " + LabelTagObjTypeEnum.IN_RESUME.getId()
                    + " )";
            newCandidateSchameQfilter = QFilter.sqlExpress("id", "in", labelRangeResumeSQL);
        }
        return newCandidateSchameQfilter;
    }

    /**
     * Dispatches on the dialog's action id; ids other than the three handled are ignored.
     */
    public static void handleClosedCallback(AbstractFormPlugin plugin, ClosedCallBackEvent closedCallBackEvent) {
        final String actionId = closedCallBackEvent.getActionId();
        if ("tsirm_assignposition".equals(actionId)) {
            Object returnData = closedCallBackEvent.getReturnData();
            // The assignment dialog returns a Boolean; only true shows the success notice and
            // refreshes the view.
            if (returnData != null && (Boolean) returnData) {
                plugin.getView().showSuccessNotification(ResManager.loadKDString("分配职位成功。", "UnAllocateRsmEdit_1", "tsc-tsirm-business"));
                plugin.getView().invokeOperation("refresh");
            }
        } else if ("savetalent".equals(closedCallBackEvent.getActionId())) {
            // 添加人才
            List<Object> returnData = (List<Object>) closedCallBackEvent.getReturnData();

            if (returnData != null) {
                // Each returned id is converted through toString and Long.valueOf, so both numeric
                // and string ids become Long values.
                List<Long> candidateIds = returnData.stream().map(Object::toString).map(Long::valueOf).collect(Collectors.toList());
                StdRsmCommonService.getInstance().selectTalentPool(plugin, candidateIds);
            }
        } else if ("tsirm_talenttreelistf7".equals(closedCallBackEvent.getActionId())) {
            // 把标准简历保存到人才阶梯
            ListSelectedRowCollection returnData = (ListSelectedRowCollection)closedCallBackEvent.getReturnData();
            // The selected tree rows are passed as-is to saveTalent when the dialog returned a
            // selection.
            if (returnData != null ){
                StdRsmCommonService.getInstance().saveTalent(plugin, returnData);
            }
        }
    }

    /**
     * Collects the resume ids whose standard resume has the blacklist data status.
     */
    public static Set<Long> getBlackListSet(List<Long> rsmIdList) {
        Map<Long, String> stdRsmStatusMap = getStdRsmStatusMap(rsmIdList);
        return stdRsmStatusMap.entrySet().stream()
                .filter(entry -> ResumeHisDataStatusEnum.BLACK_LIST.getStatus().equals(entry.getValue()))
                .map(Map.Entry::getKey)
                .collect(Collectors.toSet());

    }

    /**
     * Works in two queries: first from each resume id to its stdrsm, then from the distinct stdrsm
     * ids to their data status. The result is keyed back by resume id, so resumes 1 and 2 sharing
     * stdrsm 9 both get 9's status.
     */
    public static Map<Long, String> getStdRsmStatusMap(List<Long> rsmIdList) {
        QFilter qFilter = new QFilter("id", "in", rsmIdList);
        HRBaseServiceHelper rsmHelper = new HRBaseServiceHelper("tsirm_rsm");
        DynamicObjectCollection rsmColl = rsmHelper.queryOriginalCollection("id,stdrsm",
                qFilter.toArray());
        // 读取标准简历的数据状态
        Map<Long, String> stdRsmDataStatusMap = StdRsmCommonService.getInstance().getStdRsmDataStatus(
                rsmColl.stream().map(dyo -> dyo.getLong("stdrsm")).collect(Collectors.toSet()));
        // 处理成key是简历id value是简历状态的map
        return rsmColl.stream()
                .collect(Collectors.toMap(dyo -> dyo.getLong("id"),
                        dyo -> stdRsmDataStatusMap.get(dyo.getLong("stdrsm"))));
    }

    /**
     * Resolves resume to standard resume id, then to that standard resume's mid, which the
     * blacklist detail page is opened with.
     */
    public static void showBlackListDetailPage(Long rsmId, IFormView view) {
        // 需要通过简历找到标准简历私有化id mid
        DynamicObject rsm = RsmHelper.findOne(rsmId);
        long stdRsmId = rsm.getLong("stdrsm");
        DynamicObject stdRsmDy = StdRsmServiceHelper.getStdRsmDy(stdRsmId);

        BlacklistHelper.showBlacklistDetail(stdRsmDy.getLong("mid"), view);
    }

    /**
     * If no selected resume's standard resume is deleted, the talent-right check is delegated.
     * Otherwise a list plugin shows the error on its own view, while a form shows it on the parent
     * view, sends the form action to the parent and closes itself.
     */
    public static void validateTalentRight(AbstractFormPlugin plugin, List<Long> selectPkIds, String pageNumber, String opSavetalent) {
        Map<Long, String> stdRsmStatusMap = UnAllocateRsmHelper.getStdRsmStatusMap(selectPkIds);
        if (!stdRsmStatusMap.containsValue(ResumeHisDataStatusEnum.DELETED.getStatus())) {
            StdRsmCommonService.getInstance().validateTalentRight(plugin, selectPkIds, pageNumber, opSavetalent);
            return;
        }
        if (plugin instanceof AbstractListPlugin) {
            // 列表中直接提示
            plugin.getView().showErrorNotification(TSCBaseKDString.dataChangedTip());
        } else {
            plugin.getView().getParentView().showErrorNotification(UnAllocateRsmHelper.getStdRsmChangeTip());
            plugin.getView().sendFormAction(plugin.getView().getParentView());
            plugin.getView().close();
        }
    }

    public static void assignPosition(List<Long> rsmIDList, AbstractFormPlugin plugin) {
        // An empty selection opens nothing.
        if (rsmIDList.isEmpty()) {
            return;
        }

        Map<String, Object> params = new HashMap<>(1);
        params.put("rsmIDList", rsmIDList);
        // Opens a modal dialog with callback id "tsirm_assignposition", which handleClosedCallback
        // matches in its first branch.
        FormShowParameter formShowParameter = GenerateFormShowParamUtils.generateFormShowParameter("tsirm_assignposition"
        , true
        , params
        , ShowType.Modal
        , new CloseCallBack(plugin, "tsirm_assignposition"));
        plugin.getView().showForm(formShowParameter);
    }

    public static String getStdRsmChangeTip() {
        return ResManager.loadKDString("您无法操作，标准简历已删除。", "UnAllocateRsmHelper_0",
                "tsc-tsirm-business");
    }

    /**
     * Returns true if any resume's standard resume is deleted. The notice is shown only when
     * errorTip is non-empty, and the result does not depend on it.
     */
    public static boolean validateIsRsmDelete(List<Long> rsmIdList, IFormView view, String errorTip) {
        Map<Long, String> stdRsmStatusMap = UnAllocateRsmHelper.getStdRsmStatusMap(rsmIdList);
        if (stdRsmStatusMap.containsValue(ResumeHisDataStatusEnum.DELETED.getStatus())) {
            if (HRStringUtils.isNotEmpty(errorTip)) {
                view.showErrorNotification(errorTip);
            }
            return true;
        }
        return false;
    }
}
