/*
 * Holds the project-name strings of the talent-pool modules as compile-time constants that callers
 * reference instead of literals.
 */
package kd.tsc.tsirm.common.constants;

/**
 * Four names repeat TSIRMConstants with equal values, so referencing either interface's field
 * yields identical strings.
 */
public interface TSIRMProjectNameConstants {
    /**
     * 智能人才库常用包工程名称
     */
    public static final String TSC_TSIRM_COMMON = "tsc-tsirm-common";
    /**
     * 智能人才库业务插件工程名称
     */
    public static final String TSC_TSIRM_BUSINESS = "tsc-tsirm-business";

    /**
     * 智能人才库页面插件工程名称
     */
    public static final String TSC_TSIRM_FORMPLUGIN = "tsc-tsirm-formplugin";

    /**
     * 智能人才库操作插件工程名称
     */
    public static final String TSC_TSIRM_OPPLUGIN = "tsc-tsirm-opplugin";
    /**
     * 智能人才池接口提供包
     */
    public static final String TSC_TSIRM_MSERVICE = "tsc-tsirm-mservice";
}
