// Stand-in for the HR platform's permission item constants; the project only extends it and reads none of its members.
package kd.hr.hbp.common.constants;

public interface HRPermItemConst {
}
