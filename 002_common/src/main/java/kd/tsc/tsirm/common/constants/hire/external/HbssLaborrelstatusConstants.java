/*
 * Pairs the entity name with its laborreltype field key, so both come from one place.
 */
package kd.tsc.tsirm.common.constants.hire.external;

/**
 * <p>
 * 类描述：劳资关系状态 标准实体常量 hbss_laborrelstatus
 * </p>
 */
public class HbssLaborrelstatusConstants {

    public static final String PAGE_ENTITY = "hbss_laborrelstatus";
    public static final String KEY_LABORRELTYPE = "laborreltype";

}
