/*
 * Two operation-type codes, "2" and "3", kept as strings.
 */
package kd.tsc.tsirm.common.constants.rsm.appfile;

/**
 * @desc 申请材料状态常量类
 */
public class AppFileStatusConstants {

    private AppFileStatusConstants(){}

    public static final String OP_TYPE_FILTER = "2";

    public static final String OP_TYPE_REPEAT = "3";

}
