/*
 * Finds an object's subscriber methods by reflection, one class at a time.
 * findUsingReflectionInSingleClass collects public single-argument @Subscribe methods of the
 * current class into a FindState. moveToSuperclass then steps the scan upward until it reaches a
 * java., javax. or android. class. FindState objects carry all per-scan state and are reused
 * through a four-slot pool: prepareFindState takes one out or makes one, and getMethodsAndRelease
 * copies the results, resets the state and returns it to a free slot.
 */
package eventbus.internal;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;

public final class SubscriberMethodFinder {
    public static final ConcurrentHashMap methodCache = new ConcurrentHashMap();

    /**
     * Holds up to four idle FindState objects, and a null slot is free. Both methods here touch
     * the array only inside a block synchronized on it.
     */
    public static final FindState[] findStatePool = new FindState[4];

    public static final class FindState {
        public final StringBuilder methodKeyBuilder;
        public final HashMap subscriberClassByMethodKey;
        public final HashMap anyMethodByEventType;
        public Class<?> subscriberClass;
        public boolean skipSuperClasses;
        public final ArrayList subscriberMethods = new ArrayList();
        public SubscriberInfo subscriberInfo;

        public FindState() {
            this.anyMethodByEventType = new HashMap();
            this.subscriberClassByMethodKey = new HashMap();
            this.methodKeyBuilder = new StringBuilder(128);
        }

        /**
         * Fast path: if no method was seen for the event type yet, the method is accepted without
         * building a key. On a second hit, the earlier Method is first recorded through its
         * signature, and the map value becomes this FindState as a marker so that method is not
         * rechecked. A failed recheck throws IllegalStateException. The new method is then
         * accepted only if checkAddWithMethodSignature agrees.
         */
        public final boolean checkAdd(Method method, Class<?> eventType) {
            Object existing = this.anyMethodByEventType.put(eventType, method);
            if (existing == null) {
                return true;
            }
            if (existing instanceof Method) {
                if (checkAddWithMethodSignature((Method) existing, eventType)) {
                    this.anyMethodByEventType.put(eventType, this);
                } else {
                    throw new IllegalStateException();
                }
            }
            return checkAddWithMethodSignature(method, eventType);
        }

        /**
         * Keys on method name and event type, for example onEvent>com.example.Foo, and remembers
         * the declaring class. A method is accepted when the key is new or the recorded class is
         * the same as, or a superclass of, this one. When a subclass is scanned before its
         * superclass, the superclass's onEvent finds the subclass recorded and isAssignableFrom is
         * false. The subclass entry is then put back and the superclass method is skipped.
         */
        public final boolean checkAddWithMethodSignature(Method method, Class<?> eventType) {
            StringBuilder sb = this.methodKeyBuilder;
            sb.setLength(0);
            sb.append(method.getName());
            sb.append('>').append(eventType.getName());
            String methodKey = sb.toString();
            Class<?> methodClass = method.getDeclaringClass();
            Class methodClassOld = (Class) this.subscriberClassByMethodKey.put(methodKey, methodClass);
            if (methodClassOld == null || methodClassOld.isAssignableFrom(methodClass)) {
                return true;
            }
            this.subscriberClassByMethodKey.put(methodKey, methodClassOld);
            return false;
        }

        /**
         * Clears subscriberClass to end the walk when superclasses are to be skipped or the next
         * class name starts with java., javax. or android. Otherwise it leaves the superclass as
         * the next class to scan.
         */
        public final void moveToSuperclass() {
            if (this.skipSuperClasses) {
                this.subscriberClass = null;
                return;
            }
            Class<?> clazz = this.subscriberClass.getSuperclass();
            this.subscriberClass = clazz;
            String clazzName = clazz.getName();
            if (!clazzName.startsWith("java.") && !clazzName.startsWith("javax.")) {
                if (clazzName.startsWith("android.")) {
                    this.subscriberClass = null;
                    return;
                }
                return;
            }
            this.subscriberClass = null;
        }

        public final void recycle() {
            this.subscriberMethods.clear();
            this.anyMethodByEventType.clear();
            this.subscriberClassByMethodKey.clear();
            this.methodKeyBuilder.setLength(0);
            this.subscriberClass = null;
            this.skipSuperClasses = false;
            this.subscriberInfo = null;
        }
    }

    public SubscriberMethodFinder() {
    }

    /**
     * The results are copied first because recycle clears subscriberMethods. If all four slots are
     * taken, the FindState is not pooled and is left to garbage collection.
     */
    public final List<SubscriberMethod> getMethodsAndRelease(FindState findState) {
        ArrayList subscriberMethods = new ArrayList(findState.subscriberMethods);
        findState.recycle();
        synchronized (findStatePool) {
            int i = 0;
            while (true) {
                if (i >= 4) {
                    break;
                } else if (findStatePool[i] == null) {
                    findStatePool[i] = findState;
                    break;
                } else {
                    i++;
                }
            }
        }
        return subscriberMethods;
    }

    public final void findUsingReflectionInSingleClass(FindState findState) {
        Method[] declaredMethods;
        try {
            declaredMethods = findState.subscriberClass.getDeclaredMethods();
        } catch (Throwable ignored) {
            declaredMethods = findState.subscriberClass.getMethods();
            // Only public methods are known now - don't check super class methods
            findState.skipSuperClasses = true;
        }
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            // public methods that are not static, bridge, abstract or synthetic
            if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & 0x1448) == 0) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 1) {
                    Subscribe subscribeAnnotation = method.getAnnotation(Subscribe.class);
                    if (subscribeAnnotation != null) {
                        Class<?> eventType = parameterTypes[0];
                        if (findState.checkAdd(method, eventType)) {
                            ThreadMode threadMode = subscribeAnnotation.threadMode();
                            findState.subscriberMethods.add(new SubscriberMethod(method, eventType, threadMode,
                                    subscribeAnnotation.priority(), subscribeAnnotation.sticky()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Emptying the slot before returning means no two callers get the same FindState. An empty
     * pool yields a fresh one.
     */
    public final FindState prepareFindState() {
        synchronized (findStatePool) {
            for (int i = 0; i < 4; i++) {
                FindState fs = findStatePool[i];
                if (fs != null) {
                    findStatePool[i] = null;
                    return fs;
                }
            }
            return new FindState();
        }
    }
}
