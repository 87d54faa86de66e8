/*
 * Handles the channel-selection part of the advert page. After data loads it hides flexdown and
 * decides whether selectedchannel can be edited, checking whether this view or any parent is the
 * tsirm_advertdetailex bill. When a channel is chosen, it shows the offline-publish area for
 * advertisement type "D" and passes the channel id to AdvertBizService for field visibility.
 * showPageBar does nothing.
 */
package kd.tsc.tsirm.business.domain.advert.service.state;

import javax.annotation.CheckForNull;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBizService;

/**
 * @Description 发布渠道状态转换
 */
public class ChannelPageViewState implements StateChangeAdvertPage {

    @Override
    public void showPageViewAfterLoadData(IFormView formView, OperationStatus operationStatus) {
        formView.setVisible(Boolean.FALSE, "flexdown");
        //是否展示选中渠道
        DynamicObject channel = isShowSelectChannel(formView, operationStatus);
        // With no channel selected, the channel-specific field visibility is skipped.
        if (null == channel) {
            return;
        }
        long channelId = channel.getLong("id");
        //选中广告渠道后，根据渠道类型控制展示
        AdvertBizService.getInstance().judgeFieldShow(formView, channelId, operationStatus, false);
    }

    /**
     * 控制已选渠道是否可编辑及线下发布区域的展示，返回当前渠道
     *
     * @param formView
     * @param operationStatus
     */
    private DynamicObject isShowSelectChannel(IFormView formView, OperationStatus operationStatus) {
        assert formView != null;
        // selectedchannel is editable only outside VIEW and when no view up the parent chain is
        // the advert detail bill.
        boolean flag = operationStatus.getValue() == OperationStatus.VIEW.getValue();
        boolean isBillView = findParentViewIsBill(formView);
        if (isBillView) {
            flag = true;
        }
        formView.setEnable(!flag, "selectedchannel");
        DynamicObject channel = (DynamicObject) formView.getModel().getValue("channel");
        // With an empty channel this returns null after setting the enable state, and
        // downlinepubflex keeps its current visibility.
        if (HRObjectUtils.isEmpty(channel)) {
            return null;
        }
        String pubType = channel.getString("advertisement");
        // flag is reused here and now means that the advertisement type is "D".
        flag = HRStringUtils.equals(pubType, "D");
        formView.setVisible(flag, "downlinepubflex");
        return channel;
    }


    /**
     * 向上查找当前页面或其父页面是否为广告详情单据
     *
     * @param formView
     * @return
     */
    private boolean findParentViewIsBill(@CheckForNull IFormView formView) {
        // The recursion checks the view itself first, then each parent, and stops at the matching
        // entity id or when there is no parent view.
        if (formView == null) {
            return false;
        }
        String entityId = formView.getEntityId();
        if (HRStringUtils.equals(entityId, "tsirm_advertdetailex")) {
            return true;
        }
        return findParentViewIsBill(formView.getParentView());
    }

    /**
     * This page changes no toolbar items.
     */
    @Override
    public void showPageBar(IFormView formView, OperationStatus operationStatus) {
    }
}
