// Stand-in for the platform's simple (scalar) property.
package kd.bos.dataentity.metadata.dynamicobject;

public class DynamicSimpleProperty extends DynamicProperty {
    public DynamicSimpleProperty(String name, Class<?> propertyType) {
        super(name, propertyType);
    }
}
