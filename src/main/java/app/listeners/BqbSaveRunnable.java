package app.listeners;

import android.widget.ImageView;

import com.ralverel.tool.BqbActivity;
import com.ralverel.tool.utils.FileUtil;

/**
 * Runs off the UI thread because the fetch and the file write block; UI work is posted back to the
 * main thread at the end.
 */
public final class BqbSaveRunnable implements Runnable {
    public final BqbActivity.BqbAdapter owner;
    public final ImageView imageView;
    public final int position;

    public BqbSaveRunnable(BqbActivity.BqbAdapter owner, ImageView imageView, int position) {
        this.owner = owner;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public final void run() {
        // The folder is created on the first save and reused after that.
        if (!FileUtil.isExistFile(FileUtil.getAppExternalStorageDir(owner.activity).concat("/表情包搜索/"))) {
            FileUtil.makeDir(FileUtil.getAppExternalStorageDir(owner.activity).concat("/表情包搜索/"));
        }
        // 判断图片是否是gif格式，如果是，则将其保存为gif格式，否则保存为png格式
        if (imageView.getDrawable() instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            // The file name is the current millis, so two saves in the same millisecond share a
            // path. A GifDrawable gives .gif and anything else gives .png.
            owner.activity.savedFilePath = FileUtil.getAppExternalStorageDir(owner.activity).concat("/表情包搜索/").concat(String.valueOf(System.currentTimeMillis())).concat(".gif");
        } else {
            owner.activity.savedFilePath = FileUtil.getAppExternalStorageDir(owner.activity).concat("/表情包搜索/").concat(String.valueOf(System.currentTimeMillis())).concat(".png");
        }
        // 保存图片
        // The stored path is appended to this fixed host.
        String image = BqbActivity.fetchImage(owner.activity, "https://image.dbbqb.com/" + owner.items.get(position).get("path"));
        owner.activity.saveImage(image, owner.activity.savedFilePath);
        // 回到主线程继续处理
        owner.activity.runOnUiThread(new Thread(new BqbSaveTask(owner)));
    }
}
