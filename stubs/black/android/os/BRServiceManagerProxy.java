// Stand-in for the reflection wrapper of android.os.ServiceManagerProxy that BlackReflection
// generates (black.android.os): reads the fields of one instance.
package black.android.os;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Field;

public class BRServiceManagerProxy {
    private final Object who;

    private BRServiceManagerProxy(Object who) {
        this.who = who;
    }

    public static BRServiceManagerProxy get(Object who) {
        return new BRServiceManagerProxy(who);
    }

    public IBinder mRemote() {
        return (IBinder) field("mRemote");
    }

    public IInterface mServiceManager() {
        return (IInterface) field("mServiceManager");
    }

    private Object field(String name) {
        if (who == null) {
            return null;
        }
        for (Class<?> cls = who.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(who);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
