/*
 * Lists every installed package as a row with its label and package name, and lets the options
 * dialog act on one row. The list is built once in onCreate from the package manager. The
 * activity's apps list is shared: the adapter reads it to bind rows, and ExtractApkTask reads it
 * again at selectedPosition, so that field must be set before the task runs. ExtractApkTask shows
 * a loading dialog on the main thread and copies the APK off it. It then closes the dialog and
 * reports either the failure or the saved path.
 */
package com.ralverel.tool;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.ralverel.tool.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listeners.AppOptionsClickListener;
import app.net.AppUtils2;
import app.util.ViewUtils;

/**
 * 应用管理: the installed apps; a tap on one offers to copy its package name, extract or share its
 * APK, or open its details screen.
 */
public class AppActivity extends AppCompatActivity {

    /** The row whose options dialog was opened last; ExtractApkTask extracts this app. */
    public int selectedPosition;
    /**
     * Filled only in onCreate and never changed afterwards, so the positions handed to listeners
     * stay valid for the activity's life. The adapter is given this same list object.
     */
    public final List<AppInfo> apps = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupToolScreen(this, R.layout.activity_app, "应用管理", v -> onBackPressed());

        PackageManager packageManager = getPackageManager();
        // Flag 0 asks for no extra package details. No package is filtered out here; rows follow
        // the order the manager returns.
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // The label is resolved once per package here, so binding a row never calls the
            // package manager. sourceDir is the path ExtractApkTask later copies from.
            apps.add(new AppInfo(app.loadLabel(packageManager).toString(), info.packageName, app.sourceDir));
        }
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AppListAdapter(this, apps));
    }

    /** One installed app: its label, package name and the path of its APK. */
    public static class AppInfo {
        private final String appName;
        private final String appPackageName;
        private final String apkPath;

        public AppInfo(String appName, String appPackageName, String apkPath) {
            this.appName = appName;
            this.appPackageName = appPackageName;
            this.apkPath = apkPath;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public String getApkPath() {
            return apkPath;
        }
    }

    /**
     * Binds each row's label and package name and gives the row a click listener tied to its
     * position.
     */
    public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
        public final AppActivity activity;
        public final List<AppInfo> apps;

        public AppListAdapter(AppActivity activity, List<AppInfo> apps) {
            this.activity = activity;
            this.apps = apps;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.name.setText(apps.get(position).getAppName());
            holder.packageName.setText(apps.get(position).getAppPackageName());
            // A new listener is made at every bind, carrying the position. Because the list never
            // changes after onCreate, that position keeps pointing at the same app.
            holder.itemView.setOnClickListener(new AppOptionsClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView packageName;

            public Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.app_name);
                packageName = itemView.findViewById(R.id.app_package);
            }
        }
    }

    /** Copies the selected app's APK into the 提取安装包 folder of the app's storage, then says where. */
    public class ExtractApkTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            AppUtils2.showLoading(AppActivity.this);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Read on the background thread; it holds the row whose options dialog was opened
            // last.
            AppInfo app = apps.get(selectedPosition);
            // The file is named after the app's label, not its package. For example, an app
            // labelled 计算器 goes to the storage dir followed by /提取安装包/计算器.apk.
            String path = FileUtil.getAppExternalStorageDir(AppActivity.this) + "/提取安装包/" + app.getAppName() + ".apk";
            // an earlier copy is removed first: copyFile opens the APK before it creates the copy,
            // so no copy afterwards means the APK couldn't be read
            FileUtil.deleteFile(path);
            FileUtil.copyFile(app.getApkPath(), path);
            // Success is decided only by whether the copy exists afterwards; null makes
            // onPostExecute show the failure alert.
            return new File(path).exists() ? path : null;
        }

        @Override
        protected void onPostExecute(String path) {
            // Runs on the main thread whatever the outcome, so the loading dialog opened in
            // onPreExecute is always closed before either dialog appears.
            AppUtils2.loadingDialog.dismiss();
            if (path == null) {
                ViewUtils.showAlert(AppActivity.this, "提取失败", "无法读取该软件的安装包", 0xFFF44336);
                return;
            }
            j.y.a.g_2 alert = j.y.a.g_2.a(AppActivity.this);
            ViewUtils.showDialogMessage(ViewUtils.prepareDialog(alert, "提取成功", "已保存到："), path, alert, "#4CAF50");
        }
    }
}
