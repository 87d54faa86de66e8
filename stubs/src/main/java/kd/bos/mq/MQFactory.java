// Stand-in for the platform's MQ factory: publishers whose messages go to the platform stand-in's queues.
package kd.bos.mq;

public class MQFactory {
    private static final MQFactory INSTANCE = new MQFactory();

    public static MQFactory get() {
        return INSTANCE;
    }

    public MessagePublisher createSimplePublisher(String region, String queue) {
        return new MessagePublisher(queue);
    }
}
