/*
 * Static file helpers: locating the app's storage folders, reading, writing, copying and
 * recursively deleting files, turning a picked content Uri into a readable file path, and decoding
 * a downsampled bitmap. Most helpers report failure only by printing the stack trace or returning
 * a fallback ("" from readFile, null from the Uri conversion), so callers must check the return
 * value or the disk. The Uri conversion tries a direct path first, then the provider's _data
 * column, and last a copy into the cache folder made by copyToCache and copy.
 */
package com.ralverel.tool.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.ralverel.tool.mApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers over the app's own external storage folder.
 */
public class FileUtil {
    /** The app's folder on external storage. */
    public static String getAppExternalStorageDir() {
        // Reads through mApplication.context, so that field must be set before this is called.
        return getAppExternalStorageDir(mApplication.context);
    }

    /** The app's folder on external storage (the same folder for every context of the app). */
    public static String getAppExternalStorageDir(Context context) {
        // getExternalFilesDir(null) is the package's own folder under Android/data on shared
        // storage; mkdirs makes sure it exists before the path is handed out.
        File dir = context.getExternalFilesDir(null);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The app's private data folder. */
    public static String getPackageDataDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean isExistFile(String path) {
        return new File(path).exists();
    }

    /** Makes the folder and any missing parents. */
    public static void makeDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Writes the text to the file (UTF-8), making its folder first. */
    public static void writeFile(String path, String text) {
        File file = new File(path);
        // getParentFile is null for a bare name such as "a.txt", which needs no folder made.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing file, so the text replaces the old content; an
        // IOException only prints its trace, and the caller is not told.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The file's text (UTF-8), or "" when it can't be read. */
    public static String readFile(String path) {
        try {
            // readAllBytes loads the whole file at once. Any IOException, including a missing
            // file, gives "", so an empty file and a missing one look the same.
            return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Copies the file to destPath, making the destination's folder first. */
    public static void copyFile(String sourcePath, String destPath) {
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        // Opening the destination truncates it; a missing source or a failed write only prints the
        // trace.
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles is null for a plain file or an unreadable folder, which ends the recursion.
        // Children are deleted first because File.delete only removes empty folders, and results
        // are ignored, so parts can remain.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * The file path behind a picked Uri: the file itself for file and storage Uris, the media
     * store's path where it gives one, else a copy of the content in the app's cache folder.
     * Null when the Uri can't be read.
     */
    public static String convertUriToFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Uri query = uri;
        String selection = null;
        String[] args = null;
        // Document Uris from the system picker are mapped per provider; any other content Uri is
        // queried as it is.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            // Ids look like "primary:DCIM/a.jpg" or "image:42": the part before the colon names
            // the volume or media type, and the rest is the path or the row id.
            String[] parts = id.split(":");
            // Only the primary volume maps to a known folder; a path that holds another colon
            // splits into more than two parts and goes on to the query.
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && parts.length == 2
                    && "primary".equalsIgnoreCase(parts[0])) {
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
            // Media ids point at a row in the matching MediaStore table, picked by _id. An unknown
            // type keeps the document Uri as the query target, with the same selection.
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && parts.length == 2) {
                if ("image".equals(parts[0])) {
                    query = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(parts[0])) {
                    query = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(parts[0])) {
                    query = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                args = new String[]{parts[1]};
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && id.matches("\\d+")) {
                query = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
            }
        }
        // _data holds the file path in media-style providers. It is used only when it is non-null
        // and the file exists, and any exception from the query, such as an unknown column, falls
        // through to the copy.
        try (Cursor cursor = context.getContentResolver().query(query, new String[]{"_data"}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("_data");
                if (column >= 0 && cursor.getString(column) != null && new File(cursor.getString(column)).exists()) {
                    return cursor.getString(column);
                }
            }
        } catch (Exception e) {
            // no path column: fall back to a copy
        }
        return copyToCache(context, uri);
    }

    /**
     * Copies the Uri's content into the cache folder under its display name and returns that path,
     * or null when the content can't be opened.
     */
    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            // no display name: a made-up one below
        }
        if (name == null || name.isEmpty()) {
            // Without a display name the last path segment is used, cut to its final part, so
            // "a/b.jpg" gives "b.jpg". With no segment at all, the current time in milliseconds
            // becomes the name.
            name = uri.getLastPathSegment() == null ? String.valueOf(System.currentTimeMillis()) : new File(uri.getLastPathSegment()).getName();
        }
        // A cached file of the same name is overwritten.
        File dest = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(dest)) {
            // openInputStream can give null for some providers, and the method then returns null.
            if (in == null) {
                return null;
            }
            copy(in, out);
            return dest.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // read returns -1 only at the end of the stream, and only the bytes actually read are
        // written, so a short last chunk is not padded.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Decodes the picture at path, shrunk by a power of two while it stays at least reqWidth by
     * reqHeight.
     */
    public static Bitmap decodeSampleBitmapFromPath(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while the next halving still meets both sizes. For 4000 x 3000 and
        // 1000 x 1000: sample 1 checks 2000 x 1500, which passes, so sample becomes 2; sample 2
        // checks 1000 x 750, which fails on height, so sample stays 2.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
