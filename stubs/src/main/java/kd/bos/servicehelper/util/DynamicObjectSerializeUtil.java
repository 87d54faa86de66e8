// Stand-in for the platform's serialiser of data objects to text (how objects are kept in a page cache):
// a JSON array with one object per data object; references as ids, dates as epoch milliseconds, entries as
// arrays of rows. Reading gives objects of the given type back.
package kd.bos.servicehelper.util;

import java.math.BigDecimal;
import java.util.Date;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.standin.Store;

public class DynamicObjectSerializeUtil {
    private DynamicObjectSerializeUtil() {
    }

    /**
     * The type argument is ignored here; each object's own type decides the fields, unlike the
     * platform, which serialises by the given type.
     */
    public static String serialize(Object[] objects, DynamicObjectType type) {
        JSONArray array = new JSONArray();
        for (Object object : objects) {
            array.add(toJson((DynamicObject) object));
        }
        return array.toJSONString();
    }

    public static Object[] deserialize(String text, DynamicObjectType type) {
        JSONArray array = JSON.parseArray(text);
        Object[] objects = new Object[array.size()];
        for (int i = 0; i < objects.length; i++) {
            objects[i] = fromJson(array.getJSONObject(i), type);
        }
        return objects;
    }

    private static JSONObject toJson(DynamicObject object) {
        JSONObject json = new JSONObject(true);
        for (IDataEntityProperty prop : object.getDynamicObjectType().getProperties()) {
            String name = prop.getName();
            if (!object.getValues().containsKey(name)) {
                continue;
            }
            Object value = object.getValues().get(name);
            if (prop instanceof DynamicCollectionProperty) {
                JSONArray rows = new JSONArray();
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    rows.add(toJson(row));
                }
                json.put(name, rows);
            } else if (prop instanceof DynamicComplexProperty) {
                json.put(name, Store.idOf(value));
            } else if (value instanceof Date) {
                json.put(name, ((Date) value).getTime());
            } else if (value instanceof LocaleString) {
                json.put(name, ((LocaleString) value).getLocaleValue());
            } else {
                json.put(name, value);
            }
        }
        return json;
    }

    private static DynamicObject fromJson(JSONObject json, DynamicObjectType type) {
        DynamicObject object = new DynamicObject(type);
        for (IDataEntityProperty prop : type.getProperties()) {
            String name = prop.getName();
            if (!json.containsKey(name)) {
                continue;
            }
            Object value = json.get(name);
            if (prop instanceof DynamicCollectionProperty) {
                DynamicObjectCollection rows = object.getDynamicObjectCollection(name);
                DynamicObjectType rowType = ((DynamicCollectionProperty) prop).getItemType();
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.size(); i++) {
                    rows.add(fromJson(array.getJSONObject(i), rowType));
                }
            } else if (value != null && prop.getPropertyType() == Date.class) {
                object.set(name, new Date(((Number) value).longValue()));
            } else if (value != null && prop.getPropertyType() == BigDecimal.class) {
                object.set(name, new BigDecimal(value.toString()));
            } else {
                object.set(name, value);
            }
        }
        return object;
    }
}
