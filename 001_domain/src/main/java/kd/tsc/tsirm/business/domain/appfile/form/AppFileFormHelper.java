/*
 * Opens child forms for an application file inside a container control of a parent view. Both
 * header methods open a header template form in view mode, passing the file id under both
 * appFileId and id, the organization, and page_type "1". They store the child page id in the
 * parent's page cache under one shared key. The interview variant uses a different form and also
 * passes taskId and fromView. The portrait method decides whether labels may be edited and hands
 * the rest to AppfileLabelShowParam.
 */
package kd.tsc.tsirm.business.domain.appfile.form;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tsc.tsirm.common.constants.label.AppfileLabelShowParam;

import org.apache.commons.lang3.StringUtils;

/**
 * @desc 面板相关
 */
public class AppFileFormHelper {

    private static final Log LOG = LogFactory.getLog(AppFileFormHelper.class);

    /**
     * 申请表头
     * @param view 视图
     * @param appFileId 申请id
     * @param targetKey
     */
    public static void showAppFileHeaderForm(IFormView view, long appFileId, String targetKey, Long orgId) {
        // 表单参数
        FormShowParameter showParameter = new FormShowParameter();
        // The file id goes under both keys so that the header form can read it either way.
        showParameter.setCustomParam("appFileId", appFileId);
        showParameter.setCustomParam("id", appFileId);
        showParameter.setCustomParam("useorg", orgId);//求职者所在的组织
        showParameter.setCustomParam("page_type", "1");
        showParameter.setFormId("tsirm_head_template");
        showParameter.setStatus(OperationStatus.VIEW);
        // InContainer together with the target key embeds the form in that control of the parent
        // view rather than in a new window.
        showParameter.getOpenStyle().setShowType(ShowType.InContainer);
        showParameter.setSendToClient(true);
        showParameter.getOpenStyle().setTargetKey(targetKey);
        // The page id is cached before showing so that later code can locate the embedded header
        // page; the interview variant writes the same key, so the last header opened is the one
        // cached.
        view.getPageCache().put("tsirm_head_templatepageid", showParameter.getPageId());
        // 打开表单
        view.showForm(showParameter);
    }

    public static void showAppFileHeaderFormForInterView(IFormView view, long appFileId, String targetKey, Long orgId,Object pkValue,String resumeFilter) {
        // 表单参数
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setCustomParam("appFileId", appFileId);
        showParameter.setCustomParam("id", appFileId);
        showParameter.setCustomParam("useorg", orgId);//求职者所在的组织
        showParameter.setCustomParam("page_type", "1");
        // taskId carries the interview invitation task, and fromView carries the resume filter,
        // for the interview header form.
        showParameter.setCustomParam("taskId", pkValue);//面试邀约taskId
        showParameter.setCustomParam("fromView", resumeFilter);//过滤条件
        showParameter.setFormId("tsirm_head_tsivptemplate");
        showParameter.setStatus(OperationStatus.VIEW);
        showParameter.getOpenStyle().setShowType(ShowType.InContainer);
        showParameter.setSendToClient(true);
        showParameter.getOpenStyle().setTargetKey(targetKey);
        // This uses the same cache key as the plain header, so opening either header replaces the
        // other's page id.
        view.getPageCache().put("tsirm_head_templatepageid", showParameter.getPageId());
        // 打开表单
        view.showForm(showParameter);
    }

    /**
     * 画像面板
     * @param view 视图
     * @param appFileDy 申请
     * @param targetKey 控件标识
     */

    public static void showAppFilePortraitForm(IFormView view, DynamicObject appFileDy, String targetKey, Long orgId) {
        LOG.info("AppFileFormHelper.showAppFilePortraitForm.start");
        String formId = view.getFormShowParameter().getFormId();
        // Label editing is allowed for every parent form except tsirm_appfile_viewmabr, the
        // view-only portrait.
        boolean isCanEditLabel = true;
        // 查看形象，不允许手动打标
        if (StringUtils.equals(formId, "tsirm_appfile_viewmabr")) {
            isCanEditLabel = false;
        }
        // The parent view, the file and the computed edit flag are passed to the
        // AppfileLabelShowParam constructor, and the object is not kept.
        new AppfileLabelShowParam(view, appFileDy, Boolean.TRUE,
                isCanEditLabel, false, null, null);
        LOG.info("AppFileFormHelper.showAppFilePortraitForm.end");
    }

}
