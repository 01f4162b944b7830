/*
 * RxJava mapping step that turns an image File into its MediaStore content Uri. It queries
 * external images for the row whose _data column equals the file's absolute path and builds the
 * Uri from that row's _id.
 */
package app.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralverel.tool.NineActivity;

import java.io.File;

public final class ImageFileToUriMapper implements io.reactivex.rxjava3.functions.Function {
    public final NineActivity activity;

    public ImageFileToUriMapper(NineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object obj) {
        File file = (File) obj;
        Cursor cursor = activity.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, "_data=?",
                new String[]{file.getAbsolutePath()}, null);
        Uri uri = null;
        // A null cursor or zero matching rows leaves uri null, and the cursor is closed on both
        // non-null paths.
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                // Only the first matching row is used. Example: id 42 yields the external images
                // content Uri followed by "/42".
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                cursor.getString(cursor.getColumnIndex("_data"));
                cursor.close();
                uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/" + id);
            } else {
                cursor.close();
            }
        }
        return uri;
    }
}
