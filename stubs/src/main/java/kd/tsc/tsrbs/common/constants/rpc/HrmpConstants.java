// Stand-in for the recruitment base product's HR master-data constants: the labour relation status
// ids of people who have left, retired, died or come back.
package kd.tsc.tsrbs.common.constants.rpc;

public interface HrmpConstants {
    Long HAVE_LEFT_NUMBER = 1020L;
    Long RETIRE_NUMBER = 1030L;
    Long HAVE_LEFT_DIE_NUMBER = 1040L;
    Long HAVE_LEFT_RETIRE_NUMBER = 1050L;
    Long HAVE_RE_INDUCTION_NUMBER = 1060L;
    Long HAVE_RE_EMPLOY_NUMBER = 1070L;
}
