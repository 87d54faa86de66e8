/*
 * Holds string constants for position portrait handling: a form parameter name, five fixed JSON
 * payloads and five cache keys. The payloads grow in depth: a flat array of strings, arrays of
 * objects with two, three or four class levels, and one nested object split into sections. As
 * interface fields they are implicitly public, static and final, so the written modifiers change
 * nothing. As compile-time constants they are copied into any class that uses them. The JSON is
 * plain text here, and a reader must parse it before use.
 */
package kd.tsc.tsirm.common.constants.position;

public interface PosPortraitConstants {
    /**
     * Holds the parameter's name, not its value. The same string must be used wherever the
     * parameter is set and read, since the match is by exact spelling.
     */
    public static final String PARAM_IS_CLICKED_PORTRAIT_BTN = "isClickedPortraitBtn";

    /**
     * A JSON array of eleven plain strings with no nesting. The embedded newlines and spaces are
     * only formatting, so parsing yields a flat list of eleven strings.
     */
    public static final String TEST_DATA_MULTI_SEARCH ="[\n        \"深圳市腾讯计算机系统有限公司\",\n        \"腾讯科技\",\n        \"腾讯科技（深圳）有限公司\",\n        \"南京腾讯科技有限公司\",\n        \"腾讯数码（深圳）有限公司\",\n        \"腾讯数码（天津）有限公司\",\n        \"济南腾讯科技有限公司\",\n        \"腾讯科技（北京）有限公司\",\n        \"腾讯科技（武汉）有限公司\",\n        \"柳州腾讯广告有限公司\",\n        \"无锡腾讯科技有限公司\"\n    ]";
    /**
     * An array with a single object carrying only first_class and second_class, the two-level
     * shape of the cascading payloads.
     */
    public static final String TEST_DATA_TWO_CASCADER_SEARCH ="[\n        {\n            \"first_class\": \"人工智能\",\n            \"second_class\": \"自然语言处理（NLP）\"\n        }\n    ]";
    /**
     * Seven flat rows that together describe a tree. Grouping by first_class gives two roots.
     * Grouping by first_class plus second_class gives four middle nodes, two under each root. Each
     * row's third_class is one of seven leaves. A reader that builds the cascade must merge rows
     * sharing the same parent values rather than treat each row as its own branch. Indentation
     * here uses tab characters.
     */
    public static final String TEST_DATA_THREE_CASCADER_SEARCH ="[{\n\t\t\"first_class\": \"互联网+技术\",\n\t\t\"second_class\": \"人工智能\",\n\t\t\"third_class\": \"自然语言处理（NLP）\"\n\t}, {\n\t\t\"first_class\": \"互联网+技术\",\n\t\t\"second_class\": \"人工智能\",\n\t\t\"third_class\": \"f暗示法大使馆的沙发发生理（NLP）\"\n\t},\n\t{\n\t\t\"first_class\": \"互联网+技术\",\n\t\t\"second_class\": \"规划法\",\n\t\t\"third_class\": \"欢聚一堂1\"\n\t}, {\n\t\t\"first_class\": \"互联网+技术\",\n\t\t\"second_class\": \"规划法\",\n\t\t\"third_class\": \"ad飞洒发给（NL\"\n\t}, {\n\t\t\"first_class\": \"技术\",\n\t\t\"second_class\": \"人能\",\n\t\t\"third_class\": \"自然\"\n\t}, {\n\t\t\"first_class\": \"技术\",\n\t\t\"second_class\": \"人能\",\n\t\t\"third_class\": \"言处（NLP）\"\n\t}, {\n\t\t\"first_class\": \"技术\",\n\t\t\"second_class\": \"能\",\n\t\t\"third_class\": \"自然LP）\"\n\t}\n]";
    /**
     * An array with one object whose four class keys run from first_class to fourth_class, the
     * deepest of the cascading shapes.
     */
    public static final String TEST_DATA_FOUR_CASCADER_SEARCH ="[\n        {\n            \"first_class\": \"互联网+技术\",\n            \"second_class\": \"人工智能\",\n            \"third_class\": \"人工智能\",\n            \"fourth_class\": \"自然语言处理（NLP）\"\n        }\n    ]";

    /**
     * The + joins only literals, so the compiler folds it into one constant string. One segment
     * ends in "}," with no newline before the employments key; whitespace between JSON tokens is
     * ignored, so parsing is unaffected. There are six top-level sections. Value types are mixed:
     * salary down and up are the strings "0", while work_duration and age bounds are numbers (20
     * to 25 for age). Certificate and domain are null, and yes/no flags use "Y" and "N", so a
     * parser must accept all of these forms.
     */
    public static final String TEST_DATA_PORTRAIT ="{\n" +
            "    \"positions\": {\n" +
            "        \"title\": \"Java初级开发工程师\",\n" +
            "        \"job_category\": {\n" +
            "          \"first_class\": \"互联网+技术\",\n" +
            "          \"second_class\": \"后端开发\",\n" +
            "          \"third_class\": \"Java\"\n" +
            "        },\n" +
            "        \"job_level\": \"高级\",\n" +
            "        \"job_similar\": [\n" +
            "          \"java开发工程师\",\n" +
            "          \"java软件工程师\",\n" +
            "          \"java后端开发工程师\"\n" +
            "        ],\n" +
            "        \"work_address\": [\n" +
            "          {\n" +
            "            \"country\": \"中国\",\n" +
            "            \"city\": \"深圳市\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"country\": \"中国\",\n" +
            "            \"city\": \"北京市\"\n" +
            "          }\n" +
            "        ],\n" +
            "        \"position_type\": \"实习任职\"\n" +
            "      },\n" +
            "      \"educations\": {\n" +
            "        \"school_title\": [\n" +
            "          \"985\",\n" +
            "          \"211\"\n" +
            "        ],\n" +
            "        \"school_type\": [\n" +
            "          \"综合\",\n" +
            "          \"工科\"\n" +
            "        ],\n" +
            "        \"is_oversea_education\": \"Y\",\n" +
            "        \"benchmark_school\": [\n" +
            "          \"清华大学\",\n" +
            "          \"武汉大学\"\n" +
            "        ],\n" +
            "        \"minimum_education\": \"硕士\",\n" +
            "        \"first_education\": \"本科\",\n" +
            "        \"major\": [\n" +
            "          {\n" +
            "            \"first_class\": \"理学\",\n" +
            "            \"second_class\": \"数学\",\n" +
            "            \"third_class\": \"数学与应用数学\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"first_class\": \"工学\",\n" +
            "            \"second_class\": \"计算机\",\n" +
            "            \"third_class\": \"计算机科学与技术\"\n" +
            "          }\n" +
            "        ],\n" +
            "        \"is_full_time\": \"Y\"\n" +
            "      },"+
            "\"employments\": {\n" +
            "        \"salary\": {\n" +
            "          \"down\": \"0\",\n" +
            "          \"up\": \"0\"\n" +
            "        },\n" +
            "        \"benchmark_company\": [\n" +
            "          \"示例信息技术有限公司\"\n" +
            "        ],\n" +
            "        \"work_duration\": {\n" +
            "          \"down\": 0,\n" +
            "          \"up\": 0\n" +
            "        },\n" +
            "        \"industry\": [\n" +
            "          {\n" +
            "            \"first_class\": \"信息传输、软件和信息技术服务业\",\n" +
            "            \"fourth_class\": \"互联网其他信息服务\",\n" +
            "            \"second_class\": \"互联网和相关服务\",\n" +
            "            \"third_class\": \"互联网信息服务 \"\n" +
            "          }\n" +
            "        ],\n" +
            "        \"is_management\": \"Y\",\n" +
            "        \"is_oversea_employment\": \"Y\",\n" +
            "        \"project\": [\n" +
            "          \"HR项目\"\n" +
            "        ],\n" +
            "        \"project_count\": 2\n" +
            "      },\n" +
            "      \"skills\": {\n" +
            "        \"job_skill\": [\n" +
            "          {\n" +
            "            \"skill_name\": \"oracle\",\n" +
            "            \"skill_level\": \"熟练\"\n" +
            "          }\n" +
            "        ],\n" +
            "        \"language_skill\": [\n" +
            "          {\n" +
            "            \"name\": \"英语\",\n" +
            "            \"prop\": \"读写\",\n" +
            "            \"level\": \"精通\"\n" +
            "          }\n" +
            "        ],\n" +
            "        \"certificate\": null,\n" +
            "        \"domain\": null\n" +
            "      },\n" +
            "      \"ability_quality\": {\n" +
            "        \"ability\": [\n" +
            "          {\n" +
            "            \"name\": \"领导力\",\n" +
            "            \"level\": \"卓越\"\n" +
            "          }\n" +
            "        ],\n" +
            "        \"quality\": [\n" +
            "          {\n" +
            "            \"name\": \"工作态度\",\n" +
            "            \"level\": \"良好\"\n" +
            "          }\n" +
            "        ]\n" +
            "      },\n" +
            "      \"others\": {\n" +
            "        \"duty_time\": \"一个月内\",\n" +
            "        \"age\": {\n" +
            "          \"down\": 20,\n" +
            "          \"up\": 25\n" +
            "        },\n" +
            "        \"bonus\": [\n" +
            "          \"有高并发并行计算技术实践经验者优先\"\n" +
            "        ],\n" +
            "        \"is_avoid_relatives\": \"N\",\n" +
            "        \"avoid_company\": [\n" +
            "          \"北京用友审计软件有限公司\"\n" +
            "        ]\n" +
            "      }\n" +
            "  }";

    /**
     * Five distinct cache key strings, two camelCase and three dotted. Writer and reader of an
     * entry must use the same constant, or the reader finds nothing.
     */
    public static final String CACHE_KEY_DATA = "portrait.data";
    public static final String CACHE_KEY_SEC2FIR = "sec2Fir";
    public static final String CACHE_KEY_SEC2LABELS = "sec2Labels";
    public static final String CACHE_KEY_FIR_LABEL = "fir.label.map";
    public static final String CACHE_KEY_SEC_LABEL = "sec.label.map";
}
