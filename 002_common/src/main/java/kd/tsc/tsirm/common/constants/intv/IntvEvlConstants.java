/*
 * Holds string keys for interview evaluation pages and records: control and field names, the
 * evaluation result words, and ready-made query text such as selected-field lists, a filter with
 * two placeholders, and sort clauses. The query strings are tied to the alias and path keys.
 * KEY_GROUPID_ALIAS repeats the alias declared in KEY_GROUP_LIST, and the KEY_ONE, KEY_TWO and
 * KEY_THREE keys are entries of KEY_CITY_SELECTPROPERTIES, so editing one side needs the other.
 * Many names and values also appear in IntvConstants. The filter KEY_INTVEVL_APPLY needs two bound
 * parameters, in order: application first, then enable.
 */
package kd.tsc.tsirm.common.constants.intv;

public interface IntvEvlConstants {


    /**
     * 主体flex
     */
    String KEY_DOCUMENT_BODY = "myfieldcontainer";

    /**
     * 代评估按钮
     */
    String KEY_BUTTON_INSTEAD = "insteadbutton";
    /**
     * 取消代评估按钮
     */
    String KEY_BUTTON_UNINSTEAD = "uninsteadbutton";
    /**
     * 面试评价查看按钮
     */
    String KEY_BUTTON_VIEWBTN = "viewbtn";

    /**
     * 面试标题
     */
    String KEY_INTERVIEW_TITLE = "intvtit";

    /**
     * 面试状态
     */
    String KEY_INTERVIEW_STATE = "intvsts";

    /**
     * 面试时间
     */
    String KEY_INTERVIEW_TIME = "intvtime";

    /**
     * 面试地址
     */
    String KEY_INTERVIEW_ADDRESS = "intvaddress";

    /**
     * 房间
     */
    String KEY_INTERVIEW_ROOM = "intvroom";

    /**
     * 面试方式
     */
    String KEY_INTERVIEW_WAY = "intvway";

    /**
     * 面试类型
     */
    String KEY_INTERVIEW_TYPE = "intvttype";

    /**
     * 面试环节
     */
    String KEY_INTERVIEW_PROCESS = "intvstg";

    /**
     * 面试官
     */
    String KEY_INTERVIEWER_NAME = "intver";

    /**
     * 面试评估状态
     */
    String KEY_INTERVIEW_EVAL_STATUS = "invtevlsts";

    /**
     * 面试评估时间
     */
    String KEY_INTERVIEW_EVAL_TIME = "intvevltime";

    /**
     * 面试评估结果
     */
    String KEY_INTERVIEW_EVAL_RESULT = "intvevlrslt";

    /**
     * 面试评估结果-pass
     */
    String KEY_INTERVIEW_EVAL_RESULT_PASS = "pass";

    /**
     * 面试评估结果-wait
     */
    String KEY_INTERVIEW_EVAL_RESULT_WAIT = "wait";

    /**
     * 面试评估内容
     */
    String KEY_INTERVIEW_EVAL_CONTENT = "intvcontent";

    /**
     * 评估项信息
     */
    String KEY_EVLCONTENT = "evlcontent";

    /**
     * 当前登录人身份
     */
    String KEY_LOGIN_INENTITY = "currentpermiss";

    /**
     * 待评估Label
     */
    String KEY_LET_LABEL = "letlabel";

    /**
     * 生成面试人员的评估记录Label
     */
    String KEY_GENERATION_PEOPLE = "generpeople";

    /**
     * 代评估
     */
    String KEY_INST_EVAL = "insteval";

    /**
     * 评价申诉
     */
    String KEY_REPEVL = "repevl";


    //*******************************评估记录界面*******************************

    /**
     * 评估记录pk
     */
    String KEY_INTEV_PK = "intervpk";



    //面试评估记录单据内容
    String KEY_INTVEVL_LIST = "id,intvgroup,round,interviewcontent,intvevlrslt,interviewstatus,interviewevaluationtime,argintv,resume,interviewer,interviewevaluator,handlestatus";

    //获取面试评估记录with条件
    String KEY_INTVEVL_APPLY = "application = ? and enable = ?";

    //面试组单据内容
    String KEY_GROUP_LIST = "id as groupId,roundid,intvdate,intvstarttime,interviewlocation,interviewroom,admindivision";
    //根据面试日期倒序
    String KEY_INTVDATE_DESC="intvdate DESC";
    //根据面试开始时间倒序
    String KEY_STARTTIME_DESC="intvstarttime DESC";

    /**
     * Same column as the intvgroup entry of KEY_INTVEVL_LIST, the second of its twelve selected
     * fields.
     */
    String KEY_INTVEVL_GROUPID="intvgroup";
    /**
     * Matches the alias given to id in KEY_GROUP_LIST ("id as groupId"), so changing either string
     * alone leaves them out of step.
     */
    String KEY_GROUPID_ALIAS="groupId";
    String KEY_INTERVIEWER="interviewer";
    String KEY_ARGINTV="argintv";
    /**
     * Shares its name and value with IntvConstants.KEY_ROUND, as do several keys around it, such
     * as KEY_ARGINTV, KEY_INTERVIEWROOM and KEY_INTVDATE; a class implementing both interfaces
     * must qualify such names.
     */
    String KEY_ROUND="round";
    String KEY_INTERVIEWEVALUATOR="interviewevaluator";
    String KEY_INTERVIEWTITLE="interviewtitle";
    String KEY_INTERVIEWSTATUS="interviewstatus";
    String KEY_INTERVIEWLOCATION="interviewlocation";
    String KEY_INTERVIEWROOM="interviewroom";

    String KEY_INTERVIEWTHEME="interviewtheme";
    String KEY_INTERVIEWSTAGE="interviewstage";
    String KEY_INTERVIEWEVL="interviewevl";
    String KEY_INTERVIEWMETHOD="interviewmethod";
    String KEY_INTERVIEWCONTENT="interviewcontent";
    String KEY_INTVEVLRSLT="intvevlrslt";
    String KEY_INTERVIEWEVALUATIONTIME="interviewevaluationtime";
    /**
     * KEY_INTVDATE and KEY_INTVSTARTTIME are the columns that KEY_INTVDATE_DESC and
     * KEY_STARTTIME_DESC sort on, and both are selected in KEY_GROUP_LIST.
     */
    String KEY_INTVDATE="intvdate";
    String KEY_INTVSTARTTIME="intvstarttime";
    String KEY_ID = "id";
    String KEY_CARDPANEL="cardentryflexpanelap5";
    String KEY_APPLICATIONID="applicationid";
    /**
     * Same value as IntvConstants.KEY_ADMINDIVISION and the last column of KEY_GROUP_LIST.
     */
    String KEY_CITY="admindivision";
    //地址查询字段（含省份、全称）
    String KEY_CITY_SELECTPROPERTIES = "id,name,fullname,basedatafield.name,parent.name,parent.basedatafield.name,parent.parent.name,parent.parent.basedatafield.name";
    /**
     * These five paths are entries of KEY_CITY_SELECTPROPERTIES, numbered from the top ancestor
     * down. ONE reads parent.parent (two levels up), TWO reads parent, and THREE reads the
     * selected record itself. For example, KEY_ONELEVEL is the eighth and last entry of that list.
     */
    String KEY_ONENAME="parent.parent.name";
    String KEY_ONELEVEL="parent.parent.basedatafield.name";
    String KEY_TWONAME="parent.name";
    String KEY_TWOLEVEL="parent.basedatafield.name";
    String KEY_THREELEVEL="basedatafield.name";
    String KEY_CITY_NAME="addressname";

    String KEY_RECRNAME="recrname";
    String KEY_COMBOFIELD   = "combofield";
    String KEY_BUTTON_URGEBUTTON="urgebutton";
    String KEY_BUTTON_UNARRIVED="unarrived";
    String INTERCOUNT="interCount";
    String INTERFLEX="interflex";

    //评价维度实体分录
    String KYE_SUBANSWER="subanswer";
    //评价维度分录中的备注
    String KYE_COMMENT="comment";
    //评价维度实体中的问卷
    String KYE_INTVEVLQUNR="intvevlqunr";
    //评价维度实体中的评估
    String KYE_INTVEVL="intvevl";
    //评价维度
    String KYE_INSPECTDIM="inspectdim";
    //评价问卷关联评价问题
    String KYE_INSPECTQU="inspectqu";
    //评价问卷选项
    String KYE_SUBOPTION="suboption";
    String KYE_STATUS = "status";

    //修改前的面试时间
    String KEY_OLDINTVTIME = "oldintvtime";

}
