package mapengine;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.interfaces.IAMap;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AMap's map engine, the native renderer behind a MapView, which can't run here. Its
 * IAMap keeps each listener handed to a setter, so that a caller can fire a map event as a user's
 * touch would, and answers addMarker with a real Marker; every other call answers null or the
 * default value.
 */
public class MapEngine implements InvocationHandler {
    private final Map<String, Object> listeners = new HashMap<>();
    public final IAMap map = (IAMap) Proxy.newProxyInstance(
            IAMap.class.getClassLoader(), new Class<?>[]{IAMap.class}, this);

    /** The SDK's AMap over this engine; its constructor is protected. */
    public AMap aMap() throws ReflectiveOperationException {
        Constructor<AMap> constructor = AMap.class.getDeclaredConstructor(IAMap.class);
        constructor.setAccessible(true);
        return constructor.newInstance(map);
    }

    /** The listener last handed to the IAMap setter of this name, or null. */
    @SuppressWarnings("unchecked")
    public <T> T listener(String setter) {
        return (T) listeners.get(setter);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "MapEngine@" + Integer.toHexString(System.identityHashCode(proxy));
            case "addMarker":
                return new Marker(null, (MarkerOptions) args[0], "Marker" + System.nanoTime());
            default:
                if (name.startsWith("set") && args != null && args.length == 1) {
                    listeners.put(name, args[0]);
                }
                Class<?> type = method.getReturnType();
                return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
    }
}
