// Part of the platform stand-in: transactions over the store. The outermost transaction (or one that
// requires a new transaction) keeps a copy of the store and puts it back on rollback.
package kd.bos.standin;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public final class Transactions {
    private static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);

    private Transactions() {
    }

    public static Map<String, LinkedHashMap<Long, DynamicObject>> begin(boolean requiresNew) {
        int depth = DEPTH.get();
        DEPTH.set(depth + 1);
        return depth == 0 || requiresNew ? Store.snapshot() : null;
    }

    @SuppressWarnings("unchecked")
    public static void end(Map<String, ?> before, boolean rollback) {
        DEPTH.set(DEPTH.get() - 1);
        if (rollback && before != null) {
            Store.restore((Map<String, LinkedHashMap<Long, DynamicObject>>) before);
        }
    }
}
