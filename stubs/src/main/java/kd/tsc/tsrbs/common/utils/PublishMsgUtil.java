// Stand-in for the recruitment service base's message publisher: publishes to the platform stand-in's
// MQ (kd.bos.standin.Queues), which keeps each message in the store (mq_message) for a run to read.
package kd.tsc.tsrbs.common.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.standin.Queues;

public class PublishMsgUtil {
    public static final String POSITION_RULE_QUEUE = "tsc.tsirm.positionrule_queue";

    private PublishMsgUtil() {
    }

    /** Publishes keyword rules of positions (id, position, mode, keyword, enable) with an operation type. */
    public static void positionRulePublishMsg(DynamicObject[] rules, int type) {
        JSONArray items = new JSONArray();
        for (DynamicObject rule : rules) {
            JSONObject item = new JSONObject();
            item.put("id", rule.getLong("id"));
            item.put("positionid", rule.getLong("positionid"));
            item.put("distrimode", rule.getString("distrimode"));
            item.put("keyword", rule.getString("keyword"));
            item.put("enable", rule.getString("enable"));
            items.add(item);
        }
        JSONObject body = new JSONObject();
        body.put("type", type);
        body.put("rules", items);
        Queues.publish(POSITION_RULE_QUEUE, body);
    }
}
