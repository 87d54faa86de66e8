/*
 * Tests LockService, which grants a lock on an id and operation to one global session at a time.
 * The same session may take the lock again, while another session is refused until it is released.
 * A lock whose stored invalid time has passed can be taken by any session.
 */
package kd.tsc.tsirm.business.domain.lock.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;

import kd.bos.cache.CacheFactory;
import kd.bos.context.RequestContext;
import kd.tsc.tsirm.business.domain.lock.entity.LockInfo;

public class LockServiceTest {

    @Before
    public void setUp() {
        // Clears the cache so that no lock survives from an earlier test.
        CacheFactory.getCommonCacheFactory().clearAll();
        RequestContext.get().setGlobalSessionId("s1");
    }

    @Test
    public void secondSessionWaitsForReleaseOrExpiry() {
        LockService lock = new LockService("tsirm_edit");
        assertTrue(lock.getLock(7L, "modify"));
        assertTrue(lock.getLock(7L, "modify"));
        RequestContext.get().setGlobalSessionId("s2");
        assertFalse(lock.getLock(7L, "modify"));
        // Locks are per id, so id 8 is free while id 7 is held.
        assertTrue(lock.getLock(8L, "modify"));
        lock.releaseLock(7L, "modify");
        assertTrue(lock.getLock(7L, "modify"));
        RequestContext.get().setGlobalSessionId("s1");
        assertFalse(lock.getLock(7L, "modify"));

        LockInfo expired = new LockInfo();
        expired.setGlobalSessionId("s2");
        expired.setInvalidTime(new Date(System.currentTimeMillis() - 1000));
        // Writes an s2 lock whose invalid time is already past directly under key
        // tsirm_edit7modify, made of entity name, id and operation.
        CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache("tsc_region")
                .put("tsirm_edit7modify", JSON.toJSONString(expired), 600);
        // s1 takes over the expired lock, after which s2 is refused.
        assertTrue(lock.getLock(7L, "modify"));
        RequestContext.get().setGlobalSessionId("s2");
        assertFalse(lock.getLock(7L, "modify"));
    }
}
