// Stand-in for AppUpdater's DownloadListener.
package com.king.app.updater.listener;

import java.io.File;

public interface DownloadListener {
    void onStart(String url);

    void onProgress(long progress, long total);

    void onSuccess(File file);

    void onError(Throwable throwable);

    /**
     * The AppUpdater stub never calls this.
     */
    void onCancel();
}
