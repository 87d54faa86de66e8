// Stand-in for the platform's transaction handle (see TX).
package kd.bos.db.tx;

import kd.bos.standin.Transactions;

public class TXHandle implements AutoCloseable {
    private final Object before;
    private boolean rollback;

    private TXHandle(Object before) {
        this.before = before;
    }

    static TXHandle begin(boolean requiresNew) {
        return new TXHandle(Transactions.begin(requiresNew));
    }

    public void markRollback() {
        rollback = true;
    }

    @Override
    public void close() {
        Transactions.end(before, rollback);
    }
}
