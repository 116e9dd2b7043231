/*
 * Observes a value stream and, by a mode fixed at construction, hands each new value with the
 * stored target to a file-manager, password-screen or image-fragment handler.
 */
package com.hello.sandbox.ui.file;

import androidx.lifecycle.Observer;

import com.flyjingfish.openimagelib.BaseImageFragment;
import com.hello.sandbox.ui.password.SettingPasswordActivity;

import function.ValueCallback;

public final class FileActionObserver implements Observer {
    public final int mode;
    public final Object target;

    public FileActionObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch(this.mode) {
            case 0:
                FileManagerActivity.forwardExportInDone((ValueCallback)target, o);
                break;
            case 1:
                SettingPasswordActivity.forwardObservedValue((ValueCallback)target, o);
                break;
            // Mode 2 and every unknown mode cast the target to BaseImageFragment and the value to
            // String, so other types throw ClassCastException.
            case 2:
            default:
                BaseImageFragment.m((BaseImageFragment)target, (String)o);
        }
    }
}
