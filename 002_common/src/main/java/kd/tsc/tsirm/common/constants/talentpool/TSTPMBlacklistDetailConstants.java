package kd.tsc.tsirm.common.constants.talentpool;

/**
 * description:
 * 黑名单明细
 */
public interface TSTPMBlacklistDetailConstants {
    /**最后修改时间*/
    String KEY_LASTMOD = "lastmod";
    /**加入黑名单原因*/
    String KEY_REASON = "reason";
}
