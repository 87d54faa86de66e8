/*
 * Pairs the entity name in PAGE_ENTITY with its laborreltypecls field key.
 */
package kd.tsc.tsirm.common.constants.hire.external;

/**
 * <p>
 * 类描述：劳资关系类型 标准实体常量 hbss_laborreltype
 * </p>
 */
public class HbssLaborreltypeConstants {

    public static final String PAGE_ENTITY = "hbss_laborreltype";
    public static final String KEY_LABORRELTYPECLS = "laborreltypecls";

}
