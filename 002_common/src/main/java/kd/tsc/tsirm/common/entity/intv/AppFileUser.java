package kd.tsc.tsirm.common.entity.intv;

/**
 * 应聘人员：the applicant's file id, name and photo. The fields are public, like those of
 * AppfileUserForGroup.
 */
public class AppFileUser {
    /** 应聘档案id */
    public Long id;
    /** 姓名 */
    public String name;
    /** 头像 */
    public String photo;

    public AppFileUser() {
    }

    /**
     * All three values are stored as given, and null is kept.
     */
    public AppFileUser(Long id, String name, String photo) {
        this.id = id;
        this.name = name;
        this.photo = photo;
    }
}
