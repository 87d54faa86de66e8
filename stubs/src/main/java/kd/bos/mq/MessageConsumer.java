// Stand-in for the platform's MQ consumer (see kd.bos.standin.Queues).
package kd.bos.mq;

public interface MessageConsumer {
    void onMessage(Object body, String messageId, boolean resend, MessageAcker acker);
}
