/*
 * Supplies the localized messages and field labels that the hire-application code shows to users.
 * Each method calls ResManager.loadKDString with a Chinese default text, a resource key and the
 * resource project "tsc-tsirm-business", and returns the text resolved for the current language.
 * No state is kept between calls. Most methods return finished text, but AppfileStatusStrOfPro and
 * AppfileBlackListStr return a template with an unfilled %s, while getRowLimit fills its own
 * placeholder. The key, not the method name, picks the translation, and several methods use keys
 * with other prefixes.
 */
package kd.tsc.tsirm.business.domain.hire.approval.common;

import kd.bos.dataentity.resource.ResManager;

public class HireCommonKDStringHelper {

    public static String verifySubmitListForError() {
        // Rejects submission when the application is already submitted, under approval, approved
        // or not approved.
        return ResManager.loadKDString("录用申请状态为“已提交，审批中，审批通过，审批不通过”数据不能进行提交", "HireCommonKDStringHelper_2", "tsc-tsirm-business", new Object[0]);
    }

    public static String verifyAddForError() {
        return ResManager.loadKDString("当前候选人已存在有效录用申请单，不能重复申请", "HireCommonKDStringHelper_3", "tsc-tsirm-business", new Object[0]);
    }

    public static String appFileStatusError(){
        // This key uses the HireCommonKDStrHelper prefix, not HireCommonKDStringHelper, so it is a
        // separate resource entry from the keys above.
        return ResManager.loadKDString("应聘档案状态校验失败", "HireCommonKDStrHelper_1", "tsc-tsirm-business", new Object[0]);
    }

    public static String opNameNotExistStr(){
        return ResManager.loadKDString("当前OP没有被加入校验枚举类,校验失败", "HireCommonKDStrHelper_34", "tsc-tsirm-business", new Object[0]);
    }

    /**
     * The returned text still holds %s; the caller must fill it with the operation name, for
     * example String.format(AppfileStatusStrOfPro(), opName).
     */
    public static String AppfileStatusStrOfPro(){
        return ResManager.loadKDString("只有档案状态为“流程中” ，才能执行%s", "HireCommonKDStrHelper_27", "tsc-tsirm-business", new Object[0]);
    }

    /**
     * Also returns an unfilled %s template that the caller fills with the blocked operation's
     * name.
     */
    public static String AppfileBlackListStr(){
        return ResManager.loadKDString("已加入黑名单，无法执行%s", "HireCommonKDStrHelper_28", "tsc-tsirm-business", new Object[0]);
    }

    /**
     * These four messages are looked up under HireJobRankKDStringHelper keys, so translations must
     * exist under that prefix.
     */
    public static String linkPositionSelectJobError() {
        return ResManager.loadKDString("已选岗位绑定了职位信息,不可自定义选择职位","HireJobRankKDStringHelper_7",  "tsc-tsirm-business", new Object[0]);
    }

    public static String linkPositionSelectAdminOrgError() {
        return ResManager.loadKDString("已选岗位绑定了行政组织,不可自定义选择拟入职部门", "HireJobRankKDStringHelper_8",  "tsc-tsirm-business", new Object[0]);
    }

    public static String positionAndJobAtLeastOne() {
        return ResManager.loadKDString("拟入职岗位与拟入职职位二选一必填", "HireJobRankKDStringHelper_9",  "tsc-tsirm-business", new Object[0]);
    }

    public static String jobRankAdminOrgMustInput() {
        return ResManager.loadKDString("拟入职部门为必选项", "HireJobRankKDStringHelper_10",  "tsc-tsirm-business", new Object[0]);
    }

    /**
     * The label methods from here through proBationNum return plain field names under keys
     * HireHandleKeyFieldChangeKDStringHelper_0 to _10.
     */
    public static String position(){
        return ResManager.loadKDString("拟入职岗位","HireHandleKeyFieldChangeKDStringHelper_0", "tsc-tsirm-business", new Object[0]);
    }

    public static String dept(){
        return ResManager.loadKDString("拟入职部门","HireHandleKeyFieldChangeKDStringHelper_1", "tsc-tsirm-business", new Object[0]);
    }
    public static String jobScm(){
        return ResManager.loadKDString("职位体系方案","HireHandleKeyFieldChangeKDStringHelper_2", "tsc-tsirm-business", new Object[0]);
    }
    public static String job(){
        return ResManager.loadKDString("拟入职职位","HireHandleKeyFieldChangeKDStringHelper_3", "tsc-tsirm-business", new Object[0]);
    }

    public static String jobLevel(){
        return ResManager.loadKDString("职级","HireHandleKeyFieldChangeKDStringHelper_4", "tsc-tsirm-business", new Object[0]);
    }
    public static String jobGradle(){
        return ResManager.loadKDString("职等","HireHandleKeyFieldChangeKDStringHelper_5","tsc-tsirm-business", new Object[0]);
    }

    public static String workAddr(){                
        return ResManager.loadKDString("工作地点","HireHandleKeyFieldChangeKDStringHelper_6", "tsc-tsirm-business", new Object[0]);
    }

    public static String postType(){
        return ResManager.loadKDString("任职类型","HireHandleKeyFieldChangeKDStringHelper_7", "tsc-tsirm-business", new Object[0]);
    }

    public static String labRelStatusCls(){
        return ResManager.loadKDString("用工关系类型分类","HireHandleKeyFieldChangeKDStringHelper_8", "tsc-tsirm-business", new Object[0]);
    }
    public static String isProbation(){
        return ResManager.loadKDString("是否有试用期","HireHandleKeyFieldChangeKDStringHelper_9", "tsc-tsirm-business", new Object[0]);
    }

    public static String proBationNum(){
        return ResManager.loadKDString("试用期期限","HireHandleKeyFieldChangeKDStringHelper_10", "tsc-tsirm-business", new Object[0]);
    }

    public static String getRowLimit(int max){
        // Loads the template first and then formats it; max is boxed and rendered by %s, so max =
        // 50 gives "最多可选择50条数据执行。".
        return String.format(ResManager.loadKDString("最多可选择%s条数据执行。", "HireCommonKDStringHelper_36", "tsc-tsirm-business", new Object[0]),max);
    }

    public static String getAppFileStatusMsg(){
        return ResManager.loadKDString("只能对档案状态为流程中/待变动的录用申请单进行废弃。", "HireCommonKDStringHelper_37", "tsc-tsirm-business", new Object[0]);
    }
    public static String getHireBillStatusMsg(){
        return ResManager.loadKDString("只能对单据状态为审批通过/审批不通过/待重新提交的录用申请单进行废弃。", "HireCommonKDStringHelper_38", "tsc-tsirm-business", new Object[0]);
    }

    /**
     * Key HireCommonKDStrHelper_36 differs from HireCommonKDStringHelper_36 used in getRowLimit,
     * so the two do not clash despite the same suffix.
     */
    public static String licenseMsg(){
        return ResManager.loadKDString("HR端员工许可异常提示", "HireCommonKDStrHelper_36", "tsc-tsirm-business", new Object[0]);
    }
}
