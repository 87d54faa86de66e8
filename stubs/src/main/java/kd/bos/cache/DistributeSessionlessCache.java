// Stand-in for the platform's distributed cache of a region (text values with expiry).
package kd.bos.cache;

import java.util.concurrent.TimeUnit;

public interface DistributeSessionlessCache {
    <T> T get(String key);

    /** Keeps the value for the given seconds. */
    void put(String key, String value, int timeout);

    void put(String key, String value, int timeout, TimeUnit unit);

    void remove(String key);
}
