/*
 * Holds shared string keys for application-file pages as compile-time constants that callers
 * inline: form ids, field and property names, and the two file-status codes.
 */
package kd.tsc.tsirm.common.constants.rsm.appfile;

/**
 * @description: 申请材料相关常量定义
 */
public class AppFileConstants {

    /**
     * The private constructor blocks instances, so members are only read statically.
     */
    private AppFileConstants(){}

    public static final String PAGE_APPFILEVIEW = "tsirm_appfile_view";
    public static final String PAGE_APPRES = "tsirm_rsm";
    /**
     * This has the same form id as PAGE_APPRES, so both names open one form.
     */
    public static final String PAGE_APPRES_DETAIL = "tsirm_rsm";
    public static final String KEY_APPRES = "appres";
    public static final String KEY_DELIVERYREC = "deliveryrec";
    public static final String KEY_POSITION = "position";
    public static final String KEY_RECRUSTG = "recrustg";
    public static final String KEY_RECRUSTAT = "recrustat";
    public static final String KEY_STDRSM = "stdrsm";
    public static final String KEY_APPFILE = "appfile";
    public static final String KEY_DELIVERY = "delivery";
    public static final String KEY_FILE_STATUS = "filestatus";
    /**
     * These single-letter codes go under KEY_FILE_STATUS. String comparison is case-sensitive, so
     * "a" does not match "A".
     */
    public static final String APP_FILE_STATUS_IN = "A";
    public static final String APP_FILE_STATUS_OUT = "B";
    public static final String KEY_APP_FILE_OUT_TIME = "eliminatetime";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ISBINDDELYREC = "isbinddelyrec";
    public static final String KEY_APPFILEID = "appFileId";
    public static final String KEY_STDRSM_ID = "stdrsm.id";
    public static final String KEY_STDRSM_MID = "stdrsm.mid";

}
