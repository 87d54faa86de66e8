// Stand-in for the recruitment service base's generic data helper: insert, update, select and delete
// rows of a named entity in the platform stand-in's store.
package kd.tsc.tsrbs.business.domain.base;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class BaseHelper {
    private BaseHelper() {
    }

    public static void insert(DynamicObject[] objects, String entityNumber) {
        new HRBaseServiceHelper(entityNumber).save(objects);
    }

    public static void update(DynamicObject object, String entityNumber) {
        new HRBaseServiceHelper(entityNumber).updateOne(object);
    }

    public static DynamicObject selectById(Long id, String entityNumber) {
        return new HRBaseServiceHelper(entityNumber).loadSingle(id);
    }

    public static List<DynamicObject> selectByFilter(QFilter[] filters, String entityNumber) {
        return Arrays.asList(new HRBaseServiceHelper(entityNumber).loadDynamicObjectArray(filters));
    }

    public static List<DynamicObject> selectByFilter(String selectFields, QFilter[] filters, String entityNumber) {
        return Arrays.asList(new HRBaseServiceHelper(entityNumber).query(selectFields, filters));
    }

    public static int deleteByFilter(QFilter[] filters, String entityNumber) {
        return new HRBaseServiceHelper(entityNumber).deleteByFilter(filters);
    }
}
