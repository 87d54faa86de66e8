// Stand-in for the platform's entity property interface.
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty extends IMetadata {
    Class<?> getPropertyType();

    Object getValue(Object dataEntity);

    void setValue(Object dataEntity, Object value);

    /** The column of the property. */
    String getAlias();

    /** Whether the property is kept out of the database. */
    default boolean isDbIgnore() {
        return false;
    }
}
