/*
 * Declares employee CV operations keyed by user id, CV id or ad id: binding, lookup and delivery
 * report through BizResult, while saving and fetching exchange KResumeBO and Long ids.
 */
package kd.tsc.tsirm.mservice.cv;

import kd.sdk.tsc.common.vo.BizResult;
import kd.sdk.tsc.common.vo.KResumeBO;

public interface IEmpPersonCVService {

    BizResult bindAccountByUserId(Long userId);

    BizResult getEmployeeByUserId(Long userId);

    Long saveEmpCV(KResumeBO bizvo);

    Long getEmpCVIdByUserId(Long userId);

    KResumeBO getEmpCVById(Long empCVId);


    /**
     * 保存员工简历、投递简历
     */
    BizResult deliveryCVByAdId(Long adId);
}
