/*
 * Callback that receives the cached or freshly fetched file for a request.
 */
package com.telbeza.sportapp;

import java.io.File;

public interface FileListener {
    public void onFileReady(File file);
}
