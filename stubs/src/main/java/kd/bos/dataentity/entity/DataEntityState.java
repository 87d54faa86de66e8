// Stand-in for the platform's change tracking of a data object: the properties that business code set.
package kd.bos.dataentity.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.metadata.IDataEntityProperty;

public class DataEntityState implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private final Set<IDataEntityProperty> changed = new LinkedHashSet<>();

    void changed(IDataEntityProperty property) {
        changed.add(property);
    }

    public boolean isBizChanged() {
        return !changed.isEmpty();
    }

    public List<IDataEntityProperty> getBizChangedProperties() {
        return new ArrayList<>(changed);
    }

    /** A row read from the store starts with no changes. */
    public void setFromDatabase(boolean fromDatabase) {
        if (fromDatabase) {
            changed.clear();
        }
    }
}
