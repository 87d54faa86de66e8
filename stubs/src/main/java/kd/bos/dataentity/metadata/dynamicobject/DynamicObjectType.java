// Stand-in for the platform's dynamic entity type: a name, a table and the properties of the schema.
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

public class DynamicObjectType implements IDataEntityType, java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;
    private String alias;
    private DataEntityPropertyCollection properties = new DataEntityPropertyCollection();

    public DynamicObjectType(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The table of the entity, as the given SQL names it. */
    @Override
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public DataEntityPropertyCollection getProperties() {
        return properties;
    }

    public IDataEntityProperty getProperty(String propertyName) {
        return properties.get(propertyName);
    }

    /** Two entities over one table (a form and its variants) hold one set of fields. */
    public void shareProperties(DynamicObjectType other) {
        this.properties = other.properties;
    }

    public void addProperty(DynamicProperty property) {
        properties.add(property);
    }

    @Override
    public String toString() {
        return name;
    }
}
