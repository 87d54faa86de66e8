// Stand-in for the platform's cache factory: in-process caches by region, values expire after their timeout.
package kd.bos.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CacheFactory {
    private static final CacheFactory COMMON = new CacheFactory();
    private final Map<String, DistributeSessionlessCache> regions = new HashMap<>();

    public static CacheFactory getCommonCacheFactory() {
        return COMMON;
    }

    public DistributeSessionlessCache getDistributeSessionlessCache() {
        return getDistributeSessionlessCache("default");
    }

    public synchronized DistributeSessionlessCache getDistributeSessionlessCache(String region) {
        return regions.computeIfAbsent(region, r -> new Region());
    }

    /** Stand-in: empties every region (a test or a run starts from nothing). */
    public synchronized void clearAll() {
        regions.clear();
    }

    private static final class Region implements DistributeSessionlessCache {
        private final Map<String, String> values = new HashMap<>();
        private final Map<String, Long> expiries = new HashMap<>();

        @Override
        @SuppressWarnings("unchecked")
        public synchronized <T> T get(String key) {
            Long expiry = expiries.get(key);
            if (expiry != null && expiry <= System.currentTimeMillis()) {
                values.remove(key);
                expiries.remove(key);
            }
            return (T) values.get(key);
        }

        @Override
        public void put(String key, String value, int timeout) {
            put(key, value, timeout, TimeUnit.SECONDS);
        }

        @Override
        public synchronized void put(String key, String value, int timeout, TimeUnit unit) {
            values.put(key, value);
            long millis = unit.toMillis(timeout);
            long now = System.currentTimeMillis();
            expiries.put(key, millis > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millis);
        }

        @Override
        public synchronized void remove(String key) {
            values.remove(key);
            expiries.remove(key);
        }
    }
}
