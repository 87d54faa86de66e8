/*
 * Collects the string keys that identify pages, forms and entities, so callers refer to a named
 * constant instead of repeating the literal. Every member is a String field of an interface, which
 * Java makes public, static and final whether or not those modifiers are written. Each is a
 * compile-time constant that javac copies into any class reading it, so a changed value reaches
 * callers only after they are recompiled. Several names share one value: PAGE_RSM, PAGE_TSIRM_RSM
 * and PAGE_KEY_RSM_COMPLETE all hold "tsirm_rsm", so an equality test on the value cannot tell
 * which constant supplied it.
 */
package kd.tsc.tsirm.common.constants;

/**
 * 存放元数据id,减少硬编码
 */
public interface TSIRMMetaDataConstants {
    /**
     * 人才池管理列表-公开设置页面
     */
    public static final String PAGE_SRRSM = "tsirm_srrsm";

    /**
     * 简历FormPage应用级
     */
    public static final String TSIRM_APPFILE = "tsirm_appfilemdl";

    /**
     * 简历流程状态记录模型
     */
    public static final String TSIRM_APPFILESTATUSREC = "tsirm_appfilestatusrectpl";

    /**
     * 简历头像模板
     */
    public static final String TSIRM_APPFILEHEAD = "tsirm_head_template";

    /**
     * 抽屉页面-社保地淘汰
     */
    public static final String PAGE_APPFILE_ELIMINATION = "tsirm_appfile_elimination";

    /**
     * 非级联 变更阶段与状态
     */
    public static final String PAGE_CHANGESTAGESTATUS = "tsirm_changestagestatus";

    /**
     * 简历F7调动简历业务列表
     */
    public static final String PAGE_TRANSFERPOSLISTF7 = "tsirm_transferposlistf7";

    /**
     * 候选人简历-编辑视图
     */
    public static final String TSIRM_POSITION_ADD = "tsirm_position";

    /**
     * 岗位推荐列表查询过滤弹出框
     */
    public static final String PAGE_FILTERRECOMMEND = "tsirm_filterrecommend";

    /**
     * 单次安排面试页面
     */
    public static final String PAGE_ARRANGEINTV = "tsirm_argintv";

    /**
     * 更新面试安排页面
     */
    public static final String PAGE_RSMINVITEUPDATE = "tsirm_srrsminviteupdate";

    /**
     * 面评列表简历的面试结果
     */
    public static final String TSIRM_INTVEVL = "tsirm_intvevl";

    /**
     * 面试安排至没人此面试任务面评记录的回答项数
     */
    public static final String TSIRM_INTVEVLANS = "tsirm_intvevlans";

    /**
     * 面试安排-标签展示
     */
    public static final String TSIRM_LABEL_SHOW = "tsirm_label_show";

    /**
     * 面试安排人基础信息
     */
    public static final String TSIRM_INTVROUNDENTRY = "tsirm_intvroundentry";

    /**
     * 面试安排展示备注面评组基础信息
     */
    public static final String TSIRM_INTVGROUPENTRY = "tsirm_intvgroupentry";

    /**
     * 面试安排备注面试任务数
     */
    public static final String TSIRM_INTVTASK = "tsirm_intvtask";

    /**
    * 面试安排-面评任务实体
    */
    public static final String TSIRM_INTVEVALTASK = "tsirm_intvevaltask";

    /**
    * 面评记录-对象环节问答回答集合，子单据
    */
    public static final String TSIRM_INTERVERANSWER = "tsirm_interveranswer";

    /**
    * 面评记录-面评结果集合，子单据
    */
    public static final String TSIRM_INTVEVLENTRY = "tsirm_intvevlentry";

    /**
    * 简历页面应用级
    */
    public static final String TSSR_POSITION_ADD = "tsirm_position";

    /**
    * 简历查看页
    */
    public static final String TSSR_APPFILE_VIEW = "tsirm_appfile_view";

    /**
    * 面评实体
    */
    public static final String TSIRM_INTVEVAL_TASKIR = "tsirm_intvevaltaskir";

    /**
    * 安排面试-面评组集合，子单据
    */
    public static final String TSIRM_INTVGROUP = "tsirm_intvgroup";

    /**
    * 安排面试-面试人集合，子单据
    */
    public static final String TSIRM_INTVROUND = "tsirm_intvround";

    /**
    * 面评列表
    */
    public static final String TSIRM_INTVTASKLIST = "tsirm_intvevl";

    /**
    * 安排面试-回答项集合，子单据
    */
    public static final String TSIRM_ANSWER = "tsirm_answer";

    /**
     * 批量回复
     */
    public static final String TSIRM_MODIFYREPLY = "tsirm_modifyreply";

    /**
     * 批量修改标签（签到状态 1.签到状态有 “已签到”和“待签到”两种，面试官不可修改签到状态 标签分类为签到 2.面试结果有 “通过”、“待定”、“拒绝”、三种，当标签分类改为签到之后，签到的结果直接影响面试结果， 当签到状态标签为“已签到”，面试结果标签为“通过”时，系统给授权面试安排管理的员工发送微信模板，提醒消息， 签到成功提醒，然后员工决定是否发起人面或者系面）
     */
    public static final String TSIRM_MODIFYSIGNSTATUS = "tsirm_modifysignstatus";

    /**
     * 批量修改结果解析（对人面评结果通过标签映射为签到结果,系面结果通过标签映射为面试结果）-与上面OP修改标签同一张表单，只是公式解析
     */
    public static final String TSIRM_MODIFYTOTALRESULT = "tsirm_modifytotalresult";

    /**
     * 简历投递列表（官网用）
     */
    public static final String TSIRM_RDELIVERYLIST = "tsirm_rdeliverylist";

    /**
     * 内推记录
     */
    public static final String TSIRM_INTRECO_RECORD = "tsirm_intreco_record";

    /**
     * 记录业务表单
     */
    public static final String TSIRM_BIZCOUNT = "tsirm_bizcount";
    /**
     * 简历导入页
     */
    public static final String PAGE_TSIRM_EXAMFILE = "tsirm_examfile";

    /**
     * 选择考试弹窗
     */
    public static final String PAGE_TSIRM_EXAMWRITTEN = "tsirm_examwritten";

    /**
     * 考试列表选择考试模板
     */
    public static final String PAGE_TSIRM_EXAMWRITTENTPL = "tsirm_examwrittentpl";

    /**
     * 安排面试流程实例
     */
    public static final String TSIRM_HIREAPPROVALSG = "tsirm_hireapprovalsg";

    /**
     * 安排面试列表
     */
    public static final String TSIRM_HIREAPPROVALSGCARD = "tsirm_hireapprovalsgcard";

    /**
     * 考试结果发送账单
     */
    public static final String PAGE_TSIRM_EXAMRESULT = "tsirm_examresult";

    /**
     * 可以安排人面或系面的列表实体
     */
    public static final String TSIRM_CANINTVENTRY = "tsirm_canintventry";

    /**
     * 不可以安排人面或系面的列表实体
     */
    public static final String TSIRM_CANNOTINTVENTRY = "tsirm_cannotintventry";

    /**
     * 日历类型面试安排
     */
    public static final String TSIRM_INTVCALENDARIR = "tsirm_intvcalendarir";

    /**
     * 渠道关系
     */
    public static final String TSIRM_CHANNELRELATION = "tsirm_channelrelation";

    /**
     * 推广设置
     */
    public static final String TSIRM_IRPOSTERCONF = "tsrom_rposterconf";

    /**
     * 职位预览页面
     */
    public static final String PAGE_INSPECTDIM = "tsirp_rposterview";

    /**
     * 职位转发页面
     */
    public static final String PAGE_FORWARD = "tsirp_rposterforward";

    /**
     * 管理岗职责管理页面
     */
    public static final String PAGE_IMAGEAP = "imageap";

    /**
     * 人才库分组数据
     */
    public static final String PAGE_RSM = "tsirm_rsm";

    /**
     * 自定义标准人才分组
     */
    public static final String TSIRM_STDRSM = "tsirm_stdrsm";

    /**
     * 岗位任职要求预览
     */
    public static final String PAGE_TSIRM_HIREJOBRANKBOX = "tsirm_hirejobrankbox";

    /**
     * 招聘推荐业务
     */
    public static final String PAGE_TSIRM_HIRERECOMMENDMODEL = "tsirm_hirerecommendmodel";

    /**
     * 查询人才
     * 发起招聘推荐
     */
    public static final String PAGE_TSIRM_HIRERECINITIATE = "tsirm_hirerecinitiate";

    /**
     * 单个人才发起招聘推荐
     */
    public static final String PAGE_TSIRM_HIRERECINITSINGLE = "tsirm_hirerecinitsingle";

    /**
     * 岗位任职要求
     */
    public static final String PAGE_TSIRM_JOBRANK = "tsirm_jobrank";

    /**
     * 招聘录用
     * 发起录用-招聘录用
     * 单个录用面板
     */
    public static final String PAGE_TSIRM_HIREINAPPFILE = "tsirm_hireinappfile";

    /**
     * 岗位任职要求发起
     */
    public static final String PAGE_TSIRM_JOBRANKBATCHINIT = "tsirm_jobrankbatchinit";

    /**
     * 岗位匹配业务
     */
    public static final String PAGE_TSIRM_JOBRANKBILLMODEL = "tsirm_jobrankbillmodel";

    /**
     * 头像文件夹选择框
     */
    public static final String TSIRM_HEADFRAME_PORTRAIT = "tsirm_headframe_portrait";

    /**
     * 从文件夹选择头像
     */
    public static final String TSIRM_HEAD_PORTRAIT = "tsirm_head_portrait";
    /**
     * 薪酬待遇单据页面
     */
    public static final String PAGE_TSIRM_HIRESALARYEXPT = "tsirm_hiresalaryexpt";

    /**
     * 操作结果展示页面
     */
    public static final String PAGE_APPFILEOPRESULT = "tsirm_appfileopresult";

    /**
     * 人才池管理
     */
    public static final String PAGE_TSIRM_TALENTPOOLMGT = "tsirm_talentpoolmgt";

    /**
     * 调动F7树型列表
     */
    public static final String PAGE_TALENTTREELISTF7 = "tsirm_talenttreelistf7";

    /**
     * 简历基础模板
     */
    public static final String TSIRM_APPFILETPL = "tsirm_appfiletpl";
    /**
     * 1、简历应用模板的编辑页 ——负责人使用，普通员工使用另一个——只读视图
     */
    public static final String TSIRM_APPFILE_MANAGE = "tsirm_appfile_viewm";
    /**
     * 普通成员使用的简历模板——只读显示 - 负责人使用，普通员工使用另一个——只读视图
     */
    public static final String TSIRM_APPFILE_CHARGE = "tsirm_appfile_viewc";

    /**
     * 录用核对单
     */
    public static final String TSIRM_HIRESALARYBOX = "tsirm_hiresalarybox";

    /**
     * 考试发送页面
     */
    public static final String PAGE_TSIRM_EXAMINATION = "tsirm_examination";

    /**
     * 背景调查
     */
    public static final String PAGE_TSIRM_BAKGROUNDSURVEY = "tsirm_bakgroundsurvey";

    /**
     * 无背调查看权限
     */
    public static final String PAGE_TSIRM_BACKGROUNDNOPERM = "tsirm_backgroundnoperm";

    /**
     * 录用批量下载提示页
     */
    public static final String PAGE_TSIRM_DOWNLOADAPPFILEBOX = "tsirm_downloadappfilebox";

    /**
     * Offer信息页面
     */
    public static final String PAGE_OFFERTAB = "tso_offerinfocard";

    /**
     * 人才库-分组页面
     */
    public static final String PAGE_RSM_DETAIL = "tsirm_srrsm_layout";

    /**
     * 人才库-奖励记录页面
     */
    public static final String PAGE_RREWARD_DETAIL = "tsirm_rreward_detail";

    /**
     * 人才库-积分记录页面
     */
    public static final String PAGE_RPOINT_DETAIL = "tsirm_rpoint_detail";

    /**
     * 人才库-流程状态页面
     */
    public static final String PAGE_RRECORD_DETAIL = "tsirm_rrecord_detail";

    /**
     * 人才池查看页面
     */
    public static final String PAGE_KEY_RSM_SIMPLE = "tsirm_srrsm";

    /**
     * 人才库-有重复申请提示框
     */
    public static final String PAGE_REPEAT_TIP = "tsirm_repeatedapplyprompt";

    /**
     * 简历参与业务表单
     */
    public static final String TSIRM_APPFILEPROC = "tsirm_appfileproc";

    /**
     * 简历结果反馈弹窗
     */
    public static final String TSIRM_FILTERFEEDBACKPOP = "tsirm_filterfeedbackpop";

    /**
     * 面试安排
     */
    public static final String TSIRM_ARGINTV = "tsirm_argintv";

    /**
     * 面试安排模板
     */
    public static final String TSIRM_ARGINTVTPL = "tsirm_argintvtpl";

    /**
     * 日历页面
     */
    public static final String TSIRM_INTVCALENDAR = "tsirm_intvcalendar";

    /**
     * 面试-简历预览页面
     */
    public static final String TSIRM_PREVIEWRESUME = "tsirm_previewresume";

    /**
     * 添加简历结果页面
     */
    public static final String TSIRM_ADDRESUMERESULT = "tsirm_addcandidateresult";

    /**
     * 简历原文页面
     */
    public static final String TSIRM_ORIGINALRESUME = "tsirm_originalresume";

    /**
     * 企业版简历投递列表（企业用）
     */
    public static final String TSIRM_RDELIVERYDETAILS = "tsirm_rdeliverydetails";

    /**
     * 简历查询-企业版简历投递列表
     */
    public static final String PAGE_APPFILETRACELIST = "tsirm_appfiletracelist";

    /**
     * 邮箱未配置提示页面
     */
    public static final String PAGE_NOTIFYNOEMAIL = "tsirm_notifynoemail";

    /**
     * 推荐期不可推荐提示页面
     */
    public static final String PAGE_NOTIFYREPEATRECOM = "tsirm_notifyrepeatrecom";

    /**
     * 简历处理-面试安排可安排人面，系面提示框
     */
    public static final String TSIRM_INTERVERANSWERGROUP = "tsirm_interveranswergroup";

    /**
     * 待面评列表按钮面评结果转入
     */
    public static final String TSIRM_INTVANSTRANSFER = "tsirm_intvanstransfer";


    /**
     * 任务中心
     */
    public static final String TSIRM_APPFILETASK = "tsirm_appfiletask";
    //面试-主动邀请-详情
    public static final String TSIRM_ARGINTVDETAIL = "tsirm_argintvdetail";
    /**
     * TSIRM_SIGNINPHONE through TSIRM_COMMONINFO carry no doc comment of their own; the line
     * comment above TSIRM_ARGINTVDETAIL covers only that line. Each value in this group is the
     * identifier lower-cased, so TSIRM_SIGNINPHONE gives "tsirm_signinphone". That rule does not
     * hold across the interface, though: TSIRM_IRPOSTERCONF holds "tsrom_rposterconf" and
     * TSIRM_ADDRESUMERESULT holds "tsirm_addcandidateresult". Read a key from its declaration
     * rather than building it from a name. The value on this line appears once in the interface.
     */
    public static final String TSIRM_SIGNINPHONE = "tsirm_signinphone";
    /**
     * The value "tsirm_signinfail" differs from its neighbours only in what follows
     * "tsirm_signin". Code that tells these keys apart must compare whole strings, because a
     * prefix test on "tsirm_signin" matches TSIRM_SIGNINPHONE, this key and TSIRM_SIGNINSUCCESSFUL
     * alike.
     */
    public static final String TSIRM_SIGNINFAIL = "tsirm_signinfail";
    /**
     * Like the keys above, this is a constant expression, so it can serve as a case label in a
     * switch on a String key. A caller comparing a key with it should use equals. == holds only
     * when both sides are the same interned literal, which is true for constants but not for
     * strings built at run time.
     */
    public static final String TSIRM_SIGNINSUCCESSFUL = "tsirm_signinsuccessful";
    /**
     * TSIRM_COMMONINFO closes the undocumented group and is the one member of it without the
     * "tsirm_signin" stem. Its value "tsirm_commoninfo" is not reused by any other member, so
     * changing it here affects exactly one constant, unlike shared values such as
     * "tsirm_hiresalary" or "tsirm_rsm".
     */
    public static final String TSIRM_COMMONINFO = "tsirm_commoninfo";
    //面试安排-任务驱动，面评人面评信息弹窗提示
    public static final String TSIRM_UNIFARGINFO = "tsirm_unifarginfo";
    //面试安排-任务驱动，审核人涨人面评信息弹窗提示
    public static final String TSIRM_UNIFPERSONINFO = "tsirm_unifpersoninfo";
    /**
     * 推荐邮件页面
     */
    public static final String TSIRM_MAILPREVIEW = "tsirm_mailpreview";

    /**
     * 人才库分组
     */
    public static final String TSIRM_GROUPINFO = "tsirm_groupinfo";

    /**
     * 面试安排弹出多个面评人安排面试的弹窗
     */
    public static final String TSIRM_INTVINFO = "tsirm_intvinfo";

    /**
     * 当前岗位未分配RSM分组提示
     */
    public static final String TSIRM_UNALLOCATERSMTIP = "tsirm_unallocatersmtip";

    /**
     * 岗位规则关联
     */
    public static final String TSIRM_POSITIONRULE = "tsirm_positionrule";

    /**
     * 分配关联岗位
     */
    public static final String TSIRM_ASSIGNPOSITION = "tsirm_assignposition";

    /**
     * 推荐理由
     */
    public static final String TSIRM_KEYWORD = "tsirm_keyword";

    /**
     * 可视化流程已选简历
     */
    public static final String TSIRM_SELECTEDAPPFILE = "tsirm_selectedappfile";

    /**
     * 简历基础信息查询
     */
    public static final String TSIRM_VIEWALLAPPFILE = "tsirm_viewallappfile";

    /**
     * 简历基础信息查询F7
     */
    public static final String TSIRM_ADDAPPFILEF7 = "tsirm_addappfilef7";

    /**
     * 简历基础信息进入单据
     */
    public static final String TSIRM_APPFILE_VIEW = "tsirm_appfile_view";
    /**
     * TSIRM_CONFIRM_POSNUMBER has no doc comment, and its value occurs once in the interface. By
     * contrast, the member just above, TSIRM_APPFILE_VIEW, repeats the value of TSSR_APPFILE_VIEW
     * ("tsirm_appfile_view"), just as TSIRM_POSITION_ADD and TSSR_POSITION_ADD both hold
     * "tsirm_position". When two names hold one value, editing only one of them splits callers
     * that used to reach the same key. Search the file for the literal before changing either.
     */
    public static final String TSIRM_CONFIRM_POSNUMBER = "tsirm_confirm_posnumber";

    /**
     * 候选关联的准入规则查询
     */
    public static final String TSIRM_POSITIONRULELIST = "tsirm_positionrulelist";

    /**
     * 发起录用-招聘录用
     * 基本信息表
     */
    public static final String TSIRM_HIREINAPPFILE = "tsirm_hireinappfile";

    /**
     * 任职要求预览页面
     */
    public static final String TSIRM_HIREJOBRANKBOX = "tsirm_hirejobrankbox";

    /**
     * 岗位任职要求
     */
    public static final String TSIRM_JOBRANK = "tsirm_jobrank";

    /**
     * 岗位任职要求发起
     */
    public static final String TSIRM_JOBRANKBATCHINIT = "tsirm_jobrankbatchinit";

    /**
     * 岗位任职要求单据
     */
    public static final String TSIRM_JOBRANKBILL = "tsirm_jobrankbill";

    /**
     * 岗位任职要求列表
     */
    public static final String TSIRM_JOBRANKCARDLIST = "tsirm_jobrankcardlist";

    /**
     * 岗位任职要求编辑页面
     */
    public static final String TSIRM_JOBRANKEDITVIEW = "tsirm_jobrankeditview";

    /**
     * 任职要求发起录用页面
     */
    public static final String TSIRM_JOBRANKSINGLEINIT = "tsirm_jobranksingleinit";

    /**
     * 任职要求流程
     */
    public static final String TSIRM_JOBRANKWORKFLOW = "tsirm_jobrankworkflow";

    /**
     * 录用发起
     */
    public static final String PAGE_TSIRM_HIRESALARYBATCHINIT = "tsirm_hiresalarybatchinit";
    /**
     * 单个录用发起
     */
    public static final String PAGE_TSIRM_HIRESALARYSINGLEINIT = "tsirm_hiresalarysingle";
    /**
     * PAGE_TSIRM_HIRESALARY has no doc comment and holds the same "tsirm_hiresalary" as
     * PAGE_TSPR_HIRESALARY further down. This literal is also the leading part of
     * PAGE_TSIRM_HIRESALARYBILL ("tsirm_hiresalarybill") and several other hire-salary keys, so
     * only a whole-string comparison picks out this one. Names do not map mechanically to values
     * in this group either: PAGE_TSIRM_HIRESALARYSINGLEINIT above holds "tsirm_hiresalarysingle",
     * without the "init" its name ends in.
     */
    public static final String PAGE_TSIRM_HIRESALARY = "tsirm_hiresalary";

    /**
     * 录用单据
     */
    public static final String PAGE_TSIRM_HIRESALARYBILL = "tsirm_hiresalarybill";

    /**
     * 录用流程
     */
    public static final String PAGE_TSIRM_HIRESALARYFLOW = "tsirm_hiresalaryflow";

    /**
     * 录用列表
     */
    public static final String PAGE_TSIRM_HIRESALARYCARDLIST = "tsirm_hiresalarycardlist";

    /**
     * 录用编辑页面
     */
    public static final String PAGE_TSIRM_HIRESALARYEDITVIEW = "tsirm_hiresalaryeditview";

    /**
     * 招聘推荐
     */
    public static final String TSIRM_HIRERECINITIATE = "tsirm_hirerecinitiate";

    /**
     * 发起招聘推荐的单个发起页面
     */
    public static final String TSIRM_HIRERECINITSINGLE = "tsirm_hirerecinitsingle";

    /**
     * 招聘推荐单据
     */
    public static final String TSIRM_HIRERECOMMENDBILL = "tsirm_hirerecommendbill";

    /**
     * 招聘推荐列表
     */
    public static final String TSIRM_HIRERECOMMENDCARD = "tsirm_hirerecommendcard";

    /**
     * 招聘推荐流程
     */
    public static final String TSIRM_HIRERECWORKFLOW = "tsirm_hirerecworkflow";

    /**
     * 薪酬待遇单据页面
     */
    public static final String TSIRM_HIRESALARYEXPT = "tsirm_hiresalaryexpt";

    /**
     * 发布渠道
     */
    public static final String PAGE_TSIRM_ADVERTCHANNELEX = "tsirm_advertchannelex";

    /**
     * 发布广告
     */
    public static final String PAGE_TSIRM_PUBLISHADVERT = "tsirm_advertpublish";

    /**
     * 广告详情
     */
    public static final String PAGE_TSIRM_ADVERTDETAILEX = "tsirm_advertdetailex";

    /**
     * 广告审核
     */
    public static final String PAGE_TSIRM_ADVAPPROVALTAB = "tsirm_advapprovaltab";

    /**
     * 广告仪表
     */
    public static final String PAGE_TSIRM_ADVERTCARDEX = "tsirm_advertcardex";

    /**
     * 预览广告
     */
    public static final String PAGE_TSIRM_PREVIEWADV = "tsirm_previewadv";

    /**
     * 变动操作结果页面
     */
    public static final String PAGE_TSIRM_FR_OPERATIONRESULT = "tsirm_fr_operationresult";

    /**
     * 面试主动邀请
     */
    public static final String PAGE_TSIRM_INTVLIST = "tsirm_intvlist";

    /**
     * 广告停发列表
     */
    public static final String PAGE_TSIRM_ADVERTSTOPLIST = "tsirm_advertstoplist";

    /**
     * 候选人动态
     */
    public static final String PAGE_TSIRM_APPFILE = "tsirm_appfile";

    /**
     * 推荐原因
     */
    public static final String TSIRM_FILTERRECOMMEND = "tsirm_filterrecommend";

    /**
     * 简历筛选单据表单
     */
    public static final String TSIRM_RESUMEFILTER = "tsirm_resumefilter";

    /**
     * 招聘事务处理-简历列表（父页面F7）
     */
    public static final String TSIRM_APPFILE_LISTF7 = "tsirm_appfilelistf7";

    /**
     *选择面评
     */
    public static final String PAGE_TSIRM_SELECTINTEVA = "tsirm_selectinteva";

    /**
     * 广告F7单据
     */
    public static final String TSIRM_ADVERTBILL = "tsirm_advertbill";

    /**
     * 广告F7列表单据模板
     */
    public static final String TSIRM_ADVERTBILLTPL = "tsirm_advertbilltpl";

    /**
     * 客户确认结果
     */
    public static final String PAGE_TSIRM_CUSTCONFIRM = "tsirm_custconfirm";

    /**
     * 广告新模版-列表
     */
    public static final String TSIRM_ADVERTTPLEX = "tsirm_adverttplex";

    /**
     * 广告详情页
     */
    public static final String TSIRM_ADVERTDETAILEX = "tsirm_advertdetailex";

    /**
     * 发布组件
     */
    public static final String TSIRM_ADVERTPUBLISH = "tsirm_advertpublish";

    /**
     * 岗位关联简历列表模板
     */
    public static final String TSIRM_POSITION = "tsirm_positiontpl";

    /**
     * 岗位关联简历列表 模板
     */
    public static final String TSIRM_POSITIONTPL = "tsirm_positiontpl";

    /**
     * 岗位未分组人才列表展示
     */
    public static final String TSIRM_RSM_UNALLOCATED = "tsirm_rsm_unallocated";

    /**
     * 人才库分组数据
     */
    public static final String PAGE_TSIRM_RSM = "tsirm_rsm";

    /**
     * 人才池工作经历
     */
    public static final String TSIRM_SRRSMWORKRELA = "tsirm_srrsmworkrela";

    /**
     * 人才池教育经历
     */
    public static final String TSIRM_SRRSMEDUEXP = "tsirm_srrsmeduexp";

    /**
     * 人才池语言能力
     */
    public static final String TSIRM_SRRSMLANGABL = "tsirm_srrsmlangabl";

    /**
     * 人才池工作经历（分组详情页面）
     */
    public static final String TSIRM_SRRSMWORKEXP = "tsirm_srrsmworkexp";

    /**
     * 人才池项目经历
     */
    public static final String TSIRM_SRRSMPRJEXP = "tsirm_srrsmprjexp";

    /**
     * 调动F7树型列表
     */
    public static final String TSIRM_TALENTTREELISTF7 = "tsirm_talenttreelistf7";

    /**
     * 人才池专业证书
     */
    public static final String TSIRM_SRRSMPROSKL = "tsirm_srrsmproskl";

    /**
     * 人才池培训经历
     */
    public static final String TSIRM_SRRSMTRNEXP = "tsirm_srrsmtrnexp";

    /**
     * 人才池投递记录
     */
    public static final String TSIRM_SRDELIVERY = "tsirm_srrdelivery";

    /**
     * 人才池证书
     */
    public static final String TSIRM_SRRSMPATINV = "tsirm_srrsmpatinv";

    /**
     * 人才池荣誉
     */
    public static final String TSIRM_SRRSMAWRHON = "tsirm_srrsmawrhon";

    /**
     * 人才加入到人才池列表
     */
    public static final String TSIRM_ADDCANDIDATE = "tsirm_addcandidate";

    /**
     * 简历头像
     */
    public static final String TSIRM_HEAD_TEMPLATE = "tsirm_head_template";

    /**
     * 基础资料国家/地区
     */
    public static final String BD_COUNTRY = "bd_country";
    /**
     * 企业-行业性质
     */
    public static final String PAGE_INDUSTRYTYPE = "hbss_industrytype";
    /**
     * 企业-熟悉度
     */
    public static final String PAGE_FAMILIARITY = "hbss_familiarity";
    /**
     * 疑似人才库功能界面
     */
    public static final String PAGE_TSIRM_SUSPECTED = "tsirm_suspected";
    /**
     * 候选人详情页面(明细)
     */
    public static final String PAGE_TSIRM_CANDIDATEDETAIL = "tsirm_candidate_detail";
    /**
     * 批量录用审批流程挂靠页面
     */
    public static final String PAGE_HIRE_APPROVALBATCH = "tsirm_hireapprovalbatch";
    /**
     * 薪酬待遇单据（人才地图申请使用）
     */
    public static final String PAGE_TSPR_HIRESALARYEXPT = "tsirm_hiresalaryexpt";
    /**
     * 岗位匹配（人才地图申请使用）
     */
    public static final String PAGE_TSPR_JOBRANK = "tsirm_jobrank";
    /**
     * 录用单据（人才地图申请使用）
     */
    public static final String PAGE_TSPR_HIRESALARY = "tsirm_hiresalary";
    /**
     * 岗位匹配-业务对象(人才地图的茶庵单据使用)
     */
    public static final String PAGE_TSPR_JOBRANKBILLMODEL = "tsirm_jobrankbillmodel";
    /**
     * 招聘推荐-业务对象(人才地图的茶庵单据使用)
     */
    public static final String PAGE_TSPR_HIRERECOMMENDMODEL = "tsirm_hirerecommendmodel";
    /**
     * 录用流程单据(人才地图的茶庵单据使用)
     */
    public static final String PAGE_TSPR_HIRESALARYBILL = "tsirm_hiresalarybill";
    /**
     * 岗位关联简历列表 模板:（人才地图的扩增点）
     */
    public static final String TSPR_POSITION = "tsirm_positiontpl";
    /**
     * 人才标签
     */
    public static final String PAGE_LABEL = "tsrbd_label";
    /**
     * CV查看页面
     */
    public static final String PAGE_TSIRM_APPFILEVIEWMABR = "tsirm_appfile_viewmabr";
    /**
     * 评分实体
     */
    public static final String PAGE_TSIRM_ASSESSMENT = "tsirm_assessment";

    /**
     * 人才库分组数据(完善分组野蛮进入的页面：名字和标识不同)
     */
    public static final String PAGE_KEY_RSM_COMPLETE = "tsirm_rsm";

    /**
     * 筛选任务历史成功简历弹窗
     */
    public static final String TSIRM_FILTERSUCCPOPIR = "tsirm_filtersuccpopir";

    /**
     * 简历结果页面
     */
    public static final String PAGE_RESUMEFILTERINFO = "tsirm_resumefilterir";

    /**
     * 结果反馈弹窗页面
     */
    public static final String PAGE_DOFILTERFEEDBACK = "tsirm_dofilterfeedbackir";

    /**
     * 变动操作结果页面
     */
    public static final String TSIRM_OPERATIONRESULT = "tsirm_operationresultir";

    /**
     * 招聘分类必输项强制确认弹窗页面
     */
    public static final String PAGE_RSMFL_CONFIRMPOP = "tsirm_rsmflconfirmpopir";

    /**
     * 人才关联所在组织职位表单
     */
    public static final String PAGE_TSIRM_SRRSMPOSORGREL = "tsirm_srrsmposorgrel";

    /**
     * 流程实例
     */
    public static final String PAGE_TSIRM_PROCESSINST = "tsirm_processinst";
    /**
     * 关联组织职位标准表单
     */
    public static final String PAGE_TSIRM_STDPOSORGREL = "tsirm_stdposorgrel";

    /**
     * 职位渠道投递信息
     */
    public static final String TSIRM_POSITION_DELIVERY = "tsirm_position_delivery";

    /**
     * 简历筛选标准任务提示信息
     */
    public static final String TSIRM_RESUMEFILTER_TIPS = "tsirm_resumefiltertips";

    /**
     * 简历基础信息进入单据-简历状态明细记录
     */
    public static final String PAGE_TSIRM_APPFILE_STATUSREC = "tsirm_appfilestatreclist";

    /**
     * 简历基础信息进入单据-简历跟踪记录
     */
    public static final String PAGE_TSIRM_APPFILE_TRACE = "tsirm_appfiletrace";
    /**
     * 公开范围配置列表
     */
    public static final String PAGE_TSIRM_RSMPUBSCOPETPL = "tsirm_rsmpubscopetpl";
    /**
     * 设置人才池公开范围的弹窗
     */
    public static final String PAGE_TSIRM_SETRSMPUBSCOPE = "tsirm_setrsmpubscope";
    /**
     * 员工履历
     */
    public static final String PAGE_TSIRM_EMPCV = "tsirm_empcv";
    /**
     * 员工履历
     */
    public static final String PAGE_TSIRM_EMPCVREL = "tsirm_empcvrel";
    /**
     * 员工履历头像
     */
    public static final String PAGE_TSIRM_EMPCVHEAD = "tsirm_empcvhead";
    /**
     * 引用动态组织职位关系
     */
    public static final String PAGE_TSIRM_RSMPOSORGRELTPL = "tsirm_rsmposorgreltpl";
    /**
     * 引用员工关系
     */
    public static final String PAGE_TSIRM_EMPREL = "tsirm_emprel";
    /**
     * 岗位F7查看页面
     */
    public static final String PAGE_TSIRM_POSITION_F7VIEW = "tsirm_position_f7view";

    /**
     * 选择岗位列表f7
     */
    public static final String PAGE_TSIRM_POSITIONLISTF7 = "tsirm_positionlistf7";

    /**
     * 选择标准人才
     */
    public static final String PAGE_TSIRM_STDRSM_ONJOB = "tsirm_stdrsm_onjob";
    /**
     * PAGE_TSIRM_STDRSM_DIMI pairs with PAGE_TSIRM_STDRSM_ONJOB just above. The two values share
     * the "tsirm_stdrsm_" stem and differ only in the last segment. Both extend TSIRM_STDRSM
     * ("tsirm_stdrsm"), so a startsWith test on the shorter key would match all three. The doc
     * comment above the previous line belongs to that line only.
     */
    public static final String PAGE_TSIRM_STDRSM_DIMI = "tsirm_stdrsm_dimi";
    /**
     * PAGE_TALENTPOOL_ON_JOB_AUTO holds "tsirm_talent_onjob_auto". The name says TALENTPOOL and
     * splits ON_JOB, while the value says "talent" and writes "onjob" as one word, so the value
     * cannot be rebuilt from the name. It and PAGE_TALENTPOOL_DIMI_AUTO below repeat the
     * ONJOB/DIMI pairing of the two STDRSM keys above. Their values still differ from those keys,
     * so, for example, "tsirm_talent_onjob_auto" never equals "tsirm_stdrsm_onjob".
     */
    public static final String PAGE_TALENTPOOL_ON_JOB_AUTO = "tsirm_talent_onjob_auto";
    //人才选择，自动化任务，人才搜索
    public static final String PAGE_TALENTPOOL_DIMI_AUTO = "tsirm_talent_dimi_auto";
    /**
     * PAGE_TALENTPOOL_VIEW_TPL holds "tsirm_talentpoolmgt_pub", whose text contains neither VIEW
     * nor TPL. It begins with the value of PAGE_TSIRM_TALENTPOOLMGT ("tsirm_talentpoolmgt"), so
     * the two keys are told apart only by an exact comparison.
     */
    public static final String PAGE_TALENTPOOL_VIEW_TPL = "tsirm_talentpoolmgt_pub";
    //配置消息集成
    public static final String PAGE_CFG_MSG_INTEGRATE = "tsirm_cfgmsgintegrate";

    /**
     * 岗位发布信息
     */
    public static final String PAGE_POSITIONIR_VIEW = "tsirm_positionir_view";
    /**
     * 头像
     */
    public static final String PAGE_HEAD_TSIVPTEMPLATE = "tsirm_head_tsivptemplate";
    /**
     * 已选员工
     */
    public static final String PAGE_TSIRM_SELECTEDEMPLOYEE = "tsirm_selectedemployee";
    /**
     * 添加员工
     */
    public static final String PAGE_TSIRM_OPERATEEMPLOYEE = "tsirm_operateemployee";

    /**
     * 选中的最大值
     */
    public static final String PAGE_TSIRM_MAXSELECTEDF7 = "tsirm_maxselectedf7";

    /**
     * 招聘负责人添加到组织设置
     */
    public static final String PAGE_TSIRM_OPERATIONMANAGERD = "tsirm_operationmanagerd";
    /**
     * 招聘负责设置
     */
    public static final String PAGE_TSIRM_OPERATIONMANAGE = "tsirm_operationmanage";

    /**
     * 电子证书页面
     */
    public static final String PAGE_TSIRM_CV_CERTTIPS = "tsirm_cv_certtips";
    /**
     * TSIRM_CERTDETAIL is the last member and has no doc comment; the one above describes
     * PAGE_TSIRM_CV_CERTTIPS only. When adding members, note that Java rejects a repeated field
     * name at compile time but accepts a repeated value. A new key that reuses an existing literal
     * therefore compiles silently, as the several "tsirm_rsm" and "tsirm_positiontpl" entries
     * show. A class implementing this interface inherits every member, so a same-named field in
     * another interface it implements makes unqualified use of that name a compile error.
     */
    public static final String TSIRM_CERTDETAIL = "tsirm_certdetail";

}
