/*
 * Constants for resume updates: field keys, cache-key prefixes and link defaults.
 */
package kd.tsc.tsirm.common.constants.rsm.rsmupdate;

public interface ResumeUpdateConstants {
    String KEY_OBJTYPE = "objtype";
    String KEY_OBJID = "objId";
    String KEY_SENDTIME = "sendtime";
    String KEY_UPDATESTATUS = "updatestatus";
    int DEFAULT_VALIDITY = 7;
    String DEFAULTLOGINUSER = "guest";
    /**
     * The five %s slots are filled in order: base address, userId, accountId, formId and id.
     */
    String DEFAULTURLFORMAT = "%s?userId=%s&accountId=%s&appNumber=tsc&formId=%s&id=%s";
    String KEY_CACHE_TOKEN = "token_cache_";
    String KEY_TEMP_PAGEID_CACHEKEY = "temp_pageid";
    /**
     * 7 × 86400 gives 604800 seconds.
     */
    int SECONDS_OF_SEVEN_DAYS = 7 * 86400;
}
