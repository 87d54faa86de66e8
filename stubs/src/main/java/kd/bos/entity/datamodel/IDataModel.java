// Stand-in for the platform's data model of a form: the values of its data object (see AbstractFormDataModel).
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;

public interface IDataModel {
    Object getValue(String key);

    void setValue(String key, Object value);

    /** The type of the form's entity (a form outside the schema gives a type with no fields). */
    MainEntityType getDataEntityType();

    DynamicObject getDataEntity();

    DynamicObject getDataEntity(boolean includeEntries);

    /** Starts new data of the form's entity and returns it. */
    Object createNewData();

    int[] batchCreateNewEntryRow(String entryKey, TableValueSetter values);

    void beginInit();

    void endInit();

    void updateCache();
}
