/*
 * Holds the keys for the default-selected item and the recruitment-type id used during batch
 * interview arrangement.
 */
package kd.tsc.tsirm.common.constants.intv;

/**
 * 维护面试安排批量安排面试相关常量(枚举)
 */
public interface IntvSelectConstants {

    /** 设置默认选中栏目相关标识 */
    String KEY_OPENDEFAULTID = "opendefaultid";

    /**
     * Shorter form of KEY_OPENDEFAULTID.
     */
    String KEY_DEFAULTID = "defaultid";

    String KEY_RECRUITTYPID = "recruittypid";

}
