package kd.tsc.tsirm.business.domain.lock.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 锁信息: the holder of an edit lock (its global session) and the time the lock runs out. Kept in
 * the cache as JSON by LockService.
 */
public class LockInfo implements Serializable {

    /**
     * Fixed serial version. Changing it makes previously Java-serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 占有锁的会话
     */
    private String globalSessionId;

    /**
     * 锁失效时间
     */
    private Date invalidTime;

    public String getGlobalSessionId() {
        return globalSessionId;
    }

    public void setGlobalSessionId(String globalSessionId) {
        this.globalSessionId = globalSessionId;
    }

    public Date getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(Date invalidTime) {
        this.invalidTime = invalidTime;
    }
}
