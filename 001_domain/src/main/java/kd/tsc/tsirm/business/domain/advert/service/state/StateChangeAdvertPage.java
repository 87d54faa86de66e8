package kd.tsc.tsirm.business.domain.advert.service.state;

import kd.bos.bill.OperationStatus;
import kd.bos.form.IFormView;

/**
 * 招聘广告页面的状态转换：加载数据后的页面展示与工具栏展示。
 */
public interface StateChangeAdvertPage {

    /**
     * 加载数据后控制页面字段的展示
     *
     * @param formView        页面视图
     * @param operationStatus 页面状态
     */
    void showPageViewAfterLoadData(IFormView formView, OperationStatus operationStatus);

    /**
     * 控制工具栏按钮的展示
     *
     * @param formView        页面视图
     * @param operationStatus 页面状态
     */
    void showPageBar(IFormView formView, OperationStatus operationStatus);
}
