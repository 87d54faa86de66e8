/*
 * Lists advert operations, each pairing an operation key with a multi-language caption.
 * getDesc(String) scans the constants in declaration order and returns the caption of the first
 * one whose key equals the code, or an empty string for a null or unmatched code. Keys are not
 * unique: view, modify and delete each belong to two constants, so the lookup always resolves them
 * to the earlier, non-approval constant. Several constants also share resource ids, so different
 * keys can show the same caption.
 */
package kd.tsc.tsirm.common.enums.advert;

import kd.tsc.tsrbs.common.utils.MultiLangEnumBridgeUtil;

public enum AdvertPermEnum {

    ADVERT_VIEW("view", new MultiLangEnumBridgeUtil("查询", "AdvertPermEnum_12", "tsc-tsirm-common")),//查询
    ADVERT_MODIFY("modify", new MultiLangEnumBridgeUtil("修改", "AdvertPermEnum_13", "tsc-tsirm-common")),//修改
    ADVERT_DELETE("delete", new MultiLangEnumBridgeUtil("删除", "AdvertPermEnum_1", "tsc-tsirm-common")),//删除
    ADVERT_DISABLE("disable", new MultiLangEnumBridgeUtil("禁用", "AdvertPermEnum_2", "tsc-tsirm-common")),//禁用
    ADVERT_ENABLE("enable", new MultiLangEnumBridgeUtil("启用", "AdvertPermEnum_3", "tsc-tsirm-common")),//启用
    ADVERT_PUBLISH("publish", new MultiLangEnumBridgeUtil("发布广告", "AdvertPermEnum_4", "tsc-tsirm-common")),//发布广告
    ADVERT_ADVERT_STICKY("top", new MultiLangEnumBridgeUtil("置顶", "AdvertPermEnum_5", "tsc-tsirm-common")),//置顶
    ADVERT_ADVERT_NO_STICKY("untop", new MultiLangEnumBridgeUtil("取消置顶", "AdvertPermEnum_6", "tsc-tsirm-common")), //取消置顶
    ADVERT_ADVERT_EXPEDITED("urgent", new MultiLangEnumBridgeUtil("急招", "AdvertPermEnum_7", "tsc-tsirm-common")),//急招
    ADVERT_NO_EXPEDITED("unurgent", new MultiLangEnumBridgeUtil("取消急招", "AdvertPermEnum_8", "tsc-tsirm-common")),//取消急招
    /**
     * startadvert and stopadvert have the same captions as enable and disable but their own keys
     * and resource ids, so only opKey tells them apart.
     */
    ADVERT_ADVERT_ENABLE("startadvert", new MultiLangEnumBridgeUtil("启用", "AdvertPermEnum_9", "tsc-tsirm-common")),//启用
    ADVERT_ADVERT_DISABLE("stopadvert", new MultiLangEnumBridgeUtil("停用", "AdvertPermEnum_10", "tsc-tsirm-common")),//停用
    ADVERT_DISABLE_NULL("stopadvertnull", new MultiLangEnumBridgeUtil("停用", "AdvertPermEnum_10", "tsc-tsirm-common")),// 勿动
    ADVERT_REFRESH("refreashadvert", new MultiLangEnumBridgeUtil("刷新广告", "AdvertPermEnum_11", "tsc-tsirm-common")),//刷新广告
    ADVERT_EDIT("edit", new MultiLangEnumBridgeUtil("申请修改", "AdvertPermEnum_17", "tsc-tsirm-common")),//申请修改
    ADVERT_SAVE("save", new MultiLangEnumBridgeUtil("保存", "AdvertPermEnum_18", "tsc-tsirm-common")),//保存
    /**
     * The detail and list delete operations share AdvertPermEnum_14 with ADVERT_APPROVAL_DELETE,
     * so all three show one caption.
     */
    ADVERT_APPROVAL_DETAIL_DELETE("advertdelete",new MultiLangEnumBridgeUtil("删除","AdvertPermEnum_14","tsc-tsirm-common")),
    ADVERT_APPROVAL_LIST_DELETE("advertlistdelete",new MultiLangEnumBridgeUtil("删除","AdvertPermEnum_14","tsc-tsirm-common")),
    /**
     * stopadvertall reuses AdvertPermEnum_10, as stopadvert and stopadvertnull do, so these three
     * show one caption even though their keys differ.
     */
    ADVERT_DISABLE_ALL("stopadvertall",new MultiLangEnumBridgeUtil("停用", "AdvertPermEnum_10", "tsc-tsirm-common")),
    /**
     * 待发布广告的修改
     */
    ADVERT_WAITPUB_MODIFY("waitpubmodify",new MultiLangEnumBridgeUtil("修改", "AdvertPermEnum_21", "tsc-tsirm-common")),
    /**
     * 待发布广告中，不启用审批：点击[发布]按钮
     */
    ADVERT_PUB_NOTAUDIT("savewithnoaudit",new MultiLangEnumBridgeUtil("发布", "AdvertPermEnum_22", "tsc-tsirm-common")),
    /**
     * 审批部分
     */
    ADVERT_APPROVAL_VIEW("view", new MultiLangEnumBridgeUtil("查询", "AdvertPermEnum_12", "tsc-tsirm-common")),//查询
    /**
     * The keys view and modify repeat those of ADVERT_VIEW and ADVERT_MODIFY with the same
     * resource ids, so a lookup by key gives the same text whichever constant is meant.
     */
    ADVERT_APPROVAL_MODIFY("modify", new MultiLangEnumBridgeUtil("修改", "AdvertPermEnum_13", "tsc-tsirm-common")),//修改
    /**
     * The key delete repeats ADVERT_DELETE's key, so getDesc("delete") returns the
     * AdvertPermEnum_1 caption and never this constant's AdvertPermEnum_14 one.
     */
    ADVERT_APPROVAL_DELETE("delete", new MultiLangEnumBridgeUtil("删除", "AdvertPermEnum_14", "tsc-tsirm-common")),//删除
    ADVERT_APPROVAL_SUBMIT("submit", new MultiLangEnumBridgeUtil("提交", "AdvertPermEnum_15", "tsc-tsirm-common")),//提交
    ADVERT_APPROVAL_UN_SUBMIT("unsubmit",  new MultiLangEnumBridgeUtil("撤销", "AdvertPermEnum_16", "tsc-tsirm-common"))//撤销


    ;

    private final String opKey;
    private final MultiLangEnumBridgeUtil opName;

    AdvertPermEnum(String opKey, MultiLangEnumBridgeUtil desc) {
        this.opKey = opKey;
        this.opName = desc;
    }

    public String getOpKey() {
        return opKey;
    }

    /**
     * Scans the constants linearly. For example, "savewithnoaudit" gives the publish caption and
     * "nosuchop" gives "".
     */
    public static String getDesc(String code) {
        if (code == null) {
            return "";
        }
        for (AdvertPermEnum se : values()) {
            if (code.equals(se.getOpKey())) {
                return se.getDesc();
            }
        }
        return "";
    }

    /**
     * Resolves the caption through loadKDString at call time.
     */
    public String getDesc() {
        return opName.loadKDString();
    }


}
