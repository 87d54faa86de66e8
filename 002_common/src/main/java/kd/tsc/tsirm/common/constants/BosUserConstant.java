package kd.tsc.tsirm.common.constants;

/**
 * 人才库用户常量类
 */
public interface BosUserConstant {

    /**
     * 手机号码
     */
    String PHONE = "phone";

    /**
     * 电子邮件
     */
    String EMAIL = "email";

    /**
     * 性别
     */
    String GENDER = "gender";

    /**
     * 关联部门
     */
    String DPT = "dpt";

    /**
     * 是否兼职
     */
    String ISPARTJOB = "ispartjob";

    /**
     * 第三方用户id
     */
    String USEROPENID = "useropenid";

    /**
     * 用户头像
     */
    String PICTUREFIELD = "picturefield";

}
