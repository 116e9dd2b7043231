package eventbus.internal;

import org.greenrobot.eventbus.EventBus;

/**
 * the app's event bus: every post goes to the default EventBus, where the subscribers register
 */
public final class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public static EventDispatcher getDefault() {
        return instance;
    }

    public final void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public final void dispatch(Object event) {
        post(event);
    }

    public final void dispatchEvent(Object event) {
        post(event);
    }
}
