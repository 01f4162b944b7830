/*
 * Hands files to the system media scanner over one MediaScannerConnection bound to the application
 * context. scanFile stores the target and either scans at once or connects first.
 * onMediaScannerConnected then queues the file, or each plain file directly inside a folder,
 * counting them in pending, and onScanCompleted counts down and disconnects at zero. All three
 * methods synchronize on the object because the callbacks may come on other threads.
 */
package com.ralverel.tool.utils;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Tells the media store about saved files, so gallery apps show them.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection connection;
    /**
     * Only the last requested path and type are kept, so a second scanFile before the connection
     * comes up replaces the first.
     */
    private String path;
    private String mimeType;
    private int pending;

    public MediaScanner(Activity activity) {
        // The application context keeps the connection from holding on to the activity.
        connection = new MediaScannerConnection(activity.getApplicationContext(), this);
    }

    /** Scans the file, or each file in the folder. */
    public synchronized void scanFile(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
        if (connection.isConnected()) {
            onMediaScannerConnected();
        } else {
            connection.connect();
        }
    }

    @Override
    public synchronized void onMediaScannerConnected() {
        File file = new File(path);
        File[] children = file.listFiles();
        // listFiles is null for a plain file or a missing path, which is then scanned itself;
        // subfolders are not entered.
        if (children == null) {
            pending++;
            connection.scanFile(path, mimeType);
            return;
        }
        for (File child : children) {
            if (child.isFile()) {
                pending++;
                connection.scanFile(child.getAbsolutePath(), mimeType);
            }
        }
        // An empty folder queues nothing, so no completion callback will come, and the connection
        // is closed here instead.
        if (pending == 0) {
            connection.disconnect();
        }
    }

    /** Called on the scanner's thread; the connection closes when the last file is done. */
    @Override
    public synchronized void onScanCompleted(String path, Uri uri) {
        pending--;
        if (pending <= 0) {
            pending = 0;
            connection.disconnect();
        }
    }
}
