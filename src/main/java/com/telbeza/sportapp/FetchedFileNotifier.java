/*
 * Runnable that DownloadWorker posts after a download, passing the fetched file to the request's
 * listener, or doing nothing when none is set.
 */
package com.telbeza.sportapp;

import java.io.File;

class FetchedFileNotifier implements Runnable {

    final DownloadRequest request;

    final File file;

    FetchedFileNotifier(DownloadWorker worker, DownloadRequest req, File fetched) {
        request = req;
        file = fetched;
    }

    @Override
    public void run() {
        FileListener listener = request.listener;
        if (listener != null) {
            listener.onFileReady(file);
        }
    }
}
