/*
 * Prepares a channel detail page for one advert. After data loads, it sets field visibility for
 * the advert's channel and disables display-only fields. It shows the start and stop time areas
 * according to publish time and status, and switches between an editable name and a read-only full
 * name by view or edit mode. The toolbar is driven by the advert status letter and by the
 * channel's enable flag, which gates most buttons; refresh depends only on view mode.
 */
package kd.tsc.tsirm.business.domain.advert.service.state;

import java.util.Date;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBizService;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBusinessHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertConfigHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertPublishHelper;
import kd.tsc.tsirm.business.domain.advert.service.valid.FieldValidHelper;
import kd.tsc.tsirm.business.domain.intreco.service.IntrecoPageHelper;

/**
 * @Description 发布渠道详情的状态转换
 */
public class ChannelDetailViewState implements StateChangeAdvertPage {

    public static final String BAR_EDIT = "bar_edit";
    public static final String BAR_START = "bar_start";
    public static final String BAR_STOP = "bar_stop";
    public static final String BAR_PREVIEW = "bar_preview";
    public static final String BAR_REFRESH = "bar_refresh";
    public static final String BAR_MODIFY = "bar_modify";
    public static final String FLEX_STARTTIME = "starttimeflex";
    public static final String FLEX_STOPTIME = "stoptimeflex";

    @Override
    public void showPageViewAfterLoadData(IFormView formView, OperationStatus operationStatus) {
        DynamicObject advert = formView.getModel().getDataEntity();
        // The final argument is true here, while the channel selection page passes false for the
        // same call.
        AdvertBizService.getInstance().judgeFieldShow(formView, advert.getLong("channel_id"), operationStatus, true);
        IntrecoPageHelper.isShowElement(formView, "istop", "title_istop");
        IntrecoPageHelper.isShowElement(formView, "isurgent", "title_isurgent");
        IntrecoPageHelper.isShowElement(formView, "isreward", "reawrdflex");
        IntrecoPageHelper.isShowElement(formView, "reward", "title_reward");
        IntrecoPageHelper.isShowElement(formView, "rewardpoint", "title_rewardpoint");
        //本页面均不可由用户录入
        formView.setEnable(Boolean.FALSE, AdvertPublishHelper.ONLY_SHOW);
        String advStatus = (String) formView.getModel().getValue("status");
        // The stop-time area is hidden first and shown again only when the status is "D".
        formView.setVisible(Boolean.FALSE, FLEX_STOPTIME);
        if (HRStringUtils.equals(advStatus, "D")) {
            formView.setVisible(Boolean.TRUE, FLEX_STOPTIME);
        }
        // 如果是发布前，不需要显示投放时间
        Date pubTime = (Date) formView.getModel().getValue("pubtime");
        // With no pubtime the start-time area is hidden; otherwise its visibility is left
        // unchanged.
        if (HRObjectUtils.isEmpty(pubTime)) {
            formView.setVisible(Boolean.FALSE, FLEX_STARTTIME);
        }
        //是否可以修改名称
        Boolean flag = operationStatus.getValue() == OperationStatus.VIEW.getValue();
        formView.setVisible(!flag, "name", "isdisposcode");
        formView.setVisible(flag, "fullname");
        //修改时编号不可编辑
        if (!flag) {
            formView.setEnable(Boolean.FALSE, "number");
        }
        AdvertPublishHelper.initSalaryType(formView);
        // Page data is filled using a new FieldValidHelper bound to this view.
        AdvertBusinessHelper.setAdvertPageData(formView, new FieldValidHelper(formView));
        //展示职位删除或下架提示
        if (operationStatus.getValue() == OperationStatus.EDIT.getValue()) {
            AdvertBusinessHelper.tipPositionStop(formView, advert);
        }
    }

    @Override
    public void showPageBar(IFormView formView, OperationStatus operationStatus) {
        DynamicObject advertDetail = formView.getModel().getDataEntity(true);
        String advStatus = advertDetail.getString("status");
        DynamicObject channel = advertDetail.getDynamicObject("channel");
        // The channel's enable flag decides whether edit, stop, start, modify and publish can
        // appear.
        boolean channelStatus = channel.getBoolean("enable");
        //先全部隐藏，再进行处理
        formView.setVisible(Boolean.FALSE, BAR_EDIT, BAR_START, BAR_STOP, BAR_PREVIEW,
                BAR_REFRESH, "barpublish", BAR_MODIFY);
        boolean isViewStatus = operationStatus.getValue() == OperationStatus.VIEW.getValue();
        formView.setVisible(isViewStatus, "refresh");
        switch (advStatus) {
            case "S":
                //是否需要手动审批
                if (AdvertConfigHelper.needAuditByChannel(advertDetail)) {
                    showPubSuccessBar(formView, channelStatus);
                } else {
                    if (isViewStatus) {
                        showPubSuccessBar(formView, channelStatus);
                    } else {
                        formView.setVisible(channelStatus, "barpublish");
                    }
                }
                break;
            case "D":
            case "E":
                formView.setVisible(channelStatus, BAR_START);
                break;
            // "K" offers edit in VIEW and publish otherwise; "A" below offers modify in VIEW and
            // publish otherwise. All of these depend on the channel being enabled.
            case "K":
                if (isViewStatus) {
                    formView.setVisible(channelStatus, BAR_EDIT);
                } else {
                    formView.setVisible(channelStatus, "barpublish");
                }
                break;
            case "A":
                if (isViewStatus) {
                    formView.setVisible(channelStatus, BAR_MODIFY);
                } else {
                    formView.setVisible(channelStatus, "barpublish");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Edit and stop follow the channel flag. Preview and refresh are shown even for a disabled
     * channel, unless advertisementrd is "D" (for example "D" leaves both hidden).
     */
    private void showPubSuccessBar(IFormView formView, Boolean channelStatus) {
        formView.setVisible(channelStatus, BAR_EDIT, BAR_STOP);
        DynamicObject advert = formView.getModel().getDataEntity(true);
        String pubType = advert.getString("advertisementrd");
        if (!HRStringUtils.equals(pubType, "D")) {
            formView.setVisible(Boolean.TRUE, BAR_PREVIEW, BAR_REFRESH);
        }
    }
}
