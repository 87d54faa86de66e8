/*
 * Constants for the resume screening forms: control keys, close-callback ids, form parameter
 * names, feedback status codes and numeric sizes. A static initializer builds three single-entry
 * maps of localized submit messages. The nested ConclusionStatus enum ties each screening
 * conclusion code to an icon path, a background colour, a tag and a display name. Its getEnum
 * method turns a string code back into a member and falls back to the not-yet-answered default.
 */
package kd.tsc.tsirm.common.constants.resumefilter;

import com.google.common.collect.Maps;

import java.util.Map;

import kd.bos.dataentity.resource.ResManager;

/**
 * @Description: 简历筛选常量类
 */
public class ResumeFilterConstants {
    // 按钮 - 确定
    public static final String BTN_OK = "btnok";
    // 候选人，多选基础数据控件
    public static final String MULBASEDATA_PRESENTEE = "presentee";
    // 候选人，编辑框
    public static final String TXT_CANDIDATE = "txtcandidate";
    // 筛选备注编辑框
    public static final String TXT_FILTERREMARKS = "txtfilterremarks";
    // 推荐时间
    public static final String DATE_FILTERRECOMMENDTIME = "dtfilterrecommendtime";
    // 附件
    public static final String BASEDATA_APPFILE = "appfile";
    // 招聘类型，基础数据控件
    public static final String KEY_RECRUITTYPE = "recruittype";
    // 筛选处理人
    public static final String BASEDATA_FILTERHANDLEPEOPLE = "filterhandlepeople";
    // 候选人，基础数据控件
    public static final String BASEDATA_CANDIDATE = "candidate";
    // 流程任务
    public static final String TXT_FLOWTASKNUM = "flowtasknum";
    // 招聘岗位，基础数据控件
    public static final String BASEDATA_POSITION = "recruitmentposition";
    // 招聘进程，基础数据控件
    public static final String BASEDATA_RECRUITMENTSTAGE = "recruitmentstage";

    // 截止时间
    public static final String DATE_DEADLINE = "filterdeadline";
    // 反馈时间
    public static final String DATE_FEEDBACKTIME = "filterfeedbackcontime";
    // 反馈状态，基础数据控件
    public static final String CMB_FEEDBACKSTATUS = "filterfeedbackstatus";
    // 推荐人
    public static final String USER_FILTERRECOMMENDER = "filterrecommender";
    // 推荐候选人来源，基础数据控件
    public static final String BASEDATA_RESSCR = "resscr";
    // 邮箱为空的用户
    public static final String TXT_USERWITHOUTEMAIL = "txtuserwithoutemail";
    // 已推荐此岗位
    public static final String LBL_REPEATRECOMNUM = "lbl_repeatrecomnum";
    // 候选人
    public static final String TXT_PRESENTEENAME = "txt_presenteename";
    // 岗位
    public static final String TXT_POSITIONNAME = "txt_positionname";

    // 文件推荐异步事件参数 - 来源任务Id key
    public static final String KEY_RESSCRTASKID = "resscrtaskid";
    // 筛选结论
    public static final String CMB_FEEDBACKCONCLUSION = "filterfeedbackconclusion";
    // 筛选意见
    public static final String CMB_FILTEROPINION = "filteropinion";
    // 标题
    public static final String LABELAP41 = "labelap41";
    // 大卡片
    public static final String CARDENTRYFLEXPANELAP = "cardentryflexpanelap8";
    // 大卡片
    public static final String CARDENTRYFLEXPANELAPS = "cardentryflexpanelap11";
    // 选择的附件 Flex
    public static final String KEY_SELECTEDAPPFILEFLEX = "flex_selectedappfile";
    // 附件卡片 消息模板
    public static final String KEY_MSG_TPL = "msg_tpl_flexpanelap";
    // 弹出多选框关闭回调标识 - bos_user
    public static final String CLOSECALLBACK_BOSUSER = "userListCloseCallBack";
    // 查询邮箱为空的用户关闭回调标识
    public static final String CLOSECALLBACK_CHECKEMAIL = "checkemail";
    // 设置推荐数量关闭回调标识
    public static final String CLOSECALLBACK_REPEATRECOM = "repeatRecommend";
    // 锁定附件提示弹出框标识
    public static final String CLOSECALLBACK_LOCKAPPFILETIP = "lockAppfileTip";
    // 简历筛选反馈确定按钮回调标识
    public static final String CLOSECALLBACK_FEEDBACK = "resumeFilterFeedBack";
    // 候选人Id缓存
    public static final String CACHE_PRESENTEEIDLIST = "tssrm-fr-presenteeIdList";

    // 表单标识 - 用户
    public static final String PAGE_USER_BOSUSER = "bos_user";
    // 表单标识 - 用户树形F7
    public static final String PAGE_USER_BOSUSERF7 = "bos_usertreelistf7";
    // 表单标识 - 组织
    public static final String PAGE_BOSORG = "bos_org";
    // 分录 - 简历筛选反馈
    public static final String PAGE_RESUMEFILTERINFO = "tsirm_resumefilterir";

    // 表单参数名称 - 重复推荐的岗位列表
    public static final String CUSTOMPARAM_REPEATRECOMLIST = "repeatRecommendList";
    // 表单参数名称 - 候选人Id列表
    public static final String CUSTOMPARAM_PRESENTEELIST = "presenteeIdList";
    // 表单参数名称 - 候选人、邮箱对
    public static final String CUSTOMPARAM_NOEMAILLIST = "presenteeWithoutEmailList";
    // 表单参数名称 - 附件id数组
    public static final String CUSTOMPARAM_APPFILEIDS = "appfileids";
    // 简历筛选反馈状态 - 未反馈
    public static final String STATUS_NOTFEEDBACK = "1";
    // 简历筛选反馈状态 - 超期未反馈
    public static final String STATUS_NOTFEEDBACKOUTTIME = "2";
    // 简历筛选反馈状态 - 已反馈
    public static final String STATUS_FEEDBACK = "3";
    // 截止时间计算规则
    public static final Integer DEADLINE_CALCURULE = 3;
    // 重复推荐
    public static final Integer REPEATRECOM_MAPSIZE = 7;
    // 重复推荐的岗位 最大长度
    public static final Integer RESSCRRECOMMEND_RETURNMAPSIZE = 3;
    // 简历筛选反馈点击确定 结果map
    public static final Integer DOFEEDBACK_RESULTMAP = 3;
    // 候选人显示 显示最大长度
    public static final Integer CANDIDATENAME_DEFAULTSHOWLEN = 4;
    // 招聘来源、推荐人来源 - Id
    public static final String RESSCR_REFERENCES_ID = "RESSCR_REFERENCES_ID:";
    // 面试日历或筛选成功弹窗关闭回调标识
    public static final String CLOSECALLBACK_INTVCALENDAR = "close_intvcalendar_or_filtersuccpop";
    // 显示面试按钮
    public static final String BTN_SHOW_INTERVIEW = "showinterviewbtn";
    // 下一步按钮
    public static final String BTN_NEXT_STEP = "nextstep";

    // 成功推荐主键Id参数 - 供跳转面试安排面试时使用
    public static final String PARAM_SUCCESSPKIDS = "successPkIds";
    /**
     * Plain control key; unlike the maps that follow, it needs no lookup at run time.
     */
    public static final String TBL_CLOSE = "tblclose";
    // 提交结果提示信息
    public static final Map<String, String> RECOM_SUCC = Maps.newHashMapWithExpectedSize(3);
    /**
     * Holds one entry under "tip". Like its neighbours, this map is public and mutable, so a put
     * or remove by any caller changes it for every later reader.
     */
    public static final Map<String, String> RECOM_TIP = Maps.newHashMapWithExpectedSize(3);
    /**
     * Holds one entry under "fail"; read it by that key, not by "success" or "tip".
     */
    public static final Map<String, String> RECOM_FAIL = Maps.newHashMapWithExpectedSize(3);

    static {
        // ResManager.loadKDString takes the default text, a resource key and a resource project.
        // It runs once, during class initialization, so the stored message is fixed from then on
        // and is not looked up per call.
        RECOM_SUCC.put("success",
                ResManager.loadKDString("提交成功", "ResumeFilterConstants_0", "tsc-tsrbs-formplugin",
                new Object[0]));
        // Default text says the submit failed because every candidate was withdrawn from
        // interviewer screening.
        RECOM_TIP.put("tip",
                ResManager.loadKDString("提交失败，你已全部取消将候选人推荐给面试官筛选。",
                "ResumeFilterConstants_1", "tsc-tsrbs-formplugin", new Object[0]));
        // Stored under "fail" with the generic submit-failure text.
        RECOM_FAIL.put("fail",
                ResManager.loadKDString("提交失败", "ResumeFilterConstants_2", "tsc-tsrbs-formplugin",
                new Object[0]));
    }

    // 简历筛选结论状态
    public enum ConclusionStatus {
        /**
         * Code -1 marks overdue feedback. It shares its icon and tag with CONCLUSION_DEFAULT, so
         * only the code and the status name tell the two apart.
         */
        CONCLUSION_OUTTIME(-1, "/icons/pc/state/hr_wfk_16_16.png",
                "#EDF2FD", "conclusionStatus_0", "超期未反馈"),
        /**
         * Code 0; getEnum also returns this member for null, empty or unmatched codes.
         */
        CONCLUSION_DEFAULT(0, "/icons/pc/state/hr_wfk_16_16.png",
                "#EDF2FD", "conclusionStatus_0", "未反馈"),
        /**
         * Every member uses the same background colour, so colour alone never distinguishes
         * conclusions.
         */
        CONCLUSION_SUITABLE(1, "/icons/pc/state/hr_hs_16_16.png",
                "#EDF2FD", "conclusionStatus_1", "合适"),
        CONCLUSION_NOTSUITABLE(2, "/icons/pc/state/hr_mistake_22_22.png",
                "#EDF2FD", "conclusionStatus_2", "不合适"),
        CONCLUSION_TURNTOPOSITION(3, "/icons/pc/state/hr_ refresh_22_22.png",
                "#EDF2FD", "conclusionStatus_3", "转职位"),
        CONCLUSION_PENDING(4, "/icons/pc/state/hr_dd_16_16.png",
                "#EDF2FD", "conclusionStatus_4", "待定");




        /**
         * These fields are set only in the constructor and are read only through getters, so a
         * member's values stay fixed.
         */
        private Integer code;
        private String icon;
        private String backColour;
        private String tag;
        private String statusName;

        /**
         * Runs once per member, with the values listed above, when the enum class is initialized.
         */
        ConclusionStatus(Integer code, String icon, String backColour, String tag, String statusName) {
            this.code = code;
            this.icon = icon;
            this.backColour = backColour;
            this.tag = tag;
            this.statusName = statusName;
        }
        /**
         * Tries the members in declaration order and returns the one whose code equals the parsed
         * string. A null or "" input, or a number with no match such as "9", yields
         * CONCLUSION_DEFAULT. A non-numeric input such as "a" makes Integer.parseInt throw
         * NumberFormatException, which reaches the caller.
         */
        public static ConclusionStatus getEnum(String code) {
            if (null == code || "".equals(code)) {
                return CONCLUSION_DEFAULT;
            }
            // For example, "-1" matches CONCLUSION_OUTTIME on the first pass, and "4" matches
            // CONCLUSION_PENDING on the last.
            for (ConclusionStatus conclusion: ConclusionStatus.values()) {
                // The Integer field is unboxed and compared by value with the int from parseInt;
                // the string is parsed again on each pass.
                if (conclusion.code == Integer.parseInt(code)) {
                    return conclusion;
                }
            }
            // Reached only for numeric codes outside -1 to 4.
            return CONCLUSION_DEFAULT;
        }

        /**
         * Returns a boxed Integer, so comparing two results with == compares references rather
         * than values.
         */
        public Integer getCode() {
            return code;
        }

        public String getIcon() {
            return icon;
        }

        public String getBackColour() {
            return backColour;
        }

        /**
         * CONCLUSION_OUTTIME and CONCLUSION_DEFAULT share this tag, so it does not identify a
         * single member.
         */
        public String getTag() {
            return tag;
        }

        /**
         * The display name is a fixed literal, not loaded through ResManager like the submit
         * messages.
         */
        public String getStatusName() {
            return statusName;
        }
    }
}
