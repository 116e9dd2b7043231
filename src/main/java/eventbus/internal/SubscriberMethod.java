/*
 * Holds what is known about one subscriber method: the reflective Method, the event type it takes,
 * its thread mode, priority and sticky flag. The constructor builds methodString once. equals and
 * hashCode both rest only on that string, so they always agree. Two instances for the same
 * declaring class, method name and event type compare equal even when their mode, priority or
 * stickiness differ.
 */
package eventbus.internal;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {
    public final Method method;
    public final Class<?> eventType;
    public final ThreadMode threadMode;
    public final int priority;
    public final boolean sticky;
    /**
     * Declaring class, method name and event type, e.g. "a.B#onEvent(java.lang.String".
     */
    public final String methodString;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
        this.methodString = method.getDeclaringClass().getName() + '#' + method.getName() + '(' + eventType.getName();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof SubscriberMethod && this.methodString.equals(((SubscriberMethod) obj).methodString);
    }

    @Override
    public final int hashCode() {
        return this.methodString.hashCode();
    }
}
