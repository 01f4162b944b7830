package app.listeners;

import android.os.Build;
import android.view.View;

import com.ralverel.tool.VoiceActivity;
import com.ralverel.tool.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import app.util.ViewUtils;

/**
 * Passes the chosen entry's file and the first file in today's voice folder to FileUtil.copyFile.
 */
public final class QqPttCopyClickListener implements View.OnClickListener {
	
	private final VoiceActivity.VoiceAdapter holder;
	private final int position;
	
	public QqPttCopyClickListener(final VoiceActivity.VoiceAdapter holder, final int position) {
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public final void onClick(final View v) {
		final VoiceActivity.VoiceAdapter holder = this.holder;
		final int position = this.position;
		Objects.requireNonNull(holder);
		// From API 30 the work runs on a background thread in VoiceFileCopyTask.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			new Thread(new VoiceFileCopyTask(holder, position)).start();
		} else {
			// Today's voice folder: .../ptt/yyyyMM/d/
			final List<File> voiceFiles = VoiceActivity.listVoiceFiles(ViewUtils.newBuilder("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/").append(holder.activity.prefs.getString("qq", "无")).append("/ptt/").append(new SimpleDateFormat("yyyy").format(new Date())).append(new SimpleDateFormat("MM").format(new Date())).append("/").append(new SimpleDateFormat("dd").format(new Date()).replaceAll("^0*", "")).append("/").toString());
			// The month keeps its leading zero but the day loses it, so day 05 of month 03 gives a
			// folder ending 03/5/. An empty folder has no recording to replace, so nothing is copied.
			if (voiceFiles.size() > 0) {
				FileUtil.copyFile(holder.items.get(position).get("name").toString(), voiceFiles.get(0).toString());
			}
		}
	}
}
