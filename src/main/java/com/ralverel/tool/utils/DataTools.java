/*
 * Reads and writes folders under Android/data through plain File access first, and falls back to
 * the Storage Access Framework tree rooted at primary:Android/data when the file system refuses.
 * Both getList and copyToData go through find, which checks the persisted grants on every call.
 * When no grant matches, find launches the folder picker and returns null, so the first call fails
 * and the caller must try again after the activity result has taken the grant. The Activity is
 * held to reach the content resolver and to start the picker.
 */
package com.ralverel.tool.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lists and writes files in other apps' folders under Android/data. Where plain file access is
 * closed (Android 11 on), it goes through the folder access the user grants to Android/data: the
 * screen asks for it with requestCode and keeps the grant (takePersistableUriPermission) when the
 * answer comes back.
 */
public class DataTools {
    /**
     * Authority and document id of the primary shared storage's Android/data folder in the
     * external storage provider; the tree Uri and the picker's starting Uri are both built from
     * this pair.
     */
    private static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String DATA_DOCUMENT = "primary:Android/data";

    private final Activity activity;
    private final int requestCode;

    public DataTools(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** The names of the files in Android/data + relDir, or null when the folder can't be read. */
    public String[] getList(String relDir) {
        String[] names = new File(dataDir(), relDir).list();
        // A null list on a device below Android 11 is returned as it is, because there the
        // document tree is never tried. From Android 11 on, a null list means plain access failed,
        // and the granted tree is searched instead.
        if (names != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return names;
        }
        DocumentFile dir = find(relDir);
        if (dir == null) {
            return null;
        }
        DocumentFile[] files = dir.listFiles();
        names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        return names;
    }

    /** Copies the file at sourcePath into Android/data + destDir as destName, replacing one there. */
    public void copyToData(String sourcePath, String destDir, String destName, String mimeType) throws IOException {
        File dir = new File(dataDir(), destDir);
        // canWrite decides the route: a writable folder gets a direct file copy, and otherwise the
        // document tree is used even if the folder exists. On the direct route a failed copy is
        // not thrown, since FileUtil.copyFile catches its own IOException.
        if (dir.canWrite()) {
            FileUtil.copyFile(sourcePath, new File(dir, destName).getAbsolutePath());
            return;
        }
        DocumentFile target = find(destDir);
        if (target == null) {
            throw new IOException("no access to Android/data" + destDir);
        }
        // An existing file of that name is removed first, because createFile with a name already
        // in use may give the new document a different name instead of replacing it.
        DocumentFile old = target.findFile(destName);
        if (old != null) {
            old.delete();
        }
        DocumentFile file = target.createFile(mimeType, destName);
        if (file == null) {
            throw new IOException("can't create " + destName);
        }
        // try-with-resources closes both streams even when a read or write throws, and the
        // exception then reaches the caller; the copy works in 8 KiB chunks like FileUtil.copy.
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = activity.getContentResolver().openOutputStream(file.getUri())) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Built from the primary shared storage root, so a root of /storage/emulated/0 gives
     * /storage/emulated/0/Android/data.
     */
    private static File dataDir() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data");
    }

    /** The folder under the granted Android/data tree; asks for the grant and gives null without it. */
    private DocumentFile find(String relDir) {
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, DATA_DOCUMENT);
        boolean granted = false;
        // Only a persisted grant with write access on exactly this tree Uri counts; a grant on a
        // parent or child tree fails the equals test.
        for (UriPermission permission : activity.getContentResolver().getPersistedUriPermissions()) {
            if (permission.getUri().equals(tree) && permission.isWritePermission()) {
                granted = true;
            }
        }
        if (!granted) {
            // The picker opens at Android/data, and its answer arrives later under requestCode,
            // outside this call, so this lookup answers null even when the user grants access.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri(AUTHORITY, DATA_DOCUMENT));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
            return null;
        }
        DocumentFile dir = DocumentFile.fromTreeUri(activity, tree);
        // relDir is walked one segment at a time and empty parts are skipped, so "/a/b/" and "a/b"
        // reach the same folder. Once a segment is missing, dir becomes null and stays null.
        for (String part : relDir.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            dir = dir == null ? null : dir.findFile(part);
        }
        return dir;
    }
}
