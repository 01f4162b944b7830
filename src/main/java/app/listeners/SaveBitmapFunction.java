/*
 * RxJava mapping step that writes each NineActivity slice bitmap into dir as a quality-100 JPEG
 * and emits the written File.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.util.ViewUtils;

import com.ralverel.tool.NineActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SaveBitmapFunction implements io.reactivex.rxjava3.functions.Function {
    public final NineActivity activity;
    public final File dir;
    public final String prefix;

    public SaveBitmapFunction(NineActivity nineActivity, File file, String str) {
        this.activity = nineActivity;
        this.dir = file;
        this.prefix = str;
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        Bitmap bitmap = (Bitmap) obj;
        // The file number is the bitmap's position in activity.bitmaps plus one, so index 2 gives
        // number 3. A bitmap missing from the list gets -1 and number 0.
        int indexOf = this.activity.bitmaps.indexOf(bitmap);
        // The name is the prefix, "_", the number and ".jpg", built through
        // ViewUtils.joinToBuilder.
        File file = new File(this.dir, ViewUtils.joinToBuilder(this.prefix, "_").append(indexOf + 1).append(".jpg").toString());
        OutputStream fileOutputStream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        fileOutputStream.close();
        return file;
    }
}
