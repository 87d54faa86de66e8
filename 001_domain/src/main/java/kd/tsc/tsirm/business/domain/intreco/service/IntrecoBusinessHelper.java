package kd.tsc.tsirm.business.domain.intreco.service;

import java.util.Date;

import kd.bos.base.BaseShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.common.constants.intreco.IntrecoMetaConstants;
import kd.tsc.tsirm.common.constants.intreco.RecommendRecordConstants;

/**
 * 内推业务工具类
 */
public final class IntrecoBusinessHelper {

    private IntrecoBusinessHelper() {
    }

    /**
     * 打开内推广告详情
     *
     * @param advertId 广告id
     * @param pageId   页面id (one tab per advert)
     * @return the show parameter of the referral advert detail, in view status in a new main tab
     */
    public static FormShowParameter openIntrecoDetail(Long advertId, String pageId) {
        BaseShowParameter showParameter = new BaseShowParameter();
        showParameter.setFormId(IntrecoMetaConstants.TSIRP_INTRECADV_S);
        // The advert id is both the primary key and a custom parameter, so the detail form can
        // read it either way.
        showParameter.setPkId(advertId);
        // Reusing the same page id for an advert brings back its open tab instead of opening
        // another.
        showParameter.setPageId(pageId);
        showParameter.setStatus(OperationStatus.VIEW);
        showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        showParameter.setCustomParam("advertId", advertId);
        return showParameter;
    }

    /**
     * 更新内推记录的状态时间: the referral records of the application file get the time its stage
     * or status changed.
     *
     * @param appFileId 档案id
     * @param date      变更时间
     */
    public static void updateRecommendStatusDate(long appFileId, Date date) {
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper(RecommendRecordConstants.TSIRP_INTRECO_RECORD);
        // Loads every referral record linked to the application file, since one file can have
        // several recommenders.
        DynamicObject[] records = serviceHelper.loadDynamicObjectArray(
                new QFilter(RecommendRecordConstants.CAN_APP_FILE, "=", appFileId).toArray());
        // No linked records means no update call at all.
        if (records.length == 0) {
            return;
        }
        for (DynamicObject record : records) {
            record.set(RecommendRecordConstants.MODIFY_STATUS_DATE, date);
        }
        serviceHelper.update(records);
    }
}
