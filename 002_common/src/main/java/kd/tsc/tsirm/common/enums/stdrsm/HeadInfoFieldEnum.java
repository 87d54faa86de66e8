/*
 * Lists the fields shown in a resume head. Each constant ties a label control key and a data field
 * key to an optional front label key and to the page key of the entity that holds the field. The
 * constants only carry data, and no lookup is defined here.
 */
package kd.tsc.tsirm.common.enums.stdrsm;

public enum HeadInfoFieldEnum {
    /**
     * Constants with an empty front label key, such as this one, number, job status, age and
     * phone, have no front label.
     */
    FULLNAME("lblfullname", "fullname", "", "tsirm_stdrsm"),       //姓名
    NUMBER("lblnumber", "number", "", "tsirm_stdrsm"),          //编码
    JOB_STATUS("lbljobstatus", "jobstatus", "", "tsirm_stdrsm"),   //求职状态
    AGE("lblage", "age", "", "tsirm_stdrsm"),                 //年龄
    GENDER("lblgender", "gender","lblfrontgender", "tsirm_stdrsm"),                 //性别
    WORKING_YEARS("lblworkingyears","workingyears","lblfrontworkingyears", "tsirm_stdrsm"),    //工作年限
    /**
     * School, specialty and education read from the education experience page. Company and
     * position read from the work experience page, and the other fields read from the resume page.
     */
    SCHOOL("lblhighesteduschool","schoolname","lblfrontschool", "tsirm_stdeduexp"),      //最高学校
    SPECIALTY("lblhighestspecialty","specialtyname","lblfrontspecialty", "tsirm_stdeduexp"), //最高专业
    EDUCATION("lblhighesteducation","education","lblfronteducation", "tsirm_stdeduexp"),      //最高学历
    COMPANY("lblrecentcompany","companyname","lblfrontcompany", "tsirm_stdworkexp"),         //最近公司
    POSITION("lblrecentposition","positionname","lblfrontposition", "tsirm_stdworkexp"),       //最近职务
    PHONE("lblphone", "phone", "", "tsirm_stdrsm"),           //手机号
    EMAIL("lblemail", "email", "lblfrontemail", "tsirm_stdrsm");            //邮箱

    /**
     * These are set once in the constructor and never reassigned here, although they are not
     * declared final.
     */
    private String labelKey;
    private String fieldKey;
    private String frontLabelKey;
    private String pageKey;

    HeadInfoFieldEnum(String labelKey, String fieldKey, String frontLabelKey, String pageKey) {
        this.labelKey = labelKey;
        this.fieldKey = fieldKey;
        this.frontLabelKey = frontLabelKey;
        this.pageKey = pageKey;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public String getFrontLabelKey() {
        return frontLabelKey;
    }

    public String getPageKey() {
        return pageKey;
    }
}
