/*
 * Holds the form field keys, URL pieces, a cache key prefix and the map keys used when sharing
 * candidates. LOGIN_URL and LOOKUP_URL start with a slash and carry no host, and LOOKUP_URL ends
 * in "id=", so a record id goes right after it.
 */
package kd.tsc.tsirm.common.constants.talentpool;

/**
 * @Description: 候选人分享接口常量类
 */

public interface ShareCanditateConstants {
    /**
     * 分享人
     */
    String SHARE_RECIPIENTS = "mulbasedatafield";
    /**
     * 分享备注
     */
    String SHARE_MARK = "textareafield";
    String GENDER = "gender";
    /**
     * 候选人id s
     */
    String CANDITATES_IDS = "canditatesIds";
    /**
     * 投递渠道名称
     */
    String DELIVERY_RECRUCHNLNM_NAME = "delivery.recruchnlnm.name";
    /**
     * Written with an underscore, unlike the camel-case CANDITATES_IDS key.
     */
    String CANDIDATE_INDEX = "candidate_index";
    /**
     * 域名
     */
    String DOMAIN_CONTEXT_URL = "domain.contextUrl";

    /**
     * 网页登录url
     */
    String LOGIN_URL = "/index.html?formId=pc_main_console";

    /**
     * 标准人才库查看详情的url
     */
    String LOOKUP_URL = "/index.html?formId=tstpm_simplestdrsm_detail&id=";
    //缓存key前缀
    String CACHE_KEY = "sharecanditate_";

    String BOS_ORG = "bos_org";

    String SHARER_ID = "sharerID";

    String ADDRESSEE = "addressee";

    String CANDIDATE = "candidate";

    String RECEIVER = "receiver";
}
