/*
 * Holds the recruitment-advert work that runs outside the advert form: two query methods pick the
 * adverts a scheduled job should publish or disable, and sendSystemAdvertNotice sends each owner
 * one message-centre notice built from the processed adverts. checkPositionAudit turns the linked
 * position's status into a (usable, paused status) pair, and tipPositionStop shows it on the
 * advert form. setAdvertPageData switches the range panels between edit and view and runs the
 * range checks only in edit. The class has no state; all methods are static and read or write only
 * what they are given.
 */
package kd.tsc.tsirm.business.domain.advert.service;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.message.api.MessageChannels;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.advert.service.valid.FieldValidHelper;
import kd.tsc.tsirm.common.constants.advert.AdvertConstants;
import kd.tsc.tsirm.common.util.CommonUtils;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 招聘广告业务：定时任务的查询与通知、职位状态提示、广告页面数据。
 */
public final class AdvertBusinessHelper {

    private static final Log LOGGER = LogFactory.getLog(AdvertBusinessHelper.class);

    /**
     * Prefix for every resource key in this class; each message adds "_0" to "_6" to it, so the
     * keys stay unique within the class.
     */
    private static final String MODULE = AdvertBusinessHelper.class.getName();

    private AdvertBusinessHelper() {
    }

    /**
     * 到期应发布的招聘广告：待发布、审批已通过或不走审批、开始日期已到且截止日期未过
     *
     * @param now 当前时间
     * @return 招聘广告
     */
    public static DynamicObject[] queryPubAdvertForJob(Date now) {
        // Four conditions are ANDed: status "A", approvestatus "C" or "Z", a start date already
        // reached, and no end date or an end date not before getBeginDate(now). Comparing the end
        // date with getBeginDate(now) rather than with now keeps an advert whose end date falls on
        // the current day.
        QFilter filter = new QFilter("status", "=", "A")
                .and(new QFilter("approvestatus", "in", new String[]{"C", "Z"}))
                .and(new QFilter("startdate", "<=", now))
                .and(new QFilter("enddate", "is null", null).or(new QFilter("enddate", ">=", CommonUtils.getBeginDate(now))));
        // A null orderBy leaves the order to the data layer, so callers must not rely on the
        // result order.
        return AdvertDetailExDataHelper.getInstance().getAdvertListByFilter(new QFilter[]{filter}, null);
    }

    /**
     * 到期应停用的招聘广告：已发布且截止日期已过
     *
     * @param now 当前时间
     * @return 招聘广告
     */
    public static DynamicObject[] queryDisableAdvertForJob(Date now) {
        // Status "S" with an end date strictly before getBeginDate(now); an advert whose end date
        // is today is not picked yet.
        QFilter filter = new QFilter("status", "=", "S")
                .and(new QFilter("enddate", "<", CommonUtils.getBeginDate(now)));
        return AdvertDetailExDataHelper.getInstance().getAdvertListByFilter(new QFilter[]{filter}, null);
    }

    /**
     * 给每个用户发一条系统消息，列出其招聘广告的发布（或停用）结果
     *
     * @param userAdverts 用户ID -> 招聘广告
     * @param isPublish   true：发布；false：停用
     */
    public static void sendSystemAdvertNotice(Map<Long, List<DynamicObject>> userAdverts, boolean isPublish) {
        // The title is chosen once for the whole batch, so one call sends either publish notices
        // or disable notices, never both.
        String title = isPublish
                ? ResManager.loadKDString("招聘广告发布通知", MODULE + "_0", "tsc-tsirm-business", new Object[0])
                : ResManager.loadKDString("招聘广告停用通知", MODULE + "_1", "tsc-tsirm-business", new Object[0]);
        for (Map.Entry<Long, List<DynamicObject>> entry : userAdverts.entrySet()) {
            // Each user gets one message; the lines for that user's adverts are joined with a
            // full-width semicolon. An empty list still sends a message with empty content.
            StringJoiner content = new StringJoiner("；");
            for (DynamicObject advert : entry.getValue()) {
                content.add(noticeLine(advert, isPublish));
            }
            MessageInfo message = new MessageInfo();
            message.setNotifyType(MessageChannels.MESSAGE_CENTER.getNumber());
            // Each message goes to a single recipient, the map key.
            message.setUserIds(Collections.singletonList(entry.getKey()));
            message.setMessageTitle(new LocaleString(title));
            message.setMessageContent(new LocaleString(content.toString()));
            message.setEntityNumber("tsirm_adverttplex");
            message.setType("message");
            // A failed send is logged and the loop goes on, so one user's failure does not stop
            // the notices for the other users.
            try {
                MessageCenterServiceHelper.sendMessage(message);
            } catch (RuntimeException e) {
                LOGGER.error("send advert notice to user " + entry.getKey() + " failed", e);
            }
        }
    }

    /**
     * Builds one line as name plus the channel name in full-width brackets, then a result text; an
     * advert without a channel shows empty brackets.
     */
    private static String noticeLine(DynamicObject advert, boolean isPublish) {
        String channelName = HRObjectUtils.isEmpty(advert.getDynamicObject("channel")) ? ""
                : advert.getDynamicObject("channel").getString("name");
        String name = advert.getString("name") + "（" + channelName + "）";
        // In disable mode every advert gets the expired text, whatever its status.
        if (!isPublish) {
            return name + ResManager.loadKDString("已到期停用", MODULE + "_2", "tsc-tsirm-business", new Object[0]);
        }
        // In publish mode, status "E" marks a failed publish and appends failreason, which is
        // printed as "null" when empty; every other status reads as published.
        if ("E".equals(advert.getString("status"))) {
            return name + ResManager.loadKDString("发布失败：", MODULE + "_3", "tsc-tsirm-business", new Object[0])
                    + advert.getString("failreason");
        }
        return name + ResManager.loadKDString("已发布", MODULE + "_4", "tsc-tsirm-business", new Object[0]);
    }

    /**
     * 审批单职位的状态
     *
     * @param approval 广告审批单
     * @return left 为 false：职位已关闭或已完成；left 为 true 且 right 非空：职位已暂停；否则职位正常
     */
    public static Pair<Boolean, String> checkPositionAudit(DynamicObject approval) {
        // The approval bill and the advert both carry a "position" field, which is why
        // tipPositionStop can pass an advert here.
        DynamicObject position = approval.getDynamicObject("position");
        // With no position the status is null, and that null is handed to
        // AdvertBizService.isCloseStatus as it is.
        String positionStatus = HRObjectUtils.isEmpty(position) ? null : position.getString("positionstatus");
        if (AdvertBizService.isCloseStatus(positionStatus)) {
            return Pair.of(Boolean.FALSE, positionStatus);
        }
        // Right holds "C" only when the status is "C", otherwise an empty string and never null,
        // so callers can test it with isEmpty. Example: status "C" gives (true, "C"); a status
        // isCloseStatus accepts gives (false, that status).
        return Pair.of(Boolean.TRUE, "C".equals(positionStatus) ? positionStatus : "");
    }

    /**
     * 广告页面的范围字段：编辑时展示录入区并校验范围，查看时展示结果
     *
     * @param formView         页面视图
     * @param fieldValidHelper 页面字段校验
     */
    public static void setAdvertPageData(IFormView formView, FieldValidHelper fieldValidHelper) {
        // The view status comes from the show parameter, so a form opened in view mode stays on
        // the detail panel even if its data could be edited.
        boolean isView = formView.getFormShowParameter().getStatus() == OperationStatus.VIEW;
        formView.setVisible(!isView, AdvertConstants.FLEX_RANGE_EDIT);
        formView.setVisible(isView, AdvertConstants.FLEX_RANGE_DETAIL);
        // Range checks run only while editing; in view mode no field tips are shown.
        if (!isView) {
            fieldValidHelper.validRangeFields();
        }
    }

    /**
     * 编辑广告时，职位已暂停、已关闭或已完成的提示
     *
     * @param formView 页面视图
     * @param advert   招聘广告
     */
    public static void tipPositionStop(IFormView formView, DynamicObject advert) {
        Pair<Boolean, String> result = checkPositionAudit(advert);
        String msg = null;
        // Closed or finished takes priority over paused; at most one tip is shown.
        if (!result.getLeft()) {
            msg = ResManager.loadKDString("职位已关闭/已完成，不能再发布广告。", MODULE + "_5", "tsc-tsirm-business", new Object[0]);
        } else if (HRStringUtils.isNotEmpty(result.getRight())) {
            msg = ResManager.loadKDString("职位已暂停，请确认是否修改广告。", MODULE + "_6", "tsc-tsirm-business", new Object[0]);
        }
        if (msg != null) {
            formView.showTipNotification(msg);
        }
    }
}
