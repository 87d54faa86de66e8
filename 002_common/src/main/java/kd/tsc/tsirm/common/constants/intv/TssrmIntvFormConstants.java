/*
 * Holds string and list constants for the interview forms: control, field, toolbar-bar and
 * operation keys. They are grouped into nested interfaces for the cancel-interview flow, the
 * interview detail and info pages, group entries, urge-evaluation bars, modify operations and the
 * interview list. Several keys share a value and must stay in step if one changes: INTVINFO_FLEX
 * and KEY_INTV_INFO_FLEX are both "intvinfoflex". Each OPERATE_* code is the lower-case form of
 * its MODIFY_* field key. IntvDetail.BUTTON_LIST is a fixed-size Arrays.asList list built from
 * BAR_MODIFY, two UrgeEvaluation bar keys and "bar_refresh". Renaming those bar constants
 * therefore changes the list, and the list supports set but not add or remove.
 */
package kd.tsc.tsirm.common.constants.intv;

import java.util.Arrays;
import java.util.List;

/**
 * 面试表单常量
 */
public interface TssrmIntvFormConstants extends IntvFormConstants {

    /**
     * 申请单取消面试
     */
    interface CancelAppFileIntv {
        /**
         * 申请单取消面试按钮---取消面试
         */
        String BUTTON_CANCLE = "cancelIntv";

        /**
         * < 面试取消工具栏 > 标识.
         */
        String BAR_CANCLE = "bar_cancelintv";

        /**
         * 一次调度中进行取消操作的候选人个数上限.
         */
        Integer MAX_INTV_CANCEL_PEOPLE_NUMBER = 200;
    }

    /**
     * 面试明细表单
     * "tsirm_intvinfo"
     */
    interface IntvDetail {
        /**
         * 签到
         */
         String S_1010 = "1010";

        /**
         * 缺席
         */
         String S_1040 = "1040";

        /**
         * 作为面试官安排面试
         */
        String S_1030030 = "1030030";

        /**
         * 顿号
         */
         String SEPARATORS = "、";
        /**
         * 中文逗号
         */
        String COMMA = "，";

        /**
         * 催评价
         */
        String KEY_URGEEVL = "urgeevl";
        /**
         * 拒绝理由
         */
        String REFUSEREASON = "refusereason";
        /**
         * 面试评价人字段
         */
        String INTERVIEWEVALUATOR = "interviewevaluator";
        /**
         * 面试评价内容字段
         */
        String INTERVIEW_CONTENT = "interviewcontent";
        /**
         * 面试评价时间字段
         */
        String INTERVIEW_EVALUATIONTIME = "interviewevaluationtime";
        /**
         * 面试官字段
         */
        String INTERVIEWER = "interviewer";
        /**
         * 面试评价结果字段
         */
        String INTVEVLRSLT = "intvevlrslt";

        /**
         * 代评价
         */
        String KEY_AGENTEVL = "agentevl";

        /**
         * 写评价
         */
        String KEY_WRITEEVL = "writeevl";

        /**
         * 面试官分录标识
         */
        String KEY_ENTRY_ENTITY = "entryentity";

        /**
         * 面试回复状态字段
         */
        String INTERVIEW_STATUS = "interviewStatus";

        /**
         * 面试回复内容字段
         */
        String INTERVER_ANSWER = "interveranswer";

        /**
         * 面试信息弹性域
         */
        String INTVINFO_FLEX = "intvinfoflex";

        /**
         * 面试开始时间字段
         */
        String INTV_STARTTIME = "intvstarttime";

        /**
         * 面试结束时间字段
         */
        String INTV_ENDTIME = "intvendtime";

        /**
         * 面试地点字段
         */
        String INTERVIEW_ROOM = "interviewroom";

        /**
         * 面试官字段和属性字段
         */
        String INTERVIEWER_NAME = "interviewer.name";

        /**
         * 面试官label
         */
        String KEY_INTVER1 = "intver1";

        /**
         * 面试官回复
         */
        String KEY_INTVERREPLY = "intverreply";

        /**
         * 面试官label2
         */
        String KEY_INTVER2 = "intver2";

        /**
         * 逗号label
         */
        String KEY_COMMALABEL = "commalabel";

        /**
         * 收起面试评价
         */
        String KEY_CLOSEEVL = "closeevl";

        /**
         * 查看更多面试评价
         */
        String KEY_OPENEVL = "openevl";

        /**
         * 可操作工具栏面板
         */
        String KEY_TOOLBARAP = "toolbarap";

        /**
         * 候选人头像
         */
        String KEY_CANDIDATEPICTURE = "candidatepicture";

        /**
         * 候选人面试时间
         */
        String KEY_INTVCANDATE = "intvcandate";

        /**
         * 候选人的应聘职位
         */
        String KEY_POSITION = "position";

        /**
         * 候选人的面试结果
         */
        String KEY_INTVRESULT = "intvresult";

        /**
         * 候选人照片动态属性字段
         */
        String PHOTO = "photo";

        /**
         * 候选人姓名动态属性字段
         */
        String FULLNAME = "fullname";
        /**
         * 候选人应聘职位属性字段
         */
        String POSITION_NAME = "position.name";
        /**
         * 申请单安排面试key
         */
        String APPFILE_KEY = "key_appFileTask";
        /**
         * 面试简要信息弹性域
         */
        String KEY_INTV_INFO_FLEX = "intvinfoflex";
        /**
         * index属性字段
         */
        String INDEX = "index";
        /**
         * 识别编号GROUPID属性字段
         */
        String GROUPID = "groupid";
        /**
         * 面试评价分组表单字段标识
         */
        String KEY_GROUPING = "grouping";
        /**
         * 管道字段标识
         */
        String KEY_PIPELINE = "pipeline1";
        /**
         * 面试官回复弹性域
         */
        String KEY_INTVER_REPLY_FLEX = "intverrelapyflex";
        /**
         * 操作数据辅助label标识
         */
        String KEY_OPERATION = "operation";
        /**
         * 评价结果辅助label标识
         */
        String KEY_VIEWEVLINFO = "viewevlinfo";
        /**
         * 待判定卡标识
         */
        String KEY_DETERMINE = "determinelabel";
        /**
         * 未通过卡标识
         */
        String KEY_NOPASS = "nopasslabel";
        /**
         * 通过卡标识
         */
        String KEY_PASS = "passlabel";
        /**
         * 评价中卡标识
         */
        String KEY_PROCESS = "processlabel";
        /**
         * 已取消卡标识
         */
        String KEY_CANCEL = "cancellabel";
        /**
         * 未评价卡标识
         */
        String CARD_NOTEVL = "card_notevl";
        /**
         * 待判定卡标识
         */
        String CARD_DETERMINE = "card_determine";
        /**
         * 未通过卡标识
         */
        String CARD_NOPASS = "card_nopass";
        /**
         * 通过卡标识
         */
        String CARD_PASS = "card_pass";
        /**
         * 面试评价信息字段
         */
        String KEY_INTV_EVL_FLEX = "intvevlflex";

        /**
         * 评价卡片分录
         */
        String KEY_EVL_CARD_ENTRY = "evlcardentry";
        /**
         * 面试评价分录轮次id字段
         */
        String ROUND_ID = "round.id";
        /**
         * 评价表单Id字段
         */
        String KEY_EVL_TABLE_ID = "evltableid";

        /**
         * 评价查询分录标识
         */
        String KEY_EVALUATION = "evaluation";

        /**
         * 评价表单标识
         */
        String KEY_EVLID = "evlid";

        /**
         * 评价卡面板id属性字段
         */
        String KEY_PKVALUE = "pkvalue";
        /**
         * 修改签到字段
         */
        String MODIFY_SIGN_STATUS = "modifySignStatus";
        /**
         * 修改签到操作编码
         */
        String OPERATE_SIGN_STATUS = "modifysignstatus";
        /**
         * 修改回复字段
         */
        String MODIFY_REPLY = "modifyReply";
        /**
         * 修改回复操作编码
         */
        String OPERATE_REPLY = "modifyreply";
        /**
         * 修改整体结果字段
         */
        String MODIFY_TOTAL_RESULT = "modifyTotalResult";
        /**
         * 修改整体结果操作编码
         */
        String OPERATE_TOTAL_RESULT = "modifytotalresult";
        /**
         * 整体结果字段
         */
        String TOTALRESULT = "totalResult";

        /**
         * 回复
         */
        String REPLY = "reply";
        /**
         * 面试-签到
         * 对应面试安排表表单字段
         */
        String SIGNIN_STATUS = "signinstatus";

        /**
         * 弹性面板5
         */
        String KEY_FLEX_5 = "flexpanelap5";

        /**
         * 查看态
         */
        String VIEW = "view";

        /**
         * 编辑态
         */
        String EDIT = "edit";

        /**
         * 面试状态字段
         */
        String INTERVIEWSTATUS = "interviewstatus";

        /**
         * 修改栏标识
         */
        String BAR_MODIFY = "bar_modify";

        /**
         * 取消栏标识
         */
        String BAR_CANCLE = "bar_cancle";

        /**
         * 按钮标识
         */
         List<String> BUTTON_LIST = Arrays.asList(
                 BAR_MODIFY,
                 UrgeEvaluation.BAR_URGE_EVL,
                 UrgeEvaluation.BAR_URGER_REPLY,
                 "bar_refresh"
         );

        /**
         * 面试安排
         */
        String KEY_INTERVIEW_ARRANGEMENT = "argintv";


        /**
         * 面试轮次
         */
        String KEY_INTERVIEW_ROUND = "intvround";

        /**
         * 轮次下面试
         */
        String KEY_INTERVIEW_GROUP = "intvgroup";

        /**
         * 星期
         */
        String KEY_DAY_OF_WEEK = "dayofweek";

        /**
         * 页签标题
         */
        String KEY_TITLE = "title";

        /**
         * 页签行标
         */
        String KEY_STATUS = "status";

        /**
         * 左括号
         */
        String LEFT_PARENTHESES = "leftparentheses";

        /**
         * 右括号
         */
        String RIGHT_PARENTHESES = "rightparentheses";

    }

    /**
     * 面试信息(tsirm_intvinfo)
     */
    interface IntvInfo {
        /**
         * 评价表单提交
         */
        String EVLFORMSUBMIT = "evlFormSubmit";
        /**
         * 代评价、写评价面板
         */
        String EVLINFOPANELAP = "evlinfopanelap";
        /**
         * 线
         */
        String LINE = "line";
        /**
         * 分录
         */
        String KEY_ENTRY_ENTITY = "entryentity";

        /**
         * 代评价信息
         */
        String KEY_AGENT_EVALUATION_INFO = "left_brackets,interviewevaluator,agentevlendlabel,right_brackets";
        /**
         * 评价链接
         */
        String KEY_EVLLINK_PANELAP = "cardentryflexpanelap";
    }

    /**
     * 分录面板上的分组信息
     */
    interface GroupInfo {
        /**
         * 面试分组弹性框
         */
        String INTERVIEWFLEX = "interviewflex";
        /**
         * 视频信息弹性域
         */
        String VIDEOFLEX = "videoflex";
        /**
         * 弹性框3
         */
        String FLEXPANELAP_3 = "flexpanelap3";
        /**
         * 面试安排-面试分录-面试时间
         */
        String KEY_INTV_TIME = "intvtime";
        /**
         * 面试安排-面试分录-面试地址
         */
        String KEY_INTV_ADDR = "intvaddr";
        /**
         * 面试安排-面试分录-会议地址
         */
        String KEY_INTV_ROOM = "intvroom";

        /**
         * 面试官视频地址
         */
        String KEY_INTVERVEDIOADDRESSE = "intvervedioaddress";

        /**
         * 候选人视频地址
         */
        String KEY_CANDATEVEDIOADDRESS = "candatevedioaddress";

    }

    /**
     * 催评价与催评价人答复
     */
    interface UrgeEvaluation {

        /**
         * "< 催评价 > 栏"的 编号 .
         */
        String BAR_URGE_EVL = "bar_urgeevl";

        /**
         * 列表上"< 催评价 > 栏"的 编号 .
         */
        String BAR_LIST_URGE_EVL = "bar_list_urgeevl";

        /**
         * "< 催评价人答复 > 栏"的 编号 .
         */
        String BAR_URGER_REPLY = "bar_urgereply";

        /**
         * 列表上"< 催评价人答复 > 栏"的 编号 .
         */
        String BAR_LIST_URGER_REPLY = "bar_list_urgereply";
    }

    /**
     * 修改操作相关常量
     */
    interface ModifyOperation {
        /**
         * 修改操作对应的key
         */
        String MODIFY_KEY = "modify_key";
        /**
         * 回复
         */
        String REPLYSTATUS = "replystatus";
        /**
         * 签到
         */
        String SIGNSTATUS = "signstatus";
        /**
         * 整体结果
         */
        String TOTALRESULT = "totalresult";
        /**
         * 空参数
         */
        String NULL = "null";
    }

    /**
     * Keys for the interview list page. ARGINTV has the same value, "argintv", as
     * IntvDetail.KEY_INTERVIEW_ARRANGEMENT, and TAB_AP matches TsivpIntvFormConstants.Table.TAB_AP
     * ("tabap"), so the duplicated values must be kept equal. APPFILETASK is "appfiletask", the
     * TSIRM_APPFILETASK identifier without its "tsirm_" prefix.
     */
    interface IntvList {

        /**
         * 面试安排
         */
        String ARGINTV = "argintv";
        /**
         * 申请单安排面试任务
         */
        String APPFILETASK = "appfiletask";
        /**
         * 面试安排tab
         */
        String TAB_AP = "tabap";
    }
}
