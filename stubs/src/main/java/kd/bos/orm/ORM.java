// Stand-in for the platform's ORM entry point: id generation.
package kd.bos.orm;

import kd.bos.standin.Store;

public class ORM {
    private ORM() {
    }

    public static ORM create() {
        return new ORM();
    }

    public long genLongId(String entityNumber) {
        return Store.newId();
    }

    public long[] genLongIds(String entityNumber, int count) {
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            ids[i] = Store.newId();
        }
        return ids;
    }
}
