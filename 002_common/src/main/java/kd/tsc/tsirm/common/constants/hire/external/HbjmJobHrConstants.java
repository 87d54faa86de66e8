/*
 * Holds five field-key strings; as compile-time constants they are copied into calling classes,
 * which need recompiling when a value changes.
 */
package kd.tsc.tsirm.common.constants.hire.external;

/**
 * <p>
 * 类描述：岗位信息常量类 hbjm_job
 * </p>
 */
public class HbjmJobHrConstants {

    public static final String KEY_CREATEORG = "createorg";
    public static final String KEY_JOBSCM = "jobscm";
    public static final String KEY_JOBSEQ = "jobseq";
    public static final String KEY_JOBFAMILY = "jobfamily";
    public static final String KEY_JOBCLASS = "jobclass";

}
