/*
 * Maps channel ids to the advert field names that apply to them, and answers questions about those
 * field sets. INTRECO lists twelve fields for ChannelConstants.INTRECO_CHANNEL_ID, and ALL, with
 * id -1, lists those twelve plus rewardamountflex. isAutoPubAndClose is true only when a channel's
 * fields include both startdate and enddate.
 */
package kd.tsc.tsirm.common.enums.advert;

import java.util.Arrays;

import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbd.common.constants.ChannelConstants;

import org.apache.commons.lang3.ArrayUtils;

public enum ChannelFieldEnum {
    INTRECO(ChannelConstants.INTRECO_CHANNEL_ID, new String[]{"istop", "isurgent", "reward", "reqorg", "startdate",
            "enddate", "rewardruledesc", "rewardrule", "rewardpoint", "isreward", "rewardcurrency", "adminorgsdpt"}),

    /**
     * ALL can read INTRECO.getFields() in its initializer because INTRECO is constructed first.
     * concatAll builds a new 13-entry array, so ALL does not share INTRECO's array.
     */
    ALL(-1L, concatAll(INTRECO.getFields(), new String[]{"rewardamountflex"}));

    private Long channelId;
    private String[] fields;

    ChannelFieldEnum(Long channelId, String[] fields) {
        this.channelId = channelId;
        this.fields = fields;
    }

    public Long getChannelId() {
        return channelId;
    }

    public String[] getFields() {
        return fields;
    }

    /**
     * Returns the constant's own array rather than a copy, or null when no constant has the id.
     * For example, -1 gives ALL's 13 fields.
     */
    public static String[] getFieldsByChannel(long channelId) {
        ChannelFieldEnum[] values = values();
        for (ChannelFieldEnum val : values) {
            if (val.channelId == channelId) {
                return val.fields;
            }
        }
        return null;
    }

    /**
     * 渠道字段同时包含开始时间和结束时间时返回 true
     */
    public static boolean isAutoPubAndClose(long channelId) {
        // An unknown channel yields null, and isNotEmpty turns that into false. INTRECO and ALL
        // both contain both dates, so both give true.
        String[] fields = getFieldsByChannel(channelId);
        if (ArrayUtils.isNotEmpty(fields) && ArrayUtils.contains(fields, "startdate") && ArrayUtils.contains(fields, "enddate")) {
            return true;
        }
        return false;
    }

    /**
     * 字段为开始时间或结束时间时返回 true
     */
    public static boolean isPublicForDetail(String fieldName) {
        if (HRStringUtils.equals(fieldName,"startdate") || HRStringUtils.equals(fieldName,"enddate")) {
            return true;
        }
        return false;
    }

    /**
     * Sizes the result to the sum of all the lengths and copies first with Arrays.copyOf, which
     * pads the tail. Each rest array is then written at a running offset, so 12 + 1 gives 13
     * entries with rewardamountflex at index 12.
     */
    private static <T> T[] concatAll(T[] first, T[]... rest) {
        int totalLength = first.length;
        for (T[] array : rest) {
            totalLength += array.length;
        }
        T[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (T[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
