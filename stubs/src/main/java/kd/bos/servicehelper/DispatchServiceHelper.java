// Stand-in for the platform's dispatch of business services (services registered in tsirm/services.txt).
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kd.bos.exception.KDBizException;
import kd.bos.standin.Metadata;

public class DispatchServiceHelper {
    private DispatchServiceHelper() {
    }

    /**
     * Calls the method of the service that the project registers under (cloud, app, service) in
     * tsirm/services.txt: a new instance of its class, the public method of that name whose parameters
     * take the arguments.
     */
    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... params) {
        String className = Metadata.service(cloudId, appId, serviceName);
        if (className == null) {
            throw new KDBizException("service not registered: " + cloudId + " " + appId + " " + serviceName);
        }
        Object service = Metadata.instantiate(className);
        Object[] args = params == null ? new Object[0] : params;
        for (Method method : service.getClass().getMethods()) {
            if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)) {
                try {
                    return method.invoke(service, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                }
            }
        }
        throw new KDBizException("no method " + methodName + " on service " + className);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive() ? boxed(types[i]) : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> boxed(Class<?> primitive) {
        if (primitive == int.class) {
            return Integer.class;
        } else if (primitive == long.class) {
            return Long.class;
        } else if (primitive == boolean.class) {
            return Boolean.class;
        } else if (primitive == double.class) {
            return Double.class;
        }
        return primitive;
    }
}
