/*
 * Supplies the localized display texts of the resume analysis module: each static method asks
 * ResManager.loadKDString for the entry whose key it names, in the tsc-tsirm-common resource
 * project, and passes a Chinese literal as the default text. The methods share no state beyond the
 * project name and can be called in any order. Texts holding %s are format patterns that callers
 * must fill in, for example with String.format.
 */
package kd.tsc.tsirm.common.constants.rsm;

import kd.bos.dataentity.resource.ResManager;

public class RsmAnalysisKDString {

    /**
     * Every lookup in this class passes this project name, so moving the resources to another
     * project means changing only this value.
     */
    private static final String PRONAME = "tsc-tsirm-common";
    /**
     * The private constructor stops instances being made, because every member is a static
     * accessor.
     */
    private RsmAnalysisKDString() {
    }

    /**
     * Gender labels: this returns the text for male, and the three methods after it return female,
     * unknown and other. Each call repeats the lookup instead of reading a cached constant, so the
     * text is resolved at the time of the call.
     */
    public static String genderM() {
        return ResManager.loadKDString("男", "RsmAnalysisKDString_0", PRONAME);
    }

    public static String genderW() {
        return ResManager.loadKDString("女", "RsmAnalysisKDString_1", PRONAME);
    }

    public static String genderN() {
        return ResManager.loadKDString("未知", "RsmAnalysisKDString_2", PRONAME);
    }

    public static String genderO() {
        // Its key, _85, is out of step with the order of the methods. Keys are matched by value,
        // not by position, so renumbering a key would detach the text from its existing
        // translations.
        return ResManager.loadKDString("其他", "RsmAnalysisKDString_85", PRONAME);
    }

    /**
     * Political-status labels, running from the masses and Communist Party member through the
     * democratic parties to non-party persons. pol1140 and pol1140S share a number but return
     * different texts, party member and non-party democratic figure.
     */
    public static String pol1010() {
        return ResManager.loadKDString("群众", "RsmAnalysisKDString_3", PRONAME);
    }

    public static String pol1020() {
        return ResManager.loadKDString("中共党员", "RsmAnalysisKDString_4", PRONAME);
    }

    public static String pol1030() {
        return ResManager.loadKDString("预备党员", "RsmAnalysisKDString_5", PRONAME);
    }

    public static String pol1040() {
        return ResManager.loadKDString("团员", "RsmAnalysisKDString_6", PRONAME);
    }

    public static String pol1050() {
        return ResManager.loadKDString("民革会员", "RsmAnalysisKDString_7", PRONAME);
    }

    public static String pol1060() {
        return ResManager.loadKDString("民盟盟员", "RsmAnalysisKDString_8", PRONAME);
    }

    public static String pol1070() {
        return ResManager.loadKDString("民建会员", "RsmAnalysisKDString_9", PRONAME);
    }

    public static String pol1080() {
        return ResManager.loadKDString("民进会员", "RsmAnalysisKDString_10", PRONAME);
    }

    public static String pol1090() {
        return ResManager.loadKDString("农工党", "RsmAnalysisKDString_11", PRONAME);
    }

    public static String pol1100() {
        return ResManager.loadKDString("致公党", "RsmAnalysisKDString_12", PRONAME);
    }

    public static String pol1110() {
        return ResManager.loadKDString("九三学社", "RsmAnalysisKDString_13", PRONAME);
    }

    public static String pol1120() {
        return ResManager.loadKDString("台盟盟员", "RsmAnalysisKDString_14", PRONAME);
    }

    public static String pol1130() {
        return ResManager.loadKDString("无党派人士", "RsmAnalysisKDString_15", PRONAME);
    }

    public static String pol1140() {
        return ResManager.loadKDString("党员", "RsmAnalysisKDString_16", PRONAME);
    }

    public static String pol1140S() {
        return ResManager.loadKDString("无党派民主人士", "RsmAnalysisKDString_17", PRONAME);
    }

    /**
     * Employment-status labels: employed, resigned, and looking for work.
     */
    public static String jobStatusOn() {
        return ResManager.loadKDString("在职", "RsmAnalysisKDString_18", PRONAME);
    }

    public static String jobStatusOff() {
        return ResManager.loadKDString("离职", "RsmAnalysisKDString_19", PRONAME);
    }

    public static String jobStatusFind() {
        return ResManager.loadKDString("正在找工作", "RsmAnalysisKDString_20", PRONAME);
    }

    /**
     * Marital labels (married, unmarried, divorced), followed by the two pregnancy labels.
     */
    public static String married() {
        return ResManager.loadKDString("已婚", "RsmAnalysisKDString_21", PRONAME);
    }

    public static String unMarried() {
        return ResManager.loadKDString("未婚", "RsmAnalysisKDString_22", PRONAME);
    }

    public static String divorce() {
        return ResManager.loadKDString("离异", "RsmAnalysisKDString_23", PRONAME);
    }

    public static String notPregnant() {
        return ResManager.loadKDString("未孕", "RsmAnalysisKDString_24", PRONAME);
    }

    public static String pregnant() {
        return ResManager.loadKDString("已孕", "RsmAnalysisKDString_25", PRONAME);
    }

    /**
     * A single character, the suffix that ends ethnic group names, with no placeholder.
     */
    public static String nation() {
        return ResManager.loadKDString("族", "RsmAnalysisKDString_26", PRONAME);
    }

    /**
     * The text meaning up to now, as in a period that has not ended.
     */
    public static String nowDay() {
        return ResManager.loadKDString("至今", "RsmAnalysisKDString_27", PRONAME);
    }

    public static String otherSchool() {
        return ResManager.loadKDString("其他院校", "RsmAnalysisKDString_28", PRONAME);
    }

    /**
     * Education-level labels from doctorate down to primary school, then technical school.
     * edu1100S returns university, a different text from edu1100 although the two share a number.
     */
    public static String edu1010() {
        return ResManager.loadKDString("博士", "RsmAnalysisKDString_29", PRONAME);
    }

    public static String edu1020() {
        return ResManager.loadKDString("研究生", "RsmAnalysisKDString_30", PRONAME);
    }

    public static String edu1030() {
        return ResManager.loadKDString("本科", "RsmAnalysisKDString_31", PRONAME);
    }

    public static String edu1040() {
        return ResManager.loadKDString("大专", "RsmAnalysisKDString_32", PRONAME);
    }

    public static String edu1050() {
        return ResManager.loadKDString("中专", "RsmAnalysisKDString_33", PRONAME);
    }

    public static String edu1060() {
        return ResManager.loadKDString("中技", "RsmAnalysisKDString_34", PRONAME);
    }

    public static String edu1070() {
        return ResManager.loadKDString("高中", "RsmAnalysisKDString_35", PRONAME);
    }

    public static String edu1080() {
        return ResManager.loadKDString("初中", "RsmAnalysisKDString_36", PRONAME);
    }

    public static String edu1090() {
        return ResManager.loadKDString("小学", "RsmAnalysisKDString_37", PRONAME);
    }

    public static String edu1100() {
        return ResManager.loadKDString("技校", "RsmAnalysisKDString_38", PRONAME);
    }

    public static String edu1100S() {
        return ResManager.loadKDString("大学", "RsmAnalysisKDString_39", PRONAME);
    }

    /**
     * Study-form labels: self-study examination and regular enrollment.
     */
    public static String eduForm1020() {
        return ResManager.loadKDString("自考", "RsmAnalysisKDString_40", PRONAME);
    }

    public static String eduForm1010() {
        return ResManager.loadKDString("统招", "RsmAnalysisKDString_41", PRONAME);
    }

    /**
     * Company-nature labels: foreign-funded, state-owned, private and joint-stock.
     */
    public static String companyNature1070() {
        return ResManager.loadKDString("外资", "RsmAnalysisKDString_42", PRONAME);
    }

    public static String companyNature1010() {
        return ResManager.loadKDString("国企", "RsmAnalysisKDString_43", PRONAME);
    }

    public static String companyNature1030() {
        return ResManager.loadKDString("私营", "RsmAnalysisKDString_44", PRONAME);
    }

    public static String companyNature1040() {
        return ResManager.loadKDString("股份制", "RsmAnalysisKDString_45", PRONAME);
    }

    /**
     * Work-type labels: full-time and internship.
     */
    public static String workType1010() {
        return ResManager.loadKDString("全职", "RsmAnalysisKDString_46", PRONAME);
    }

    public static String workType1020() {
        return ResManager.loadKDString("实习", "RsmAnalysisKDString_47", PRONAME);
    }

    /**
     * Language labels: Chinese, English, Japanese, French, German, Spanish and Russian, in the
     * order of the method numbers. Their keys do not follow that order; _86 sits between _48 and
     * _50.
     */
    public static String langType1010() {
        return ResManager.loadKDString("汉语", "RsmAnalysisKDString_55", PRONAME);
    }

    public static String langType1020() {
        return ResManager.loadKDString("英语", "RsmAnalysisKDString_48", PRONAME);
    }

    public static String langType1030() {
        return ResManager.loadKDString("日语", "RsmAnalysisKDString_86", PRONAME);
    }

    public static String langType1040() {
        return ResManager.loadKDString("法语", "RsmAnalysisKDString_50", PRONAME);
    }

    public static String langType1050() {
        return ResManager.loadKDString("德语", "RsmAnalysisKDString_52", PRONAME);
    }

    public static String langType1060() {
        return ResManager.loadKDString("西班牙语", "RsmAnalysisKDString_53", PRONAME);
    }

    public static String langType1070() {
        return ResManager.loadKDString("俄语", "RsmAnalysisKDString_54", PRONAME);
    }

    /**
     * Proficiency labels, rising from poor through average, good, fairly good, proficient, fluent
     * and excellent to mastered and native. A method with a letter suffix returns different
     * wording from the unsuffixed method with the same number.
     */
    public static String skilled1010() {
        return ResManager.loadKDString("较差", "RsmAnalysisKDString_58", PRONAME);
    }

    public static String skilled1010Y() {
        return ResManager.loadKDString("一般", "RsmAnalysisKDString_59", PRONAME);
    }

    public static String skilled1020() {
        return ResManager.loadKDString("良好", "RsmAnalysisKDString_60", PRONAME);
    }

    public static String skilled1020J() {
        return ResManager.loadKDString("较好", "RsmAnalysisKDString_61", PRONAME);
    }

    public static String skilled1030() {
        return ResManager.loadKDString("熟练", "RsmAnalysisKDString_62", PRONAME);
    }

    public static String skilled1030L() {
        return ResManager.loadKDString("流利", "RsmAnalysisKDString_63", PRONAME);
    }

    public static String skilled1030Y() {
        return ResManager.loadKDString("优秀", "RsmAnalysisKDString_64", PRONAME);
    }

    public static String skilled1040() {
        return ResManager.loadKDString("精通", "RsmAnalysisKDString_65", PRONAME);
    }

    public static String skilled1040M() {
        return ResManager.loadKDString("母语", "RsmAnalysisKDString_66", PRONAME);
    }

    /**
     * Outcome texts for adding a candidate: failure, success, and success with a note that the
     * candidate is already on the blacklist.
     */
    public static String resultAddFail() {
        return ResManager.loadKDString("新增失败", "RsmAnalysisKDString_67", PRONAME);
    }

    public static String resultAddSuccess() {
        return ResManager.loadKDString("新增成功", "RsmAnalysisKDString_68", PRONAME);
    }

    public static String resultAddSuccessBlackList() {
        return ResManager.loadKDString("新增成功，候选人已存在黑名单中", "RsmAnalysisKDString_84", PRONAME);
    }

    /**
     * Outcome texts for parsing a resume: incomplete with key details still needed, parsed and
     * awaiting submission, and failed.
     */
    public static String resultAnaNotfull() {
        return ResManager.loadKDString("解析不完整，需要补充关键信息", "RsmAnalysisKDString_69", PRONAME);
    }

    public static String resultAnaSuccess() {
        return ResManager.loadKDString("解析成功，待提交", "RsmAnalysisKDString_70", PRONAME);
    }

    public static String resultAnaFail() {
        return ResManager.loadKDString("解析失败", "RsmAnalysisKDString_71", PRONAME);
    }

    /**
     * Takes three placeholders in order: a leading message, an error code shown inside braces, and
     * text after the full stop. For example, String.format(failAndContact(), "解析失败", "E01", "")
     * gives 解析失败，请联系管理员处理，错误代码{E01}。 and nothing follows it. Passing fewer than three arguments to
     * String.format throws MissingFormatArgumentException.
     */
    public static String failAndContact() {
        return ResManager.loadKDString("%s，请联系管理员处理，错误代码{%s}。%s", "RsmAnalysisKDString_72", PRONAME);
    }

    /**
     * Single-character administrative suffixes for province, city and county, with no placeholder.
     */
    public static String province() {
        return ResManager.loadKDString("省", "RsmAnalysisKDString_73", PRONAME);
    }

    public static String city() {
        return ResManager.loadKDString("市", "RsmAnalysisKDString_74", PRONAME);
    }

    public static String county() {
        return ResManager.loadKDString("县", "RsmAnalysisKDString_75", PRONAME);
    }

    /**
     * Prompt text meaning please enter.
     */
    public static String pleaseInput() {
        return ResManager.loadKDString("请输入", "RsmAnalysisKDString_76", PRONAME);
    }

    /**
     * Duration patterns for months, years, and years plus months. For a span of 14 months,
     * String.format(regYearMonth(), 1, 2) gives 1年2个月, with the years given first. regMonth
     * formatted with 5 gives 5个月.
     */
    public static String regMonth() {
        return ResManager.loadKDString("%s个月", "RsmAnalysisKDString_77", PRONAME);
    }

    public static String regYear() {
        return ResManager.loadKDString("%s年", "RsmAnalysisKDString_78", PRONAME);
    }

    public static String regYearMonth() {
        return ResManager.loadKDString("%s年%s个月", "RsmAnalysisKDString_79", PRONAME);
    }

    /**
     * Means under one month; it has no placeholder and is shown without formatting.
     */
    public static String regInsMonth() {
        return ResManager.loadKDString("不足1月", "RsmAnalysisKDString_83", PRONAME);
    }

    /**
     * The single %s takes the upload limit, which the method name does not fix.
     */
    public static String rsmMost20() {
        // Formatted with a limit of 20, the result is 一次投递中上传的简历数量不能超过20份。, which says a single
        // submission may not upload more than 20 resumes.
        return ResManager.loadKDString("一次投递中上传的简历数量不能超过%s份。", "RsmAnalysisKDString_80", PRONAME);
    }

    /**
     * The single %s takes the subject the phone error refers to.
     */
    public static String errorCPhone() {
        return ResManager.loadKDString("%s手机号有误", "RsmAnalysisKDString_87", PRONAME);
    }

    /**
     * As in errorCPhone, the leading %s takes the subject. This method reports a wrong email, and
     * the next one reports that both the phone number and the email are wrong.
     */
    public static String errorCEmail() {
        return ResManager.loadKDString("%s邮箱有误", "RsmAnalysisKDString_81", PRONAME);
    }

    public static String errorCPhoneEmail() {
        return ResManager.loadKDString("%s手机号、邮箱有误", "RsmAnalysisKDString_82", PRONAME);
    }
}
