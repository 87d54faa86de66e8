/*
 * Handles operations on the advert application list. It registers AdvertApprovalOpValidator, and
 * then, inside the operation transaction, it collects the id of every selected record. Only the
 * "advertlistdelete" key acts on those ids: it passes them to AdvertApprovalDataHelper, which
 * deletes the applications and rolls back the related advert status. Any other key does nothing
 * beyond the base class behaviour.
 */
package kd.tsc.tsirm.opplugin.web.op.advert;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.tsc.tsirm.business.domain.advert.service.AdvertApprovalDataHelper;
import kd.tsc.tsirm.opplugin.web.validator.advert.AdvertApprovalOpValidator;

public class AdvertApprovalListOp extends HRDataBaseOp {

    @Override
    public void onAddValidators(AddValidatorsEventArgs evt) {
        super.onAddValidators(evt);
        // The base validators are added first, so this validator runs alongside them before the
        // transaction starts.
        evt.addValidator(new AdvertApprovalOpValidator());
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs evt) {
        super.beginOperationTransaction(evt);

        DynamicObject[] dataEntities = evt.getDataEntities();
        // The ids keep the order of dataEntities. An empty selection gives an empty array.
        Long[] ids = this.getDBDataEntities(dataEntities);

        String operateKey = evt.getOperationKey();
        // A switch on a String throws NullPointerException when the key is null.
        switch (operateKey) {
            case "advertlistdelete":
                this.advertApplyDetailDelete(ids);
                break;
            default:
        }
    }

    /**
     * 广告申请单删除
     *
     * @param ids 广告申请单ID
     */
    private void advertApplyDetailDelete(Long[] ids) {

        // The helper takes a List, so the boxed ids are collected into one.
        List<Long> idList = Arrays.stream(ids).collect(Collectors.toList());

        //申请单删除 并且回退广告相关状态
        AdvertApprovalDataHelper.getInstance().deleteApprovalAndUpdateAdvertByAdvertApprovalIds(idList);
    }

    /**
     * 获取表单数据ID
     */
    private Long[] getDBDataEntities(DynamicObject[] dataEntities) {
        Long[] ids = new Long[dataEntities.length];
        for (int i = 0; i < dataEntities.length; i++) {
            ids[i] = dataEntities[i].getLong("id");
        }
        return ids;
    }
}
