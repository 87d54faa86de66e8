// Stand-in for the platform's data model of a form: the values of its data object (see AbstractFormDataModel).
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.MainEntityType;

public interface IDataModel {
    Object getValue(String key);

    Object getValue(String key, int rowIndex);

    void setValue(String key, Object value);

    void setValue(String key, Object value, int rowIndex);

    /** The type of the form's entity (a form outside the schema gives a type with no fields). */
    MainEntityType getDataEntityType();

    DynamicObject getDataEntity();

    DynamicObject getDataEntity(boolean includeEntries);

    /** Starts new data of the form's entity and returns it. */
    Object createNewData();

    void createNewData(DynamicObject data);

    DynamicObjectCollection getEntryEntity(String entryKey);

    int getEntryRowCount(String entryKey);

    int createNewEntryRow(String entryKey);

    int[] batchCreateNewEntryRow(String entryKey, TableValueSetter values);

    void deleteEntryData(String entryKey);

    void beginInit();

    void endInit();

    boolean isDataLoaded();

    void updateCache();

    void setDataChanged(boolean changed);

    boolean getDataChanged();
}
