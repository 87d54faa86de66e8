/*
 * Performs list operations on advert detail rows: refresh, top and untop, urgent and unurgent,
 * stop, start, and stop all. Inside the transaction it reloads the selected rows from the
 * database, changes the loaded objects according to the operation key, and then saves them all
 * back through AdvertDetailExDataHelper. Starting adverts also sorts each row into approval,
 * direct-publish or waiting groups, triggers workflows, and returns a serialized summary. After
 * commit, the stop and start keys reload the rows once more so that
 * AdvertTplExDataHelper.calculatePosAdvNum recounts channels from committed data.
 */
package kd.tsc.tsirm.opplugin.web.op.advert;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBizService;
import kd.tsc.tsirm.business.domain.advert.service.AdvertConfigHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertDetailExDataHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertTplExCommonHelper;
import kd.tsc.tsirm.business.domain.advert.service.AdvertTplExDataHelper;
import kd.tsc.tsirm.common.util.CommonUtils;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;

public class AdvertListOp extends HRDataBaseOp {

    @Override
    public void onAddValidators(AddValidatorsEventArgs args) {
        // Only the base validators are registered; no advert-specific validator is added.
        super.onAddValidators(args);
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs args) {
        super.beginOperationTransaction(args);
        DynamicObject[] dataEntities = args.getDataEntities();
        String operateKey = args.getOperationKey();
        // 获取表单DB数据
        DynamicObject[] dbDataEntities;
        // "startadvert" loads its rows through a filter query, while every other key loads them by
        // id through queryAdvertDetail.
        if (HRStringUtils.equals(operateKey, "startadvert")) {
            dbDataEntities = this.getDBDataEntitiesForEnable(dataEntities);
        } else {
            dbDataEntities = this.getDBDataEntities(dataEntities);
        }
        // Unmatched keys fall through to default and leave the loaded rows unchanged, although
        // those rows are still saved below.
        switch (operateKey) {
            case "refreashadvert":
                advertRefresh(dbDataEntities);
                break;
            case "top":
                advertTop(dbDataEntities, true);
                break;
            case "untop":
                advertTop(dbDataEntities, false);
                break;
            case "urgent":
                advertUrgent(dbDataEntities, true);
                break;
            case "unurgent":
                advertUrgent(dbDataEntities, false);
                break;
            case "stopadvert":
                advertEnable(dbDataEntities, false);
                break;
            case "startadvert":
                advertEnable(dbDataEntities, true);
                break;
            case "stopadvertall":
                advertDisableAll(dbDataEntities);
                break;
            default:
        }
        // 把刷新的数据更新到数据库表中
        AdvertDetailExDataHelper.getInstance().saveAdvertDetail(Lists.newArrayList(dbDataEntities));
    }

    /**
     * 启用时，查询数据
     */
    private DynamicObject[] getDBDataEntitiesForEnable(DynamicObject[] dataEntities) {
        Long[] ids = new Long[dataEntities.length];
        for (int i = 0; i < dataEntities.length; i++) {
            ids[i] = dataEntities[i].getLong("id");
        }
        // Builds one "id in" filter over all selected ids, so a single query returns the rows.
        QFilter qFilter = new QFilter("id", "in", ids);
        return AdvertDetailExDataHelper.getInstance().getAdvertListByFilter(new QFilter[]{qFilter}, null);
    }

    /**
     * 全部停用
     */
    private void advertDisableAll(DynamicObject[] dbDataEntities) {
        // A single Date is shared, so every row stopped in one call gets the same stoptime.
        Date date = new Date();
        for (DynamicObject dataEntity : dbDataEntities) {
            // Only rows whose status is "S" become "D". Rows in any other status are left as they
            // are.
            if (dataEntity.getString("status").equals("S")) {
                dataEntity.set("status", "D");
                dataEntity.set("stoptime", date);
            }
        }
    }

    /**
     * 是否开启
     *
     * @param dataEntities 广告数据
     * @param enable       是否开启
     */
    private void advertEnable(DynamicObject[] dataEntities, boolean enable) {
        // An empty or missing selection sets a failure with the "please select data" text and
        // returns before any row is touched.
        if (dataEntities == null || dataEntities.length == 0) {
            operationResult.setSuccess(false);
            operationResult.setMessage(ResManager.loadKDString("请选择数据。", "AdvertListOp_0", "tsc-tsirm-opplugin"));
            return;
        }
        // activeOldAdvertBill fills this list. Workflows are started only when it ends up
        // non-empty.
        List<DynamicObject> advertBillList = Lists.newArrayListWithExpectedSize(dataEntities.length);
        if (enable) {
            // 开启发布
            List<DynamicObject> directPubList = Lists.newArrayListWithExpectedSize(10);
            List<DynamicObject> waitPubList = Lists.newArrayListWithExpectedSize(10);
            List<DynamicObject> needApprovalList = Lists.newArrayListWithExpectedSize(10);
            for (DynamicObject dataEntity : dataEntities) {
                // 获取配置的发布渠道Ids
                long oldAdvertId = dataEntity.getDynamicObject("channel").getLong("id");
                // 判断是否启动审批
                Boolean needAuditByChannel = AdvertConfigHelper.needAuditByChannel(oldAdvertId);
                // Both date checks compare against the start of today, not the current instant. A
                // row is future when startdate is after that point, and ended when that point is
                // after enddate. A null date never counts as future or ended.
                Date startDate = dataEntity.getDate("startdate");
                Date endDate = dataEntity.getDate("enddate");
                // 获取当前时间的开始时间，确保时间是同一天
                Date now = CommonUtils.getBeginDate(new Date());
                // 是否数据未开始
                boolean isFuture = null != startDate && CommonUtils.dateAfter(startDate, now);
                // true-已结束
                boolean isEndFuture = null != endDate && CommonUtils.dateAfter(now, endDate);
                // Channel approval wins over dates: a row whose channel needs audit goes to the
                // approval group even if its dates have passed. Otherwise, a row that is neither
                // future nor ended is published directly, and one that is either future or ended
                // waits.
                if (needAuditByChannel) {
                    // 需要审批
                    needApprovalList.add(dataEntity);
                } else if (!isFuture && !isEndFuture) {
                    directPubList.add(dataEntity);
                } else {
                    waitPubList.add(dataEntity);
                }
                //激活老的广告单
                AdvertTplExCommonHelper.activeOldAdvertBill(dataEntity, advertBillList, needAuditByChannel);
            }

            // 拉起流程
            if (CollectionUtils.isNotEmpty(advertBillList)) {
                // Starts workflows for the bills collected while activating the old adverts.
                AdvertTplExCommonHelper.touchOffWorkFlows(advertBillList);
            }

            // Errors already recorded on the operation result are passed in, so the publish
            // summary can include them.
            List<IOperateInfo> errorInfoList = this.operationResult.getAllErrorOrValidateInfo();
            // 获取发布提示信息
            Pair<String, List<String>> result = AdvertBizService.getInstance()
                    .getPublishMsg(needApprovalList, directPubList, waitPubList, Collections.emptyList(), errorInfoList, true);
            operationResult.setSuccess(true);
            operationResult.setShowMessage(false);
            // The client reads the Base64-serialized pair from the message; the platform message
            // box stays hidden.
            operationResult.setMessage(SerializationUtils.serializeToBase64(result));
        } else {
            for (DynamicObject dataEntity : dataEntities) {
                // Stopping sets every selected row to "D" whatever its current status, unlike
                // advertDisableAll. Each row gets its own new Date.
                dataEntity.set("status", "D");
                dataEntity.set("stoptime", new Date());
            }
        }
    }

    /**
     * 获取表单DB数据
     */
    private DynamicObject[] getDBDataEntities(DynamicObject[] dataEntities) {
        // Collects the ids in selection order and reloads the rows by id, so the edits are made on
        // database copies.
        Long[] ids = new Long[dataEntities.length];
        for (int i = 0; i < dataEntities.length; i++) {
            ids[i] = dataEntities[i].getLong("id");
        }
        return AdvertDetailExDataHelper.getInstance().queryAdvertDetail(ids);
    }

    /**
     * 广告刷新
     */
    private void advertRefresh(DynamicObject[] dataEntities) {
        // Every selected row gets the current time as its refresh time.
        for (DynamicObject dataEntity : dataEntities) {
            // 更新广告刷新时间
            dataEntity.set("refreshtime", new Date());
        }
    }

    /**
     * 是否置顶
     *
     * @param dataEntities 广告数据
     */
    private void advertTop(DynamicObject[] dataEntities, boolean top) {
        // The same flag value is written to every row; top decides between the top and untop keys.
        for (DynamicObject dataEntity : dataEntities) {
            // 更新广告的是否置顶
            dataEntity.set("istop", top);
        }
    }

    /**
     * 是否紧急
     */
    private void advertUrgent(DynamicObject[] dataEntities, boolean urgent) {
        // The same flag value is written to every row; urgent decides between the urgent and
        // unurgent keys.
        for (DynamicObject dataEntity : dataEntities) {
            // 更新广告的是否紧急
            dataEntity.set("isurgent", urgent);
        }
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs args) {
        super.afterExecuteOperationTransaction(args);
        String operationKey = args.getOperationKey();
        DynamicObject[] advertEntities = args.getDataEntities();
        //同步更新广告模板中被发布渠道数量
        DynamicObject[] dbDataEntities = this.getDBDataEntities(advertEntities);
        //停用/启用 事务提交后获取数据
        if ("stopadvert".equals(operationKey)
                || "stopadvertall".equals(operationKey)
                || "startadvert".equals(operationKey)) {
            // Recounts only after stop, stop-all or start, the keys that change status.
            AdvertTplExDataHelper.getInstance().calculatePosAdvNum(dbDataEntities);
        }
    }

}
