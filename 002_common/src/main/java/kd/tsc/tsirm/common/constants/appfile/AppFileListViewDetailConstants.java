package kd.tsc.tsirm.common.constants.appfile;

/**
 * 人才列表详情绑定字段
 *
 */
public class AppFileListViewDetailConstants {

    //头像地址
    public static final String HEAD_ADDRESS = "headaddress";
    //性别
    public static final String SEX = "basemsgsex";
    //年龄
    public static final String AGE = "basemsgage";
    //工作经验
    public static final String WORK_YEARS = "basemsgexp";
    //学校
    public static final String SCHOOL = "educationschool";
    //专业
    public static final String MAJOR = "educationmajor";
    //学历
    public static final String DEGREE = "educationdegree";

    //第一份工作公司名称
    public static final String COMPANY_NAME_FIRST = "companyfirstname";

    //第一份工作职位
    public static final String POSITION_FIRST = "companyfirstposition";

    //第一份工作工作时间
    public static final String WORK_TIME_FIRST = "companyfirsttime";

    //第一份工作工作时长
    public static final String WORK_TIME_COUNT_FIRST = "companyfirstcount";

    //第二份工作公司名称
    public static final String COMPANY_NAME_SECOND = "companysecondname";

    //第二份工作职位
    public static final String POSITION_SECOND = "companysecondposition";

    //第二份工作工作时间
    public static final String WORK_TIME_SECOND = "companysecondtime";

    //第二份工作工作时长
    public static final String WORK_TIME_COUNT_SECOND = "companysecondcount";
}
