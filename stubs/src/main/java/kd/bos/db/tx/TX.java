// Stand-in for the platform's transactions: an outermost transaction (or one that requires a new one)
// that is marked for rollback puts back the rows its thread wrote since it began.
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
