/*
 * Runs when a dialog appears and passes the activity, the file list and the dialog to
 * FileManagerActivity's export or delete handler, chosen by the construction mode.
 */
package com.hello.sandbox.ui.file;

import android.content.DialogInterface;

import java.util.List;

public final class FileDialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final FileManagerActivity activity;
    public final List files;

    public FileDialogShowListener(FileManagerActivity activity, List files, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final void onShow(DialogInterface di) {
        // Only mode 0 goes to export; any other mode, not just 1, goes to the delete handler.
        switch(this.mode) {
            case 0:
                FileManagerActivity.exportOutFilesOnShow(this.activity, files, di);
                break;
            default:
                FileManagerActivity.onDeleteFilesDismissed(this.activity, files, di);
        }
    }
}
