package kd.tsc.tsirm.mservice.api.hr;

import kd.tsc.tsrbs.mservice.api.consumer.ITCSCoordinationService;

/**
 * 数据同步
 */
public interface IHtmRegService extends ITCSCoordinationService {

}
