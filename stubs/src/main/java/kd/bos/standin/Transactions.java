// Part of the platform stand-in: transactions over the store. Each thread keeps a journal of the rows
// its open transactions wrote; rolling back the outermost transaction (or one that requires a new
// transaction) puts back the rows this thread wrote since it began. Writes of other threads stay.
package kd.bos.standin;

import java.util.ArrayList;
import java.util.List;

public final class Transactions {
    private static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);
    private static final ThreadLocal<List<Runnable>> JOURNAL = ThreadLocal.withInitial(ArrayList::new);

    private Transactions() {
    }

    public static Object begin(boolean requiresNew) {
        int depth = DEPTH.get();
        DEPTH.set(depth + 1);
        return depth == 0 || requiresNew ? JOURNAL.get().size() : null;
    }

    public static void end(Object mark, boolean rollback) {
        int depth = DEPTH.get() - 1;
        DEPTH.set(depth);
        List<Runnable> journal = JOURNAL.get();
        if (rollback && mark != null) {
            for (int i = journal.size() - 1; i >= (Integer) mark; i--) {
                journal.remove(i).run();
            }
        }
        if (depth == 0) {
            journal.clear();
        }
    }

    /** Called by the store for each write: how to undo it, kept while a transaction of this thread is open. */
    static void written(Runnable undo) {
        if (DEPTH.get() > 0) {
            JOURNAL.get().add(undo);
        }
    }
}
