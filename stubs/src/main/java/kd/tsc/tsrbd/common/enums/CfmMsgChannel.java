// Stand-in for the recruitment base data's message channels of a message template; each carries the
// number of the platform's message channel it sends on.
package kd.tsc.tsrbd.common.enums;

import kd.bos.message.api.MessageChannels;

public enum CfmMsgChannel {
    EMAIL(MessageChannels.EMAIL.getNumber()),
    SMS(MessageChannels.SMS.getNumber()),
    YUNZHIJIA(MessageChannels.YUNZHIJIA.getNumber());

    private final String number;

    CfmMsgChannel(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
