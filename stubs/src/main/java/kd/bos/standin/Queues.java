// Part of the platform stand-in: MQ queues. A published message is kept in the store (entity
// mq_message) and delivered to the consumer bound to its queue in tsirm/services.txt.
package kd.bos.standin;

import com.alibaba.fastjson.JSON;
import java.util.Date;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.mq.MessageAcker;
import kd.bos.mq.MessageConsumer;

public final class Queues {
    public static final String MESSAGES = "mq_message";

    private Queues() {
    }

    /**
     * Publishes a message to a queue: kept as an mq_message row, then delivered to the queue's consumer
     * (tsirm/services.txt) when there is one. The row's status becomes what the consumer answered (ack,
     * deny, discard) or stays "pending". Returns the message id.
     */
    public static String publish(String queue, Object body) {
        return send(queue, Metadata.consumer(queue), body);
    }

    /** Sends a message straight to a consumer class (the queue is named after it); returns the message id. */
    public static String sendTo(String consumerClass, Object body) {
        return send(consumerClass, consumerClass, body);
    }

    private static String send(String queue, String consumerClass, Object body) {
        DynamicObject row = new DynamicObject(Schema.type(MESSAGES));
        row.set("queue", queue);
        row.set("body", body instanceof String ? (String) body : JSON.toJSONString(body));
        row.set("status", "pending");
        row.set("publishtime", new Date());
        Store.save(row);
        String messageId = String.valueOf(row.getPkValue());
        row.set("messageid", messageId);
        Store.save(row);
        if (consumerClass != null) {
            deliver(consumerClass, queue, body, messageId, false);
        }
        return messageId;
    }

    /** Delivers a message to a consumer class, as the platform does; returns the consumer's answer. */
    public static String deliver(String consumerClass, String queue, Object body, String messageId, boolean resend) {
        MessageConsumer consumer = (MessageConsumer) Metadata.instantiate(consumerClass);
        String[] answer = {"pending"};
        MessageAcker acker = new MessageAcker() {
            @Override
            public void ack(String id) {
                answer[0] = "ack";
            }

            @Override
            public void deny(String id) {
                answer[0] = "deny";
            }

            @Override
            public void discard(String id) {
                answer[0] = "discard";
            }
        };
        consumer.onMessage(body, messageId, resend, acker);
        DynamicObject row = Store.load(MESSAGES, messageId);
        if (row != null) {
            row.set("consumer", consumerClass);
            row.set("status", answer[0]);
            Store.save(row);
        }
        return answer[0];
    }
}
