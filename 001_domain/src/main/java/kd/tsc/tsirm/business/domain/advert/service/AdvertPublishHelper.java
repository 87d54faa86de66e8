/*
 * Shared steps for the advert publish form. They copy the position's organisations onto the form,
 * find another open form through an ID kept in the page cache, and check that the publish form is
 * still open and that the current user created the approval bill. They also show position-status
 * tips through AdvertBusinessHelper.checkPositionAudit and hide the salary range fields when
 * salary is negotiable. All methods are static and act only on the views passed in.
 */
package kd.tsc.tsirm.business.domain.advert.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 广告发布页面的公共处理。
 */
public final class AdvertPublishHelper {

    /**
     * Prefix for this class's resource keys, "_0" to "_3".
     */
    private static final String MODULE = AdvertPublishHelper.class.getName();

    /**
     * 广告详情页中只展示、不可录入的字段
     */
    public static final String[] ONLY_SHOW = {"channel", "position", "status", "pubtime", "refreshtime", "stoptime",
        "failreason", "advbillno", "approvestatus"};

    private AdvertPublishHelper() {
    }

    /**
     * 页面的招聘组织、创建组织取审批单职位的
     *
     * @param view     页面视图
     * @param approval 广告审批单
     */
    public static void setPosOrgAndBu(IFormView view, DynamicObject approval) {
        DynamicObject position = approval.getDynamicObject("position");
        // With no position on the bill the form's organisation fields are left as they are.
        if (HRObjectUtils.isEmpty(position)) {
            return;
        }
        // The recruiting organisation is the position's adminorg, and the bill's business
        // organisation is the position's createorg.
        view.getModel().setValue("adminorg", position.getDynamicObject("adminorg"));
        view.getModel().setValue("advertbuorg", position.getDynamicObject("createorg"));
    }

    /**
     * 页面缓存中记下的页面
     *
     * @param view     当前页面
     * @param cacheKey 缓存页面ID的键
     * @return 页面，不存在时为 null
     */
    public static IFormView getPageFromCache(IFormView view, String cacheKey) {
        // The cache holds only a page ID; view.getView resolves it into a live view. A key that
        // was never cached gives null without any lookup.
        String pageId = view.getPageCache().get(cacheKey);
        return pageId == null ? null : view.getView(pageId);
    }

    /**
     * 校验发布页面的操作人：发布页面要在，且当前用户是审批单的创建人
     *
     * @param publishView        广告发布页面
     * @param approvalDetailView 广告审批单页面
     * @return 是否通过
     */
    public static boolean validateOperator(IFormView publishView, IFormView approvalDetailView) {
        // A null publish view means the cached page could not be resolved, so the error is shown
        // on the approval form instead.
        if (publishView == null) {
            approvalDetailView.showErrorNotification(ResManager.loadKDString("广告发布页面已失效，请重新打开。",
                    MODULE + "_0", "tsc-tsirm-business", new Object[0]));
            return false;
        }
        DynamicObject creator = (DynamicObject) approvalDetailView.getModel().getValue("creator");
        // A bill without a creator passes the check; only a creator whose ID differs from the
        // current user is rejected.
        if (!HRObjectUtils.isEmpty(creator) && creator.getLong("id") != TSCRequestContext.getUserId()) {
            approvalDetailView.showErrorNotification(ResManager.loadKDString("仅审批单的创建人可以修改广告。",
                    MODULE + "_1", "tsc-tsirm-business", new Object[0]));
            return false;
        }
        return true;
    }

    /**
     * 职位已暂停、已关闭或已完成时提示
     *
     * @param view 页面视图
     */
    public static void showPosStatusTip(IFormView view) {
        // The form's own data entity is checked, so that entity must have a "position" field.
        Pair<Boolean, String> result = AdvertBusinessHelper.checkPositionAudit(view.getModel().getDataEntity());
        if (!result.getLeft()) {
            view.showTipNotification(ResManager.loadKDString("职位已关闭/已完成，不能再发布广告。", MODULE + "_2",
                    "tsc-tsirm-business", new Object[0]));
        } else if (!result.getRight().isEmpty()) {
            view.showTipNotification(ResManager.loadKDString("职位已暂停，请确认是否发布广告。", MODULE + "_3",
                    "tsc-tsirm-business", new Object[0]));
        }
    }

    /**
     * 薪资面议时不展示薪资范围
     *
     * @param view 页面视图
     */
    public static void initSalaryType(IFormView view) {
        // A null or non-Boolean value counts as not negotiable, so the salary fields stay visible.
        boolean isNego = Boolean.TRUE.equals(view.getModel().getValue("issalarynego"));
        view.setVisible(!isNego, "salarytype", "salarydown", "salaryup");
    }
}
