/*
 * Holds the localized user-facing messages for the resume and candidate screens, one static
 * accessor per message. Each accessor asks the platform's ResManager for the text stored under its
 * own key in the PRONAME resource project, with the Chinese literal as the default text. Many
 * texts carry %s placeholders that callers fill in afterwards. No state is kept and nothing is
 * cached, so every call performs a fresh lookup and follows the language in effect at that moment.
 */
package kd.tsc.tsirm.common.constants.rsm.sr;

import kd.bos.dataentity.resource.ResManager;

/**
 * 多语提示语常量类
 */
public class SrRsmKDString {

	/**
	 * Resource project shared by every lookup below, so changing it redirects all keys at once.
	 * Each key must exist in this project for a translation to be found.
	 */
	private static final String PRONAME = "tsc-tsirm-common";
    /**
     * Throwing instead of leaving the body empty stops even reflective instantiation, so the class
     * can only be used through its static methods.
     */
    private SrRsmKDString() {
        throw new IllegalStateException("Utility class");
    }
    
    /**
     * The empty argument array means loadKDString substitutes nothing here. Other methods pass new
     * Object[0], which behaves the same.
     */
    public static String submitSuccess() {
        return ResManager.loadKDString("提交成功", "SrRsmKDString_0", PRONAME, new Object[]{});
    }

    public static String submitFailRepeat() {
        return ResManager.loadKDString("提交失败：重复应聘", "SrRsmKDString_1", PRONAME, new Object[0]);
    }

    /**
     * Returns a %s template, not a finished string; callers format it themselves, e.g.
     * String.format(year(), 3) gives "3年".
     */
    public static String year() {
        return ResManager.loadKDString("%s年", "SrRsmKDString_2", PRONAME, new Object[0]);
    }

    public static String leastCountry() {
        return ResManager.loadKDString("请至少选择至县级", "SrRsmKDString_3", PRONAME, new Object[0]);
    }

    public static String leastCity() {
        return ResManager.loadKDString("请至少选择至市级", "SrRsmKDString_4", PRONAME, new Object[0]);
    }

    /**
     * The single %s takes the name of the field being checked, so the whole sentence is translated
     * as one unit.
     */
    public static String pleaseInputAs() {
        return ResManager.loadKDString("请按要求填写%s。", "SrRsmKDString_5", PRONAME, new Object[0]);
    }

    public static String notNull() {
        return ResManager.loadKDString("值不能为空", "SrRsmKDString_6", PRONAME, new Object[0]);
    }

    public static String phoneOrEmailMust() {
        return ResManager.loadKDString("手机号码或电子邮箱选填其一", "SrRsmKDString_7", PRONAME, new Object[0]);
    }

    public static String phoneError() {
        return ResManager.loadKDString("手机号码格式不正确", "SrRsmKDString_8", PRONAME, new Object[0]);
    }

    public static String emailError() {
        return ResManager.loadKDString("邮箱格式不正确", "SrRsmKDString_9", PRONAME, new Object[0]);
    }

    /**
     * The upload limit is not fixed in the text; it arrives through the %s argument, e.g.
     * formatting with 20 yields a sentence naming 20 resumes.
     */
    public static String rsmMost20() {
        return ResManager.loadKDString("一次投递中上传的简历数量不能超过%s份。", "SrRsmKDString_10", PRONAME, new Object[0]);
    }

    public static String reAnalysis() {
        return ResManager.loadKDString("重新解析", "SrRsmKDString_11", PRONAME, new Object[0]);
    }

    /**
     * The count of one is fixed in the text, so this prompt fits only single-row deletion.
     */
    public static String rsmDeleteTips() {
        return ResManager.loadKDString("选中的1条简历数据删除后将无法恢复，是否继续？", "SrRsmKDString_12", PRONAME, new Object[0]);
    }

    public static String rsmPreview() {
        return ResManager.loadKDString("预览简历", "SrRsmKDString_13", PRONAME, new Object[0]);
    }

    public static String addToTalentPool() {
        return ResManager.loadKDString("储备到人才库", "SrRsmKDString_14", PRONAME, new Object[0]);
    }

    public static String pleaseUploadRsm() {
        return ResManager.loadKDString("请上传简历", "SrRsmKDString_15", PRONAME, new Object[0]);
    }

    public static String rsmCloseTips() {
        return ResManager.loadKDString("当前页面存在解析成功的简历，关闭页面后将丢失，是否继续？", "SrRsmKDString_16", PRONAME, new Object[0]);
    }

    public static String deleteSuccess() {
        return ResManager.loadKDString("删除成功", "SrRsmKDString_17", PRONAME, new Object[0]);
    }

    public static String nameNull() {
        return ResManager.loadKDString("姓名为空", "SrRsmKDString_18", PRONAME, new Object[0]);
    }

    public static String fileNameTooLength() {
        return ResManager.loadKDString("文件名过长", "SrRsmKDString_19", PRONAME, new Object[0]);
    }

    /**
     * Three %s slots in order: total added, succeeded, failed. Formatting with 5, 4, 1 reports
     * five candidates, four succeeded and one failed. Arguments must keep that order, because %s
     * is positional.
     */
    public static String addSuccessFailSta() {
        return ResManager.loadKDString("共新增%s名候选人，成功%s人，失败%s人。", "SrRsmKDString_20", PRONAME, new Object[0]);
    }

    public static String viewCandidate() {
        return ResManager.loadKDString("查看候选人", "SrRsmKDString_21", PRONAME, new Object[0]);
    }

    public static String viewHisRsm() {
        return ResManager.loadKDString("查看历史应聘", "SrRsmKDString_22", PRONAME, new Object[0]);
    }

    public static String update() {
        return ResManager.loadKDString("更新", "SrRsmKDString_23", PRONAME, new Object[0]);
    }

    public static String coverOldRsmTips() {
        return ResManager.loadKDString("确认更新后，系统将覆盖更新该历史应聘简历。", "SrRsmKDString_24", PRONAME, new Object[0]);
    }

    public static String updateSuccess() {
        return ResManager.loadKDString("更新成功", "SrRsmKDString_25", PRONAME, new Object[0]);
    }

    public static String updateFail() {
        return ResManager.loadKDString("更新失败", "SrRsmKDString_26", PRONAME, new Object[0]);
    }

    public static String saveSuccess() {
        return ResManager.loadKDString("保存成功", "SrRsmKDString_27", PRONAME, new Object[0]);
    }

    public static String addNewSuccess() {
        return ResManager.loadKDString("新增成功", "SrRsmKDString_28", PRONAME, new Object[0]);
    }

    /**
     * The key number jumps out of sequence here, so a new message must take a number not used
     * anywhere in this class, such as one above _83. A reused key would make two methods return
     * the same text.
     */
    public static String addNewSuccessBlackList(){
    	return ResManager.loadKDString("新增成功，候选人已存在黑名单中", "SrRsmKDString_79", PRONAME, new Object[0]);
    }
    
    public static String preDelRsmTips() {
        return ResManager.loadKDString("确定要删除这条应聘简历数据吗?", "SrRsmKDString_29", PRONAME, new Object[0]);
    }

    public static String unKnow() {
        return ResManager.loadKDString("未知", "SrRsmKDString_30", PRONAME, new Object[0]);
    }

    /**
     * Takes the age as its only %s argument, e.g. 28 gives "28岁".
     */
    public static String regAgeYear() {
        return ResManager.loadKDString("%s岁", "SrRsmKDString_31", PRONAME, new Object[0]);
    }

    /**
     * The %s slot can hold another formatted template. For example,
     * String.format(regWorkYearMonth(), String.format(year(), 3)) gives "3年工作经验".
     */
    public static String regWorkYearMonth() {
        return ResManager.loadKDString("%s工作经验", "SrRsmKDString_32", PRONAME, new Object[0]);
    }

    public static String addRsmTitle() {
        return ResManager.loadKDString("新增候选人", "SrRsmKDString_33", PRONAME, new Object[0]);
    }

    public static String eduExp() {
        return ResManager.loadKDString("教育经历", "SrRsmKDString_34", PRONAME, new Object[0]);
    }

    public static String workExp() {
        return ResManager.loadKDString("工作经历", "SrRsmKDString_35", PRONAME, new Object[0]);
    }

    public static String prjExp() {
        return ResManager.loadKDString("项目经历", "SrRsmKDString_36", PRONAME, new Object[0]);
    }

    public static String billIsChange() {
        return ResManager.loadKDString("单据头变动字段：", "SrRsmKDString_37", PRONAME, new Object[0]);
    }

    public static String returnUpdate() {
        return ResManager.loadKDString("返回编辑", "SrRsmKDString_38", PRONAME, new Object[0]);
    }

    public static String directQuit() {
        return ResManager.loadKDString("直接退出", "SrRsmKDString_39", PRONAME, new Object[0]);
    }

    public static String confirmSaveChange() {
        return ResManager.loadKDString("检测到您有更改内容，是否不保存直接退出？\\r\\n若不保存，将丢失这些更改。", "SrRsmKDString_40", PRONAME, new Object[0]);
    }

    /**
     * The text requires an end time later than or equal to the start time. Equal times pass, so
     * any check paired with this message must use that rule.
     */
    public static String startMustThanEndDate() {
        return ResManager.loadKDString("结束时间必须大于等于开始时间", "SrRsmKDString_41", PRONAME, new Object[0]);
    }

    public static String delEduExpTips() {
        return ResManager.loadKDString("确定要删除这条教育经历数据吗?", "SrRsmKDString_42", PRONAME, new Object[0]);
    }

    public static String delWorkExpTips() {
        return ResManager.loadKDString("确定要删除这条工作经历数据吗?", "SrRsmKDString_43", PRONAME, new Object[0]);
    }

    public static String delPrjExpTips() {
        return ResManager.loadKDString("确定要删除这条项目经历数据吗?", "SrRsmKDString_44", PRONAME, new Object[0]);
    }
    
    public static String pleaseWait(){
    	return ResManager.loadKDString("请稍后...", "SrRsmKDString_45", PRONAME, new Object[0]);
    }

    public static String baseInfo() {
        return ResManager.loadKDString("基本信息", "SrRsmKDString_49", PRONAME, new Object[0]);
    }

    public static String concatInfo() {
        return ResManager.loadKDString("联系信息", "SrRsmKDString_50", PRONAME, new Object[0]);
    }

    public static String selfDesc() {
        return ResManager.loadKDString("自我评价", "SrRsmKDString_51", PRONAME, new Object[0]);
    }

    public static String validCodeError() {
        return ResManager.loadKDString("验证码错误", "SrRsmKDString_52", PRONAME, new Object[0]);
    }

    /**
     * Two positional slots, year count first and month count second: formatting with 2 and 3 gives
     * "2年3月". Use month() when the year part is zero.
     */
    public static String yearMonth() {
        return ResManager.loadKDString("%s年%s月", "SrRsmKDString_53", PRONAME, new Object[0]);
    }

    public static String month() {
        return ResManager.loadKDString("%s月", "SrRsmKDString_54", PRONAME, new Object[0]);
    }

    /**
     * Label plus value: the %s receives the number itself, so the label and the value are joined
     * in the translated form.
     */
    public static String phone() {
        return ResManager.loadKDString("手机号码：%s", "SrRsmKDString_55", PRONAME, new Object[0]);
    }

    /**
     * Same pattern as phone(): the address fills the %s after the localized label.
     */
    public static String email() {
        return ResManager.loadKDString("邮箱：%s", "SrRsmKDString_56", PRONAME, new Object[0]);
    }

    public static String confirmSubmit() {
        return ResManager.loadKDString("提交后无法修改，请仔细核对信息，确认要提交吗？", "SrRsmKDString_57", PRONAME, new Object[0]);
    }

    public static String resultAnaFail() {
        return ResManager.loadKDString("解析失败", "SrRsmKDString_58", PRONAME, new Object[0]);
    }

    public static String editInProcess() {
        return ResManager.loadKDString("只能对流程的数据进行编辑", "SrRsmKDString_59", PRONAME, new Object[0]);
    }

    public static String clickUpImage() {
        return ResManager.loadKDString("点击上传头像", "SrRsmKDString_60", PRONAME, new Object[0]);
    }

    public static String coverResumeConfirm() {
        return ResManager.loadKDString("上传简历后会覆盖当前内容，请谨慎操作", "SrRsmKDString_61", PRONAME, new Object[0]);
    }

    public static String rsmUpdateOnce() {
        return ResManager.loadKDString("简历已更新，无需重复更新", "SrRsmKDString_62", PRONAME, new Object[0]);
    }

    /**
     * Display value for an empty field, as distinct from unKnow(), which marks a value that cannot
     * be determined.
     */
    public static String nothing() {
        return ResManager.loadKDString("无", "SrRsmKDString_63", PRONAME, new Object[0]);
    }

    public static String notRepeatDeliver() {
        return ResManager.loadKDString("请勿重复投递", "SrRsmKDString_64", PRONAME, new Object[0]);
    }

    public static String positionClosed() {
        return ResManager.loadKDString("该职位已关闭", "SrRsmKDString_65", PRONAME, new Object[0]);
    }

    public static String deleteOneDataTip() {
        // This literal uses real carriage-return and line-feed characters, so the confirmation
        // shows on two lines wherever line breaks are rendered.
        return ResManager.loadKDString("删除选中的1条记录后将无法恢复，\r\n确定要删除该记录吗？", "SrRsmKDString_66", PRONAME, new Object[0]);
    }

    public static String inviteDeliverDesc() {
        return ResManager.loadKDString("邀请投递简历", "SrRsmKDString_67", PRONAME, new Object[0]);
    }

    public static String sendSuccess() {
        return ResManager.loadKDString("发送成功", "SrRsmKDString_68", PRONAME, new Object[0]);
    }


    public static String candidate() {
        return ResManager.loadKDString("候选人", "SrRsmKDString_69", PRONAME, new Object[0]);
    }


    /**
     * Localized boolean labels. Pair them with no() so both sides come from the same resource
     * project.
     */
    public static String yes() {
        return ResManager.loadKDString("是", "SrRsmKDString_70", PRONAME, new Object[0]);
    }

    public static String no() {
        return ResManager.loadKDString("否", "SrRsmKDString_71", PRONAME, new Object[0]);
    }

    public static String candidateNotExist() {
        return ResManager.loadKDString("候选人不存在", "SrRsmKDString_72", PRONAME, new Object[0]);
    }
    public static String dataIsChange() {
        return ResManager.loadKDString("数据发生变化，请刷新页面", "SrRsmKDString_73", PRONAME, new Object[0]);
    }

    public static String updateRsm() {
        return ResManager.loadKDString("更新简历", "SrRsmKDString_74", PRONAME, new Object[0]);
    }

    /**
     * The limit of 100 characters is fixed in the text, so any change to the length check also
     * needs the translated resources updated.
     */
    public static String emailLengthError() {
        return ResManager.loadKDString("邮箱长度不能超过100个字符", "SrRsmKDString_75", PRONAME, new Object[0]);
    }

    public static String workRelaExp() {
        return ResManager.loadKDString("亲友任职", "SrRsmKDString_76", PRONAME, new Object[0]);
    }

    public static String langAblExp() {
        return ResManager.loadKDString("语言能力", "SrRsmKDString_77", PRONAME, new Object[0]);
    }

    public static String jobIntentionExp() {
        return ResManager.loadKDString("求职意向", "SrRsmKDString_78", PRONAME, new Object[0]);
    }

    public static String blacklistDetailCaption() {
        return ResManager.loadKDString("黑名单详情", "SrRsmKDString_80", PRONAME, new Object[0]);
    }

    /**
     * Joining list items with this looked-up separator lets each language supply its own; the
     * Chinese default is the enumeration comma.
     */
    public static String delimiter() {
        return ResManager.loadKDString("、", "SrRsmKDString_81", PRONAME, new Object[0]);
    }

    public static String needPosition() {
        return ResManager.loadKDString("职位为必填项", "SrRsmKDString_82", PRONAME, new Object[0]);
    }

    /**
     * Permission message for a record the current user may not query. The text names no record, so
     * callers need not supply one.
     */
    public static String notHaveAppFileRight() {
        return ResManager.loadKDString("您暂无该档案的查询权限", "SrRsmKDString_83", PRONAME, new Object[0]);
    }

}
