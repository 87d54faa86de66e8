// Stand-in for the platform's user service: users are bos_user rows of the store.
package kd.bos.servicehelper.user;

import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;

public class UserServiceHelper {
    private UserServiceHelper() {
    }

    public static DynamicObject getCurrentUser(String selectFields) {
        long userId = RequestContext.get().getCurrUserId();
        java.util.List<DynamicObject> found = Store.load("bos_user", selectFields,
                new QFilter[]{new QFilter("id", "=", userId)}, null, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The user's fields by name; empty when there is no such user. */
    public static Map<String, Object> getUserInfoByID(long userId) {
        Map<String, Object> info = new HashMap<>();
        DynamicObject user = Store.load("bos_user", userId);
        if (user != null) {
            for (IDataEntityProperty prop : user.getDataEntityType().getProperties()) {
                Object value = user.get(prop.getName());
                info.put(prop.getName(), value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value);
            }
        }
        return info;
    }
}
