// Stand-in for the platform's form data model: one data object of the form's entity, its values and entry rows.
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.MainEntityType;
import kd.bos.standin.Schema;

public class AbstractFormDataModel implements IDataModel {
    private final String entityId;
    private DynamicObject dataEntity;

    /** A model of the entity's data (a schema entity gives a typed object; any other an open one). */
    public AbstractFormDataModel(String entityId) {
        this.entityId = entityId;
        createNewData();
    }

    @Override
    public Object createNewData() {
        dataEntity = entityId != null && Schema.exists(entityId) ? new DynamicObject(Schema.type(entityId)) : new DynamicObject();
        return dataEntity;
    }

    /** Stand-in: the form shows an object loaded elsewhere. */
    public void createNewData(DynamicObject data) {
        dataEntity = data;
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
    public void setValue(String key, Object value) {
        dataEntity.set(key, value);
    }

    private DynamicObjectCollection getEntryEntity(String entryKey) {
        if (dataEntity.getDynamicObjectType() == null && !(dataEntity.get(entryKey) instanceof DynamicObjectCollection)) {
            dataEntity.set(entryKey, new DynamicObjectCollection(null, dataEntity));
        }
        return dataEntity.getDynamicObjectCollection(entryKey);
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
        return indexes;
    }

    @Override
    public void beginInit() {
        // the stand-in raises no change events, so there is nothing to hold back
    }

    @Override
    public void endInit() {
    }

    @Override
    public void updateCache() {
    }

}
