package kd.tsc.tsirm.business.domain.stdrsm.helper;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 标准简历业务事件: each change of a standard resume (business object) is recorded as an event row
 * (tsirm_stdrsmevent: boid, eventtype, eventtime).
 */
public class EventHelper {

    /** 事件类型：简历变更 */
    public static final String EVENT_CHANGE = "1";

    private static final String EVENT_ENTITY = "tsirm_stdrsmevent";

    private EventHelper() {
    }

    /**
     * 记录业务事件
     */
    public static DynamicObject addBoEvent(Long boId, String eventType, Date eventTime) {
        // Each call saves a new row. Earlier events are never updated, so the latest one is found
        // by sorting.
        HRBaseServiceHelper helper = new HRBaseServiceHelper(EVENT_ENTITY);
        DynamicObject event = helper.generateEmptyDynamicObject();
        event.set("boid", boId);
        event.set("eventtype", eventType);
        event.set("eventtime", eventTime);
        helper.saveOne(event);
        return event;
    }

    /**
     * 查询业务对象最近的一个事件
     *
     * @return the latest event of the type, or null
     */
    public static DynamicObject queryBoEvent(Long boId, String eventType) {
        QFilter filter = new QFilter("boid", QCP.equals, boId).and(new QFilter("eventtype", QCP.equals, eventType));
        // Sorting is by eventtime descending, then id descending, with a limit of 1. When two
        // events have the same time, the higher id wins.
        DynamicObject[] events = new HRBaseServiceHelper(EVENT_ENTITY).query("id,boid,eventtype,eventtime",
                new QFilter[]{filter}, "eventtime desc, id desc", 1);
        // When the business object has no event of this type, the result is null.
        return events.length == 0 ? null : events[0];
    }
}
