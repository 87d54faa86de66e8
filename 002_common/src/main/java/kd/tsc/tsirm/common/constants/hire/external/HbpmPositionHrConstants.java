/*
 * Holds two field-key strings, job and adminorg, as public constants.
 */
package kd.tsc.tsirm.common.constants.hire.external;

/**
 * <p>
 * 类描述：编制实体 hbpm_position
 * </p>
 */
public class HbpmPositionHrConstants {

    public static final String KEY_JOB = "job";
    public static final String KEY_ADMINORG = "adminorg";

}
