/*
 * Gathers the form and page identifiers of the talent pool module, together with two panel keys
 * and one integer default. Most values carry the "tsirm_" prefix, and a few come from other
 * prefixes such as "tsrbd_" and "bos_". Some identifiers appear under two names:
 * PAGE_TSTPMS_STDRSM and PAGE_TSRBS_TELENTLISTQUERY both hold "tsirm_stdrsm", and PAGE_RSM and
 * PAGE_TSTPM_RSM both hold "tsirm_rsm". Comparing against either name matches the same page, but
 * changing one constant leaves the other as it was. DEFAULT_VALIDITY is the only int here and, per
 * its comment, counts days.
 */
package kd.tsc.tsirm.common.constants.talentpool;

/**
 * 标准人才页面标识常量
 */
public interface TSTPMMetaDataConstants {
    /**
     * 编辑标准人才单据
     */
    String PAGE_TSTPMS_STDRSM = "tsirm_stdrsm";
    /**
     * 合并结果分析
     */
    String PAGE_TSTPMS_OPERATIONRESULT = "tsirm_operationresult";
    /**
     * 查看标准人才简单查看界面
     */
    String PAGE_RSM = "tsirm_rsm";
    /**
     * 教育经历卡片
     */
    String PAGE_TSTPMS_STDEDUEXP = "tsirm_stdeduexp";
    /**
     * 工作经历卡片
     */
    String PAGE_TSTPMS_STDWORKEXP = "tsirm_stdworkexp";
    /**
     * 项目经历卡片
     */
    String PAGE_TSTPMS_STDPRJEXP = "tsirm_stdprjexp";
    /**
     * 语言能力卡片
     */
    String PAGE_TSTPMS_STDLANGABL = "tsirm_stdlangabl";
    /**
     * 社会关系卡片
     */
    String PAGE_TSTPMS_STDRELATIONWORK = "tsirm_stdrelationwork";
    /**
     * 重复度分析界面
     */
    String PAGE_TSTPMS_STDRSMSIMILAR = "tsirm_stdrsmsimilar";
    /**
     * 重复规则单据
     */
    String PAGE_TSTPM_CHEDUPRULER = "tsirm_chedupruler";
    /**
     * 人才库列表
     */
    String PAGE_TSRBS_TALENTPOOLMGT = "tsirm_talentpoolmgt";
    /**
     * 候选人列表
     */
    String PAGE_TSRBS_TELENTLISTQUERY = "tsirm_stdrsm";
    /**
     * 约见记录列表
     */
    String PAGE_RESERVERELIST = "tsirm_reserverelist";
    /**
     * 约见记录
     */
    String PAGE_TSRBS_RESERVERECORD = "tsirm_reservere";
    /**
     * 展现约见记录单据
     */
    String PAGE_TSRBS_SHOWRESERVECORD = "tsirm_showreservecord";
    /**
     * 人才简历列表
     */
    String PAGE_TSRBS_TALENTPOSITIONLIST = "tsirm_talentpositionlist";
    /**
     * 候选人信息页面
     */
    String PAGE_TSRBS_CANDIDATEDETAIL = "tsirm_candidate_detail";
    /**
     * 疑似重复excel导入
     */
    String PAGE_TSRBS_SUSPECTED = "tsirm_suspected";
    /**
     * 标签展示
     */
    String PAGE_LABEL_SHOW = "tsrbd_label_show";
    /**
     * 头像信息面板
     */
    String PANEL_HEAD_INFO = "flexpanelap2";
    /**
     * 标签展示面板
     */
    String PANEL_LABEL_SHOW = "flexpanelap3";
    /**标准人才详情**/
    String PAGE_STDRSM_DETAIL = "tsirm_stdrsm_detail";
    /**头像信息查看**/
    String PAGE_HEAD_INFO = "tsirm_headinfo_view";
    /**
     * 自评界面
     */
    String PAGE_TSTPM_SELFEVALUATION = "tsirm_selfevaluation";
    /**增加投递记录(申请记录)列表**/
    String PAGE_TSRBS_APPLYRECORD_LIST = "tsirm_applyrecord_list";
    /**增加投递记录(投递记录)列表**/
    String PAGE_TSRBS_DELIVERYRECORD_LIST = "tsirm_delivery_record";
    /**跟踪记录**/
    String PAGE_TSRBS_TRACERECORD = "tsirm_tracerecord";
    /**跟踪记录列表**/
    String PAGE_TSRBS_TRACECOLLECTION = "tsirm_tracecollection";
    /** 界面标识：标准人才**/
    String PAGE_TSTPM_RSM="tsirm_rsm";
    /**界面标识：候选人合并**/
    String PAGE_TSTPM_MERGERCDT="tsirm_mergercandidates";
    /** 界面标识：私有人才库**/
    String PAGE_TSTPM_TALENTPOOLMGT_PRI="tsirm_talentpoolmgt_pri";
    /** 界面标识：人才库**/
    String PAGE_TSTPM_TALENTPOOLMGT_ON_JOB = "tsirm_talentpoolmgt_onjob";
    /**标识-分享人插件弹窗页面**/
    String PAGE_TSTPM_SHARER_WINDOW="tsirm_sharer_window";
    /**标识-分享人插件区域页面**/
    String PAGE_TSTPM_SHARER_AREA="tsirm_sharer_area";
    /**标识-分享人插件页面**/
    String PAGE_TSTPM_SHARER="tsirm_sharer";
    /**标识-邀请更新实名申请表插件弹窗页面**/
    String PAGE_TSTPM_RECIPIENTS="tsirm_recipients";
    /**标识-邀请更新实名申请表插件弹窗页面弹窗页面**/
    String PAGE_TSTPM_RECIPIENTS_POPUP="tsirm_recipients_popup";
    /**标识-消息发送界面**/
    String PAGE_TSTPM_SEND_MESSAGE="tsirm_send_message";
    /**标识-人才管理树**/
    String PAGE_TSTPM_TALENTMGT_TREELIST="tsirm_talentmgt_treelist";
    /**标识-人才库树**/
    String PAGE_TSTPM_TALENTPOOL_TREELIST="tsirm_talentpool_treelist";
    /**标识-人才管理-列表**/
    String PAGE_TSTPM_TPM_MGT="tsirm_tpm_mgt";
   /*标识-标签插件页面**/
    String TSPR_LABEL_SHOW = "tsirm_label_show";
    /**
     * Built on "tsirm_rsm" with an "_unallocated" suffix; unlike most neighbours, its constant
     * name has no PAGE_ prefix.
     */
    String TSTPM_RSM_UNALLOCATED = "tsirm_rsm_unallocated";
    /**
     * 用户
     */
    String PAGE_USER_BOSUSER = "bos_user";
    /**
     * Like PAGE_USER_BOSUSER beside it, this value uses the platform's "bos_" prefix rather than
     * this module's "tsirm_".
     */
    String BOS_USERTREELISTF7 = "bos_usertreelistf7";

    /** 默认有效期（天） **/
    int DEFAULT_VALIDITY = 7;
    /**求职意向**/
    String PAGE_TSTPM_JOB_INTENTION = "tsirm_job_intention";
    /**标准人才操作记录**/
    String PAGE_TSTPM_STDRSMHIS_RECORD = "tsirm_stdrsmhis_record";
    /**标准人才-头像编辑**/
    String PAGE_TSTPM_HEADEDIT = "tsirm_headedit";
    /**分享记录**/
    String PAGE_TSTPM_SHARERECORD = "tsirm_sharerecord";
    /**黑名单管理**/
    String PAGE_TSTPM_BLACKLIST = "tsirm_blacklist";
    /**人才回收**/
    String PAE_TSTPM_RECYCLE = "tsirm_recycle";
    /**黑名单操作**/
    String PAGE_TSTPM_BLACKLIST_OPERATE = "tsirm_blacklist_operate";
    /**黑名单详情**/
    String PAGE_TSTPM_BLACKLIST_DETAIL = "tsirm_blacklistdetail";
    /**
     * 实名申请表查看
     */
    String TSPR_APPFILE_VIEW = "tsirm_appfile_view";
    /**黑名单信息**/
    String PAGE_TSTPM_BLACKLIST_INFO = "tsirm_blacklist_info";
    /**删除标准人才**/
    String PAGE_TSTPM_STDRSMDELETE = "tsirm_stdrsmdelete";
    /** 界面标识：事件模板 **/
    String PAGE_TSTPM_EVENTTPL = "tsirm_eventtpl";
    /**
     * 编辑-社会关系
     */
    String TSTPM_SRRSMWORKRELA = "tsirm_srrsmworkrela";
    /**
     * 编辑-教育经历
     */
    String TSTPM_SRRSMEDUEXP = "tsirm_srrsmeduexp";
    /**
     * 编辑-语言能力
     */
    String TSTPM_SRRSMLANGABL = "tsirm_srrsmlangabl";
    /**
     * 编辑-工作经历
     */
    String TSTPM_SRRSMWORKEXP = "tsirm_srrsmworkexp";
    /**
     * 编辑-项目经历
     */
    String TSTPM_SRRSMPRJEXP = "tsirm_srrsmprjexp";

    /** 界面标识：人才库 **/
    String PAGE_TSTPM_TALENTPOOLMGT_DIMI="tsirm_talentpoolmgt_dimi";

}
