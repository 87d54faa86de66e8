/*
 * Static helpers for resume data: picking the highest education record and the most recent work
 * record from arrays of experience records, computing age and day spans and turning day counts
 * into year/month text, mapping gender codes to localized text, and building empty-field prompt
 * metadata for date controls. Both experience pickers mark the chosen record in place with a flag
 * field and use CandidateSortHelper to break ties. The remaining methods check phone strings,
 * compare dates by calendar day, mask the part of an email before the '@', list country ids and
 * build dates from a 1-based month. Apart from one precompiled regular expression, no state is
 * shared.
 */
package kd.tsc.tsirm.business.domain.stdrsm.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.IFormView;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.rsm.service.CandidateSortHelper;
import kd.tsc.tsirm.common.util.talentpool.TalentPoolDeseUtil;

/**
 * 简历工具类
 */
public class ResumeUtil {

    /**
     * 数字类型：用于判断电话号码
     */
    private static Pattern PATTERN = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    /**
     * Private constructor: only the static methods are meant to be used.
     */
    private ResumeUtil() {
    }

    /**
     * 最高学历经历
     *
     * @param educationExperiences
     * @param endDateKey
     * @param startDateKey
     * @param createDateKey
     * @return
     */
    public static DynamicObject getHighestEduExp(DynamicObject[] educationExperiences, String endDateKey, String startDateKey, String createDateKey) {
        // Returns null for a null or empty array; every element must have a non-null education
        // reference, because its index is read without a check.
        DynamicObject highestEduExp = null;
        if (educationExperiences == null || educationExperiences.length == 0) {
            return highestEduExp;
        }
        // index值相同的集合
        List<DynamicObject> indexRepeatedEduExps = new ArrayList<>(educationExperiences.length);
        // 学历index集合
        List<Integer> eduIndexs = new ArrayList<>(educationExperiences.length);
        for (int i = 0; i < educationExperiences.length; i++) {
            // A smaller education index counts as a higher degree here, since the minimum non-zero
            // index is taken as the highest.
            int educationIndex = educationExperiences[i].getDynamicObject("education").getInt("index");
            // 可能存在学历index为空的数据需要过滤掉
            if (educationIndex != 0) {
                eduIndexs.add(educationIndex);
            }
        }
        // When every element has index 0, highestEduIndex stays 0 and all elements match in the
        // next loop; for indexes 3, 1 and 1, the minimum is 1 and two records match.
        int highestEduIndex = 0;
        if (eduIndexs.size() > 0) {
            // 最高学历index
            highestEduIndex = Collections.min(eduIndexs);
        }
        // 最高学历index相同的数据
        for (int i = 0; i < educationExperiences.length; i++) {
            int educationIndex = educationExperiences[i].getDynamicObject("education").getInt("index");
            if (highestEduIndex == educationIndex) {
                indexRepeatedEduExps.add(educationExperiences[i]);
                // With a single match this last assignment is the result; with several matches the
                // sort below replaces it.
                highestEduExp = educationExperiences[i];
            }
        }
        // 最高学历index相同的多条数据需要判断
        if (indexRepeatedEduExps.size() > 1) {
            DynamicObject[] indexRepeatedEduExpArray = new DynamicObject[indexRepeatedEduExps.size()];
            // Ties are broken by taking the first record after CandidateSortHelper sorts them by
            // the start, end and create date keys.
            highestEduExp = CandidateSortHelper.sortExperience(indexRepeatedEduExps.toArray(indexRepeatedEduExpArray), startDateKey, endDateKey, createDateKey).get(0);
        }
        // 给最高学历赋值
        if (highestEduExp != null) {
            // The chosen record is modified in place, so the caller's array element carries
            // ishighestedu = 1 afterwards.
            highestEduExp.set("ishighestedu", 1);
        }
        return highestEduExp;
    }

    /**
     * 最近工作经历
     *
     * @param workExperiences
     * @param endDateKey
     * @param startDateKey
     * @param createDateKey
     * @return
     */
    public static DynamicObject getRecentWork(DynamicObject[] workExperiences, String endDateKey, String startDateKey, String createDateKey) {
        DynamicObject recentWorkExperience = null;
        if (workExperiences == null || workExperiences.length == 0) {
            return recentWorkExperience;
        } else if (workExperiences.length == 1) {
            // A single record is taken as is; two or more are sorted by CandidateSortHelper and
            // the first is kept; the winner is marked with isrecwork = 1 in place.
            recentWorkExperience = workExperiences[0];
        } else if (workExperiences.length > 1) {
            recentWorkExperience = CandidateSortHelper.sortExperience(workExperiences, startDateKey, endDateKey, createDateKey).get(0);
        }
        if (recentWorkExperience != null) {
            recentWorkExperience.set("isrecwork", 1);
        }
        return recentWorkExperience;
    }

    /**
     * Returns 0 for a null birthday; otherwise it takes the difference between the current year
     * and the birth year.
     */
    public static int calculateAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar cal = Calendar.getInstance();
        // 当前年份
        int yearNow = cal.get(Calendar.YEAR);
        // 当前月份
        int monthNow = cal.get(Calendar.MONTH);
        // 当前日期
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthday);
        // 生日 年
        int yearBirth = cal.get(Calendar.YEAR);
        // 生日 月
        int monthBirth = cal.get(Calendar.MONTH);
        // 生日 日
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // 计算年龄
        int age = yearNow - yearBirth;
        // Subtracts one when this year's birthday has not come yet: a year difference of 30 with a
        // birth month later than the current month gives 29.
        boolean currentDateLessThanBirthday = monthNow < monthBirth || monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth;
        if (currentDateLessThanBirthday) {
            age--;
        }
        return age;
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static int calculateDuration(Date startTime, Date endTime) {
        // Returns -1 when either date is null; a negative span comes back when endTime is before
        // startTime.
        if (startTime == null || endTime == null) {
            return -1;
        }
        // 1天 = 24小时 * 60分钟 * 60秒 * 1000毫秒 = 86400000毫秒
        // 获取相差的毫秒数，然后转换成天数
        return (int) Math.round((endTime.getTime() - startTime.getTime()) / (double) 86400000);
    }

    /**
     * 天数转换成年/月来把时长表述
     *
     * @param totalDay
     * @return
     */
    public static String conversionDuration(int totalDay) {
        String duration = "";
        // Negative totals, including the -1 from calculateDuration, give an empty string.
        if (totalDay < 0) {
            return duration;
        }
        // 年
        int year = totalDay / 365;
        // 校验后剩余天数
        int yearSurplusDay = totalDay % 365;
        // 月
        int month = yearSurplusDay / 30;
        // 校验后剩余天数
        int monthSurplusDay = yearSurplusDay % 30;
        // 剩余天数不少于15时，月份要加1
        if (year == 0) {
            if (monthSurplusDay >= 15) {
                month += 1;
            }
            // With no full year and fewer than 15 days in total, month stays 0 and an empty string
            // is returned; 45 days gives 1 month plus 15 days, which rounds up to 2 months.
            if (month != 0) {
                duration = String.format(Locale.ROOT, ResManager.loadKDString("%s个月", "ResumeUtil_7", "tsc-tsrbs-business", new Object[0]), month);
            }
        } else {
            if (monthSurplusDay >= 15) {
                month += 1;
            }
            if (month == 0) {
                duration = String.format(Locale.ROOT, ResManager.loadKDString("%s年", "ResumeUtil_5", "tsc-tsrbs-business", new Object[0]), year);
            } else {
                duration = String.format(ResManager.loadKDString("%s年%s个月", "ResumeUtil_6", "tsc-tsrbs-business", new Object[0]), year, month);
            }
        }
        return duration;
    }

    /**
     * 转换性别
     *
     * @param gender
     * @return
     */
    public static String conversionGender(String gender) {
        // Codes "0", "1" and "2" map to localized male, female and unknown texts; any other value,
        // including null, gives an empty string.
        if (StringUtils.equals("0", gender)) {
            return ResManager.loadKDString("男", "ResumeUtil_0", "tsc-tsrbs-business", new Object[0]);
        } else if (StringUtils.equals("1", gender)) {
            return ResManager.loadKDString("女", "ResumeUtil_1", "tsc-tsrbs-business", new Object[0]);
        } else if (StringUtils.equals("2", gender)) {
            return ResManager.loadKDString("未知", "ResumeUtil_2", "tsc-tsrbs-business", new Object[0]);
        } else {
            return "";
        }
    }

    /**
     * 设置提示信息部分参数
     * {
     * item:{
     * emptytip:{
     * zh_CN: ""
     * }
     * }
     * }
     *
     * @param promptInfo
     * @return
     */
    public static Map<String, Object> getPromptInfoParams(String promptInfo) {
        // 最外层的map，只有一个键值对
        Map<String, Object> fieldMap = Maps.newHashMapWithExpectedSize(1);
        // 包含具体的提示信息
        Map<String, Object> itemMap = Maps.newHashMapWithExpectedSize(1);
        // 不同语言版本的提示信息
        Map<String, Object> tipMap = Maps.newHashMapWithExpectedSize(1);
        // 简体中文
        String language = "zh_CN";
        // Builds the nested map item -> emptytip -> zh_CN -> promptInfo that updateControlMetadata
        // takes.
        tipMap.put(language, promptInfo);
        itemMap.put("emptytip", tipMap);
        fieldMap.put("item", itemMap);
        return fieldMap;
    }

    /**
     * 设置提示信息
     *
     * @param formView
     */
    public static void setPromptInfo(IFormView formView) {
        Map<String, Object> promptInfoParams = getPromptInfoParams(ResManager.loadKDString("请输入", "ResumeUtil_3", "tsc-tsrbs-business", new Object[0]));
        // The same map instance is handed to both date controls, so both show the same localized
        // placeholder.
        formView.updateControlMetadata("startdate", promptInfoParams);
        formView.updateControlMetadata("endingdate", promptInfoParams);
    }

    /**
     * 获取国家列表
     *
     * @return
     */
    public static List<String> getCountrys() {
        // 国家
        HRBaseServiceHelper countryHelper = new HRBaseServiceHelper("bd_country");
        // 国家集合
        DynamicObject[] countryDys = countryHelper.query(null);
        // 国家Id集合
        List<String> countryIds = Lists.newArrayListWithExpectedSize(countryDys.length);
        // Queries bd_country with a null filter and returns each row's id as a string, in the
        // order the query returns them.
        for (DynamicObject countryDy : countryDys) {
            countryIds.add(countryDy.getString("id"));
        }
        return countryIds;
    }

    /**
     * 检查电话是否有效
     *
     * @param phone
     * @return
     */
    public static boolean checkPhone(String phone) {
        // 是否有效,默认无效
        boolean flag = false;
        // Numbers without the +86- prefix have every '+' and '-' removed and are trimmed, then
        // must match the numeric pattern; "+1-555-0100" becomes "15550100" and passes.
        if (!phone.startsWith("+86-")) {
            phone = StringUtils.replace(phone, "+", "").replace("-", "").trim();
            flag = isNumber(phone);
        } else {
            phone = StringUtils.removeStart(phone, "+86-");
            // With the +86- prefix, the rest must be exactly 11 characters and parse as a long;
            // phone must not be null, since startsWith is called on it at once.
            if (phone.length() != 11) {
                flag = false;
            } else {
                try {
                    Long.parseLong(phone);
                    // 长度正确，可以解析
                    flag = true;
                } catch (Exception e) {
                    // 不可以解析
                    flag = false;
                }
            }
        }
        return flag;
    }

    /**
     * 使用正则表达式校验是否为数字
     */
    public static boolean isNumber(String string) {
        if (string == null) {
            return false;
        }
        // The pattern allows an optional leading minus, digits and an optional decimal part, so
        // "12.5" passes while "12a" and "" fail.
        return PATTERN.matcher(string).matches();
    }

    /**
     * 获取经历的格式化持续时间
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getFormativeDuration(Date startTime, Date endTime) {
        int duration = calculateDuration(startTime, endTime);
        return conversionDuration(duration);
    }

    /**
     * 比较开始日期是否不晚于结束日期
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static Boolean comPareDate(Date startDate, Date endDate) {
        // Both dates are reduced to calendar days in the system default zone, so times of day are
        // ignored and equal days count as not later; neither date may be null.
        LocalDate localStartDate = startDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate localEndDate = endDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        Boolean result = localStartDate.isBefore(localEndDate) || localStartDate.isEqual(localEndDate);
        return result;
    }

    /**
     * 简历信息脱敏
     *
     * @param data
     * @return
     */
    public static String dataMasking(String data) {
        if (null != data && !"".equals(data) && data.length() > 0) {
            // The input must contain an '@': the part before the first '@' is masked by
            // TalentPoolDeseUtil, and the '@' plus the text up to any second '@' is kept.
            String part1 = data.split("@")[0];
            String part2 = '@' + data.split("@")[1];
            String newPart1 = TalentPoolDeseUtil.replaceStr(part1);
            return newPart1 + part2;
        } else {
            return "";
        }
    }

    /**
     * 获得一个指定的日期
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static Date getSpecifyDate(int year, int month, int day) {
        // The calendar starts at the current moment, so the result keeps the current time of day;
        // month is 1-based and is moved to the 0-based Calendar value.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // 减1，因为月份的起始值为0
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, day);
        return cal.getTime();
    }
}
