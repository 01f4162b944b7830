/*
 * Downloads the parsed short video's URL through AppUtils2 into the "/短视频解析/" folder, naming the
 * file from the current time in milliseconds with an .mp4 suffix.
 */
package app.listeners;

import android.view.View;

import com.ralverel.tool.entity.ShortVideoEntity;

import app.net.AppUtils2;

public final class ShortVideoDownloadClickListener implements View.OnClickListener {
	
	private final ShortVideoEntity videoEntity;
	
	public ShortVideoDownloadClickListener(final ShortVideoEntity videoEntity) {
		this.videoEntity = videoEntity;
	}
	
	@Override
	public final void onClick(final View view) {
		AppUtils2.download(view.getContext(), videoEntity.data.url, "/短视频解析/", System.currentTimeMillis() + ".mp4");
	}
}
