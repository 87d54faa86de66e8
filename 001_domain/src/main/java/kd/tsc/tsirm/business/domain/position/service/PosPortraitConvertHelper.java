/*
 * Turns position-portrait attribute values into lists of display strings, and supplies the order
 * and display names used to lay those attributes out. The values arrive as strings: plain text, a
 * Y flag, or JSON objects and arrays. Construction fills four static collections shared by every
 * instance: a converter per second-level key, the ordered six first-level groups, the ordered
 * second-level keys of each group, and key-to-name labels for both levels. The getters expose that
 * layout. viewConvert sends a raw value to the converter registered for its key, and that
 * converter calls one of the private parsing routines.
 */
package kd.tsc.tsirm.business.domain.position.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import kd.hr.hbp.common.util.HRStringUtils;

/**
 * All state lives in static fields, so every instance reads and rewrites the same maps and list; a
 * constructor must have run at least once before the getters or viewConvert return anything.
 */
public class PosPortraitConvertHelper {
    
    /**
     * 转换函数
     */
    private static final Map<String, Function<String, List<String>>> SECTITLE_CONVERT_MAP = Maps.newHashMapWithExpectedSize(31);
    /**
     * 一级标题排序
     */
    private static final List<String> ORDER_FIR_TITLES = Lists.newArrayListWithExpectedSize(6);
    /**
     * 二级标题排序，与属性的key绑定
     */
    private static final Map<String, List<String>> ORDER_SEC_TITLES = Maps.newHashMapWithExpectedSize(31);
    /**
     * 属性key与名称对应关系
     */
    private static final Map<String,String> CODE2_NAME = Maps.newHashMapWithExpectedSize(40);

    /**
     * Every new instance puts the same entries again. The first-level title list is cleared before
     * it is filled, so the maps and the list end with the same content after each construction.
     */
    public PosPortraitConvertHelper(){
        // Each converter takes the raw attribute string and returns display strings; a key missing
        // here makes viewConvert return an empty list. For example, job_level with "P5" goes
        // through singleValue with an empty suffix and yields ["P5"].
        SECTITLE_CONVERT_MAP.put("job_similar", (value) -> jsonArrayStr(value));
        // job_category holds one JSON object, and only its third_class field is shown.
        SECTITLE_CONVERT_MAP.put("job_category", (value) -> jsonOne(value,"third_class"));
        SECTITLE_CONVERT_MAP.put("job_level", (value) -> singleValue(value,""));
        SECTITLE_CONVERT_MAP.put("work_address", (value) -> jsonArrayJsonSeparate(value, "-"));
        SECTITLE_CONVERT_MAP.put("position_type", (value) -> singleValue(value,""));
        SECTITLE_CONVERT_MAP.put("school_title", (value) -> jsonArrayStr(value));
        SECTITLE_CONVERT_MAP.put("school_type", (value) -> jsonArrayStr(value));
        SECTITLE_CONVERT_MAP.put("benchmark_school", (value) -> jsonArrayStr(value));
        SECTITLE_CONVERT_MAP.put("minimum_education", (value) -> singleValue(value,""));
        // major holds an array of objects, and one third_class value is shown per element.
        SECTITLE_CONVERT_MAP.put("major", (value) -> jsonMulti(value,"third_class"));
        SECTITLE_CONVERT_MAP.put("first_education", (value) -> singleValue(value,""));
        // Flag attributes show their fixed label only when the value is exactly Y; any other value
        // gives an empty list.
        SECTITLE_CONVERT_MAP.put("is_oversea_education", (value) -> jsonY(value,"海外留学"));
        SECTITLE_CONVERT_MAP.put("is_full_time", (value) -> jsonY(value,"普通全日制"));
        // industry shows the fourth_class field of each array element.
        SECTITLE_CONVERT_MAP.put("industry", (value) -> jsonArrayJsonKey(value,"fourth_class"));
        SECTITLE_CONVERT_MAP.put("benchmark_company", (value) -> jsonArrayStr(value));
        // Range attributes share jsonDownUp with their own patterns: down 3 and up 5 render as
        // 3-5年经验, and down 3 with up 0 renders as 3年以上经验.
        SECTITLE_CONVERT_MAP.put("work_duration", (value) -> jsonDownUp(value,"{0}-{1}年经验","{0}年以上经验","{0}年以下经验","工作经历不限"));
        SECTITLE_CONVERT_MAP.put("salary", (value) -> jsonDownUp(value,"薪资{0}-{1}","薪资{0}以上","薪资{0}以下","薪资面议"));
        SECTITLE_CONVERT_MAP.put("project", (value) -> jsonArrayStr(value));
        // project_count appends a fixed suffix, so "3" becomes 3个以上项目.
        SECTITLE_CONVERT_MAP.put("project_count", (value) -> singleValue(value,"个以上项目"));
        SECTITLE_CONVERT_MAP.put("is_oversea_employment", (value) -> jsonY(value,"海外工作经验"));
        SECTITLE_CONVERT_MAP.put("is_management", (value) -> jsonY(value,"管理经验"));
        // work_address and job_skill join every field of each element in key-set order, whereas
        // language_skill, ability and quality below fix which fields are joined and in what order.
        SECTITLE_CONVERT_MAP.put("job_skill", (value) -> jsonArrayJsonSeparate(value, "-"));
        SECTITLE_CONVERT_MAP.put("language_skill", (value) -> jsonArrayJsonSeparateOrder(value, "-","name", "prop","level"));
        SECTITLE_CONVERT_MAP.put("ability", (value) -> jsonArrayJsonSeparateOrder(value, "-","name", "level"));
        SECTITLE_CONVERT_MAP.put("quality", (value) -> jsonArrayJsonSeparateOrder(value, "-","name", "level"));
        SECTITLE_CONVERT_MAP.put("age", (value) -> jsonDownUp(value,"{0}-{1}岁","{0}岁以上","{0}岁以下","年龄不限"));
        SECTITLE_CONVERT_MAP.put("duty_time", (value) -> singleValue(value,""));
        SECTITLE_CONVERT_MAP.put("is_avoid_relatives", (value) -> jsonY(value,"亲属避嫌"));
        SECTITLE_CONVERT_MAP.put("avoid_company", (value) -> jsonArrayStr(value));
        SECTITLE_CONVERT_MAP.put("bonus", (value) -> jsonArrayStr(value));

        // Clearing first stops repeated construction from appending the six group codes again; the
        // maps need no clearing because put replaces an existing key.
        ORDER_FIR_TITLES.clear();
        ORDER_FIR_TITLES.add("positions");
        ORDER_FIR_TITLES.add("educations");
        ORDER_FIR_TITLES.add("employments");
        ORDER_FIR_TITLES.add("skills");
        ORDER_FIR_TITLES.add("ability_quality");
        ORDER_FIR_TITLES.add("others");

        // Each group's list fixes the display order of its second-level keys, and a fresh list
        // replaces the previous one on every construction.
        List<String> positions = new ArrayList<>();
        positions.add("job_similar");
        positions.add("job_category");
        positions.add("job_level");
        positions.add("work_address");
        positions.add("position_type");
        ORDER_SEC_TITLES.put("positions",positions);

        List<String> educations = new ArrayList<>();
        educations.add("school_title");
        educations.add("school_type");
        educations.add("benchmark_school");
        educations.add("minimum_education");
        educations.add("major");
        educations.add("first_education");
        educations.add("is_oversea_education");
        educations.add("is_full_time");
        ORDER_SEC_TITLES.put("educations",educations);

        List<String> employments = new ArrayList<>();
        employments.add("industry");
        employments.add("benchmark_company");
        employments.add("work_duration");
        employments.add("salary");
        employments.add("project");
        employments.add("project_count");
        employments.add("is_oversea_employment");
        employments.add("is_management");
        ORDER_SEC_TITLES.put("employments",employments);

        List<String> skills = new ArrayList<>();
        skills.add("job_skill");
        skills.add("language_skill");
        ORDER_SEC_TITLES.put("skills",skills);

        List<String> ability_quality = new ArrayList<>();
        ability_quality.add("ability");
        ability_quality.add("quality");
        ORDER_SEC_TITLES.put("ability_quality",ability_quality);

        List<String> others = new ArrayList<>();
        others.add("age");
        others.add("duty_time");
        others.add("is_avoid_relatives");
        others.add("avoid_company");
        others.add("bonus");
        ORDER_SEC_TITLES.put("others",others);

        // Group codes and attribute keys share one name map, so a single lookup serves both
        // heading levels.
        CODE2_NAME.put("positions","职位信息");
        CODE2_NAME.put("educations","教育背景要求");
        CODE2_NAME.put("employments","工作经验要求");
        CODE2_NAME.put("skills","技能要求");
        CODE2_NAME.put("ability_quality","能力素养要求");
        CODE2_NAME.put("others","其他要求");

        CODE2_NAME.put("job_category", "职位类别");
        CODE2_NAME.put("job_level", "职位等级");
        CODE2_NAME.put("job_similar", "相关职位");
        CODE2_NAME.put("work_address", "工作国家城市");
        CODE2_NAME.put("position_type", "任职类型");
        CODE2_NAME.put("school_title", "院校级别");
        CODE2_NAME.put("school_type", "院校类型");
        CODE2_NAME.put("is_oversea_education", "海外留学经历");
        CODE2_NAME.put("benchmark_school", "对标院校");
        CODE2_NAME.put("minimum_education", "学历");
        CODE2_NAME.put("first_education", "第一学历");
        CODE2_NAME.put("major", "学习专业");
        CODE2_NAME.put("is_full_time", "普通全日制");
        CODE2_NAME.put("salary", "薪资范围");
        CODE2_NAME.put("benchmark_company", "对标公司");
        CODE2_NAME.put("work_duration", "工作年限");
        CODE2_NAME.put("industry", "行业要求");
        CODE2_NAME.put("is_management", "管理经验");
        CODE2_NAME.put("is_oversea_employment", "海外工作经验");
        CODE2_NAME.put("project", "项目经验");
        CODE2_NAME.put("project_count", "项目数量");
        CODE2_NAME.put("job_skill", "岗位技能");
        CODE2_NAME.put("language_skill", "语言技能");
        CODE2_NAME.put("ability", "能力");
        CODE2_NAME.put("quality", "职业素养");
        CODE2_NAME.put("duty_time", "到岗时间");
        CODE2_NAME.put("age", "年龄范围");
        CODE2_NAME.put("is_avoid_relatives", "亲属避嫌");
        CODE2_NAME.put("avoid_company", "屏蔽公司");
    }

    /**
     * 获取一级标题排序
     *
     * @return
     */
    public List<String> getOrderFirTitles() {
        // Returns the static list itself rather than a copy, so a caller that modifies it changes
        // the order for every instance until the next construction resets it.
        return ORDER_FIR_TITLES;
    }

    /**
     * 获取二级标题排序
     *
     * @return
     */
    public Map<String, List<String>> getOrderSecTitles() {
        // Returns the shared static map, whose values are the lists built in the constructor.
        return ORDER_SEC_TITLES;
    }

    /**
     * 获取key-name的对应关系
     *
     * @return
     */
    public Map<String,String> getCode2Name() {
        return CODE2_NAME;
    }

    /**
     * 进行key-value的转换
     *
     * @param key
     * @param value
     * @return
     */
    public List<String> viewConvert(String key, String value) {
        // A key with no registered converter yields Collections.emptyList rather than an
        // exception; because several paths return that immutable list, callers should not assume
        // the result can be modified.
        Function<String, List<String>> function = SECTITLE_CONVERT_MAP.get(key);
        if (null == function || HRStringUtils.isEmpty(key)) {
            return Collections.emptyList();
        }
        // Parse errors from the chosen converter, such as a non-JSON value for a JSON-based key,
        // are not caught here and reach the caller.
        return function.apply(value);
    }

    /**
     * 单值
     * @param value
     * @param suffix
     * @return
     */
    private List<String> singleValue(String value,String suffix) {
        List<String> list = Lists.newArrayListWithExpectedSize(1);
        // A null or empty value gives an empty list; otherwise the suffix is appended to the raw
        // text unchanged.
        if(HRStringUtils.isNotEmpty(value)) {
            list.add(value+suffix);
        }
        return list;
    }

    /**
     * json单标签取值
     * @param value
     * @return
     */
    private List<String> jsonOne(String value,String key) {
        List<String> list = Lists.newArrayListWithExpectedSize(1);
        // Parses one JSON object and returns its field under key; a null parse result gives an
        // empty list, and a missing field adds a single null entry.
        JSONObject json = JSONObject.parseObject(value);
        if (null == json){
            return Collections.emptyList();
        }
        list.add(json.getString(key));
        return list;
    }

    /**
     * json解析多标签取值
     * @param value
     * @param key
     * @return
     */
    private List<String> jsonMulti(String value,String key) {
        // Expects an array of objects; each element contributes its key field, in array order.
        JSONArray jsonArray = JSON.parseArray(value);
        if (null == jsonArray){
            return Lists.newArrayListWithExpectedSize(0);
        }
        List<String> list = Lists.newArrayListWithExpectedSize(jsonArray.size());
        if (null != jsonArray && jsonArray.size() != 0) {
            for (int i = 0; i <jsonArray.size(); i++) {
                list.add(jsonArray.getJSONObject(i).getString(key));
            }
        }else {
            return Collections.emptyList();
        }
        return list;
    }

    /**
     * json解析Y/N属性的值
     * @param value
     * @param ret
     * @return
     */
    private List<String> jsonY(String value,String ret) {
        List<String> list = Lists.newArrayListWithExpectedSize(1);
        // Only the exact text Y produces the label; every other value returns an empty list.
        if(HRStringUtils.equals("Y",value)) {
            list.add(ret);
        } else {
            return Collections.emptyList();
        }
        return list;
    }

    /**
     * json解析下限和上限/是否不限
     * @param value
     * @param fix
     * @param downFix
     * @param upFix
     * @param noLimit
     * @return
     */
    private List<String> jsonDownUp(String value,String fix,String downFix,String upFix,String noLimit) {
        List<String> list = Lists.newArrayListWithExpectedSize(1);
        // Expects an object with down, up and is_unlimited fields, all read as strings; a bound of
        // "0" means that side is open.
        JSONObject json = JSONObject.parseObject(value);
        if (null == json){
            return Collections.emptyList();
        }
        String down = json.getString("down");
        String up = json.getString("up");
        String isUnlimited = json.getString("is_unlimited");
        // is_unlimited "true" takes precedence over any bounds.
        if(HRStringUtils.equals("true",isUnlimited)) {
            list.add(noLimit);
        }else if(!HRStringUtils.equals("0",down) && !HRStringUtils.equals("0",up)) {
            // Both bounds are non-zero: for age, down 20 and up 35 give 20-35岁.
            list.add(MessageFormat.format(fix,down,up));
        }else if(HRStringUtils.equals("0",down) && !HRStringUtils.equals("0",up)) {
            // Only the upper bound is set, rendered with the upFix pattern: for age, up 35 gives
            // 35岁以下.
            list.add(MessageFormat.format(upFix,up));
        }else if(!HRStringUtils.equals("0",down) && HRStringUtils.equals("0",up)) {
            // Only the lower bound is set: for salary, down 8000 gives 薪资8000以上.
            list.add(MessageFormat.format(downFix,down));
        }
        // With both bounds "0" and no unlimited flag, no branch matches, so the list is empty.
        return list;
    }

    /**
     * json数组解析文本单值
     * @param value
     * @return
     */
    private List<String> jsonArrayStr(String value) {
        // Each element of a plain JSON array is read as text, so ["A","B"] gives [A, B].
        JSONArray jsonArray = JSON.parseArray(value);
        if (null == jsonArray){
            // A null parse result returns a new mutable empty list, while an empty array reaches
            // the else branch and returns the immutable empty list.
            return Lists.newArrayListWithExpectedSize(0);
        }
        List<String> list = Lists.newArrayListWithExpectedSize(jsonArray.size());
        if (null != jsonArray && jsonArray.size() != 0) {
            for (int i = 0; i <jsonArray.size(); i++) {
                list.add(jsonArray.getString(i));
            }
        }else {
            return Collections.emptyList();
        }
        return list;
    }

    /**
     * json多key数据合并，默认顺序
     * @param value
     * @param separation
     * @return
     */
    private List<String> jsonArrayJsonSeparate(String value,String separation) {
        JSONArray jsonArray = JSON.parseArray(value);
        if (null == jsonArray){
            return Lists.newArrayListWithExpectedSize(0);
        }
        List<String> list = Lists.newArrayListWithExpectedSize(jsonArray.size());
        if (null != jsonArray && jsonArray.size() != 0) {
            for (int i = 0; i <jsonArray.size(); i++) {
                // Field values of each element are joined with the separator in the order of the
                // parsed object's key set, so the output order follows that set rather than any
                // fixed list.
                StringBuilder stringBuilder = new StringBuilder();
                JSONObject json = jsonArray.getJSONObject(i);
                Set<String> set = json.keySet();
                for (String str :set){
                    String data = json.getString(str);
                    stringBuilder.append(data).append(separation);
                }
                String str = stringBuilder.toString();
                // An element with no fields adds nothing. Otherwise the last character is dropped,
                // which is the trailing separator; this works because the separator is one
                // character, as both registered callers pass "-".
                if(str.length() > 0) {
                    list.add(str.substring(0,str.length()-1));
                }
            }
        }else {
            return Collections.emptyList();
        }
        return list;
    }

    /**
     * json多key数据合并，指定顺序
     * @param value
     * @param separation
     * @param orders
     * @return
     */
    private List<String> jsonArrayJsonSeparateOrder(String value,String separation, String... orders) {
        JSONArray jsonArray = JSON.parseArray(value);
        if (null == jsonArray){
            return Lists.newArrayListWithExpectedSize(0);
        }
        List<String> list = Lists.newArrayListWithExpectedSize(jsonArray.size());
        if (null != jsonArray && jsonArray.size() != 0) {
            for (int i = 0; i <jsonArray.size(); i++) {
                StringBuilder stringBuilder = new StringBuilder();
                JSONObject json = jsonArray.getJSONObject(i);
                // Fields are taken in the given order and empty or missing ones are skipped, so
                // {name:English, level:CET6} with orders name, prop, level yields English-CET6.
                for (String order :orders){
                    String data = json.getString(order);
                    if(HRStringUtils.isEmpty(data)) {
                        continue;
                    }
                    stringBuilder.append(data).append(separation);
                }
                String str = stringBuilder.toString();
                // An element whose listed fields are all empty contributes no entry, so the result
                // can be shorter than the array.
                if(str.length() > 0) {
                    list.add(str.substring(0,str.length()-1));
                }
            }
        }else {
            return Collections.emptyList();
        }
        return list;
    }

    /**
     * json遍历指定key的值
     * @param value
     * @param key
     * @return
     */
    private List<String> jsonArrayJsonKey(String value,String key) {
        // Reads one key per array element in array order; an element lacking the key adds a null
        // entry.
        JSONArray jsonArray = JSON.parseArray(value);

        if (null == jsonArray){
            return Lists.newArrayListWithExpectedSize(0);
        }
        List<String> list = Lists.newArrayListWithExpectedSize(jsonArray.size());
        if (null != jsonArray && jsonArray.size() != 0) {
            for (int i = 0; i <jsonArray.size(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                list.add(json.getString(key));
            }
        }else {
            return Collections.emptyList();
        }
        return list;
    }
}
