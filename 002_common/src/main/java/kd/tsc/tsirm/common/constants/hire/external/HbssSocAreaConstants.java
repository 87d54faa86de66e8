package kd.tsc.tsirm.common.constants.hire.external;

/**
 * <p>
 * 类描述：行政区域 标准实体常量（hbss_socarea）
 * </p>
 */
public class HbssSocAreaConstants {

    /**
     * This holds only the entity name; renaming it breaks every query built from it.
     */
    public static final String PAGE_ENTITY = "hbss_socarea";

}
