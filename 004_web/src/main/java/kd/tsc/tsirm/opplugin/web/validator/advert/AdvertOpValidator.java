/*
 * Validates one operation per batch: refresh, top, untop, urgent, unurgent, stop or start. Advert
 * details for all ids are loaded once and indexed by id. Each entity's stored status, channel
 * publish type and top and urgent flags are read from that record before the code branches on the
 * key. Every branch except stop first runs a channel-enabled check, which adds its own error
 * without ending the branch, so one advert can collect two messages. Unknown keys add nothing.
 */
package kd.tsc.tsirm.opplugin.web.validator.advert;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.advert.service.AdvertApprovalDataHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBizService;
import kd.tsc.tsirm.business.domain.advert.service.AdvertConfigHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertDetailExDataHelper;

/**
 * 广告相关操作校验（刷新/置顶/取消置顶/急招/取消急招/停用/启用）
 */
public class AdvertOpValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();
        String operateKey = this.getOperateKey();
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        DynamicObject[] dynamicObjects = getDbDataEntities(dataEntities);
        // toMap throws IllegalStateException if the loader returns the same id twice; the map lets
        // each entity find its stored record directly.
        Map<Long, DynamicObject> advertMap = Arrays.stream(dynamicObjects)
                .collect(Collectors.toMap(obj -> obj.getLong("id"), obj -> obj));
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject validateDataEntity = dataEntity.getDataEntity();
            long id = validateDataEntity.getLong("id");
            DynamicObject dbObj = advertMap.get(id);
            String advertStatus = dbObj.getString("status");
            // Null when the advert has no channel, so none of the "D" or "C" comparisons below
            // match and those rules are skipped.
            String advertReleaseMethod = getAdvertPublishType(dbObj);
            boolean isTop = dbObj.getBoolean("istop");
            boolean isUrgent = dbObj.getBoolean("isurgent");
            // The key is the same for the whole batch, so every entity takes the same branch.
            switch (operateKey) {
                case "refreashadvert":
                    refresh(dataEntity, advertReleaseMethod, advertStatus);
                    break;
                case "top": //置顶
                    top(dataEntity, advertReleaseMethod, advertStatus, isTop);
                    break;
                // Unpinning needs only an enabled channel and a pinned advert; publish type and
                // status are not checked.
                case "untop":
                    addChannelErrorMessage(dataEntity);
                    if (!isTop) {
                        this.addErrorMessage(
                                dataEntity,
                                ResManager.loadKDString("广告未置顶。", "AdvertOpValidator_5", "tsc-tsirm-opplugin", new Object[0])
                        );
                    }
                    break;
                case "urgent": // 急招
                    expedited(dataEntity, advertReleaseMethod, advertStatus, isUrgent);
                    break;
                // Same rule as untop, applied to the urgent flag.
                case "unurgent":
                    addChannelErrorMessage(dataEntity);
                    if (!isUrgent) {
                        this.addErrorMessage(
                                dataEntity,
                                ResManager.loadKDString("广告未急招。", "AdvertOpValidator_9", "tsc-tsirm-opplugin", new Object[0])
                        );
                    }
                    break;
                // Both stop keys share one set of rules.
                case "stopadvertall": //停用全部广告
                case "stopadvert":
                    disable(dataEntity, dbObj);
                    break;
                case "startadvert":
                    checkCanEnable(dbObj, dataEntity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Allows stopping only a published ("S") advert. A "C" publish type gets a message telling the
     * user to stop the advert by hand on the named channel. Otherwise the pending approval bills
     * are checked. The branches exclude one another, so this adds at most one error, and the
     * channel-enabled check is not run when stopping.
     */
    private void disable(ExtendedDataEntity dataEntity, DynamicObject dbObj) {
        String advertStatus = dbObj.getString("status");
        String advertReleaseMethod = getAdvertPublishType(dbObj);
        String approvalStatus = dbObj.getString("approvestatus");
        if (!"S".equals(advertStatus)) {
            this.addErrorMessage(
                    dataEntity,
                    ResManager.loadKDString("仅已发布的广告允许停用。", "AdvertOpValidator_10", "tsc-tsirm-opplugin", new Object[0])
            );
        } else if ("C".equals(advertReleaseMethod)) {
            this.addErrorMessage(
                    dataEntity,
                    String.format(Locale.ROOT,
                            ResManager.loadKDString("插件发布广告的停用仅做内部记录，请您前往%s渠道手动停用。", "AdvertOpValidator_13", "tsc-tsirm-opplugin", new Object[0]),
                            getAdvertChannelName(dbObj))
            );
        } else {
            // Passes the advert's approvestatus, so a value of "Z" skips the pending-bill lookup.
            checkAuditBill(dataEntity, approvalStatus, false);
        }
    }

    /**
     * Order matters: an offline ("D") advert gets the offline message even when it is also
     * unpublished, and the already-urgent message appears only for a published advert.
     */
    private void expedited(ExtendedDataEntity dataEntity, String advertReleaseMethod, String advertStatus, boolean isUrgent) {
        addChannelErrorMessage(dataEntity);
        if ("D".equals(advertReleaseMethod)) {
            this.addErrorMessage(
                    dataEntity,
                    ResManager.loadKDString("线下发布的广告无急招操作。", "AdvertOpValidator_6", "tsc-tsirm-opplugin", new Object[0])
            );
        } else if (!"S".equals(advertStatus)) {
            this.addErrorMessage(
                    dataEntity,
                    ResManager.loadKDString("仅已发布的广告允许急招。", "AdvertOpValidator_7", "tsc-tsirm-opplugin", new Object[0])
            );
        } else if (isUrgent) {
            this.addErrorMessage(
                    dataEntity,
                    ResManager.loadKDString("状态已为急招，无需再次急招。", "AdvertOpValidator_8", "tsc-tsirm-opplugin", new Object[0])
            );
        }
    }

    /**
     * Same order as expedited, using the top flag: offline first, then not published, then already
     * pinned.
     */
    private void top(ExtendedDataEntity dataEntity, String advertReleaseMethod, String advertStatus, boolean isTop) {
        addChannelErrorMessage(dataEntity);
        if ("D".equals(advertReleaseMethod)) {
            this.addErrorMessage(
                    dataEntity,
                    ResManager.loadKDString("线下发布的广告无置顶操作。", "AdvertOpValidator_2", "tsc-tsirm-opplugin", new Object[0])
            );
        } else if (!"S".equals(advertStatus)) {
            this.addErrorMessage(
                    dataEntity,
                    ResManager.loadKDString("仅已发布的广告允许置顶。", "AdvertOpValidator_3", "tsc-tsirm-opplugin", new Object[0])
            );
        } else if (isTop) {
            this.addErrorMessage(
                    dataEntity,
                    ResManager.loadKDString("状态已为置顶，无需再次置顶。", "AdvertOpValidator_4", "tsc-tsirm-opplugin", new Object[0])
            );
        }
    }

    /**
     * Refresh has only the offline and not-published rules, so a published advert can be refreshed
     * again and again.
     */
    private void refresh(ExtendedDataEntity dataEntity, String advertReleaseMethod, String advertStatus) {
        addChannelErrorMessage(dataEntity);
        if ("D".equals(advertReleaseMethod)) {
            this.addErrorMessage(
                    dataEntity,
                    ResManager.loadKDString("线下发布的广告无刷新操作。", "AdvertOpValidator_0", "tsc-tsirm-opplugin", new Object[0])
            );
        } else if (!"S".equals(advertStatus)) {
            this.addErrorMessage(
                    dataEntity,
                    ResManager.loadKDString("仅已发布的广告允许刷新。", "AdvertOpValidator_1", "tsc-tsirm-opplugin", new Object[0])
            );
        }
    }

    /**
     * Reloads the advert detail by id on its own rather than using the batch record, then asks the
     * service whether that channel is enabled. A disabled channel adds an error, but the caller's
     * later checks still run.
     */
    private void addChannelErrorMessage(ExtendedDataEntity dataEntity) {
        long id = dataEntity.getDataEntity().getLong("id");
        DynamicObject advertDetail = AdvertDetailExDataHelper.getInstance().queryAdvertDetail(id);
        long channelId = advertDetail.getLong("channel.id");
        boolean channelIdIsEnable = AdvertBizService.getInstance().getChannelIdIsEnable(channelId);
        if (!channelIdIsEnable){
            this.addErrorMessage(dataEntity,ResManager.loadKDString("渠道被禁用，不允许操作。", "AdvertTplExCommonHelper_1", "tsc-tsirm-opplugin", new Object[0]));
        }
    }

    /**
     * Enabling checks a closed position first ("D" or "G" position status). Next the advert status
     * must be "D" or "E", which the error text calls stopped or failed to publish. For those, an
     * end-date message comes first. If the channel needs audit, an approval workflow must exist,
     * and then pending bills are checked.
     */
    private void checkCanEnable(DynamicObject dbObj, ExtendedDataEntity dataEntity) {
        addChannelErrorMessage(dataEntity);
        String advertStatus = dbObj.getString("status");
        DynamicObject position = dbObj.getDynamicObject("position");
        long channelId = dbObj.getLong("channel_id");
        // Without a position, posStatus stays null and the closed-position branch is skipped.
        String posStatus = HRObjectUtils.isEmpty(position) ? null : position.getString("positionstatus");
        Date endDate = dbObj.getDate("enddate");
        // Worked out for every advert but used only for "D" or "E" ones; a non-empty result is
        // itself the error message.
        String checkEndDate = AdvertBizService.getInstance().checkAdvEndDate(endDate);
        if ("D".equals(posStatus)
                || "G".equals(posStatus)) {
            this.addErrorMessage(dataEntity, AdvertBizService.getInstance().posCloseTip());
        } else if ("D".equals(advertStatus)
                || "E".equals(advertStatus)) {
            if(HRStringUtils.isNotEmpty(checkEndDate)){
                this.addErrorMessage(dataEntity, checkEndDate);
            } else if (AdvertConfigHelper.needAuditByChannel(channelId)) {
                boolean hasAdvertWorkFlow = AdvertConfigHelper.isHasAdvertWorkFlow();
                if (!hasAdvertWorkFlow) {
                    this.addErrorMessage(
                            dataEntity,
                            ResManager.loadKDString("提交审批未找到对应审批流，提交审批失败，请联系管理员进行配置！", "AdvertOpValidator_15", "tsc-tsirm-opplugin", new Object[0]));
                } else {
                    // Receives the advert status, which is "D" or "E" on this path, so the "Z"
                    // skip never applies and pending bills are always looked up.
                    checkAuditBill(dataEntity, advertStatus, true);
                }
            }
        } else {
            this.addErrorMessage(
                    dataEntity,
                    ResManager.loadKDString("仅已停用或发布失败的广告允许启用。", "AdvertOpValidator_12", "tsc-tsirm-opplugin", new Object[0]));
        }
    }

    /**
     * Only the first unfinished bill's number goes into the message. isEnable picks the wording
     * about a new enable request; otherwise the wording asks the user to withdraw the bill first.
     */
    private void checkAuditBill(ExtendedDataEntity dataEntity, String approvalStatus, boolean isEnable) {
        if (!HRStringUtils.equals("Z", approvalStatus)) {
            DynamicObject validateDataEntity = dataEntity.getDataEntity();
            long id = validateDataEntity.getLong("id");

            DynamicObject[] noStopAdvert = AdvertApprovalDataHelper.getInstance().getNoEndApproval(id);
            if (!HRArrayUtils.isEmpty(noStopAdvert)) {
                String tip = isEnable
                        ? ResManager.loadKDString("当前广告存在未完结的审批单%s，无法提交新的启用广告申请。", "AdvertOpValidator_16", "tsc-tsirm-opplugin", new Object[0])
                        : ResManager.loadKDString("当前招聘广告存在未完结的审批单%s，请先将审批单撤回。", "AdvertOpValidator_14", "tsc-tsirm-opplugin", new Object[0]);
                this.addErrorMessage(
                        dataEntity,
                        String.format(Locale.ROOT, tip, noStopAdvert[0].getString("billno")));
            }
        }
    }

    /**
     * Builds the id array in entity order and loads all details in one query; validate indexes the
     * result by id.
     */
    public DynamicObject[] getDbDataEntities(ExtendedDataEntity[] dataEntities) {
        Long[] ids = new Long[dataEntities.length];
        for (int i = 0; i < dataEntities.length; i++) {
            ids[i] = dataEntities[i].getDataEntity().getLong("id");
        }
        return AdvertDetailExDataHelper.getInstance().queryAdvertDetail(ids);
    }

    /**
     * Reads the channel's advertisement field, which the messages above treat as the publish type:
     * "D" offline, "C" plugin.
     */
    private String getAdvertPublishType(DynamicObject advertObj) {
        DynamicObject channel = advertObj.getDynamicObject("channel");
        return HRObjectUtils.isEmpty(channel) ? null : channel.getString("advertisement");
    }

    private String getAdvertChannelName(DynamicObject advertObj) {
        DynamicObject channel = advertObj.getDynamicObject("channel");
        return HRObjectUtils.isEmpty(channel) ? null : channel.getString("name");
    }
}
