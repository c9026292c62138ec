/*
 * Empty type that the DownloadRequest and DownloadWorker constructors take as a parameter.
 */
package com.telbeza.sportapp;

class Marker {
}
