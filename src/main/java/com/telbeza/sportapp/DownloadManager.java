/*
 * Downloads URLs into the app cache directory. The constructor stores the cache directory in a
 * static field that the static downloadFile depends on, so an instance must exist first. Otherwise
 * the path begins with "null". enqueue wraps a URL and listener in a DownloadRequest and adds it
 * to a synchronized queue. It then starts the worker thread, or replaces it if the thread has
 * finished.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadManager {
    final Handler handler;
    /**
     * Synchronized, so adds from callers are serialized against other access through the list.
     */
    final List queue;
    private Thread worker;
    private DownloadWorker workerTask;

    public static File downloadFile(URL downloadRequest)
    {

        // getFile keeps the path and any query, and slashes are stripped. For example,
        // "/img/a.png" becomes "imga.png", so two paths that differ only in slashes share one
        // cache file.
        String filename  = downloadRequest.getFile().replace("/", "");

        File downloadedFile = new File(cacheDir + "/" + filename);

        try {
            URLConnection connection = downloadRequest.openConnection();
            // The connect step and each read from the stream are bounded at 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();

            // download the file
            InputStream input = connection.getInputStream();

            BufferedInputStream stream = null;

            if (input != null)
                stream = new BufferedInputStream(input,8192);


            if (stream != null) {
                FileOutputStream output = new FileOutputStream(downloadedFile);

                byte data[] = new byte[10240];
                int count;
                // Copies in chunks of up to 10240 bytes until read returns -1 at end of stream.
                while ((count = stream.read(data, 0, data.length)) > 0) {
                    output.write(data, 0, count);
                }

                output.close();
                input.close();
                stream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            // The partial file is removed, but the File object is still returned, so its path may
            // not exist.
            downloadedFile.delete();
        }


        return downloadedFile;
    }


    static File cacheDir;
    static String downloadTag;

    public DownloadManager(Context ctx) {
this.workerTask = new DownloadWorker(this, null);
        // The no-argument Handler binds to the constructing thread's Looper, so this constructor
        // must run on a thread that has one.
        this.handler = new Handler();
        this.queue = Collections.synchronizedList(new ArrayList());
        cacheDir = ctx.getCacheDir();

        this.worker = new Thread(this.workerTask);

    }

    public File enqueue(String paramString, FileListener paramFileListener) throws MalformedURLException {
        URL url = new URL(paramString);

        DownloadRequest localDownloadRequest = new DownloadRequest(this, null);

        localDownloadRequest.url = url;

        localDownloadRequest.listener = paramFileListener;
        this.queue.add(localDownloadRequest);

        // start the worker if it is not running yet, otherwise the running worker picks up the request
        if (this.worker.getState() == Thread.State.NEW)
            this.worker.start();

        else if (this.worker.getState() == Thread.State.TERMINATED){
            // A terminated Thread cannot be restarted, so a new one wraps the same worker task.
            this.worker = new Thread(this.workerTask);
            this.worker.start();
        }

        // Returns null in every case.
        return null;
    }
}
