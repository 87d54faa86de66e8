/*
 * Declares resume calls: saving from a delivery bill id, and mapping one KResumeBO to another.
 */
package kd.tsc.tsirm.mservice.rsm;

import kd.sdk.tsc.common.vo.BizResult;
import kd.sdk.tsc.common.vo.KResumeBO;

/**
 * 简历服务
 */
public interface IResumeService {

    BizResult saveResumeByDeliveryBillId(Long billId);

    KResumeBO getResumeCollection(KResumeBO resumeBO);

}
