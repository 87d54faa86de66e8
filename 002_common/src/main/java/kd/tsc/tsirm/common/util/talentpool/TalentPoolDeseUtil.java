package kd.tsc.tsirm.common.util.talentpool;

import org.apache.commons.lang3.StringUtils;

/**
 * 人才库脱敏工具: masks names and texts that the user may not see.
 */
public class TalentPoolDeseUtil {

    /** 固定脱敏名称, shown in place of a hidden name or number */
    private static final String FIXED_NAME = "******";

    private TalentPoolDeseUtil() {
    }

    /**
     * 固定脱敏名称
     */
    public static String replaceFixedName() {
        return FIXED_NAME;
    }

    /**
     * 姓名部分脱敏: the first character stays, every other becomes "*" (张三丰 -> 张**). Null or empty
     * input is returned as it is.
     */
    public static String replacePartName(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        // For example, 张三丰 is three characters, which becomes 张 plus two stars.
        return name.substring(0, 1) + StringUtils.repeat('*', name.length() - 1);
    }

    /**
     * 字符串脱敏: the first and last characters stay and the middle becomes "*" (zhangsan ->
     * z******n); a text of one or two characters keeps only its first. Null or empty input is
     * returned as it is.
     */
    public static String replaceStr(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        // For example, "ab" becomes "a*" and "a" stays "a".
        if (str.length() <= 2) {
            return str.substring(0, 1) + StringUtils.repeat('*', str.length() - 1);
        }
        // For example, zhangsan has 8 characters, which becomes z, six stars, and n.
        return str.charAt(0) + StringUtils.repeat('*', str.length() - 2) + str.charAt(str.length() - 1);
    }
}
