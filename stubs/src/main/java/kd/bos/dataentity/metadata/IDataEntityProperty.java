// Stand-in for the platform's entity property interface.
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty extends IMetadata {
    Class<?> getPropertyType();

    /** The column of the property. */
    String getAlias();

    /** Whether the property is kept out of the database. */
    default boolean isDbIgnore() {
        return false;
    }
}
