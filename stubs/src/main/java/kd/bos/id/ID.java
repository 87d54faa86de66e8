// Stand-in for the platform's id generator.
package kd.bos.id;

import kd.bos.standin.Store;

public class ID {
    private ID() {
    }

    public static long genLongId() {
        return Store.newId();
    }
}
