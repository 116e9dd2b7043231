/*
 * A Runnable that calls FileManagerActivity's delete-confirmation step for mode 0 and its
 * export-dialog step for any other mode, passing the stored activity.
 */
package com.hello.sandbox.ui.file;

public final class FileManagerTask implements Runnable {
    public final FileManagerActivity activity;
    public final int mode;

    public FileManagerTask(FileManagerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                FileManagerActivity.confirmDeleteFiles(this.activity);
                break;
            default:
                FileManagerActivity.runExportFilesDialog(this.activity);
        }
    }
}
