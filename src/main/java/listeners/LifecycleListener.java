package listeners;

import android.view.View;

/**
 * Told of a fragment's lifecycle steps by LifecycleDispatcher.
 */
public interface LifecycleListener {
    void onViewCreated(Object fragment, View view);

    void onViewDestroyed(Object fragment);

    void onCreate(Object fragment);

    void onVisibilityChanged(Object fragment, boolean visible);

    void onHiddenChanged(Object fragment, boolean hidden);
}
