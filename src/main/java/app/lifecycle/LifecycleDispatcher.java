/*
 * Fans out fragment lifecycle callbacks to every object in the shared static listeners set. Each
 * dispatch method first drops any subject that CommonUtils.isFragment rejects, then walks the set
 * and calls the matching LifecycleListener method. A listener that throws is logged through
 * ExceptionLogger and the loop moves on, so callers never see listener exceptions.
 */
package app.lifecycle;

import android.os.Bundle;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;

import listeners.LifecycleListener;

import logging.ExceptionLogger;

import util.CommonUtils;

public final class LifecycleDispatcher {
    /**
     * Read by all dispatch methods, which cast each element to LifecycleListener. HashSet gives no
     * fixed call order, and adding an equal listener twice keeps one entry.
     */
    public static final HashSet listeners = new HashSet();

    /**
     * The bundle is accepted but not passed on; listeners receive only the subject and view.
     */
    public static void dispatchViewCreated(Object subject, View view, Bundle bundle) {
        if (!CommonUtils.isFragment(subject)) {
            return;
        }

        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            // next() has already advanced before the cast, so a non-listener element is logged and
            // skipped without ending the dispatch.
            try {
                ((LifecycleListener) it.next()).onViewCreated(subject, view);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
        }
    }

    public static void dispatchPause(Object subject) {
        if (!CommonUtils.isFragment(subject)) {
            return;
        }

        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            try {
                ((LifecycleListener) it.next()).onPause(subject);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
        }
    }

    public static void dispatchResume(Object subject) {
        if (!CommonUtils.isFragment(subject)) {
            return;
        }

        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            try {
                ((LifecycleListener) it.next()).onResume(subject);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
        }
    }

    public static void dispatchVisibilityChanged(Object subject, boolean subjectVisible) {
        if (!CommonUtils.isFragment(subject)) {
            return;
        }

        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            try {
                ((LifecycleListener) it.next()).onVisibilityChanged(subject, subjectVisible);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
        }
    }

    public static void dispatchHiddenChanged(Object subject, boolean hidden) {
        if (!CommonUtils.isFragment(subject)) {
            return;
        }

        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            try {
                ((LifecycleListener) it.next()).onHiddenChanged(subject, hidden);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
        }
    }
}
