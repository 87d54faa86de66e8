// Stand-in for the HR platform's history-model field names; the project only extends it and reads none of its members.
package kd.hr.hbp.common.constants.newhismodel;

public interface HisFieldNameConstants {
}
