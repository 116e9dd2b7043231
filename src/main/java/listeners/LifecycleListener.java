package listeners;

import android.view.View;

/**
 * Told of a fragment's lifecycle steps by LifecycleDispatcher.
 */
public interface LifecycleListener {
    void onViewCreated(Object fragment, View view);

    void onPause(Object fragment);

    void onResume(Object fragment);

    void onVisibilityChanged(Object fragment, boolean visible);

    void onHiddenChanged(Object fragment, boolean hidden);
}
