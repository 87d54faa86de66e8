/*
 * Declares two interview queries returning maps: one by application ids and a date range, one by
 * user id.
 */
package kd.tsc.tsirm.mservice.api.intv;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IInterviewCtlInfoService {

    Map<String, Object> getInterviewRecord(List<Long> appids, Date start, Date end);

    Map<String, Object> getInterviewDetail(Long userId);
}
