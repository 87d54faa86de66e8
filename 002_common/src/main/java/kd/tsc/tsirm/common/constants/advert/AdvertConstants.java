/*
 * Holds the string keys that advert pages use for controls, flex panels, tabs, cache entries and
 * parameters, plus four static methods that return localized user messages. Interface fields are
 * implicitly public static final, so callers read them directly. Each message method calls
 * ResManager.loadKDString on every call, passing a resource key and the tsc-tsirm-common project,
 * instead of keeping the text in a field.
 */
package kd.tsc.tsirm.common.constants.advert;

import kd.bos.dataentity.resource.ResManager;

public interface AdvertConstants {

    /**
     * MODULE is the fully qualified interface name, and hasNoFlow and successPub append a suffix
     * to it, so successPub looks up "kd.tsc.tsirm.common.constants.advert.AdvertConstants_1".
     */
    String MODULE = AdvertConstants.class.getName();
    /*
     * 一起发布弹性容器
     */
    String ADVERT_CHANNEL_FLEX = "advertchannelflex";
    String FLEX_UP ="flexup";
    String FLEX_DOWN ="flexdown";
    String DOWN_TEXT ="downtext";
    String DOWN_ICON ="downicon";
    String UP_TEXT ="uptext";
    String BAR_ICON ="upicon";

    String CHANNEL_DATA_FLEX ="channeldataflex";

    /*
     * 选择渠道
     */
    String IS_CHECK_CHANNEL ="selectedchannel";
    String ADVERT_FLEX = "advertflex";
    String BAR_PUBLISH = "barpublish";
    String PUBLISH_ADVERT = "publishadvert";
    /*
     * 工具栏tab--渠道广告
     */
    String TAB_CHANNEL_ADVERT = "channeladverttab";
    String TAB_AP ="tabap";
    String TAB_IS_ADVERT_FLEX = "ispiblishadvertflex";
    String TAB_NO_ADVERT_FLEX ="nopiblishadvertflex";
    String TAB_PARAM_FILTERSTATE ="filterState";
    String TAB_PARAMVALUE_ISPUBLISH ="isPublish";
    String TAB_PARAMVALUE_NOPUBLISH ="noPublish";

    String TAB_ADVERT_AUDIT ="tabadvertaudit";
    String REWARD_FLEX ="rewardflex";
    /**
     * 新增广告时提示信息中的mustinput
     */
    String MUST_INPUT ="mustinput";
    String ADMIN_ORG = "adminorg";
    /*
     * 广告控件
     */
    String CACHE_CHANNEL_PAGE_ID = "cache_channel_page_id_";
    String BOS_OPERATIONRESULT = "bos_operationresult";
    String CHANNEL_ID = "channel.id";
    String POSNAME = "posname";
    String POSID = "posid";
    String CHANNELNAME = "channelname";
    String CHANNELID = "channelid";
    String TSIRM_ADVERTTPLEXLISTA = "tsirm_adverttplexlista";
    String TSIRM_ADVERTTPLEXLISTB = "tsirm_adverttplexlistb";
    String SUCCESS_ICON = "successicon";
    String ERROR_ICON = "erroricon";
    String STOP_ICON = "stopicon";
    String NOTICE = "notice";
    String CACHE_ADVCOMMON_LIST = "advertCommonList";
    String ADVERT_SHOW_POSNUMBER ="tsirm_advert_show_posnumber";
    /**
     * Format template with three %s slots for form id, primary key and source, in that order; for
     * example String.format(ADV_WEBLINK_TPL, "f1", "100", "list") gives
     * "?formId=f1&pkId=100&from=list".
     */
    String ADV_WEBLINK_TPL = "?formId=%s&pkId=%s&from=%s";
    String ADVERTPUB_FLEX="advertpubflex";
    String ADUITRECORD_FLEX ="aduitrecordflex";
    String SELECTCHANNEL_BAR ="selectchannelbar";
    String KEY_ADVERT_BILLNO = "advertbillno";
    /**
     * 获取广告业务参数名称
     */
    String PARAM_ADV_BUSINESS = "businessKey";






    static String NO_PUBLISH_PERM() {
        // Localized message saying the user lacks the publish-advert permission, looked up under
        // the fixed key "AdvertConstants_0" rather than a MODULE-based key.
        return ResManager.loadKDString("您没有“发布广告”的功能权限，请联系管理员。", "AdvertConstants_0", "tsc-tsirm-common", new Object[0]);
    }

    static String STATUS_ERROR_NOTICE() {
        return ResManager.loadKDString( "请调整职位状态为招聘中，再发布广告。","AdvertConstants_1","tsc-tsirm-common",new Object[0]);
    }



    /*
     * 薪资范围 附加属性组
     */
    String[] FLEX_RANGE_EDIT = {"salaryflex", "workexpflex", "educationflex", "recruitnumflex"};

    /**
     * Detail-view keys that line up by index with FLEX_RANGE_EDIT just above, so index 0 pairs
     * salaryshow with salaryflex and index 3 pairs recruitnumshow with recruitnumflex.
     */
    String[] FLEX_RANGE_DETAIL = {"salaryshow", "workexpshow", "educationshow", "recruitnumshow"};
    String ADVERT_AUDIT_LABEL = "advertauditflex";

    /*
     * 详情 广告状态视图标签
     */
    String ADVERT_STATUS_LABEL = "advertstatusflex";
    String POSITION_ADVERT_COUNT ="advertCount";
    String FROM = "from";
    String DATA_CHANGE = "datachange";
    String CLOSE_AP ="closeap";
    String TIPS_FLEX ="tipsflex";


    static String hasNoFlow() {
        return ResManager.loadKDString("提交审批未找到对应审批流，提交审批失败，请联系管理员进行配置！", MODULE + "_2", "tsc-tsirm-common", new Object[0]);
    }

    static String successPub() {
        return ResManager.loadKDString("广告发布成功。", MODULE + "_1", "tsc-tsirm-common", new Object[0]);
    }


}
