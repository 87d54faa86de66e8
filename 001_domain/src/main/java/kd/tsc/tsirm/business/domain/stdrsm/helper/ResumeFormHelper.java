/*
 * Builds FormShowParameter objects that open standard-resume pages: an operation-record list, a
 * merge-candidate dialog, child pages inside containers of the resume detail view, an add or edit
 * dialog, and a view of a deleted resume. Most methods read custom parameters such as id,
 * sourcevid, datastatus and isSimpleStdRsm from the calling view's own show parameter and forward
 * them to the child. loadPage and loadTabPage store each child's page id in the view's page cache
 * under the form id plus "pageid", so later code can find the opened page. openFormInContainer
 * only builds the parameter and leaves showing it to the caller.
 */
package kd.tsc.tsirm.business.domain.stdrsm.helper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kd.bos.base.BaseShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.OpenStyle;
import kd.bos.form.ShowType;
import kd.bos.form.plugin.IFormPlugin;
import kd.tsc.tsrbd.common.enums.LabelTagObjTypeEnum;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;

public class ResumeFormHelper {

    private ResumeFormHelper() {
    }

    /**
     * Shows the operation-record list inside the tabpageapor container, giving it the entity type
     * and the resume id as a string under bizobj.
     */
    public static void showResumeORForm(IFormView view, Long stdRsmId) {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("tsrbs_oprecord_list");
        // 右侧容器
        showParameter.getOpenStyle().setTargetKey("tabpageapor");
        showParameter.getOpenStyle().setShowType(ShowType.InContainer);
        // 传入的参数
        showParameter.setCustomParam("entitytype", "tsirm_stdrsm");
        showParameter.setCustomParam("bizobj", String.valueOf(stdRsmId));
        showParameter.setSendToClient(true);
        view.showForm(showParameter);
    }

    /**
     * Opens the merge-candidate dialog modally with the current and suspected resume ids; the
     * given callback runs when it closes.
     */
    public static void showMergeCandidate(IFormView view, Object curId, Object susId, CloseCallBack callBack) {
        FormShowParameter mergerPerson = new FormShowParameter();
        mergerPerson.setFormId("tsirm_mergercandidates");
        mergerPerson.getOpenStyle().setShowType(ShowType.Modal);
        mergerPerson.setCloseCallBack(callBack);
        Map<String, Object> params = new HashMap<>(16);
        params.put("curId", curId);
        params.put("susId", susId);
        mergerPerson.setCustomParams(params);
        view.showForm(mergerPerson);
    }

    /**
     * Opens formId inside targetKey and takes its parameters from the parent view, which must
     * carry a Long id and a Long sourcevid because both are unboxed to long. The label form gets
     * the resume's sourcevid instead of its id, plus the label object type, a visible button and
     * the detail page type; other forms get the id.
     */
    public static void loadPage(IFormView view, String formId, String targetKey) {
        FormShowParameter childPageParameter = new FormShowParameter();
        childPageParameter.setFormId(formId);
        childPageParameter.getOpenStyle().setTargetKey(targetKey);
        childPageParameter.getOpenStyle().setShowType(ShowType.InContainer);

        long stdRsmId = (Long) view.getFormShowParameter().getCustomParam("id");
        if (StringUtils.equals("tsrbd_label_show", formId)) {
            DynamicObject stdRsmDy = StandardResumeDataHelper.queryOne(stdRsmId);
            Long sourceVid = stdRsmDy.getLong("sourcevid");
            childPageParameter.setCustomParam("id", sourceVid);
            childPageParameter.setCustomParam("type", String.valueOf(LabelTagObjTypeEnum.IN_STDRSM.getId()));
            childPageParameter.setCustomParam("isshowbutton", Boolean.TRUE);
            childPageParameter.setCustomParam("pagetype", "detail");
        } else {
            childPageParameter.setCustomParam("id", stdRsmId);
        }

        String isSimpleStdRsm = (String) view.getFormShowParameter().getCustomParam("isSimpleStdRsm");

        // Every form except the detail form is marked to be sent to the client.
        if (!StringUtils.equals("tsirm_stdrsm_detail", formId)){
            childPageParameter.setSendToClient(Boolean.TRUE);
        }

        // 简版简历或黑名单状态
        String dataStatus = (String) view.getFormShowParameter().getCustomParam("datastatus");
        // For a simple resume or a blacklisted one, the detail form also gets vid set to sourcevid
        // and the label form's button flag is overridden to false. The simple flag is forwarded as
        // an Integer, so it must be a numeric string.
        if (null != isSimpleStdRsm || StringUtils.equals(ResumeHisDataStatusEnum.BLACK_LIST.getStatus(), dataStatus)) {
            if (StringUtils.equals("tsirm_stdrsm_detail", formId)) {
                DynamicObject stdRsmDy = StandardResumeDataHelper.queryOne(stdRsmId);
                long vid = stdRsmDy.getLong("sourcevid");
                childPageParameter.setCustomParam("vid", vid);
            }
            if (StringUtils.equals("tsrbd_label_show", formId)) {
                childPageParameter.setCustomParam("isshowbutton", Boolean.FALSE);
            }
            if (null != isSimpleStdRsm) {
                childPageParameter.setCustomParam("isSimpleStdRsm", Integer.valueOf(isSimpleStdRsm));
            }

        }
        // datastatus is forwarded in every case, even when the parent has none.
        childPageParameter.setCustomParam("datastatus", view.getFormShowParameter().getCustomParam("datastatus"));

        // 调用头像模板区分新增与编辑
        if (StringUtils.equals("tsirm_head_template", formId)) {
            childPageParameter.setCustomParam("page_type", "2");
        }
        long sourceId = (Long) view.getFormShowParameter().getCustomParam("sourcevid");
        childPageParameter.setCustomParam("sourcevid", sourceId);
        view.showForm(childPageParameter);
        // 缓存子页面pageid
        view.getPageCache().put(formId + "pageid", childPageParameter.getPageId()) ;
    }

    public static void loadRightDownPage(IFormView view){
        FormShowParameter parameter = view.getFormShowParameter();
        String dataStatus = (String) parameter.getCustomParam("datastatus");
        String isSimpleStdRsm = (String) view.getFormShowParameter().getCustomParam("isSimpleStdRsm");
        // The blacklist info panel is loaded only for a blacklisted resume that is not the simple
        // version; otherwise nothing is shown.
        if (ResumeHisDataStatusEnum.BLACK_LIST.getStatus().equals(dataStatus)&&isSimpleStdRsm==null) {
            loadPage(view, "tsirm_blacklist_info", "flexpanerightdown");
        }

    }

    /**
     * Works like loadPage but has no per-form cases: the child gets the resume id and the
     * permission map that StdRsmDetailHelper.getPermission returns for that id.
     */
    public static void loadTabPage(IFormView view, String formId, String targetKey) {
        FormShowParameter formShowParameter = new FormShowParameter();
        formShowParameter.setFormId(formId);
        long stdRsmId = (Long) view.getFormShowParameter().getCustomParam("id");
        formShowParameter.getOpenStyle().setTargetKey(targetKey);
        formShowParameter.getOpenStyle().setShowType(ShowType.InContainer);
        formShowParameter.setCustomParam("id", stdRsmId);
        Map<String, Boolean> permission = StdRsmDetailHelper.getPermission(stdRsmId);
        formShowParameter.setCustomParam("permission", permission);
        view.showForm(formShowParameter);
        view.getPageCache().put(formId + "pageid", formShowParameter.getPageId());
    }

    /**
     * Opens formId as a non-modal dialog bound to the resume id kept under stdRsmId in the page
     * cache. The close callback uses formId as its action id, so the plugin can tell which dialog
     * closed.
     */
    public static void openSaveModalPage(IFormPlugin plugin, IFormView view, String formId, Object primaryKey) {
        BaseShowParameter baseShowParameter = new BaseShowParameter();
        baseShowParameter.setFormId(formId);
        baseShowParameter.getOpenStyle().setShowType(ShowType.NonModal);
        Object stdRsmId = view.getPageCache().get("stdRsmId");
        baseShowParameter.setCustomParam("id", stdRsmId);
        // 如果传入了primaryKey，则是修改操作
        if (Objects.nonNull(primaryKey)) {
           baseShowParameter.setPkId(primaryKey);
        }
        // 弹窗关闭后回调当前插件
        baseShowParameter.setCloseCallBack(new CloseCallBack(plugin, formId));
        view.showForm(baseShowParameter);
    }

    /**
     * Opens the detail form in a new main tab in delete mode and passes the resume's sourcevid as
     * both id and vid. The tab is titled with the localized caption filled in with the resume's
     * full name.
     */
    public static void openShowRecycleFrom(IFormView view, Long primaryKeyValue) {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("tsirm_stdrsm_detail");
        DynamicObject rsmDy = StdRsmServiceHelper.getStdRsmDy(primaryKeyValue);
        showParameter.setCustomParam("id", rsmDy.getLong("sourcevid"));
        showParameter.setCustomParam("vid", rsmDy.getLong("sourcevid"));
        showParameter.setCustomParam("type", "delete");
        String caption = ResManager.loadKDString("标准简历-%s", "RecycleListPlugin_0", "tsc-tsirm-formplugin", new Object[0]);
        DynamicObject dy = StdRsmServiceHelper.getStdRsmDy(primaryKeyValue);
        showParameter.setCaption(String.format(Locale.ROOT, caption, dy.getString("fullname")));
        OpenStyle openStyle = showParameter.getOpenStyle();
        openStyle.setShowType(ShowType.MainNewTabPage);
        view.showForm(showParameter);
    }

    /**
     * Only builds the in-container parameter with the given custom map; the caller must pass it to
     * showForm.
     */
    public static FormShowParameter openFormInContainer(Map<String, Object> customMap, String formId, String targetKey) {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId(formId);
        OpenStyle openStyle = showParameter.getOpenStyle();
        openStyle.setShowType(ShowType.InContainer);
        openStyle.setTargetKey(targetKey);
        showParameter.setCustomParams(customMap);
        return showParameter;
    }

}
