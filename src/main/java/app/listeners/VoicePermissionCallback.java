/*
 * Receives the result of a permission request for VoiceActivity, in two independent parts. First,
 * when every permission was granted and the "qq" preference is set, it builds one voice_xfc window
 * through the j.s.a builder, whose binder lists the files of the app's "QQ语音" folder and wires the
 * cards and the shut button. Second, on every call, it repaints the storage and overlay status
 * cards from the list it was given. activity.flag, shared with the shut button, keeps a second
 * window from being built.
 */
package app.listeners;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.anime.toolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.VoiceActivity;
import com.ralverel.tool.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权限申请回调
 */
public class VoicePermissionCallback implements j.n.a.d {

    /**
     * Shared with the binder and the inner click listeners: they read and write prefs, the voice
     * list and map, flag and the status views through this one reference.
     */
    public final VoiceActivity activity;

    public VoicePermissionCallback(VoiceActivity activity) {
        this.activity = activity;
    }

    /**
     * The floating window is built only when all permissions are granted and the "qq" preference
     * is not its default "无". The storage and overlay cards are updated on every call.
     */
    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        // The same boxed zero is used for both size values set below.
        Integer zero = 0;
        // Both conditions are needed: a full grant without a chosen "qq" value, or a chosen value
        // with only some permissions granted, builds nothing, yet the cards below are still
        // repainted.
        if (allGranted && !activity.prefs.getString("qq", "无").equals("无")) {
            // flag stops a second window from being built while one is showing; the shut button
            // sets it back to false.
            if (!activity.flag) {
                activity.flag = true;
                j.s.a.a.a_2 builder = new j.s.a.a.a_2(activity);
                // a(View) looks up card1, card2, shut and rv on the View passed in, not on the
                // activity, so that View must contain all four ids.
                j.s.a.f.f_2 binder = new j.s.a.f.f_2() {
                    @Override
                    public void a(View view) {
                        // card1 is the card the user taps; card2 and shut are the parts that tap
                        // hides and shows.
                        MaterialCardView showCard = (MaterialCardView) view.findViewById(R.id.card1);
                        MaterialCardView hideCard = (MaterialCardView) view.findViewById(R.id.card2);
                        MaterialButton shut = (MaterialButton) view.findViewById(R.id.shut);
                        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
                        //数据准备
                        activity.voiceMap.clear();
                        // The list is emptied before the scan, so a newly built window lists only
                        // the files in the folder now.
                        activity.voiceList.clear();
                        //遍历QQ语音目录下的文件
                        for (File file : (ArrayList<File>) (ArrayList) VoiceActivity.listVoiceFiles(
                                FileUtil.getAppExternalStorageDir() + "/QQ语音")) {
                            // A fresh map per file is needed; reusing one map would make every row
                            // the same object. The adapter is rebuilt on each pass, so with no
                            // files rv gets no adapter.
                            activity.voiceMap = new HashMap<>();
                            // Each row stores the file's full path, from File.toString, under the
                            // key "name".
                            activity.voiceMap.put("name", file.toString());
                            activity.voiceList.add(activity.voiceMap);
                            // With three files an adapter is created three times over the same
                            // voiceList; the last one, holding all three rows, is what rv keeps.
                            rv.setAdapter(activity.new VoiceAdapter(activity.voiceList));
                            rv.getAdapter().notifyDataSetChanged();
                        }
                        shut.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                j.s.a.c.d.b.a(null, false);
                                activity.flag = false;
                            }
                        });
                        showCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The second card and the shut button toggle together; j.s.a.a.a
                                // gets true when they are being hidden and false when shown.
                                if (hideCard.getVisibility() == View.VISIBLE) {
                                    hideCard.setVisibility(View.GONE);
                                    shut.setVisibility(View.GONE);
                                    j.s.a.a.a(true);
                                } else {
                                    hideCard.setVisibility(View.VISIBLE);
                                    shut.setVisibility(View.VISIBLE);
                                    j.s.a.a.a(false);
                                }
                            }
                        });

                    }
                };
                // Layout, binder, show pattern, side pattern and the other settings must all be on
                // builder.a before the checks below read it.
                builder.a.a_4 = R.layout.voice_xfc;
                builder.a.u = binder;
                j.s.a.e.a showPattern = j.s.a.e.a.ALL_TIME;
                j.s.a.d.a config = builder.a;
                config.k = showPattern;
                j.s.a.e.b sidePattern = j.s.a.e.b.RESULT_HORIZONTAL;
                j.s.a.d.a config1 = builder.a;
                config1.j_3 = sidePattern;
                j.s.a.d.a config2 = builder.a;
                config2.d = true;
                config2.n = 16;
                kotlin.Pair<Integer, Integer> size = new kotlin.Pair<>(zero, zero);
                config2.o = size;
                // config, config1, config2 and config3 are all the same builder.a object read
                // again, so the checks below see every value written above.
                j.s.a.d.a config3 = builder.a;
                // Without a layout, builder.b is called with the error text and nothing is shown.
                if (config3.a_4 == null) {
                    builder.b("No layout exception. You need to set up the layout file.");
                } else if (config3.k == j.s.a.e.a.CURRENT_ACTIVITY || j.s.a.g.b.a(builder.b)) {
                    // With showPattern set to ALL_TIME above, the CURRENT_ACTIVITY test is false,
                    // so this direct builder.c() call depends on j.s.a.g.b.a(builder.b) alone;
                    // otherwise the fragment route below runs.
                    builder.c();
                } else {
                    Context mContext = builder.b;
                    if (mContext instanceof Activity) {
                        // The builder goes into the static j.s.a.g.a.a_4 before the transaction,
                        // so it is in place when the new j.s.a.g.a fragment, created with no
                        // arguments and tagged with the activity's local class name, is committed.
                        Activity hostActivity = (Activity) mContext;
                        // 由权限申请页回调悬浮窗的显示
                        j.s.a.g.a.a_4 = builder;
                        // commitAllowingStateLoss lets this run even after the activity saved its
                        // state; the fragment is then not restored with it.
                        hostActivity.getFragmentManager().beginTransaction()
                                .add(new j.s.a.g.a(), hostActivity.getLocalClassName())
                                .commitAllowingStateLoss();
                    } else {
                        // Only an Activity context can host the fragment; any other context gets
                        // this error.
                        builder.b("Context exception. Request Permission need to pass in a activity context.");
                    }
                }
            }
        }
        //检查权限信息
        if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // 已获取存储权限
            activity.storageCard.setStrokeColor(0xFF4CAF50);
            activity.storageStatusText.setText("已获取储存权限");
            // The request button and the check icon are set opposite each other in both branches,
            // so exactly one of the pair is visible afterwards.
            activity.storageButton.setVisibility(View.GONE);
            activity.storageIcon.setVisibility(View.VISIBLE);
        } else {
            // 未获取权限
            activity.storageCard.setStrokeColor(0xFFF44336);
            activity.storageStatusText.setText("未获取储存权限");
            activity.storageButton.setVisibility(View.VISIBLE);
            activity.storageIcon.setVisibility(View.GONE);
        }
        // Each card reflects only whether the permission is in this call's list, so a later call
        // with a shorter list turns a card back to red.
        if (permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            // 已获取悬浮窗权限
            activity.overlayCard.setStrokeColor(0xFF4CAF50);
            // Same pattern as the storage card, with overlayButton and overlayIcon as the opposing
            // pair.
            activity.overlayStatusText.setText("已获取悬浮窗权限");
            activity.overlayButton.setVisibility(View.GONE);
            activity.overlayIcon.setVisibility(View.VISIBLE);
        } else {
            // 未获取权限
            activity.overlayCard.setStrokeColor(0xFFF44336);
            activity.overlayStatusText.setText("未获取悬浮窗权限");
            activity.overlayButton.setVisibility(View.VISIBLE);
            activity.overlayIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean neverAskAgain) {
        // Only when the user chose never ask again is the denied list passed to j.n.a.g_2.e;
        // otherwise nothing happens.
        if (neverAskAgain) {
            // When neverAskAgain is false the cards are not repainted here, so they keep what the
            // last onGranted set.
            j.n.a.g_2.e(activity, permissions);
        }
    }
}
