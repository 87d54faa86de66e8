/*
 * Grants and releases a lock per object and operation by keeping a JSON entry in a distributed
 * cache region that all instances share. Each entry records the global session id that took the
 * lock and the time when it stops being valid. getLock builds the key and parses any existing
 * entry. It grants the lock when there is no entry, when the entry belongs to the current session,
 * or when the entry's expiry has passed, and each grant writes a fresh entry. releaseLock deletes
 * the entry, and OUT_SECONDS sets both the cache lifetime and the stored expiry.
 */
package kd.tsc.tsirm.business.domain.lock.service;

import com.alibaba.fastjson.JSON;

import java.time.LocalDateTime;
import java.util.Date;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.context.RequestContext;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.lock.entity.LockInfo;

public class LockService
{
    /**
     * Static, so every LockService instance reads and writes the same "tsc_region" cache.
     */
    private static final DistributeSessionlessCache FLOWLOCK_CACHE =
            CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache("tsc_region");
    /**
     * Prefix put in front of each key, so services built with different prefixes never share an
     * entry for the same id and operation.
     */
    private String CACHE_KEY_FIX;
    /**
     * Defaults to 600 seconds when the one-argument constructor is used.
     */
    private int OUT_SECONDS = 10 * 60;

    public LockService(String cacheKeyFix, int outSeconds)
    {
        CACHE_KEY_FIX = cacheKeyFix;
        OUT_SECONDS = outSeconds;
    }

    public LockService(String cacheKeyFix)
    {
        CACHE_KEY_FIX = cacheKeyFix;
    }

    /**
     * Being private, it cannot be called from outside, so every instance gets a key prefix.
     */
    private LockService()
    {
    }

    /**
     * 判断是否可以占有锁
     *
     * @param objId ID
     * @return boolean
     */
    public boolean getLock(Long objId, String operateKey)
    {
        // Reading and writing the entry is one step, so two sessions cannot both find it free.
        synchronized (LockService.class)
        {
            String key = genCacheKey(objId, operateKey);
            LockInfo lockInfo = getLockVal(objId, operateKey);
            // 当前无人使用
            if (lockInfo == null)
            {
                // A missing or empty entry counts as free, so the current session takes it for
                // OUT_SECONDS.
                FLOWLOCK_CACHE.put(key, genCacheVal(), OUT_SECONDS);
                return true;
            }
            // 和缓存中的session相同
            String globalSessionId = lockInfo.getGlobalSessionId();
            // The same session asking again renews its lock: the old entry is replaced, which
            // pushes the expiry forward.
            if (HRStringUtils.equals(globalSessionId, RequestContext.get().getGlobalSessionId()))
            {
                FLOWLOCK_CACHE.remove(genCacheKey(objId, operateKey));
                FLOWLOCK_CACHE.put(genCacheKey(objId, operateKey), genCacheVal(), OUT_SECONDS);
                return true;
            }

            // 当前的session已经过期
            Date invalidTime = lockInfo.getInvalidTime();
            // Example with 600 seconds: an entry written at 10:00 expires at 10:10. Another
            // session asking at 10:11 takes over the lock, but asking at 10:05 gets false.
            Date now = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
            if (now.after(invalidTime))
            {
                FLOWLOCK_CACHE.remove(genCacheKey(objId, operateKey));
                FLOWLOCK_CACHE.put(genCacheKey(objId, operateKey), genCacheVal(), OUT_SECONDS);
                return true;
            }
            // The lock is held by a different session whose entry has not yet expired.
            return false;
        }
    }

    /**
     * 释放锁
     *
     * @param objId ID
     */
    public void releaseLock(Long objId, String operateKey)
    {
        FLOWLOCK_CACHE.remove(genCacheKey(objId, operateKey));
    }

    private String genCacheKey(Long objId, String operateKey)
    {
        // Plain concatenation: prefix "flow", id 42 and operation "edit" give the key
        // "flow42edit".
        return CACHE_KEY_FIX + objId + operateKey;
    }

    /**
     * 读取缓存中的锁信息
     */
    private LockInfo getLockVal(Long objId, String operateKey)
    {
        String key = genCacheKey(objId, operateKey);
        String val = (String)FLOWLOCK_CACHE.get(key);
        // A missing entry and an empty string are treated the same, as no lock.
        if (HRStringUtils.isEmpty(val))
        {
            return null;
        }
        return JSON.parseObject(val, LockInfo.class);
    }

    /**
     * 生成缓存值
     */
    private String genCacheVal()
    {
        LockInfo lockInfo = new LockInfo();
        lockInfo.setGlobalSessionId(RequestContext.get().getGlobalSessionId());
        Date now = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        // Expiry is now plus OUT_SECONDS, matching the TTL passed to put.
        Date invalidTime = HRDateTimeUtils.addSecond(now, OUT_SECONDS);
        lockInfo.setInvalidTime(invalidTime);
        return JSON.toJSONString(lockInfo);
    }
}
