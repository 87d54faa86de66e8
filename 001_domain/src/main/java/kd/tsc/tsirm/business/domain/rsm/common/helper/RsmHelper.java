/*
 * Static helpers for the resume entity and its experience sub-pages. They cover resume queries and
 * saves through one shared service helper for tsirm_rsm, working-years and date-range handling on
 * edit forms, cache-backed experience deletion, confirmation dialogs, list cell formatting and
 * reloading of embedded experience lists. handleExpEditPropertyChange and
 * handleRsmExpAfterBindData both pass through dealDateTime before setDataControlMinMax narrows the
 * two date pickers. The data-change prompt reads a message stored in the page cache under cacheKey
 * plus the entity id, so the code that writes that entry must build the same key. Experience rows
 * of an unsaved resume live in the parent page cache, which deleteCacheData rewrites.
 */
package kd.tsc.tsirm.business.domain.rsm.common.helper;

import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IMetadata;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.BizDataEventArgs;
import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.list.column.ColumnDesc;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.ShowType;
import kd.bos.form.field.DateEdit;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.rsm.common.mhelper.RsmAppFileHelper;
import kd.tsc.tsirm.business.domain.rsm.common.mservice.AppFileMService;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeAnalysisHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeUtilsHelper;
import kd.tsc.tsirm.common.constants.rsm.sr.SrRsmKDString;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbs.business.domain.common.service.FormShowHelper;
import kd.tsc.tsirm.common.enums.stdrsm.NeedDisposeEmptyFieldEnum;

public class RsmHelper {

    /**
     * Field key of the operation-status column, whose cell shows the status of the form that
     * opened the list instead of the row's own value.
     */
    private static final String KEY_OPSTATUS = "operationstatus";

    /**
     * A regular expression matching the literal text backslash-r backslash-n, so an escaped line
     * break inside a localized message can be turned into a real one.
     */
    private static final String LINEFEED = "\\\\r\\\\n";

    private static final String LINEFEED_REPLACE = "\r\n";

    /**
     * Shared by findOne, findRsmById and saveRsm; findRsmByStdRsmIds gets its own helper for the
     * same entity from the cache.
     */
    public static final HRBaseServiceHelper rsmServiceHelper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_rsm");

    /**
     * Comma-separated resume field list in the form findRsmById expects for queryProp.
     */
    public static final String RSM_QUERY_PROP = "id,highesteduschool,highesteducation,hestspecialtycat,highestspecialty,highestdegree,index,recentcompany,recentposition,stdrsm,fullname,gender,natreg,birthday,age,partwt,workingyears,jobstatus,phone,email";

    /**
     * Loads the full resume by primary key; the experience helpers call it to get the resume they
     * pass to executeUpdateExp when saving or deleting.
     */
    public static DynamicObject findOne(long id) {
        return rsmServiceHelper.queryOne(id);
    }

    private RsmHelper() {

    }

    /**
     * 通过简历id获取简历信息
     */
    public static DynamicObject[] findRsmById(Long rsmId, String queryProp) {
        QFilter qFilter = new QFilter("id", "=", rsmId);
        // An empty or null queryProp loads whole objects; otherwise only the listed fields are
        // queried.
        if (HRStringUtils.isNotEmpty(queryProp)) {
            return rsmServiceHelper.query(queryProp, qFilter.toArray());
        } else {
            return rsmServiceHelper.loadDynamicObjectArray(qFilter.toArray());
        }
    }

    /**
     * 根据标准简历id查询简历列表
     */
    public static DynamicObject[] findRsmByStdRsmIds(List<Long> stdRsmIds) {
        HRBaseServiceHelper serviceHelper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_rsm");
        QFilter qFilter = new QFilter("stdrsm", "in", stdRsmIds);
        // Sorted newest first by createtime, so element 0 is the most recently created resume
        // among the given standard resumes.
        return serviceHelper.query("id,fullname,createtime,modifytime,stdrsm,delivery",
                qFilter.toArray(),
                "createtime desc");
    }

    /**
     * 参加工作日期变化时，重新计算工作年限
     */
    public static void handlerPartwtChange(Date date, IFormView view) {
        IDataModel model = view.getModel();
        // The values are set between beginInit and endInit, which is why both fields are pushed to
        // the client with updateView afterwards.
        model.beginInit();
        if (date != null) {
            // 有开始日期
            int totalMonth = ResumeAnalysisHelper.calMonthByStartDate(date);

            // workingyears holds the raw month count; the display text for showworkingyears is
            // built from the same number.
            model.setValue("workingyears", totalMonth);
            RsmCommonHelper.setShowWorkYears(totalMonth, view);
        } else {
            // 没有开始日期，工作总年限为空
            model.setValue("workingyears", null);
            // Both fields are cleared together so the display text never remains after the count
            // is gone.
            model.setValue("showworkingyears", null);
        }
        model.endInit();

        view.updateView("workingyears");
        view.updateView("showworkingyears");
    }

    /**
     * Each bound is set only when its date is present; a null date leaves the other picker's
     * existing limit unchanged.
     */
    public static void setDataControlMinMax(Date startDate, Date endDate, IFormView view) {
        DateEdit startDateEdit = (DateEdit) view.getControl("startdate");
        // endingdate: 结束日期
        DateEdit endDateEdit = (DateEdit) view.getControl("endingdate");
        // 设置开始结束最近值
        if (null != startDate) {
            endDateEdit.setMinDate(startDate);
        }
        if (null != endDate) {
            startDateEdit.setMaxDate(endDate);
        }
    }

    /**
     * Checks whether the form's entity declares a startdate property; callers use it to skip
     * date-range handling on pages without that field.
     */
    public static boolean dealDateTime(IDataModel model) {
        // 判断是否满足条件处理
        DynamicObject dataEntity = model.getDataEntity();

        DataEntityPropertyCollection dpc = dataEntity.getDataEntityType().getProperties();
        Set<String> allFields = dpc.stream().map(IMetadata::getName).collect(Collectors.toSet());

        return allFields.contains("startdate");
    }

    /**
     * 经历编辑页面字段变化：开始或结束日期变化时，重新设置两个日期的可选范围
     */
    public static void handleExpEditPropertyChange(PropertyChangedArgs pde, IFormView view) {
        String fieldKey = pde.getProperty().getName();
        // Only changes to either date re-run the range setup; all other fields are ignored.
        if (HRStringUtils.equals("startdate", fieldKey) || HRStringUtils.equals("endingdate", fieldKey)) {
            handleRsmExpAfterBindData(view);
        }
    }

    /**
     * 经历编辑页面绑定数据后：有开始日期的经历，按其开始、结束日期设置两个日期的可选范围
     */
    public static void handleRsmExpAfterBindData(IFormView view) {
        IDataModel model = view.getModel();
        if (dealDateTime(model)) {
            setDataControlMinMax((Date) model.getValue("startdate"), (Date) model.getValue("endingdate"), view);
        }
    }

    /**
     * 经历编辑页面的数据：编辑已有经历（页面参数 id）时，取父页面缓存中的该经历，缓存中没有时取库中的经历
     *
     * @param entityId 经历实体标识（也是经历在页面缓存中的键）
     */
    public static void setExpEditDataModel(BizDataEventArgs pde, IFormView view, String entityId) {
        // No id means a new experience, so the default data entity is kept.
        Long expId = (Long) view.getFormShowParameter().getCustomParam("id");
        if (expId != null) {
            // The cache is read from the parent view, because the experience lists are held in the
            // resume page's cache.
            pde.setDataEntity(ResumeUtilsHelper.findExpById(view.getParentView().getPageCache(), expId, entityId));
        }
    }

    /**
     * 删除缓存数据
     *
     * @param pageCache    主页面缓存
     * @param deleteExpId  删除经历id
     * @param entityId     实体标识
     */
    public static void deleteCacheData(IPageCache pageCache, long deleteExpId, String entityId) {
        // Rebuilds the cached list without the deleted id. E.g. cached ids [5, 7] with 7 deleted
        // stores [5]; deleting 5 from [5] removes the cache entry instead of storing an empty
        // list.
        List<DynamicObject> expList = ResumeUtilsHelper.deserializeDynamicObject(pageCache, entityId).stream()
                .filter(exp -> exp.getLong("id") != deleteExpId).collect(Collectors.toList());
        if (expList.isEmpty()) {
            pageCache.remove(entityId);
        } else {
            ResumeUtilsHelper.serializeDynamicObject(pageCache, entityId, expList);
        }
    }

    /**
     * 删除经历前的确认提示，确认的回调标识为经历实体标识
     *
     * @param billFormId 经历实体标识
     */
    public static void showConfirmDeleteRsmExp(String billFormId, IFormView view) {
        String msg;
        // Unknown form ids fall to the generic delete prompt.
        switch (billFormId) {
            case "tsirm_srrsmeduexp":
                msg = SrRsmKDString.delEduExpTips();
                break;
            case "tsirm_srrsmworkexp":
                msg = SrRsmKDString.delWorkExpTips();
                break;
            case "tsirm_srrsmprjexp":
                msg = SrRsmKDString.delPrjExpTips();
                break;
            default:
                msg = SrRsmKDString.deleteOneDataTip();
        }
        // The callback id is billFormId itself, so the confirm handler can tell which experience
        // kind was confirmed.
        view.showConfirm(msg, null, MessageBoxOptions.OKCancel, ConfirmTypes.Delete, new ConfirmCallBackListener(billFormId), null);
    }

    public static boolean showDataChangeForm(IFormView view, IFormView parentView, ConfirmCallBackListener confirmCallBacks) {
        // An empty prefix makes the cache key just the entity id.
        return showDataChangeForm(view, parentView, "", confirmCallBacks);
    }


    /**
     * 页面缓存中存在数据变更信息时，弹出数据变更提示框
     */
    public static boolean showDataChangeForm(IFormView view, IFormView parentView, String cacheKey, ConfirmCallBackListener confirmCallBacks) {
        // E.g. cacheKey "edit_" on entity tsirm_rsm reads the entry "edit_tsirm_rsm"; a missing or
        // empty entry shows nothing and returns false.
        String changeDataMessage = view.getPageCache().get(cacheKey + view.getEntityId());

        if (HRStringUtils.isNotEmpty(changeDataMessage)) {
            String changeDataMessagePrefix = SrRsmKDString.billIsChange();

            String detailMsg = changeDataMessagePrefix + changeDataMessage;
            showDataChangeForm(detailMsg, view, parentView, confirmCallBacks);

            // Returns true only when the prompt was shown.
            return true;
        }
        return false;
    }

    /**
     * <p>Description: 界面上的数据变更提示框</p>
     *
     * @param detailMsg        detail信息
     * @param view             view
     * @param parentView       parentView
     * @param confirmCallBacks 回调
     **/
    public static void showDataChangeForm(String detailMsg,
                                          IFormView view,
                                          IFormView parentView,
                                          ConfirmCallBackListener confirmCallBacks) {
        String msg = SrRsmKDString.confirmSaveChange();
        // replaceAll treats LINEFEED as a regular expression, which is why the constant is
        // double-escaped.
        msg = msg.replaceAll(LINEFEED, LINEFEED_REPLACE);
        MessageBoxOptions options = MessageBoxOptions.OKCancel;
        // Custom button captions are keyed by MessageBoxResult value, with their texts taken from
        // SrRsmKDString.
        Map<Integer, String> btnNameMaps = Maps.newHashMapWithExpectedSize(2);
        btnNameMaps.put(MessageBoxResult.Cancel.getValue(), SrRsmKDString.returnUpdate());
        btnNameMaps.put(MessageBoxResult.Yes.getValue(), SrRsmKDString.directQuit());

        // When there is a parent view the prompt is shown there instead of on this view.
        if (null != parentView) {
            parentView.showConfirm(msg, detailMsg, options, ConfirmTypes.Save, confirmCallBacks, btnNameMaps);
        } else {
            view.showConfirm(msg, detailMsg, options, ConfirmTypes.Save, confirmCallBacks, btnNameMaps);
        }
    }

    public static void saveRsm(DynamicObject rsmDy) {
        rsmServiceHelper.saveOne(rsmDy);
    }

    /**
     * 简历经历信息列表上的值设置特殊处理
     *
     * @param pde
     */
    public static void rsmExpListPackageData(PackageDataEvent pde, IFormView view) {
        // Called once per list cell: rowData is the row, source is the column, and each branch
        // below formats only its own column.
        DynamicObject rowData = (DynamicObject) pde.getRowData();
        ColumnDesc source = (ColumnDesc) pde.getSource();
        String fieldKey = source.getFieldKey();
        // 字段需特殊处理 ：无数据显示横线“-”
        setSpecialValue(pde, rowData, source, fieldKey);
        if (HRStringUtils.equals("schoolname.name", fieldKey)) {
            String number = rowData.getString("schoolname.number");

            // A row whose school number equals this code shows the free-text school name from
            // othschname instead of the referenced school's name.
            if (HRStringUtils.equals("30000010_S", number)) {
                pde.setFormatValue(rowData.getString("othschname"));
            }
        } else if (HRStringUtils.equals("langcertscore", fieldKey)) {
            // 语言证书分数为0时显示横线
            BigDecimal bigDecimal = rowData.getBigDecimal("langcertscore");
            // compareTo is used rather than equals, so 0 and 0.00 both count as zero.
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                pde.setFormatValue("-");
            }
        } else if (HRStringUtils.equals(KEY_OPSTATUS, fieldKey)) {
            //修改记录中，操作状态字段需要单独处理
            pde.setFormatValue(view.getFormShowParameter().getStatusValue());
        } else if (HRStringUtils.equals("postypeid", fieldKey) && rowData.getDynamicObject("postype") != null) {
            // Shows the id of the linked position type; a row without one is left as it is.
            pde.setFormatValue(rowData.getDynamicObject("postype").getLong("id"));
        } else if ("durationtext".equals(fieldKey)) {
            // "至今"的时长计算至当前日期
            Date endingDate = rowData.getDate("endingdate");
            Date startDate = rowData.getDate("startdate");

            // An open-ended experience is counted up to today; otherwise from start to ending
            // date, and both cases are rendered by getWorkYearShow.
            if (ResumeAnalysisHelper.isEndingDateUpToNow(endingDate)) {
                String workYearShow = ResumeAnalysisHelper.getWorkYearShow(ResumeAnalysisHelper.calMonthByStartDate(startDate, new Date()));
                pde.setFormatValue(workYearShow);
            } else {
                String workYearShow = ResumeAnalysisHelper.getWorkYearShow(ResumeAnalysisHelper.calMonthByStartDate(startDate, endingDate));
                pde.setFormatValue(workYearShow);
            }
        } else if ("istonow".equals(fieldKey)) {
            // "至今"复选框列表项点亮需要特殊处理
            // 结束日期为"至今"时，值为1
            Date endingDate = rowData.getDate("endingdate");

            if (ResumeAnalysisHelper.isEndingDateUpToNow(endingDate)) {
                // Rows that do not run up to now keep their own value.
                pde.setFormatValue("1");
            }
        }
    }

    private static void setSpecialValue(PackageDataEvent pde, DynamicObject rowData, ColumnDesc source, String fieldKey) {
        if (NeedDisposeEmptyFieldEnum.isExist(fieldKey)) {
            // 无数据需要设置“-”
            boolean isEmpty = rowData.get(fieldKey) == null || "".equals(pde.getFormatValue());
            if (isEmpty) {
                pde.setFormatValue("-");
            }
        }
    }

    /**
     * 简历关联的申请流程已不在进行中时，提示并结束操作。
     *
     * @param view
     * @return true表示可编辑，false表示不可编辑
     */
    public static boolean appFileValidCanEdit(IFormView view) {
        DynamicObject rsmDy = view.getModel().getDataEntity();
        long appFileId = rsmDy.getLong("appfile");
        // A zero appfile means no application is linked, so editing is allowed.
        if (appFileId == 0) {
            // 表示简历不参与招聘流程中
            return true;
        } else if (!RsmAppFileHelper.appFileIsInProcess(appFileId)) {
            // 简历申请流程已结束
            IFormView parentView = view.getParentView();
            // The tip is raised on the parent view, and sendFormAction then sends that parent's
            // actions from this view.
            parentView.showTipNotification(SrRsmKDString.editInProcess());
            view.sendFormAction(parentView);
            return false;
        }

        return true;
    }

    public static DynamicObject getAppFileByStdRsmMidAndPositionId(Long mid, Long positionId, Date applyTime) {
        return AppFileMService.getAppFileByStdRsmIdAndPositionId(mid, positionId, applyTime);
    }

    public static void reloadExpList(IFormView view) {
        // getLong returns a primitive that is autoboxed, so rsmId is never null on this path.
        Long rsmId = view.getModel().getDataEntity().getLong("id");
        reloadRsmExpView("tsirm_srrsmeduexp", "flexpanelcontent_eduexp", rsmId, view);
        reloadRsmExpView("tsirm_srrsmposorgrel", "flexpanelcontent_posorgre", rsmId, view);
    }

    public static void reloadRsmExpView(String pageKey, String containerKey, Long rsmId, IFormView view) {
        FormShowParameter formShowParameter = view.getFormShowParameter();
        // Shows list page pageKey inside containerKey, using the tsirm_list_rsm list form.
        ListShowParameter expShowParameter = FormShowHelper.createListFormShowParameter("tsirm_list_rsm",
                containerKey,
                pageKey,
                ShowType.InContainer,
                null);

        // rsm_id is passed as a string; a null id becomes "0".
        if (rsmId == null) {
            expShowParameter.setCustomParam("rsm_id", "0");
        } else {
            expShowParameter.setCustomParam("rsm_id", rsmId.toString());
        }

        String dataSource = (String) formShowParameter.getCustomParam("dataSource");

        // dataSource and status are copied from the hosting form, so the embedded list opens with
        // the same data source and status as the resume page.
        expShowParameter.setCustomParam("dataSource", dataSource);
        expShowParameter.setStatus(formShowParameter.getStatus());
        view.showForm(expShowParameter);
    }
}
