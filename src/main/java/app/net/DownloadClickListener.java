/*
 * Validates a file name typed into a bottom sheet, then builds a download of url into a subfolder
 * of the app's external storage. A click puts the UI into a waiting state, makes sure the folder
 * exists, and wraps url, folder and name in a j.g.n.d request. That request goes to a j.g.n.a
 * task, along with listeners for start, pause, progress and completion. The progress and
 * completion listeners receive the same button, bar, dialog and input, so they can update or close
 * them later.
 */
package app.net;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.utils.FileUtil;
import app.util.ViewUtils;

public final class DownloadClickListener implements View.OnClickListener {
    public final TextInputEditText nameInput;
    public final TextInputLayout inputLayout;
    public final Button button;
    public final ProgressBar progressBar;
    public final String subDir;
    public final String url;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Context context;

    @Override
    public final void onClick(View view) {
        TextInputEditText nameInput = this.nameInput;
        TextInputLayout inputLayout = this.inputLayout;
        Button button = this.button;
        ProgressBar progressBar = this.progressBar;
        String subDir = this.subDir;
        String url = this.url;
        Context context = this.context;
        // An empty name stops here with an inline error on the layout, and the button text and
        // progress bar stay untouched.
        if (ViewUtils.isEmpty(nameInput)) {
            inputLayout.setError("请输入文件名称");
            inputLayout.setErrorEnabled(true);
            return;
        }

        // In the waiting state the button reads "please wait" and the bar shows;
        // DownloadProgressListener later receives these two views.
        button.setText("请稍等");
        progressBar.setVisibility(View.VISIBLE);
        // The target folder lives under the app's external storage directory
        if (!FileUtil.isExistFile(FileUtil.getAppExternalStorageDir().concat(subDir))) {
            // The path is a plain string concatenation, so no separator is inserted between the
            // storage directory and subDir.
            FileUtil.makeDir(FileUtil.getAppExternalStorageDir().concat(subDir));
        }

        j.g.n.d request = new j.g.n.d(
                url,
                FileUtil.getAppExternalStorageDir().concat(subDir),
                String.valueOf(nameInput.getText())
        );
        j.g.n.a task = new j.g.n.a(request);
        // The listeners are stored on fields m, n and k before d is called with the completion
        // listener, so all of them are in place first.
        task.m = new DownloadStartListener();
        task.n = new DownloadPauseListener();
        task.k = new DownloadProgressListener(button, progressBar);
        task.d(
                new DownloadCompleteListener(progressBar, dialog, context, subDir, nameInput)
        );
    }

    public DownloadClickListener(TextInputEditText nameInput, TextInputLayout inputLayout, Button button, ProgressBar progressBar, String subDir, String url, com.google.android.material.bottomsheet.BottomSheetDialog dialog, Context context) {
        this.nameInput = nameInput;
        this.inputLayout = inputLayout;
        this.button = button;
        this.progressBar = progressBar;
        this.subDir = subDir;
        this.url = url;
        this.dialog = dialog;
        this.context = context;
    }
}
