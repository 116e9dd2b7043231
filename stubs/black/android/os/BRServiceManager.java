// Stand-in for the reflection wrapper of android.os.ServiceManager that BlackReflection generates
// (black.android.os): reads its static fields.
package black.android.os;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

public class BRServiceManager {
    private static final BRServiceManager sInstance = new BRServiceManager();

    public static BRServiceManager get() {
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public Map<String, IBinder> sCache() {
        Object cache = field("sCache");
        return cache == null ? Collections.emptyMap() : (Map<String, IBinder>) cache;
    }

    public IInterface sServiceManager() {
        return (IInterface) field("sServiceManager");
    }

    private static Object field(String name) {
        try {
            Field field = Class.forName("android.os.ServiceManager").getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
