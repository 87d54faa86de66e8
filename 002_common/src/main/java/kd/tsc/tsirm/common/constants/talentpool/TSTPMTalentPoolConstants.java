/*
 * Holds the string keys that talent-pool code shares for pages, controls, fields and operation
 * codes, plus two numeric pool identifiers. Every member is implicitly public, static and final.
 * Each String value is a compile-time constant, so callers get the literal copied in and must be
 * recompiled after a value changes; the boxed Long members are not inlined this way. Some names
 * carry the same text: the standard-resume page and the talent list share one value, and
 * KEY_TALENTPOOL and KEY_TALENT_POOL share another. Code that compares by value therefore cannot
 * tell those pairs apart.
 */
package kd.tsc.tsirm.common.constants.talentpool;

/**
 * 描述：人才池模块专用常量
 */
public interface TSTPMTalentPoolConstants {
    /**
     * Same text as PAGE_TSRBS_TELENTLIST, so both names resolve to one page identifier.
     */
    String PAGE_TSRBS_STDRSM = "tsirm_stdrsm";
    // 人才库分布页面标识
    String PAGE_TSRBS_TALENTPOOLMGT = "tsirm_talentpoolmgt";

    // 人才列表
    String PAGE_TSRBS_TELENTLIST = "tsirm_stdrsm";

    /**
     * 人才详情页面标识
     */
    String PAGE_TSRBS_LISTDETAIL = "tsirm_talent_listdetail";

    // 储备批次列表
    String PAGE_RESERVERELIST = "tsirm_reserverelist";

    /**
     * 表单控件标识
     */
    String KEY_COMMTALENTPOOL = "1020_S";// 普通人才库
    /**
     * A bare key with no page prefix, so it only names a field inside whatever entity a caller
     * pairs it with.
     */
    String KEY_PARENT = "parent";
    /**
     * The button keys from here down are control identifiers without the tsirm_ prefix that this
     * module's page identifiers carry.
     */
    String BTN_SELECTPOSITION = "selectposition"; // 选择岗位
    String BTN_SAVETALENT = "savetalent"; // 保存有交集时的保存
    String BTN_REMOVETALENT = "removetalent";
    String BTN_ADDTRACERECORD = "addtracerecord"; // 追踪
    String BTN_ADDLABLE = "addlable"; // 加标签
    String BTN_REMOVETAG = "removetag"; // 移除标签

    /**
     * F7页面标识
     */
    String FORMMODEL_BOSLISTF7 = "bos_listf7";// 列表F7
    /**
     * Both F7 identifiers start with bos_ rather than this module's tsirm_ prefix.
     */
    String FORMMODEL_BOS_TEMPLATETREELISTF7 = "bos_templatetreelistf7"; // 树形列表F7

    /**
     * 储备批次页面标识
     *
     */
    String PAGE_TSRBS_RESERVERECORD = "tsirm_reservere";
    /***
     * 列表字段标识
     */
    // 储备批次分录-储备人
    String KEY_RESERVEPER = "reserveper";
    // 储备批次分录-储备时间
    String KEY_RESERVETIME = "reservetime";
    // 储备批次分录-简历
    String KEY_STDRSM = "stdrsm";
    // 储备批次分录-人才库
    String KEY_TALENTPOOL = "talentpool";
    // 储备批次分录-岗位(1040)
    String KEY_POSITION = "position";
    // 搜索过滤面板
    String  AP_SEARCHAP = "searchap";
    String  AP_TREEVIEW = "treeview";
    /**
     * Dotted paths into the lableinfo reference, giving its name and id subfields; KEY_TABLEFILTER
     * beside them is the bare reference key. Keys are matched by exact text, so keep the spelling
     * as written.
     */
    String KEY_TABLEFILTERNA = "lableinfo.name";
    String KEY_TABLEFILTER = "lableinfo";
    String KEY_TABLEFILTERID = "lableinfo.id";

    // 储备批次 查询追踪列表
    String KEY_TRACKTIME = "tracktime";

    /**
     * 人才分布 表格字段
     */
    // 人才分布列表-在招岗位
    String KEY_POSITIONNUM = "positionnum";
    // 简历招聘状态 标准简历库字段
    String KEY_RECSTATUS = "recstatus";

    /**
     * 列表 过滤字段 常量
     */
    // 标准简历库字段(招聘渠道)
    String KEY_RECRUCHNLNM = "recruchnlnm";
    // 人才分布列表-人才库
    String KEY_TALENTPOOLNUM = "talentpoolnum";

    //列表，查询简历照片，企业头像照片
    String KEY_IDSTDRSM = "id,stdrsm";

    /**
     * 人才分布 列表字段
     *
     */
    // 简历照片
    String KEY_SUSPHOTO = "susphoto";
    // 企业照片
    String KEY_PORPHOTO = "porphoto";
    // 简历姓名
    String KEY_FULLNAME = "fullname";
    // 招聘阶段
    String KEY_RECRUSTG = "recrustg";
    // 招聘状态
    String KEY_RECRUSTAT = "recrustat";
    // 自定义自字段
    String KEY_VALIDRECRUCHNLNM = "validrecruchnlnm";
    String KEY_LONGNUMBER = "longnumber";
    /**
     * Dotted path to the id of the talentpool reference, the same base text as KEY_TALENTPOOL.
     */
    String KEY_TALENTID = "talentpool.id";
    /**
     * A mixed-case key; matching is case-sensitive, so it is not the same as a lowercase pkid.
     */
    String KEY_PKID = "pkId";


    /**
     * 表单页面标识常量
     */
    String PAGE_TSRBS_SHOWRESERVECORD = "tsirm_showreservecord";
    String PAGE_TSRBS_TALENTPOSITIONLIST = "tsirm_talentpositionlist"; // 父岗位其子岗位列表页面
    String PAGE_TSRBS_CANDIDATEDETAIL = "tsirm_candidate_detail"; // 人才详情（多简历源）页面
    String PAGE_TSRBS_SUSPECTED = "tsirm_suspected"; // 疑似重复简历
    /**
     * 自定义标准简历库字段
     */
    String KEY_ISMERGE = "ismerge"; // 标准简历库字段是否合并
    /**
     * The word order of the name and the value differ: the key text is resumetotalcount.
     */
    String KEY_TOTALRESUMECOUNT = "resumetotalcount"; // 关联简历总数
    /**
     * The key text is jobintention, which is spelled differently from the constant name.
     */
    String KEY_JONINTENSION = "jobintention"; // 职场意向
    String KEY_REPEATEDRESUME = "repeatedresume"; // 简历重复判定
    /**
     * Path through the stdrsm reference to its modifytime field.
     */
    String KEY_STDRSMMODIFYTIME = "stdrsm.modifytime"; // 修改时间

    /**
     * A three-level path: stdrsm, then its jobstatus reference, then that reference's number
     * field.
     */
    String KEY_STDRSMJOBSTATUS = "stdrsm.jobstatus.number"; // 求职状态

    /**
     * 标题信息
     */
    String MSG_TITLEMSG = "titleMsg"; // 标题信息
    /**
     * 错误信息
     */
    String MSG_ERRORMSGTOTAL = "errorMsgTotal"; // 错误信息
    /**
     * 字段标识常量定义
     */
    String KEY_RECRUTYP = "recrutyp";

    /*------招聘类型 TSRBD_RECRUTYP------*/
    String PAGE_TSRBS_RECRUTYP = "tsrbd_recrutyp";
    /**
     * The name does not say what the text is; callers use the text openFormSource as the parameter
     * name.
     */
    String KEY_PARAM_NAME = "openFormSource";
    // 人才池树列表
    String PAGE_TALENTTREELISTF7 = "tsirm_talenttreelistf7";
    // 子页面
    String KEY_CHILD_PAGES = "childpages";

    /**
     * 与人才池相关的字段
     */
    // 工作年限
    String KEY_WORKINGYEAR = "workingyear";

    /**
     * 人才池模型字段定义
     */
    // 人才池类型
    String KEY_POOLTYPE = "pooltype";
    // 分享对象
    String KEY_SHARER = "sharer";
    // 节点类型
    String KEY_NODETYPE = "nodetype";
    // 密级
    String KEY_SECLEVEL = "seclevel";
    // 数据范围
    String KEY_DATARANGE = "datarange";
    // 联系人
    String KEY_CONTACT = "contact";
    // 用户ID
    String KEY_USER = "user";
    // 分享时间
    String KEY_SHAR_TIME = "shartime";
    /**
     * 人才分布模型字段
     */
    // 人才池
    String KEY_TALENT_POOL = "talentpool";


    /**
     * 表单页面
     */
    String TSSRM_APPFILE_VIEWM = "tsirm_appfile_viewm";
    /**
     * The three appfile view identifiers differ only by a trailing m, c or nothing, so a
     * one-letter slip selects a different page.
     */
    String TSSRM_APPFILE_VIEWC = "tsirm_appfile_viewc";
    String TSSRM_APPFILE_VIEW = "tsirm_appfile_view";
    // 分配页面
    String TSSRM_RSM_UNALLOCATED = "tsirm_rsm_unallocated";
    // 流水号
    String KEY_INDEX = "index";
    // 密级流水号
    String KEY_SECLEVELINDEX = "seclevel.index";

    /**
     * 人才关注页面
     */
    String PAGE_TSTPM_ATTENTION = "tsirm_attention";
    // 关注
    String KEY_ATTENTION = "attention";
    String KEY_REMATTENTION = "remattention";
    // 被关注简历源
    String KEY_ATTRESUME = "attresume";
    // 被关注简历类型
    String KEY_ATTRESUMETYPE = "attresumetype";

    /**
     * 存储到人才库、移出人才库、推荐至岗位操作码
     */

    String OPER_CODE_STORETOTALENTPOOL = "storetotalentpool";
    /**
     * Operation codes are matched by exact text, like the store code above.
     */
    String OPER_CODE_REMOVEFROMTALENTPOOL = "removefromtalentpool";
    String OPER_CODE_RECOMMENDTOPOSITION = "recommendtoposition";

    // 在职人才池（已分配）
    Long ON_JOB_TP_ALLOCATED = 1040L;

    /**
     * 开放参数
     */
    // 当前节点ID
    String KEY_CURRENT_NODE_ID = "currentNodeId";
    // 简历ID
    String KEY_STDRSM_ID = "stdrsm.id";

    // 离职人才池（已分配）
    Long DIMI_TP_ALLOCATED = 1050L;
}
