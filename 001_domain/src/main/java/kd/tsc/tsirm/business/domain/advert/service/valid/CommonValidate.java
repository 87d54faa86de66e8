/*
 * Base for advert publish validation. It holds the common advert data and a StringBuilder where
 * subclasses add failure messages. It supplies date checks that return a formatted message or
 * null, an error FieldTip builder, and a helper that shows tips on a child view and then asks the
 * parent view to refresh that child. Subclasses decide what to check and whether to add the
 * returned messages to validResult.
 */
package kd.tsc.tsirm.business.domain.advert.service.valid;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.FieldTip;
import kd.bos.form.IFormView;
import kd.tsc.tsirm.common.util.CommonUtils;

/**
 * 广告发布信息的公共校验：校验结果收集在 validResult 中，字段提示展示在页面上。
 */
public class CommonValidate {

    private static final String MODULE = CommonValidate.class.getName();

    /**
     * 公共信息（广告基础信息）
     */
    protected DynamicObject commonDO;

    /**
     * 校验不通过的提示信息
     */
    protected StringBuilder validResult = new StringBuilder();

    /**
     * commonDO is kept as given, not copied, so later changes to that record are visible to the
     * checks.
     */
    public CommonValidate(DynamicObject commonDO) {
        this.commonDO = commonDO;
    }

    /**
     * 生效日期校验：开始日期与截止日期都要填写，且截止日期不早于开始日期
     *
     * @param channelDO   渠道数据
     * @param channelName 渠道名称
     * @return 不通过时的提示，通过时为空
     */
    protected String validRangeTime(DynamicObject channelDO, String channelName) {
        Date startDate = channelDO.getDate("startdate");
        Date endDate = channelDO.getDate("enddate");
        // A missing start or end date fails first, so the order check below never sees a null.
        if (startDate == null || endDate == null) {
            return String.format(Locale.ROOT, ResManager.loadKDString("请填写%s渠道的生效日期。",
                    MODULE + "_0", "tsc-tsirm-business", new Object[0]), channelName);
        }
        // Both dates are reduced by getBeginDate before comparing, so a start and end on the same
        // day pass; only an end date on an earlier day than the start fails.
        if (CommonUtils.dateAfter(CommonUtils.getBeginDate(startDate), CommonUtils.getBeginDate(endDate))) {
            return String.format(Locale.ROOT, ResManager.loadKDString("%s渠道的截止日期不能早于开始日期。",
                    MODULE + "_1", "tsc-tsirm-business", new Object[0]), channelName);
        }
        return null;
    }

    /**
     * 截止日期校验：截止日期不能早于今天
     *
     * @param channelDO   渠道数据
     * @param channelName 渠道名称
     * @return 不通过时的提示，通过时为空
     */
    protected String validEndDate(DynamicObject channelDO, String channelName) {
        Date endDate = channelDO.getDate("enddate");
        // A null end date passes. Only today's value goes through getBeginDate; endDate is
        // compared as stored, so an end date equal to that begin value passes.
        if (endDate != null && CommonUtils.dateAfter(CommonUtils.getBeginDate(new Date()), endDate)) {
            return String.format(Locale.ROOT, ResManager.loadKDString("%s渠道的截止日期不能早于今天。",
                    MODULE + "_2", "tsc-tsirm-business", new Object[0]), channelName);
        }
        return null;
    }

    /**
     * 字段提示
     *
     * @param prop 字段标识
     * @param msg  提示信息
     * @return 字段提示
     */
    protected FieldTip getFieldTipByProp(String prop, String msg) {
        return new FieldTip(FieldTip.FieldTipsLevel.Error, FieldTip.FieldTipsTypes.others, prop, msg);
    }

    /**
     * 在子页面上展示字段提示，再通知父页面刷新子页面
     *
     * @param childView    子页面
     * @param parentView   父页面
     * @param fieldTipList 字段提示
     */
    protected void showFieldTips(IFormView childView, IFormView parentView, List<FieldTip> fieldTipList) {
        // A null child view shows nothing and skips the parent action as well.
        if (childView == null) {
            return;
        }
        for (FieldTip fieldTip : fieldTipList) {
            childView.showFieldTip(fieldTip);
        }
        // sendFormAction on the parent sends the child view's changes to the client; without a
        // parent the tips stay on the child view.
        if (parentView != null) {
            parentView.sendFormAction(childView);
        }
    }
}
