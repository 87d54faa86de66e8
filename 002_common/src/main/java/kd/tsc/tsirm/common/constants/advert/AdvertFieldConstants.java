/*
 * Names an advert's data fields and its channel publish records, along with dotted paths that read
 * values from the linked position and organizations. It also names the operation, button and
 * popup-item keys of advert pages and the one-letter codes for publish and approval states. The
 * interface holds no state, since every member is a fixed string or number. Its two static methods
 * return localized messages through ResManager, using keys built from MODULE.
 */
package kd.tsc.tsirm.common.constants.advert;

import kd.bos.dataentity.resource.ResManager;

public interface AdvertFieldConstants {
    /**
     * Fully qualified interface name used as the resource-key prefix, so notHasWorkFlow looks up
     * "kd.tsc.tsirm.common.constants.advert.AdvertFieldConstants_0".
     */
    String MODULE = AdvertFieldConstants.class.getName();
    /**
     * 广告状态
     */
    String STATUS = "status";
    /**
     * 是否外部编号
     */
    String IS_DISPOSCODE = "isdisposcode";
    /**
     * 招聘类别
     */
    String REC_CATEGORY = "reccategory";
    /**
     * 招聘场景类别
     */
    String REC_RUSCENE = "recruscene";

    /**
     * 职位类别
     */
    String POS_CATEGORY = "poscategory";
    /**
     * 工资类别
     */
    String SALARY_TYPE = "salarytype";
    /**
     * 有效期起始
     */
    String START_DATE = "startdate";
    /**
     * 有效期截止
     */
    String END_DATE = "enddate";
    /**
     * 发布日期范围
     */
    String PUB_DATE_RANGE = "pubdaterange";
    /**
     * 币种
     */
    String CURRENCY = "currency";
    String HOLD_OFFTYP = "holdofftyp";
    String IS_WORK_EXP_LIMIT = "isworkexplimit";
    String EDUCATION = "education";
    String EDUCATION_SHOW = "educationshow";
    String EDUCATION_FLEX = "educationflex";
    String RECRUIT_NUM = "recruitnum";
    String RECRUIT_NUM_SHOW = "recruitnumshow";
    String RECRUIT_NUM_FLEX = "recruitnumflex";
    String IS_RECNUM_LIMIT = "isrecnumlimit";
    String CHANNEL = "channel";
    String CHANNEL_NAME = "channelname";
    String ADV_WEB_LINK = "advweblink";
    /**
     * 手机链接
     */
    String ADV_MOB_LINK = "advmoblink";
    /**
     * 是否面议
     */
    String IS_SALARY_NEGO = "issalarynego";
    /**
     * 是否学历限制
     */
    String IS_EDU_LIMIT = "isedulimit";
    /**
     * 投递邮箱
     */
    String REC_MAIL = "recmail";
    /**
     * SALARY_SHOW and SALARY_FLEX hold the same values as the first entries of
     * AdvertConstants.FLEX_RANGE_DETAIL and FLEX_RANGE_EDIT. The education, recruit-number and
     * work-experience show/flex pairs here match the other entries.
     */
    String SALARY_SHOW = "salaryshow";
    String SALARY_FLEX = "salaryflex";
    String SALARY_DOWN = "salarydown";
    String SALARY_UP = "salaryup";
    String WORK_EXP_SHOW = "workexpshow";

    static String notHasWorkFlow(){
        // Localized message that no approval workflow was found and submission failed, loaded on
        // each call under MODULE + "_0".
        return ResManager.loadKDString("提交审批未找到对应审批流，提交审批失败，请联系管理员进行配置！", MODULE + "_0", "tsc-tsirm-common", new Object[0]);
    }

    static String successPub() {
        // Localized publish-success message under MODULE + "_1". AdvertConstants.successPub has
        // the same text, but its key starts with that interface's name, so the two are looked up
        // separately.
        return ResManager.loadKDString("广告发布成功。", MODULE + "_1", "tsc-tsirm-common", new Object[0]);
    }

    String WORK_EXP_FLEX = "workexpflex";
    String WORK_EXP_DOWN = "workexpdown";
    String WORK_EXP_UP = "workexpup";
    String NAME = "name";
    String FULL_NAME = "fullname";
    String POS_RESPON = "posrespon";
    String POS_QUAL = "posqual";
    String POS_HIGHLIGHT = "poshighlight";
    String WORK_ADDR = "workaddr";
    /**
     * 待发布
     */
    String PUBLISH_WAIT="A";
    /**
     * 已终止
     */
    String PUBLISH_TERMINAL="K";
    /**
     * 发布成功
     */
    String PUBLISH_SUCCESS="S";
    /**
     * 发布失败
     */
    String PUBLISH_ERROR="E";
    /**
     * 已禁用
     */
    String PUBLISH_DISABLE="D";

    /**
     * 发布状态
     */
    String PUBLISH="publish";

    /**
     * 关联职位
     */
    String POSITION_ID="position";
    /**
     * Dotted path to the id of the linked position. KEY_POSITION_ID holds the same text, while
     * POSITION_ID names only the reference field.
     */
    String FILTER_POSITION_ID = "position.id";
    /**
     * 职位编号
     */
    String POS_NUMBER = "posnumber";
    /**
     * 职位编号查询字段
     */
    String SEARCH_POS_NUMBER = "position.number";
    /**
     * 广告id
     */
    String ADVERT_ID="advertId";
    /**
     * 终止时间
     */
    String STOP_TIME="stoptime";
    /**
     * 刷新时间
     */
    String ADVERT_REFRESH_TIME="refreshtime";
    /**
     * 发布渠道明细的广告
     */
    String ADVERTID="advertid";
    /**
     * 发布渠道明细的广告（基础广告字段）
     */
    String ADVERT_BASE_ID="advertid_id";
    /**
     * 创建组织
     */
    String CREATE_ORG = "position.createorg.name";
    /**
     * 创建组织id
     */
    String CREATE_ORG_ID = "position.createorg.id";
    /**
     * 招聘组织
     */
    String ADMIN_ORG = "position.adminorgs.fbasedataid.name";
    /**
     * 招聘组织ID
     */
    String ADMIN_ORG_ID = "position.adminorg.id";
    /**
     * 单据创建组织
     */
    String CREATE_ORG_BILL = "advertbuorg.name";
    /**
     * 单据创建组织id
     */
    String CREATE_ORG_BILL_ID = "advertbuorg.id";
    /**
     * 单据招聘组织
     */
    String ADMIN_ORG_BILL = "adminorg.name";
    /**
     * 单据招聘组织ID
     */
    String ADMIN_ORG_BILL_ID = "adminorg.id";
    /**
     * 创建人
     */
    String CREATE_NAME = "creator.name";

    /**
     * Like the other position.* paths in this interface, it reads a value from the linked position
     * record rather than from the advert itself.
     */
    String POSITION_NAME = "position.name";

    /**
     * 广告发布渠道
     */
    String ADVERT_PUB_NAME="channel.name";

    /**
     * 发布渠道类别
     */
    String ADVERT_PUB_TYPE="channel.advertisement";

    /**
     * 发布渠道类别
     */
    String ADVERTISEMENT="advertisement";


    /**
     * 广告发布渠道状态
     */
    String APPROVE_STATUS="approvestatus";

    /**
     * 发布时间
     */
    String PUB_TIME="pubtime";

    String POSITION_STATUS ="position.positionstatus";

    /**
     * Reads the number of the advert's recruitment scene, while RECRUIT_TYPE below reads the name
     * of its category, so the two give different kinds of value.
     */
    String RECRUCENE_TYPE = "recruscene.number";

    String RECRUIT_TYPE = "reccategory.name";

    /**
     * 关联数据
     */
    String RELEVANTDATA = "relevantdata";

    /**
     * 选择渠道
     */
    String SELECT_PUB_CHANNEL ="selectpubchannel";

    /**
     * 预览
     */
    String ADVERT_PREVIEW= "advpreview";

    /**
     * 流程
     */
    String VIEW_FLOWCHART = "viewflowchart";


    /**
     * 广告操作
     */
    /**
     * 刷新
     */
    String ADVERT_REFRESH ="refreashadvert";

    /**
     * 删除
     */
    String ADVERT_DELETE ="advertdelete";

    /**
     * 渠道广告列表删除
     */
    String ADVERT_LIST_DELETE ="advertlistdelete";

    /**
     * 置顶
     */
    String ADVERT_STICKY ="top";

    /**
     * 取消置顶
     */
    String ADVERT_NO_STICKY ="untop";

    /**
     * 紧急
     */
    String ADVERT_EXPEDITED ="urgent";

    /**
     * 取消紧急
     */
    String ADVERT_NO_EXPEDITED ="unurgent";

    /**
     * 禁用广告
     */
    String ADVERT_DISABLE ="stopadvert";

    /**
     * 无禁用广告可操作
     */
    String ADVERT_DISABLE_NULL ="stopadvertnull";

    /**
     * 禁用所有广告
     */
    String ADVERT_DISABLE_ALL ="stopadvertall";

    /**
     * 启用广告
     */
    String ADVERT_ENABLE ="startadvert";
    /**
     * Reference field that CREATE_ORG_BILL and CREATE_ORG_BILL_ID extend with .name and .id to
     * read the advert's own organization.
     */
    String ADVERT_BU_ORG = "advertbuorg";

    /**
     * 基础信息的弹窗操作
     */
    String ADVERT_REFRESH_ITEM_KEY = "advertrefresh";
    /**
     * Popup item keys have values distinct from the operation keys above, for example
     * advertrefresh here against refreashadvert for ADVERT_REFRESH, so the two sets cannot be used
     * in place of each other.
     */
    String ADVERT_STICKY_ITEM_KEY = "advertsticky";
    String ADVERT_EXPEDITED_ITEM_KEY = "advertexpedited";
    String ADVERT_DISABLE_ITEM_KEY = "advertdisable";
    String ADVERT_ENABLE_ITEM_KEY = "startadvertnable";
    String BAR_PUBLISH = "barpublish";
    String CATEGORY="category";
    String APPROVAL_ID="approvalid";
    String AUDIT_STATUS="billstatus";
    String ENTITY_NAME="entityname";
    String ENTITY_ISAUDIT="isaudit";
    String ADVBILLNO="advbillno";
    /**
     * Approval codes run A through G plus Z. A and E also appear among the publish codes, as
     * PUBLISH_WAIT and PUBLISH_ERROR, so a letter only has meaning together with the field it was
     * read from.
     */
    String AUDIT_WAIT="A";
    String AUDIT_SUBMITED="B";
    String AUDIT_PASS="C";
    String AUDIT_ING="D";
    String AUDIT_NOTPASS="E";
    String AUDIT_DROP="F";
    String AUDIT_WAIT_SUBMIT = "G";
    String AUDIT_NOT="Z";
    String CACHE_PUBLISH_ID = "cachePublicPageId";
    /**
     * Same prefix value as AdvertConstants.CACHE_CHANNEL_PAGE_ID.
     */
    String CACHE_CHANNEL_PAGE_ID = "cache_channel_page_id_";
    String TITLE_NAME = "title_name";
    String TITLE_CHANNEL = "channel_text";
    String TITLE_POSITION = "position_name";
    String ANOPOSREQUIREMENT = "anoposrequirement";
    /**
     * 职位状态
     */
    String POSITIONSTATUS = "positionstatus";
    /**
     * Half-width ASCII parentheses, unlike END_SYMBOL below, which is the full-width Chinese full
     * stop.
     */
    String BRACKET_LEFT = "(";
    String BRACKET_RIGHT = ")";
    /**
     * 渠道广告
     */
    String CHANNELET = "channelet";
    String ET = "et";
    /**
     * 当前节点
     */
    String NOW_NODE ="nownode";

    /**
     * 当前节点审批人
     */
    String NOW_NODE_AUDITOR ="nownodeauditor";

    /**
     * 一键下线发布弹性容器
     */
    String FLEX_DOWNLINEPUB = "downlinepubflex";
    String ADVERT_UN_SUBMIT = "unsubmit";
    String OP_APPROVALED = "approvaled";
    String OP_UNAPPROVAL = "unapproval";
    String OP_APPROVALING = "approvaling";
    String OP_WAITPUBMODIFY = "waitpubmodify";

    String END_SYMBOL = "。";
    /*
     * 修改广告
     */
    String EDIT_ADVERT = "editadvert";
    String CARD_LIST_COLUMN_AP = "cardlistcolumnap6";
    String ADVERTISEMENTRD = "advertisementrd";
    /**
     * Holds the same number as STR_1180, one as an int and one as a String, so
     * String.valueOf(INT_1180) equals STR_1180.
     */
    int INT_1180 = 1180;
    String STR_1180 = "1180";
    String OP_WAIT = "wait";
    String OP_ROLLBACKSUBMIT = "rollbacksubmit";
    String ADV_SAVEWITHNOAUDIT = "savewithnoaudit";

    /**
     * 参数化二次确认
     */
    String PARAM_CONFIRM_TITLE = "head";
    String PARAM_CONFIRM_BTN = "btn_content";
    String BTN_AUDIT = "btnaudit";
    String BTN_PUB = "btnpub";
    String BTN_CANEL = "btncanel";
    String MESSAGE = "message";

    /*
     * 广告终止缓存
     */
    String CACHE_ADV_STOP = "cacheAdvStop_";
    String CLOSE_APPROVAL_DETAIL = "close_approval_detail";
    String BTN_REFRESHLIST = "refreshlist";
    String CACHE_ADV_APPROVAL ="advertApprovalCacheId";
    /**
     * Underscore form of the channel id, while AdvertConstants.CHANNEL_ID uses the dotted path
     * channel.id.
     */
    String FIELD_CHANNEL_ID = "channel_id";
    String KEY_POSITION_ID = "position.id";

    /**
     * 修改人
     */
    String MODIFY_USER= "modifyuser";
    String VECTORAP = "vectorap";

    /**
     * 渠道禁用的flex
     */
    String CHANNEL_DISABLE_FLEX = "channeldisableflex";

    /**
     * 渠道广告行警告文案
     */
    String WARN_TEXT = "warntext";

    /**
     * 失败原因
     */
    String FAIL_REASON = "failreason";
}
