/*
 * Runnable that builds the current day's ptt folder under the QQ account path stored in prefs. It
 * then passes the adapter item's name, that folder and the first listed file name to
 * dataTools.copyToData. Any exception ends the run silently.
 */
package app.listeners;

import com.ralverel.tool.VoiceActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VoiceFileCopyTask implements Runnable {
    public final VoiceActivity.VoiceAdapter parent;
    public final int index;

    public VoiceFileCopyTask(VoiceActivity.VoiceAdapter parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            String qqPath = "/com.tencent.mobileqq/Tencent/MobileQQ/" + parent.activity.prefs.getString("qq", "无") + "/ptt/";
            // The folder suffix is year and month joined, then the day without leading zeros. With
            // month 03 and day 05 it ends in 03/5/, while day 10 stays 10.
            String syspath = qqPath + new SimpleDateFormat("yyyy").format(new Date()) + new SimpleDateFormat("MM").format(new Date()) + "/" + new SimpleDateFormat("dd").format(new Date()).replaceAll("^0*", "") + "/";
            String[] filenames = parent.activity.dataTools.getList(syspath);
            parent.activity.dataTools.copyToData(
                parent.items.get(index).get("name").toString(),
                syspath,
                filenames[0],
                "*/*");
        } catch (Exception e) {
            // Ignored when the folder is missing or has no files
        }
    }
}
