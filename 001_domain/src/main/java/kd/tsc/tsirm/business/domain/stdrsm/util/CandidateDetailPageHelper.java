/*
 * Fills a candidate detail page and supports its send-message flow on a form view. setHeaderInfo
 * loads a standard resume record and its CV record, copies the record onto the view's data entity,
 * then derives work-years text, highest education name, employee number, and company and primary
 * position names looked up in tsirm_stdposorgrel by the record's sourcevid. Other methods open the
 * send-message form or any dynamic form, fill a recipient entry grid, and, after a recipient is
 * removed, rewrite the page-cached recipient list and refresh the message variables kept by the
 * parent view. The private field formatting reads three static records that the head-data loader
 * must fill first.
 */
package kd.tsc.tsirm.business.domain.stdrsm.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.datamodel.AbstractFormDataModel;
import kd.bos.entity.datamodel.TableValueSetter;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.control.Image;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDynamicObjectUtils;
import kd.hr.hbp.common.util.HRImageUrlUtil;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardEducationExpDataHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardWorkExpDataHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StdRsmServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.sendmessage.pojo.Recipient;
import kd.tsc.tsirm.business.domain.stdrsm.sendmessage.service.ISendMessage;
import kd.tsc.tsirm.common.constants.stdrsm.TSTPMStdRsmBizAppConstants;
import kd.tsc.tsirm.common.enums.stdrsm.MsgSceneEnum;
import kd.tsc.tsirm.common.util.talentpool.ViewUtils;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbs.business.domain.rsm.service.ResumeAnalysisHelper;

import org.apache.commons.lang3.StringUtils;

public class CandidateDetailPageHelper {

    private static final String LABEL_AGE = "lblage";
    private static final String LABEL_PHONE = "lblphone";
    /**
     * Static holders shared by every caller of this class: initializeHeadData fills all three, and
     * getFieldValue(pageKey, fieldKey) reads them, so that loader has to run before any field
     * value is read.
     */
    private static DynamicObject stdRsmDy = null;
    private static DynamicObject eduExpDy = null;
    private static DynamicObject workExpDy = null;
    /**
     * Column keys of the recipient grid; their order must match the order of the values in each
     * row built in setRecipientInfo (photo URL, id, name).
     */
    private static String[] fields = {"picturefield", "id", "name"};

    /**
     * 设置页面表头信息
     *
     * @param formView
     * @param stdRsmId
     */
    public static void setHeaderInfo(IFormView formView, Long stdRsmId) {
        // 界面的控件
        Image photo = formView.getControl("photo");

        // 查询主表标准人员
        DynamicObject stdRsmDy = StdRsmServiceHelper.getStdRsmDy(stdRsmId);
        // 查询人员主信息
        DynamicObject cvDy = StdRsmServiceHelper.getCVDy(stdRsmId);

        // 设置头像，无头像时使用默认图片
        String photoUrl = cvDy.getString("photo");
        // A CV with no stored photo path, null or empty, falls back to the bundled default avatar
        // image.
        if (photoUrl != null && photoUrl.length() > 0) {
            photo.setUrl(HRImageUrlUtil.getImageFullUrl(photoUrl));
        } else {
            photo.setUrl("/images/pc/emotion/default_person_82_82.png");
        }
        DynamicObject dataEntity = formView.getModel().getDataEntity();
        // The resume record is copied onto the page's data entity first, so the derived display
        // fields set below overwrite any copied values with the same keys.
        HRDynamicObjectUtils.copy(stdRsmDy, dataEntity);
        // workingyears is read as a string and parsed, so it must hold an integer; the number is
        // turned into display text by the resume analysis helper.
        dataEntity.set("workexp", ResumeAnalysisHelper.getWorkYearShow(Integer.parseInt(stdRsmDy.getString("workingyears"))));
        DynamicObject education = stdRsmDy.getDynamicObject("highesteducation");
        dataEntity.set("highestedu", education == null ? "" : education.getString("name"));
        dataEntity.set("employeenum", cvDy.getString("employeenum"));
        //设置公司和当前职位
        long sourceVid = stdRsmDy.getLong("sourcevid");
        // Both lookups are keyed by the resume's sourcevid, not by the stdRsmId passed to this
        // method.
        dataEntity.set("company", getCompany(sourceVid));
        dataEntity.set("recentposition", getRecentPosition(sourceVid));
    }

    /**
     * 获取公司名称
     * @param stdRsmId
     * @return
     */
    public static String getCompany(Long stdRsmId) {
        // Loads a single relation row whose stdrsm matches the given id and whose postype is 1010;
        // the company name is returned, or an empty string when no row exists or the row has no
        // company.
        HRBaseServiceHelper stdposorgrelHelper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdposorgrel");
        QFilter filter = new QFilter("stdrsm", "=", stdRsmId);
        filter.and(new QFilter("postype", "=", 1010L));
        DynamicObject stdposorgrel = stdposorgrelHelper.loadDynamicObject(filter);
        if (stdposorgrel != null) {
            DynamicObject company = stdposorgrel.getDynamicObject("company");
            return company == null ? "" : company.getString("name");
        }
        return "";
    }

    /**
     * 获取职位名称
     * @param stdRsmId
     * @return
     */
    public static String getRecentPosition(Long stdRsmId) {
        HRBaseServiceHelper stdposorgrelHelper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_stdposorgrel");
        QFilter filter = new QFilter("stdrsm", "=", stdRsmId);
        filter.and(new QFilter("postype", "=", 1010L));
        // Same filter as getCompany plus isprimary = true, so only the primary relation row
        // supplies the position name; an empty string comes back when that row or its position is
        // missing.
        filter.and(new QFilter("isprimary", "=", true));
        DynamicObject stdposorgrel = stdposorgrelHelper.loadDynamicObject(filter);
        if (stdposorgrel != null) {
            DynamicObject position = stdposorgrel.getDynamicObject("position");
            return position == null ? "" : position.getString("name");
        }
        return "";
    }

    /**
     * 获取字段的值
     *
     * @param pageKey
     * @param fieldKey
     * @return
     */
    private static String getFieldValue(final String pageKey, final String fieldKey) {
        // The pageKey picks which static record to read: tsirm_stdrsm uses the resume,
        // tsirm_stdeduexp the highest education, and any other key falls through to the recent
        // work record.
        String fieldValue;
        if (StringUtils.equals("tsirm_stdrsm", pageKey)) {
            fieldValue = getFieldValue(stdRsmDy, fieldKey);
        } else if (StringUtils.equals("tsirm_stdeduexp", pageKey)) {
            fieldValue = getFieldValue(eduExpDy, fieldKey);
        } else {
            fieldValue = getFieldValue(workExpDy, fieldKey);
        }
        // Only age, gender and workingyears get extra formatting; every other key returns the raw
        // text produced by the record-level overload.
        switch (fieldKey) {
            // 基本信息
            case "age":
                // An age of "0" is shown as blank; any other value, such as "28", is put into the
                // localized age template.
                if (!StringUtils.equals("0", fieldValue)) {
                    fieldValue = String.format(ResManager.loadKDString("%s岁", "CandidateDetailPageHelper_0", "tsc-tsrbs-business", new Object[0]), fieldValue);
                } else {
                    fieldValue = "";
                }
                break;
            case "gender":
                fieldValue = ResumeUtil.conversionGender(fieldValue);
                break;
            case "workingyears":
                //将获取到的工作年限的值，进行折算
                if (!StringUtils.equals("0", fieldValue)) {
                    // A workingyears value of "0" becomes blank, and any other value must parse as
                    // an integer before being converted to display text.
                    fieldValue = ResumeAnalysisHelper.getWorkYearShow(Integer.parseInt(fieldValue));
                } else {
                    fieldValue = "";
                }
                break;
            default:
                break;
        }
        return fieldValue;
    }

    /**
     * Turns one field of a record into text: a null record or a null field gives an empty string,
     * a referenced record gives its name, and any other value gives its string form.
     */
    private static String getFieldValue(final DynamicObject dynamicObject, final String fieldKey) {
        String fieldValueNew = "";
        if (dynamicObject != null && dynamicObject.get(fieldKey) != null) {
            Object fieldValue = dynamicObject.get(fieldKey);
            if (fieldValue instanceof DynamicObject) {
                fieldValueNew = ((DynamicObject) fieldValue).getString("name");
            } else {
                fieldValueNew = Optional.ofNullable(dynamicObject).map(d -> d.getString(fieldKey)).orElseGet(() -> "");
            }
            // 院校名称为其他时，填写的名称
            if (StringUtils.equals("schoolname", fieldKey)) {
                // For schoolname the field holds a school reference; when its id equals the
                // constant for the catch-all "other" school, the free-text name stored in
                // othschname is returned in place of the reference name.
                Long id = ((DynamicObject) fieldValue).getLong("id");
                if (TSTPMStdRsmBizAppConstants.OTHER_SCHOOL_ID.equals(id)) {
                    fieldValueNew = dynamicObject.getString("othschname");
                }
            }
        }
        return fieldValueNew;
    }

    /**
     * 初始化表头数据
     *
     * @param stdRsmId
     */
    private static void initializeHeadData(final Long stdRsmId) {
        // 标准人员
        stdRsmDy = StdRsmServiceHelper.getStdRsmDy(stdRsmId);
        // 来源版本id
        long sourceId = stdRsmDy.getLong("sourcevid");
        // 构造人员最高学历经历
        eduExpDy = StandardEducationExpDataHelper.queryHighestEducationExp(sourceId);
        // 构造人员最近工作经历
        workExpDy = StandardWorkExpDataHelper.queryRecentWorkExp(sourceId);
    }

    /**
     * The refresh is queued on the target view, and the current view then sends that target's
     * pending actions out with its own response.
     */
    public static void refreshView(IFormView needRefreshView, IFormView currentView) {
        // 刷新目标页面
        needRefreshView.invokeOperation("refresh");
        // 向目标页面发送交互
        currentView.sendFormAction(needRefreshView);
    }

    /**
     * 打开发送消息页面
     *
     * @param formView
     * @param msgSceneEnum
     * @param stdRsmIdList
     * @param closeCallBack
     */
    public static void openSendMessagePage(IFormView formView, MsgSceneEnum msgSceneEnum, List<Long> stdRsmIdList, CloseCallBack closeCallBack) {
        // The caption comes from the message scene, and the scene object and id list travel to the
        // opened form as custom parameters under cfgMsgScene and stdRsmIdList.
        FormShowParameter fsp = new FormShowParameter();
        String caption = msgSceneEnum.getCaption();
        fsp.setCaption(caption);
        fsp.setFormId("tsirm_send_message");
        // 设置打开新页面或tab
        fsp.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        // 自定义参数
        Map<String, Object> customParamMap = Maps.newHashMapWithExpectedSize(2);
        // 发送消息的场景
        customParamMap.put("cfgMsgScene", msgSceneEnum);
        // 待发送的人员id列表
        customParamMap.put("stdRsmIdList", stdRsmIdList);
        fsp.setCustomParams(customParamMap);
        fsp.setCloseCallBack(closeCallBack);
        // Only when opened from the candidate detail entity is the new page id set, built from the
        // current page id plus the scene value, so each scene opened from that page gets its own
        // page id.
        if ("tsirm_candidate_detail".equals(formView.getModel().getDataEntityType().getName())) {
            fsp.setPageId(formView.getPageId() + msgSceneEnum.getValue());
        }
        formView.showForm(fsp);
    }

    /**
     * 打开动态表单
     *
     * @param formView
     * @param formId
     * @param showType
     * @param closeCallBack
     */
    public static void openDynamicForm(IFormView formView, String formId, ShowType showType, CloseCallBack closeCallBack, Map<String, Object> customParamMap) {
        // Generic opener: the caller chooses the form id, display type, close callback and custom
        // parameters; no caption or page id is set here.
        FormShowParameter fsp = new FormShowParameter();
        fsp.setFormId(formId);
        // 设置打开新页面或tab
        fsp.getOpenStyle().setShowType(showType);
        fsp.setCustomParams(customParamMap);
        fsp.setCloseCallBack(closeCallBack);
        formView.showForm(fsp);
    }

    /**
     * 区块中，收件人内容
     *
     * @param recipientList
     * @param model
     */
    public static void setRecipientInfo(List<Recipient> recipientList, AbstractFormDataModel model) {
        // Builds all recipient rows in one batch: each recipient gives its photo turned into a
        // full image URL, its id and its name, then the rows are appended to entryentity in list
        // order.
        TableValueSetter tableValueSetter = new TableValueSetter();
        // 添加字段
        Arrays.stream(fields).forEach(field -> tableValueSetter.addField(field));
        // 添加行
        recipientList.forEach(recipient -> tableValueSetter.addRow(new Object[]{HRImageUrlUtil.getImageFullUrl(recipient.getPhoto()), recipient.getId(), recipient.getName()}));
        model.batchCreateNewEntryRow("entryentity", tableValueSetter);
    }

    /**
     * 上一个标准人员详情移除候选人后，刷新缓存
     *
     * @param view
     * @param deleteRowIndex
     * @return
     */
    public static int refreshStdRsmCache(IFormView view, int deleteRowIndex) {
        // 标识发送消息变量
        ViewUtils.setDataChangedFieldInPageCache(view.getPageCache(), "candidate");
        // 更新界面缓存的发送列表
        String recipientJson = view.getPageCache().get("recipients");
        // The cached recipients value must be a JSON array and deleteRowIndex must be a valid
        // position in it; for example, three cached recipients with index 1 removed leave two, and
        // the method returns 2.
        JSONArray jsonArray = JSON.parseArray(recipientJson);
        jsonArray.remove(deleteRowIndex);
        view.getPageCache().put("recipients", jsonArray.toJSONString());
        // 更新发送人数量
        view.getPageCache().put("recipientsSize", String.valueOf(jsonArray.size()));
        // 发送消息变量更新
        ISendMessage sendMessage = (ISendMessage) SerializationUtils.deSerializeFromBase64(view.getParentView().getPageCache().get("isendmessage"));
        // The message service object is deserialized from the parent view's page cache under
        // isendmessage, then recomputes its variables against this view's updated cache.
        sendMessage.updateVariable(view);
        return jsonArray.size();
    }

    /**
     * Throws even when reached through reflection, so the class stays a holder of static methods.
     */
    private CandidateDetailPageHelper() {
        /* Util class should not initialize. */
        throw new IllegalStateException("Utility class");
    }
}
