/*
 * Queued job: a URL to fetch and an optional listener for the result.
 */
package com.telbeza.sportapp;

import java.net.URL;

final class DownloadRequest {

    public URL url;

    public FileListener listener;

    DownloadRequest(DownloadManager manager, Marker marker) {
    }
}
