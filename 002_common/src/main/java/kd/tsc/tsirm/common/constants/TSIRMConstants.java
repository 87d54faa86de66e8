package kd.tsc.tsirm.common.constants;

/**
 * 工程常量
 */
public interface TSIRMConstants {
    /**
     * TSC-智能人才库业务插件工程名称
     */
    public static final String TSC_TSIRM_BUSINESS = "tsc-tsirm-business";

    /**
     * TSC-智能人才库插件常用包工程名称
     */
    public static final String TSC_TSIRM_COMMON = "tsc-tsirm-common";

    /**
     * TSC-智能人才库操作插件工程名称
     */
    public static final String TSC_TSIRM_OPPLUGIN = "tsc-tsirm-opplugin";

    /**
     * TSC-智能人才库页面插件工程名称
     */
    public static final String TSC_TSIRM_FORMPLUGIN = "tsc-tsirm-formplugin";

    /**
     * 智能人才库应用ID
     */
    public static final String APP_ID_TSIRM = "2+TXFE9NU13A";

}
