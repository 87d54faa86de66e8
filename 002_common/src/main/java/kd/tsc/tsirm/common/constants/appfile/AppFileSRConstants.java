package kd.tsc.tsirm.common.constants.appfile;

/**
 * @description: 申请档案常量类
 */
public interface AppFileSRConstants {
    /**
     * 是否首次进入key
     */
    String FIRSTENTER = "isFirstEnter";
}
