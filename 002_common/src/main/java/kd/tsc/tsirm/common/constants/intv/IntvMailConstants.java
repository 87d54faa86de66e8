/*
 * Holds the constants that the interview-notice mail and SMS screens share. These are control and
 * panel keys, template variable labels, checkbox and cache keys, HTML fragments, URL format
 * strings and dotted field paths. An interface holds them, so every field is implicitly public
 * static final. Many keys are built from a recipient prefix and a shared suffix. The prefix is
 * "recp", "inte" or "copi" for panels and "cand", "rece" or "intv" for checkboxes, so each
 * recipient's control can be found by joining the prefix and the suffix. Two sets and one map are
 * created here and shared by all users, and this interface puts nothing in them.
 */
package kd.tsc.tsirm.common.constants.intv;

import com.google.common.collect.Maps;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 维护面试安排相关常量(枚举)
 */
public interface IntvMailConstants {

    //邮件内容长度
    int MAIL_CONTENT_LEN = 5200;

    // 面试人
    String TYPE_INTERVIEWER = "intv";
    // 接待人
    String TYPE_RECEPTIONIST = "rece";
    // 候选人
    String TYPE_CANDIDATE = "cand";

    // 短信模板
    String TEMPLATE_TYPE_SMS = "sms";
    // 邮件模板
    String TEMPLATE_TYPE_MAIL = "mail";
    // 富文本
    String RICHTEXT = "richtext";

    /**
     * Variable labels that can appear in a template. CODE_INTVTIME has the same value, "intvtime",
     * as VAR_LBL_INTVTIME, so a lookup on either string finds entries stored under the other.
     */
    String VAR_LBL_CURRENTDATEDATE = "currdate";
    String VAR_LBL_COMPANYNAME = "companyname";
    String VAR_LBL_HRPHONE = "hrphone";
    String VAR_LBL_HRUSERNAME = "hrusername";
    String VAR_LBL_INTVADDRESSVIDEO = "intvaddrvideo";
    String VAR_LBL_INTVADDRESS = "intvaddress";
    String VAR_LBL_INTVTIME = "intvtime";
    String VAR_LBL_POSITIONNAME = "positionname";
    String VAR_LBL_CANDNAME = "candname";
    String VAR_LBL_INTVGROUPTABLE = "intvgrouptable";
    String VAR_LBL_RECEUSERNAME = "receusername";
    String VAR_LBL_INTVUSERNAME = "intvusername";

    /**
     * LBL_MAIL_PREVIEW_FONT ("previewlbl") is a prefix of this value, so a startsWith test on
     * "previewlbl" matches both labels, while equals tells them apart.
     */
    String LBL_MAIL_PREVIEW = "previewlbl2";
    /**预览字体大小调整*/
    String LBL_MAIL_PREVIEW_FONT = "previewlbl";
    /**
     * Key of the demo-environment checkbox; other code compares against it by exact string.
     */
    String CHK_DEMO_ENV = "chk_demo_env";
    String REPLY = "reply";
    String MAIL_CAND_INTVADDRVIDEO = "mail_cand_intvaddrvideo";
    String SMS_CAND_INTVADDRVIDEO = "sms_cand_intvaddrvideo";
    /**
     * The field itself is final, but the HashSet it points to is not fixed and can be changed.
     * Every class that reads it sees the same instance, and this interface adds no elements to it,
     * so the set is empty unless something else fills it.
     */
    Set<String> TEMPLATE_TYPE_SET = new HashSet<>();
    /**
     * Same as TEMPLATE_TYPE_SET: one shared, changeable HashSet that starts empty here.
     */
    Set<String> OBJ_TYPE_SET = new HashSet<>();

    /**
     * Shared suffixes for the attachment panels. A recipient prefix is joined in front of them,
     * for example LBL_RECP + VECTORAP_UP gives "recpvectorapup", which is the value of
     * CANDIDATE_PAKCUP.
     */
    String VECTORAP_UP = "vectorapup";
    String SPAN_UP = "spanup";
    String VECTORAP_AN = "vectorapan";
    String SPAN_AN = "spanan";
    String FLEXPANELAP_RICH = "flexpanelap";
    String FLEXUPSPAN = "flexupspan";
    String FLEXANSPAN = "flexanspan";
    String FLEXPREVIEW = "flexpreview";
    /**
     * 主题字段
     */
    String THEME = "theme";
    /**
     * 邮件html内容
     */
    String HTML_CONTENT = "htmlContent";
    /**
     * Suffix of the preview vector control. RECP_MAIL_PRE, INTE_MAIL_PRE and COPI_MAIL_PRE equal
     * LBL_RECP, LBL_INTE and LBL_COPI joined in front of this value.
     */
    String MAIL_PRE = "vectorappre";
    String RECP_MAIL_PRE = "recpvectorappre";
    String INTE_MAIL_PRE = "intevectorappre";
    String COPI_MAIL_PRE = "copivectorappre";

    /**
     * 表单列表页地址
     * %s为baseUrl
     */
    String FORM_LIST_URL = "%s/index.html?type=list&formId=%s&billFormId=%s";

    /**
     * 表单详情页url
     * %s为baseUrl
     */
    String FORM_DETAIL_URL = "%s/index.html?accountId=%s&formId=%s&pkId=%s";
    /**
     * Takes four arguments like FORM_DETAIL_URL, but the fourth %s follows the formId value with
     * no separator. The caller must therefore pass its own "&name=value" text, or an empty string.
     * Example: base B, account 1, form f, "&pkId=9" gives
     * "B/index.html?accountId=1&formId=f&pkId=9".
     */
    String FORM_DETAIL_URL_SELF = "%s/index.html?accountId=%s&formId=%s%s";

    /**
     * 抄送人通知checkbox
     */
    String CHK_NOTICECOPIEDPERSON = "noticecopiedperson";

    /**
     * 接待人通知checkbox
     */
    String CHK_NOTICERECEIVER = "noticereceptionist";

    /**
     * 面试官通知checkbox
     */
    String CHK_NOTICEINTERVIEWER = "noticeinterviewer";

    /**
     * 邮件发送（抄送人）checkbox
     */
    String CHK_EMAIL2COPIEDPERSON = "candchkmailsend";

    /**
     * 邮件发送（接待人）checkbox
     */
    String CHK_EMAIL2RECEIVER = "recechkmailsend";

    /**
     * 邮件发送（面试官）checkbox
     */
    String CHK_EMAIL2INTERVIEWER = "intvchkmailsend";

    /**
     * 短信发送（抄送人）checkbox
     */
    String CHK_SMS2COPIEDPERSON = "candchksmssend";

    /**
     * 短信发送（接待人）checkbox
     */
    String CHK_SMS2RECEIVER = "recechksmssend";

    /**
     * 短信发送（面试官）checkbox
     */
    String CHK_SMS2INTERVIEWER = "intvchksmssend";

    //接待人MAIL_预览区域文件父区域标识
    String RECPFLEXANSPAN = "recpflexanspan";

    /**
     * Equals LBL_RECP + FLEXUPSPAN, in the same way that RECPFLEXANSPAN equals LBL_RECP +
     * FLEXANSPAN.
     */
    String RECPFLEXUPSPAN = "recpflexupspan";

    /**
     * Equals LBL_COPI + FLEXANSPAN.
     */
    String COPIFLEXANSPAN = "copiflexanspan";

    String COPIFLEXUPSPAN = "copiflexupspan";

    /**
     * Equals LBL_INTE + FLEXANSPAN. INTEFLEXUPSPAN below follows the same pattern with FLEXUPSPAN.
     */
    String INTEFLEXANSPAN = "inteflexanspan";

    String INTEFLEXUPSPAN = "inteflexupspan";

    /**
     * The three panel prefixes. The candidate keys below begin with "recp", the interviewer keys
     * with "inte" and the copied-person keys with "copi".
     */
    String LBL_RECP = "recp";

    String LBL_COPI = "copi";

    String LBL_INTE = "inte";

    /**
     * Equals LBL_RECP + VECTORAP_UP. CANDIDATE_SPAN_PAKCUP and CANDIDATE_SPAN_AN are LBL_RECP
     * joined with SPAN_UP and SPAN_AN.
     */
    String CANDIDATE_PAKCUP = "recpvectorapup";

    /**
     * 候选人附件展开页标识
     */
    String CANDIDATE_AN = "recpvectorapan";

    String CANDIDATE_SPAN_PAKCUP = "recpspanup";

    String CANDIDATE_SPAN_AN = "recpspanan";

    /**
     * 候选人附件展开FLEX标识
     */
    String CANDIDATE_FLEX_RICH_PANEL = "recpflexpanelap";

    /**
     * 面试官附件页标识
     */
    String INTERVIEWER_PAKCUP = "intevectorapup";
    /**
     * Equals LBL_INTE + VECTORAP_AN. The two span keys that follow join LBL_INTE with SPAN_UP and
     * SPAN_AN.
     */
    String INTERVIEWER_AN = "intevectorapan";

    String INTERVIEWER_SPAN_PAKCUP = "intespanup";

    String INTERVIEWER_SPAN_AN = "intespanan";

    String NOTICESUBFLEXAP = "noticesubflexap";

    String MAILFLEXAP = "mailflexap";

    String PREVIEWFLEXAP = "previewflexap";

    /**
     * 添加短信Flex标识
     */
    String SMSFLEXAP = "smsflexap";

    /**
     * 添加面试官Flex标识
     */
    String INTERVIEWER_FLEX_RICH_PANEL = "inteflexpanelap";

    /**
     * 抄送人附件页标识
     */
    String UNAWARES_PAKCUP = "copivectorapup";
    /**
     * Equals LBL_COPI + VECTORAP_AN. The span keys that follow use LBL_COPI with SPAN_UP and
     * SPAN_AN.
     */
    String UNAWARES_AN = "copivectorapan";

    String UNAWARES_SPAN_PAKCUP = "copispanup";

    String UNAWARES_SPAN_AN = "copispanan";

    /**
     * 抄送人附件展开FLEX标识
     */
    String UNAWARES_FLEX_RICH_PANEL = "copiflexpanelap";


    /*****富文本标识*******/
    String RICH_TXT_MAIL_RECEPTIONIST = "mail_rece_richtext";

    /**
     * Built as TEMPLATE_TYPE_MAIL + "_" + TYPE_CANDIDATE + "_" + RICHTEXT, that is "mail" + "_" +
     * "cand" + "_" + "richtext".
     */
    String RICH_TXT_MAIL_CANDIDATE = "mail_cand_richtext";

    String RICH_TXT_MAIL_INTERVIEWER = "mail_intv_richtext";

    /**
     * The SMS variants swap in the "sms" template type. For example, "sms_rece_richtext" is
     * LBL_SMS + TYPE_RECEPTIONIST + "_" + RICHTEXT.
     */
    String SMS_TXT_MAIL_RECEPTIONIST = "sms_rece_richtext";

    String SMS_TXT_MAIL_CANDIDATE = "sms_cand_richtext";

    String SMS_TXT_MAIL_INTERVIEWER = "sms_intv_richtext";

    String TXT_MAIL_RECEPTIONIST = "txtmailunawares_tag";

    String TXT_MAIL_CANDIDATE = "txtmailcandidate_tag";

    String TXT_MAIL_INTERVIEWER = "txtmailinterviewer_tag";

    /**
     * A single space rather than an empty string, so isEmpty() returns false for it while trim()
     * reduces it to empty.
     */
    String NULL_VARIABLE = " ";

    String RESUME_ID = "resume_id";


    /**
     * Its value "app_id" differs from APP_ID ("id") and CODE_APPID ("appFileId"), so the three are
     * not interchangeable.
     */
    String CANDIDATE_ID = "app_id";


    String APP_FILE_PHONE = "phone";

    /**
     * 编辑器空模板
     */
    String NULL_TEMP_STR = "<p><br></p>";


    /**编码-候选人简历id*/
    String CODE_APPID = "appFileId";

    /**编码-工作年限*/
    String CODE_WORKINGYEARS = "workingYears";

    /**编码-性别*/
    String CODE_GENDER = "gender";

    /**编码-学校*/
    String CODE_SCHOOL = "school";

    /**编码-专业*/
    String CODE_SPECIALTY = "specialty";

    /**编码-学位*/
    String CODE_DEGREE = "highestdegree";

    /**编码-学历*/
    String CODE_EDUCATION = "highesteducation";


    /**编码-公司名称*/
    String CODE_COMPNAME = "compName";

    /**编码-部门名称*/
    String CODE_DEPTNAME = "deptName";

    /**编码-面试官名称*/
    String CODE_INTVNAME = "intvName";

    /**
     * Mail counterpart of CODE_INTVNAME. CODE_GROUPCANDATEMAIL pairs with CODE_GROUPCANDATENAME in
     * the same way.
     */
    String CODE_INTVMAIL="intvMail";

    /**编码-候选人名称*/
    String CODE_GROUPCANDATENAME = "groupCandateName";

    String CODE_GROUPCANDATEMAIL="groupCandateMail";

    /** 面试时间 */
    String CODE_INTVTIME = "intvtime";

    /**编码-面试地址*/
    String CODE_INTVADDRESS = "intvAddress";

    /**编码-面试视频地址*/
    String CODE_INTVVIDEOADDRESS = "intvVideoAddress";

    /** 面试题目 */
    String CODE_INTERVIEWTITLE = "interviewtitle";

    /**编码-面试官岗位名称*/
    String CODE_POSITION_NAME = "name";

    /**编码-招聘岗位名称*/
    String CODE_JOB_TITLE = "jobTitle";

    /**编码-当前日期*/
    String CODE_CURRENT_DATE = "currentDate";

    /** HR用户姓名 */
    String CODE_HRNAME = "hrName";

    /** HR用户手机号 */
    String CODE_HRPHONE = "hrPhone";

    /**
     * Equals TYPE_CANDIDATE + MAIL_CHK_CACHE. The rece and intv cache keys below follow the same
     * pattern with their type prefixes.
     */
    String CAND_MAIL_CHK_CACHE = "cand_mail_chk_cache";

    String RECE_MAIL_CHK_CACHE = "rece_mail_chk_cache";

    String INTV_MAIL_CHK_CACHE = "intv_mail_chk_cache";



     int MAIL_TXT_MAX =10000;

     String  SMSFLEXPANEL = "smsflexpanel";

    /**
     * 变量描述
     */
     Map<String,String> VARIABLE_INFO_NAME = Maps.newHashMapWithExpectedSize(32);

    /**
     * Matches the id of the header div in COMMON_HTML, so a lookup by this id finds the element
     * whose text shows the notice type.
     */
    String BUSINESS_TYPE = "business_type";


    /** html固定公共代码块 */
    String COMMON_HTML = "<!DOCTYPE html><html><head><title></title><style>a:link,a:visited{text-decoration:none;color:#5582F3}"
            + "body{margin:2px 0px;line-height:140%;overflow-wrap:break-word}"
            + ".emphasis_black{color:#000;font-weight:bold}.emphasis_blue{color:#5582F3;font-weight:bold}"
            + ".emphasis_red{color:red;font-weight:bold}a.replay_a{float:right;height:32px;line-height:32px;background:#5582F3;"
            + "border-radius:2px;display:block;text-decoration:none;font-size:14px;outline:none;color:white;"
            + "width:88px;text-align:center}.float_right{float:right}.tbl_candidate{text-align:left;border:1px solid#CCCCCC;"
            + "font-size:12px;margin:18px auto;width:100%}.interview_table{margin-top:12px}"
            + ".tbl_candidate tr td{width:12.5%;border-right:1px solid#CCCCCC}</style></head><body>"
            + "<div style=\"font-size: 14px;width: 90%;color:#333333;border-radius: 8px;overflow: hidden;"
            + "box-shadow: 2px 5px 14px 5px rgba(0, 0, 0, 0.1);margin: auto;\">"
            + "<div id=\"business_type\"style=\"height:54px;background: linear-gradient(225deg, #55E2EE 0%, #437FEC 100%);"
            + "line-height: 54px;padding-left:30px;font-size: 18px;color: #fff;font-weight: bold;\"></div>"
            + "<div style=\"padding: 20px 30px;background: #fff\"><div id='header'></div><div id='main_content'></div>"
            + "<div id='footer'></div></div></div></body></html>";


        /**
         * Eight empty cells with class names for filling later. Inside a table with class
         * tbl_candidate, the COMMON_HTML rule width:12.5% gives each cell an eighth of the row, so
         * 8 × 12.5% = 100%.
         */
        String TABLE_HEADER_TR="<tr style=\"background: #F3F3F5;height: 34px\">"+"\n"+
                "<td class='intv_user_name'></td>"+"\n"+
                "<td class='intv_position_name'></td>"+"\n"+
                "<td class='intv_sex'></td>"+"\n"+
                "<td class='intv_education'></td>"+"\n"+
                "<td class='intv_university'></td>"+"\n"+
                "<td class='intv_major'></td>"+"\n"+
                "<td class='intv_work_years'></td>"+"\n"+
                "<td class='to_evaluate intv_opt remove_ele'></td></tr>";


    /**
     * 表头内容
     */
    String TABLEHEADERCONTENT_BLANK = "<span class=\"emphasis_black\">%s</span>";

    /** 面试地址(候选人查看) */
    String TABLEHEADERCONTENT_INTERVIEWADDRCANDIDATE = "<span class=\"emphasis_black\">%s</span>";



    /** 部门名称 */
    String DEPT_NAME = "deptName";
    /**
     * Its value "cmpName" differs from CODE_COMPNAME ("compName") by one letter, so the two keys
     * are not interchangeable.
     */
    String CMP_NAME = "cmpName";

    /** 通知类型 */
    String ORGTYPE = "orgtype";

    /** 短信发送复选框标识 */
    String CHKSMSSEND = "chksmssend";

    /** 邮件发送复选框标识 */
    String CHKMAILSEND = "chkmailsend";

    /**
     * Its value is spelled "notiece_chk", and comparisons must use that spelling.
     */
    String NOTIECE_CHK = "notiece_chk";

    /** 邮件、短信发送复选框 */
    String MAIL_CHK_CACHE = "_mail_chk_cache";

    /**
     * Built as TEMPLATE_TYPE_MAIL + "_" + TYPE_CANDIDATE + "_" + VAR_LBL_INTVADDRESS. The SMS form
     * below is LBL_SMS + "cand_" + "intvaddress".
     */
    String MAIL_CAND_INTVADDRESS = "mail_cand_intvaddress";
    String SMS_CAND_INTVADDRESS = "sms_cand_intvaddress";


    /**
     * Ends in an underscore, so joining it with "cand_richtext" gives "sms_cand_richtext" without
     * adding a separator.
     */
    String LBL_SMS = "sms_";


    /**
     * Same text as HTML_DIV_END.
     */
    String DIV = "</div>";

    String REMOVE_INTVNAME = "remove_intvname";

    String INTV_NAME_SENDER = "intv_name_sender";


    /** 高等学历 */
    String APPRES_HIGHESTEDUCATION_NAME = "appres.highesteducation.name";

    /**最高学位*/
    String APPRES_HIGHESTDEGREE_NAME = "appres.highestdegree.name";

    /** 最高毕业学校 */
    String APPRES_HIGHESTEDUSCHOOL_NAME = "appres.highesteduschool.name";

    /** 最高专业 */
    String APPRES_HIGHESTSPECIALTY = "appres.highestspecialty";

    /** 工作年限 */
    String APPRES_WORKINGYEARS = "appres.workingyears";

    /** 性别 */
    String APPRES_GENDER = "appres.gender";

    /** 手机号 */
    String APPRES_PHONE = "appres.phone";

    /** 邮箱 */
    String APPRES_EMAIL = "appres.email";

    /** 人才库id*/
    String APPRES_ID = "appres.id";

    /** 候选人姓名 */
    String APPRES_FULLNAME = "appres.fullname";

    /** 招聘组织 */
    String POSITION_ADMINORG_NAME = "position.adminorg.name";

    /** 招聘组织 */
    String POSITION_ADMINORG_ID = "position.adminorg.id";

    /** 招聘岗位名称 */
    String POSITION_NAME = "position.name";

    /** 候选人简历id */
    String APP_ID = "id";


    /**
     * 表格样式-内容加粗
     */
    String EMPHASIS_BLACK = "emphasis_black";

    /**
     * Bare tags with no attributes, so they carry none of the COMMON_HTML classes unless a class
     * is added.
     */
    String HTML_TABLE_START = "<table>";
    String HTML_TABLE_END = "</table>";

    String HTML_DIV_START = "<div>";
    String HTML_DIV_END = "</div>";

    String HTML_TR_START = "<tr>";
    String HTML_TR_END = "</tr>";

    String HTML_TD_START = "<td>";
    String HTML_TD_END = "</td>";

    /**
     * flex通知框标识
     */
    String FLEX_MSG_COPIEDPERSON = "flexmsgrecp";
    /**
     * Each value is FLEX_MSG joined with a panel prefix. This one is FLEX_MSG + LBL_INTE, the
     * receptionist key is FLEX_MSG + LBL_COPI, and the copied-person key is FLEX_MSG + LBL_RECP.
     */
    String FLEX_MSG_INTERVIEWER = "flexmsginte";
    String FLEX_MSG_RECEPTIONIST = "flexmsgcopi";
    String FLEX_MSG = "flexmsg";

    /**面试官*/
    String INTERVIEWERS = "interviewers";

}
