// Stand-in for the platform's reference (basedata) property: it points at the rows of another entity.
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.entity.DynamicObject;

public class DynamicComplexProperty extends DynamicProperty {
    private final String baseEntityId;

    public DynamicComplexProperty(String name, String baseEntityId) {
        super(name, DynamicObject.class);
        this.baseEntityId = baseEntityId;
    }

    /** The number of the entity that this property points at. */
    public String getBaseEntityId() {
        return baseEntityId;
    }

    @Override
    public String getAlias() {
        return super.getAlias() + "id";
    }
}
