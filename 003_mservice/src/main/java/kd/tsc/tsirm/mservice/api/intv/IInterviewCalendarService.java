/*
 * Declares interview calendar queries: a list for a date range, an array of evaluation records,
 * and a map from strings to Long values.
 */
package kd.tsc.tsirm.mservice.api.intv;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * @program: 日历服务
 */
public interface IInterviewCalendarService {

    List<Object> getInterviewCalendarList(Date start, Date end);

    /**获取今日面试评估*/
    public DynamicObject[] listTodayInterviewEvl();


    public Map<String, Long> getIntverviewMap();
}
