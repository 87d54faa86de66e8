// Stand-in for the HR platform's data helper of one entity: every read and write goes through the
// platform stand-in's in-memory store.
package kd.hr.hbp.business.servicehelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Schema;
import kd.bos.standin.Store;

public class HRBaseServiceHelper {
    private String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject(Schema.type(entityName));
    }

    public DynamicObject generateEmptyDynamicObject(String entityNumber) {
        return new DynamicObject(Schema.type(entityNumber));
    }

    // ---- objects of the entity (only the selected properties, and the id) ----

    /** Whole objects that the filters find. */
    public DynamicObject[] query(QFilter[] filters) {
        return query(null, filters, null, -1);
    }

    public DynamicObject[] query(QFilter[] filters, String orderBy) {
        return query(null, filters, orderBy, -1);
    }

    public DynamicObject[] query(String selectFields, QFilter[] filters) {
        return query(selectFields, filters, null, -1);
    }

    public DynamicObject[] query(String selectFields, QFilter[] filters, String orderBy) {
        return query(selectFields, filters, orderBy, -1);
    }

    public DynamicObject[] query(String selectFields, QFilter[] filters, String orderBy, int top) {
        return Store.load(entityName, selectFields, filters, orderBy, top).toArray(new DynamicObject[0]);
    }

    /** The object of a primary key, or the first object that a filter or filters find, or null. */
    public DynamicObject queryOne(Object pk) {
        if (pk instanceof QFilter || pk instanceof QFilter[]) {
            return queryOne(null, pk);
        }
        return loadSingle(pk);
    }

    /** The first object that a filter, filters or a primary key finds, or null. */
    public DynamicObject queryOne(String selectFields, Object filterOrPk) {
        DynamicObject[] found = query(selectFields, filters(filterOrPk), null, 1);
        return found.length == 0 ? null : found[0];
    }

    public DynamicObject loadSingle(Object pk) {
        return Store.load(entityName, pk);
    }

    public DynamicObject loadDynamicObject(QFilter filter) {
        return loadDynamicObject(new QFilter[]{filter});
    }

    public DynamicObject loadDynamicObject(QFilter[] filters) {
        DynamicObject[] found = query(null, filters, null, 1);
        return found.length == 0 ? null : found[0];
    }

    public DynamicObject[] loadDynamicObjectArray(QFilter[] filters) {
        return query(null, filters, null, -1);
    }

    public DynamicObject[] loadDynamicObjectArray(QFilter[] filters, String orderBy) {
        return query(null, filters, orderBy, -1);
    }

    public DynamicObject[] loadDynamicObjectArray(Object[] pks) {
        return query(null, new QFilter[]{new QFilter("id", "in", pks)}, null, -1);
    }

    public boolean isExists(Object filterOrPk) {
        return query("id", filters(filterOrPk), null, 1).length > 0;
    }

    private static QFilter[] filters(Object filterOrPk) {
        if (filterOrPk instanceof QFilter[]) {
            return (QFilter[]) filterOrPk;
        }
        if (filterOrPk instanceof QFilter) {
            return new QFilter[]{(QFilter) filterOrPk};
        }
        return new QFilter[]{new QFilter("id", "=", filterOrPk)};
    }

    // ---- plain rows of the selected fields ----

    public DynamicObjectCollection queryOriginalCollection(String selectFields, QFilter[] filters) {
        return queryOriginalCollection(selectFields, filters, null, -1);
    }

    public DynamicObjectCollection queryOriginalCollection(String selectFields, QFilter[] filters, String orderBy) {
        return queryOriginalCollection(selectFields, filters, orderBy, -1);
    }

    public DynamicObjectCollection queryOriginalCollection(String selectFields, QFilter[] filters, String orderBy, int top) {
        return Store.query(entityName, selectFields, filters, orderBy, top);
    }

    public DynamicObject[] queryOriginalArray(String selectFields, QFilter[] filters) {
        return queryOriginalCollection(selectFields, filters).toArray(new DynamicObject[0]);
    }

    public DynamicObject[] queryOriginalArray(String selectFields, QFilter[] filters, String orderBy) {
        return queryOriginalCollection(selectFields, filters, orderBy).toArray(new DynamicObject[0]);
    }

    public DynamicObject queryOriginalOne(String selectFields, Object filterOrPk) {
        DynamicObjectCollection found = queryOriginalCollection(selectFields, filters(filterOrPk), null, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    public DataSet queryDataSet(String algoKey, String selectFields, QFilter[] filters) {
        return queryDataSet(algoKey, selectFields, filters, null, -1);
    }

    public DataSet queryDataSet(String algoKey, String selectFields, QFilter[] filters, String orderBy) {
        return queryDataSet(algoKey, selectFields, filters, orderBy, -1);
    }

    public DataSet queryDataSet(String algoKey, String selectFields, QFilter[] filters, String orderBy, int top) {
        DynamicObjectCollection rows = queryOriginalCollection(selectFields, filters, orderBy, top);
        List<Map<String, Object>> values = new ArrayList<>();
        for (DynamicObject row : rows) {
            values.add(row.getValues());
        }
        List<String> fields = new ArrayList<>();
        rows.getDynamicObjectType().getProperties().forEach(p -> fields.add(p.getName()));
        return new DataSet(fields, values);
    }

    // ---- writing ----

    public Object[] save(DynamicObject[] objects) {
        Object[] ids = new Object[objects.length];
        for (int i = 0; i < objects.length; i++) {
            ids[i] = saveOne(objects[i]);
        }
        return ids;
    }

    public Object[] save(DynamicObjectCollection objects) {
        return save(objects.toArray(new DynamicObject[0]));
    }

    public Object saveOne(DynamicObject object) {
        return Store.save(object).getPkValue();
    }

    public void update(DynamicObject[] objects) {
        save(objects);
    }

    public void updateOne(DynamicObject object) {
        saveOne(object);
    }

    public int deleteByFilter(QFilter[] filters) {
        int count = 0;
        for (DynamicObject row : query("id", filters, null, -1)) {
            count += Store.delete(entityName, row.getPkValue()) ? 1 : 0;
        }
        return count;
    }

    public void delete(Object[] pks) {
        for (Object pk : pks) {
            Store.delete(entityName, pk);
        }
    }

    public void deleteOne(Object pk) {
        Store.delete(entityName, pk);
    }

    /** Runs an operation of the entity (op plug-ins, validators, the save it implies) on the objects. */}
