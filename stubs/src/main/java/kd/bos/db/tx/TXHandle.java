// Stand-in for the platform's transaction handle (see TX).
package kd.bos.db.tx;

import java.util.Map;

import kd.bos.standin.Transactions;

public class TXHandle implements AutoCloseable {
    private final Map<String, ?> before;
    private boolean rollback;

    private TXHandle(Map<String, ?> before) {
        this.before = before;
    }

    static TXHandle begin(boolean requiresNew) {
        return new TXHandle(Transactions.begin(requiresNew));
    }

    public void markRollback() {
        rollback = true;
    }

    public boolean isRollback() {
        return rollback;
    }

    @Override
    public void close() {
        Transactions.end(before, rollback);
    }
}
