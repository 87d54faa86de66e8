/*
 * Publishes a resume or standard resume id to the AI label queue as a small map message. It opens
 * one publisher per call and closes it even when publishing fails.
 */
package kd.tsc.tsirm.business.domain.rsm.common.service;

import com.google.common.collect.Maps;

import java.util.Map;

import kd.bos.mq.MQFactory;
import kd.bos.mq.MessagePublisher;

/**
 * 向AI标签服务发送简历消息
 */
public class AILabelMsgHelper {

    public static final String REGION = "tsc";

    public static final String QUEUE = "tsc.tsirm.ailabel_queue";

    private AILabelMsgHelper() {
    }

    /**
     * @param objId   对象id
     * @param objType 对象类型 0：简历 1：标准简历
     */
    public static void publishMsg(Long objId, int objType) {
        // An eventId of zero means no event, so the message carries only objid and objtype.
        publishMsg(objId, 0L, objType);
    }

    /**
     * @param objId   对象id
     * @param eventId 事件id
     * @param objType 对象类型 0：简历 1：标准简历
     */
    public static void publishMsg(Long objId, long eventId, int objType) {
        Map<String, Object> message = Maps.newHashMapWithExpectedSize(3);
        message.put("objid", objId);
        message.put("objtype", objType);
        if (eventId != 0L) {
            message.put("eventid", eventId);
        }
        // A new publisher is created for each message, and the finally block releases it whether
        // or not publish throws.
        MessagePublisher publisher = MQFactory.get().createSimplePublisher(REGION, QUEUE);
        try {
            publisher.publish(message);
        } finally {
            publisher.close();
        }
    }
}
