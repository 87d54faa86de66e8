package kd.tsc.tsirm.business.domain.talentpool.factory;

import kd.tsc.tsirm.business.domain.talentpool.enums.TalentPoolOpEnum;
import kd.tsc.tsirm.business.domain.talentpool.modal.IReserveService;
import kd.tsc.tsirm.business.domain.talentpool.modal.ReserveService;

/**
 * 人才库服务工厂
 */
public class TalentPoolServiceFactory {

    private TalentPoolServiceFactory() {
    }

    /**
     * A new service for each call: the service keeps the rule configuration and business units of
     * one placement.
     */
    public static ReserveService getReserveService(TalentPoolOpEnum opEnum) {
        // Only RESERVE has a service. Any other value, null included, ends in the exception below.
        if (opEnum == TalentPoolOpEnum.RESERVE) {
            return new IReserveService();
        }
        throw new IllegalArgumentException("no talent pool service for " + opEnum);
    }
}
