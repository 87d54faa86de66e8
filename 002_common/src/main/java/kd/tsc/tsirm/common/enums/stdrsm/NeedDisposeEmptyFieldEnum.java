/*
 * Lists the resume entry field keys that need special handling when their value is empty, and
 * flags whether each one has a title. Callers test a key with isExist and read its flag with
 * isHaveTitle. Both methods scan every constant.
 */
package kd.tsc.tsirm.common.enums.stdrsm;

/**
 * @Description 需处理空值字段枚举
 */
public enum NeedDisposeEmptyFieldEnum {

    /**
     * The first eight keys are flagged as having a title. The rest are not, and several of them
     * end in ".name" to reach the name of a referenced record.
     */
    STARTDATE("startdate", true),
    ENDINGDATE("endingdate", true),
    WORKRESPONSIBILITY("workresponsibility", true),
    WORKACHIEVEMENT("workachievement", true),
    PROJECTRESP("projectresp", true),
    PROJECTDESC("projectdesc", true),
    PROJECTPERF("projectperf", true),
    PROJECTURL("projecturl", true),
    SCHOOLNAME("schoolname.name",false),
    EDUCATION("education.name",false),
    EDUCATIONFORM("educationform.name",false),
    specialtyname("specialtyname",false),
    COMPANYNAME("companyname",false),
    INDUSTRYTYPE("industrytype.name",false),
    COMPANYNATURE("companynature.name",false),
    POSITIONNAME("positionname",false),
    POSCAT("poscat.name",false),
    JOBNATURE("jobnature.name",false),
    CITY("city.name",false),
    PROJECTNAME("projectname",false),
    BELONGSCOMPANY("belongscompany",false),
    PROJECTJOB("projectjob",false);

    private String fieldKey;
    private boolean haveTitle;

    private NeedDisposeEmptyFieldEnum(String value, boolean haveTitle) {
        this.fieldKey = value;
        this.haveTitle = haveTitle;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public boolean getHaveTitle() {
        return haveTitle;
    }

    /**
     * Loops over every constant without stopping early. "city.name" gives true, while "city" gives
     * false. A null fieldKey throws NullPointerException because equals is called on it.
     */
    public static boolean isExist(String fieldKey){
        boolean isExist = Boolean.FALSE;
        final NeedDisposeEmptyFieldEnum[] values = NeedDisposeEmptyFieldEnum.values();
        for (NeedDisposeEmptyFieldEnum value : values) {
            if (fieldKey.equals(value.getFieldKey())){
                isExist = Boolean.TRUE;
            }
        }
        return isExist;
    }

    /**
     * Returns the flag of the last matching constant, or false when nothing matches, so an unknown
     * key looks the same as a key without a title. "projecturl" gives true and "projectname" gives
     * false. A null key throws NullPointerException.
     */
    public static boolean isHaveTitle(String fieldKey){
        boolean isHaveTitle = Boolean.FALSE;
        final NeedDisposeEmptyFieldEnum[] values = NeedDisposeEmptyFieldEnum.values();
        for (NeedDisposeEmptyFieldEnum value : values) {
            if (fieldKey.equals(value.getFieldKey())){
                isHaveTitle = value.getHaveTitle();
            }
        }
        return isHaveTitle;
    }
}
