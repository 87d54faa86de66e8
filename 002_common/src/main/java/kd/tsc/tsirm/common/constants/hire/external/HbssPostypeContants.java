package kd.tsc.tsirm.common.constants.hire.external;

/**
 * <p>
 * 类描述：人员类型 标准实体常量类 hbss_postype
 * </p>
 */
public class HbssPostypeContants {
    /**
     * The value is the entity name, and KEY_POSTCATEGORY is a field key on that entity.
     */
    public static final String PAGE_ENTITY = "hbss_postype";
    public static final String KEY_POSTCATEGORY = "postcategory";
}
