// Stand-in for the platform's message channels (the number names the channel of a message).
package kd.bos.message.api;

public enum MessageChannels {
    EMAIL("email"), SMS("sms"), MESSAGE_CENTER("messagecenter"), YUNZHIJIA("yunzhijia");

    private final String number;

    MessageChannels(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
