// Stand-in for the platform's transactions: an outermost transaction that is marked for rollback
// puts the in-memory store back as it was when the transaction began.
package kd.bos.db.tx;

public class TX {
    private TX() {
    }

    public static TXHandle required() {
        return TXHandle.begin(false);
    }

    public static TXHandle requiresNew() {
        return TXHandle.begin(true);
    }

    public static TXHandle requiresNew(String name) {
        return requiresNew();
    }
}
