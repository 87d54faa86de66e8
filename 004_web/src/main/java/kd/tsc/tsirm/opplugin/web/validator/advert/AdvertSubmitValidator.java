/*
 * Checks adverts being submitted for publishing and does nothing for any operation key other than
 * "submit". A closed position is reported first and skips the rest for that advert. Otherwise the
 * channel ids of its entry rows go to the config helper. If the left value of the returned pair is
 * true, an advert approval workflow must exist, or the no-flow message is added.
 */
package kd.tsc.tsirm.opplugin.web.validator.advert;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.advert.service.AdvertBizService;
import kd.tsc.tsirm.business.domain.advert.service.AdvertConfigHelper;
import kd.tsc.tsirm.common.constants.advert.AdvertConstants;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 广告发布提交校验
 */
public class AdvertSubmitValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();
        String operateKey = this.getOperateKey();
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        if (!operateKey.equals("submit")) {
            return;
        }
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject advBill = dataEntity.getDataEntity();
            // Each entry row carries one channel; an empty collection gives an empty id list for
            // the config lookup.
            DynamicObjectCollection advSnaps = advBill.getDynamicObjectCollection("entryentity");
            if (AdvertBizService.getInstance().checkPositionClose(advBill.getLong("position_id"))) {
                this.addErrorMessage(dataEntity, AdvertBizService.getInstance().posCloseTip());
                continue;
            }
            // 广告发布检查是否提交审批流
            List<Long> channelIds = advSnaps.stream()
                    .map((snap) -> snap.getLong("channel_id"))
                    .collect(Collectors.toList());
            Pair<Boolean, List<Long>> confByChannel = AdvertConfigHelper.getConfByChannel(channelIds);
            // When the left value is false, no workflow check is made and the advert passes this
            // validator.
            if (confByChannel.getLeft()) {
                boolean hasAdvertWorkFlow = AdvertConfigHelper.isHasAdvertWorkFlow();
                if (!hasAdvertWorkFlow) {
                    this.addErrorMessage(dataEntity, AdvertConstants.hasNoFlow());
                    continue;
                }
            }
        }
    }
}
