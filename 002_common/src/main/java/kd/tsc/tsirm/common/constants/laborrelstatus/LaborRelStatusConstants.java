/*
 * Holds the string keys for reading and writing the fields of a labor relation status record, such
 * as change date, post state, reason and employee id.
 */
package kd.tsc.tsirm.common.constants.laborrelstatus;

public interface LaborRelStatusConstants {

    String KEY_LABORRELSTATUS = "laborrelstatus";
    String KEY_LABRELSTATUSCLS = "labrelstatuscls";
    String KEY_CHANGEDATE = "changedate";
    String KEY_POSTSTATE = "poststate";
    String KEY_CHANGETYPE = "changetype";
    String KEY_REASON = "reason";
    String KEY_APPFILE = "appfile";
    String KEY_STDRSM = "stdrsm";
    String KEY_EMPID = "empid";
}
