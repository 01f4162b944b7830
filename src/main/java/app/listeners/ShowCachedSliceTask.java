/*
 * RxJava completion action for NineActivity slicing. It swaps the progress layout for the result
 * layout and shows the slice folder, rendering the path in blue between grey text through
 * Html.fromHtml.
 */
package app.listeners;

import android.text.Html;
import android.view.View;

import app.util.ViewUtils;

import com.ralverel.tool.NineActivity;

import java.io.File;
import java.util.ArrayList;

public final class ShowCachedSliceTask implements io.reactivex.rxjava3.functions.Action {
    public final NineActivity activity;
    public final File cacheFile;
    public final ArrayList images;

    public ShowCachedSliceTask(NineActivity nineActivity, File file, ArrayList arrayList) {
        this.activity = nineActivity;
        this.cacheFile = file;
        this.images = arrayList;
    }

    @Override
    public final void run() {
        // This touches views, so the completion has to be delivered on the main thread.
        NineActivity nineActivity = this.activity;
        File file = this.cacheFile;
        ArrayList arrayList = this.images;
        // The progress view hides before the result view shows.
        nineActivity.progressLayout.setVisibility(View.GONE);
        nineActivity.resultLayout.setVisibility(View.VISIBLE);
        nineActivity.pathText.setText(Html.fromHtml(ViewUtils.newBuilder("<font color=\"#868686\">切片已保存在</font><font color=\"#5187f4\">")
                .append(file.getAbsolutePath()).append("</font><font color=\"#868686\"></font>").toString()));
        // The image list is stored as pathText's tag, which ties the shown path to the images it
        // refers to.
        nineActivity.pathText.setTag(arrayList);
    }
}
