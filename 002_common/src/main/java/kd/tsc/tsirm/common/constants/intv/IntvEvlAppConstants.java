package kd.tsc.tsirm.common.constants.intv;

/**
 * 面试评价申诉相关常量
 */
public interface IntvEvlAppConstants {
}
