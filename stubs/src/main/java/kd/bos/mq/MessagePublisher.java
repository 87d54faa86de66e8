// Stand-in for the platform's MQ publisher of one queue: a message is kept in the store and delivered to
// the queue's consumer (kd.bos.standin.Queues).
package kd.bos.mq;

import kd.bos.standin.Queues;

public class MessagePublisher {
    private final String queue;

    MessagePublisher(String queue) {
        this.queue = queue;
    }

    public void publish(Object message) {
        Queues.publish(queue, message);
    }

    public void close() {
    }
}
