// Stand-in for the platform's acknowledgement of an MQ message.
package kd.bos.mq;

public interface MessageAcker {
    /** The message was handled. */
    void ack(String messageId);

    /** The message is refused and will be delivered again. */
    void deny(String messageId);

    /** The message is dropped. */
    void discard(String messageId);
}
