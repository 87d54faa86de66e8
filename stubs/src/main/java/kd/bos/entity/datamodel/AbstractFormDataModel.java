// Stand-in for the platform's form data model: one data object of the form's entity, its values and entry rows.
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.MainEntityType;
import kd.bos.standin.Schema;

public class AbstractFormDataModel implements IDataModel {
    private final String entityId;
    private DynamicObject dataEntity;
    private boolean initializing;
    private boolean dataChanged;

    /** A model of the entity's data (a schema entity gives a typed object; any other an open one). */
    public AbstractFormDataModel(String entityId) {
        this.entityId = entityId;
        createNewData();
    }

    public String getEntityId() {
        return entityId;
    }

    @Override
    public Object createNewData() {
        dataEntity = entityId != null && Schema.exists(entityId) ? new DynamicObject(Schema.type(entityId)) : new DynamicObject();
        dataChanged = false;
        return dataEntity;
    }

    @Override
    public void createNewData(DynamicObject data) {
        dataEntity = data;
        dataChanged = false;
    }

    @Override
    public MainEntityType getDataEntityType() {
        return entityId != null && Schema.exists(entityId) ? Schema.type(entityId) : new MainEntityType(entityId);
    }

    @Override
    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    @Override
    public DynamicObject getDataEntity(boolean includeEntries) {
        return dataEntity;
    }

    @Override
    public Object getValue(String key) {
        return dataEntity.get(key);
    }

    @Override
    public Object getValue(String key, int rowIndex) {
        DynamicObject row = entryRow(key, rowIndex);
        return row == null ? dataEntity.get(key) : row.get(key);
    }

    @Override
    public void setValue(String key, Object value) {
        dataEntity.set(key, value);
        dataChanged |= !initializing;
    }

    @Override
    public void setValue(String key, Object value, int rowIndex) {
        DynamicObject row = entryRow(key, rowIndex);
        if (row == null) {
            setValue(key, value);
            return;
        }
        row.set(key, value);
        dataChanged |= !initializing;
    }

    /** The entry row (of the entry that holds the field), or null for a field of the head. */
    private DynamicObject entryRow(String key, int rowIndex) {
        DynamicObjectType type = dataEntity.getDynamicObjectType();
        if (type == null || type.getProperty(key) != null) {
            return null;
        }
        for (IDataEntityProperty prop : type.getProperties()) {
            if (prop instanceof DynamicCollectionProperty
                    && ((DynamicCollectionProperty) prop).getItemType().getProperty(key) != null) {
                DynamicObjectCollection rows = dataEntity.getDynamicObjectCollection(prop.getName());
                return rowIndex < rows.size() ? rows.get(rowIndex) : null;
            }
        }
        return null;
    }

    @Override
    public DynamicObjectCollection getEntryEntity(String entryKey) {
        if (dataEntity.getDynamicObjectType() == null && !(dataEntity.get(entryKey) instanceof DynamicObjectCollection)) {
            dataEntity.set(entryKey, new DynamicObjectCollection(null, dataEntity));
        }
        return dataEntity.getDynamicObjectCollection(entryKey);
    }

    @Override
    public int getEntryRowCount(String entryKey) {
        return getEntryEntity(entryKey).size();
    }

    @Override
    public int createNewEntryRow(String entryKey) {
        DynamicObjectCollection rows = getEntryEntity(entryKey);
        rows.addNew();
        dataChanged |= !initializing;
        return rows.size() - 1;
    }

    @Override
    public int[] batchCreateNewEntryRow(String entryKey, TableValueSetter values) {
        DynamicObjectCollection rows = getEntryEntity(entryKey);
        int[] indexes = new int[values.getCount()];
        for (int i = 0; i < values.getCount(); i++) {
            DynamicObject row = rows.addNew();
            Object[] rowValues = values.getRows().get(i);
            for (int f = 0; f < values.getFields().size() && f < rowValues.length; f++) {
                row.set(values.getFields().get(f), rowValues[f]);
            }
            indexes[i] = rows.size() - 1;
        }
        dataChanged |= !initializing;
        return indexes;
    }

    @Override
    public void deleteEntryData(String entryKey) {
        getEntryEntity(entryKey).clear();
    }

    @Override
    public void beginInit() {
        initializing = true;
    }

    @Override
    public void endInit() {
        initializing = false;
    }

    @Override
    public void updateCache() {
    }

    @Override
    public boolean isDataLoaded() {
        return true;
    }

    @Override
    public void setDataChanged(boolean changed) {
        dataChanged = changed;
    }

    @Override
    public boolean getDataChanged() {
        return dataChanged;
    }
}
