// Stand-in for the recruitment base data's channel constants.
package kd.tsc.tsrbd.common.constants;

public interface ChannelConstants {
    /**
     * Id of the preset internal-recommendation channel row (tsrbd channel base data). The real id
     * can't be known here; 1010 follows the project's own preset-id style (1010, 1020 ...).
     */
    Long INTRECO_CHANNEL_ID = 1010L;
}
