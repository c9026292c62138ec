/*
 * Takes requests from the front of DownloadManager's shared queue until it is empty, reusing a
 * cached file when one exists and downloading otherwise. Results reach listeners through notifiers
 * posted to downloader.handler.
 */
package com.telbeza.sportapp;

import java.io.File;

class DownloadWorker implements Runnable {

    final DownloadManager downloader;

    DownloadWorker(DownloadManager downloader, Marker marker) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        synchronized (this) {
            while (downloader.queue.size() > 0) {
                DownloadRequest request = (DownloadRequest) downloader.queue.remove(0);

                if (request.url != null) {
                		// The cache name is the URL path and query with slashes removed, so
                		// /img/a.png becomes imga.png; it is held in a static field.
                		DownloadManager.downloadTag = request.url.getFile().replace("/", "");

                    File file = new File(DownloadManager.cacheDir + "/" + DownloadManager.downloadTag);
                    if (file.exists()) {
                    	downloader.handler.post(new CachedFileNotifier(this, request, file));
                    } else {
                        File downloaded = DownloadManager.downloadFile(request.url);
                        // A notifier is posted only if the cache path exists after the download;
                        // otherwise the listener gets no call.
                        if (file.exists()) {
                        	downloader.handler.post(new FetchedFileNotifier(this, request, downloaded));
                        }
                    }
                }
            }
        }
    }
}
