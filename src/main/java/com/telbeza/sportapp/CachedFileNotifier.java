/*
 * Runnable that DownloadWorker posts to hand an already cached file to the request's listener; it
 * does nothing when no listener is set.
 */
package com.telbeza.sportapp;

import java.io.File;

class CachedFileNotifier implements Runnable {

    final DownloadRequest request;

    final File file;

    CachedFileNotifier(DownloadWorker worker, DownloadRequest req, File cached) {
        request = req;
        file = cached;
    }

    @Override
    public void run() {
        FileListener listener = request.listener;
        if (listener != null) {
            listener.onFileReady(file);
        }
    }
}
