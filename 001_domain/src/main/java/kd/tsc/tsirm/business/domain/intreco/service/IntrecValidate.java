/*
 * Checks the effective-date range and end date of a channel record and reports problems both as
 * text and as field tips. validateChannelInput runs dateFieldValid, appends the collected field
 * text to the validResult inherited from CommonValidate, and then hands the tips to showFieldTips
 * for both views. The range check comes first, and when it fails the end-date check is skipped.
 * The method returns this, so calls can be chained.
 */
package kd.tsc.tsirm.business.domain.intreco.service;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.FieldTip;
import kd.bos.form.IFormView;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.advert.service.valid.CommonValidate;

public class IntrecValidate extends CommonValidate {
    /**
     * Record under validation; when a child view is given it must hold a "channel" reference that
     * has a "name".
     */
    private DynamicObject channelDO;
    private static final String CHANNEL_MODULE = IntrecValidate.class.getName();

    public IntrecValidate(DynamicObject commonDO, DynamicObject channelDO) {
        super(commonDO);
        this.channelDO = channelDO;
    }

    public IntrecValidate(DynamicObject channelDO) {
        // Passes null as the common record, so only the channel checks in this class apply.
        super(null);
        this.channelDO = channelDO;
    }


    public IntrecValidate validateChannelInput(IFormView childView, IFormView parentView) {

        StringBuilder noticeMsg = new StringBuilder();

        List<FieldTip> fieldTipList = Lists.newArrayListWithCapacity(10);

        this.dateFieldValid(childView, noticeMsg, fieldTipList);

        // Adds this call's field text to the inherited result, so text from earlier calls is kept.
        validResult = validResult.append(noticeMsg);

        showFieldTips(childView, parentView, fieldTipList);

        return this;
    }

    private void dateFieldValid(IFormView childView, StringBuilder noticeMsg, List<FieldTip> fieldTipList) {
        // With a null child view no checks run, nothing is appended and the tip list stays empty.
        if (null != childView) {
            String channelName = channelDO.getDynamicObject("channel").getString("name");

            //生效日期
            String rangeMsg = validRangeTime(channelDO, channelName);
            if (HRStringUtils.isNotEmpty(rangeMsg)) {
                // Appends the quoted label and an enumeration comma, e.g. "生效日期"、, so several
                // fields can be listed in one message.
                noticeMsg.append("\"")
                        .append(ResManager.loadKDString("生效日期", CommonValidate.class.getName() + "_15", "tsc-tsirm-business", new Object[0]))
                        .append("\"").append("、");
                // A success tip on enddate clears any earlier mark there, while the error tip goes
                // on startdate.
                FieldTip upFieldTip = new FieldTip(FieldTip.FieldTipsLevel.Info,
                        FieldTip.FieldTipsTypes.others,
                        "enddate", null);
                upFieldTip.setSuccess(true);

                fieldTipList.add(upFieldTip);
                fieldTipList.add(getFieldTipByProp("startdate", rangeMsg));
                // Returning here skips the end-date check, so at most one date field is flagged
                // per call.
                return;
            }
            //截止日期
            String endDateMsg = validEndDate(channelDO, channelName);
            if (HRStringUtils.isNotEmpty(endDateMsg)) {
                // Unlike the range case, the message text itself is quoted rather than a field
                // label.
                noticeMsg.append("\"").append(endDateMsg).append("\"").append("、");
                FieldTip upFieldTip = new FieldTip(FieldTip.FieldTipsLevel.Info,
                        FieldTip.FieldTipsTypes.others,
                        "startdate", null);
                upFieldTip.setSuccess(true);

                fieldTipList.add(upFieldTip);
                fieldTipList.add(getFieldTipByProp("enddate", endDateMsg));

            }
        }
    }
}
