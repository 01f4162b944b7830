/*
 * Builds the user tab. onCreateView inflates the layout, binds the annotated views, passes a URL
 * built from the "qq" preference to a.f with a UserInfoCallback attached, syncs the night switch
 * with the current UI mode, and shows the group row only when qun_key is set. onViewClick then
 * routes a click on each bound view, by id, to the store, sharing, feedback, update or document
 * screens. The config field is read once at view creation and reused by the click cases that don't
 * fetch it again.
 */
package com.ralverel.tool.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anime.toolbox.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralverel.tool.BrowserActivity;
import com.ralverel.tool.MainActivity;
import com.ralverel.tool.activity.PrivaryActivity;
import com.ralverel.tool.entity.ConfigEntity;
import com.ralverel.tool.utils.ConfigUtils;
import com.ralverel.tool.utils.Constant;
import com.ralverel.tool.utils.CustomToask;
import com.ralverel.tool.utils.SPUtils;
import com.ralverel.tool.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.util.Util;
import j.q.a.a;
import app.anime.list.UserInfoCallback;
import app.anime.list.UpdateLogCallback;
import app.anime.list.NightModeListener;

import java.util.HashMap;
import java.util.Objects;

public class UserFragment extends Fragment {

    @BindView(R.id.avatar)
    public ImageView mAvatar;
    @BindView(R.id.qq_nick)
    public TextView mQQNick;
    @BindView(R.id.qq_group)
    public View mQQGroup;

    /**
     * Set in onCreateView; check_update and share_app read this copy, while the qq_group case
     * fetches the config afresh.
     */
    public ConfigEntity config;
    public FragmentActivity activity;
    public HashMap<String, Object> cache = new HashMap<>();

    /**
     * Picks a Glide RequestManager: the application context's on a background thread, otherwise
     * one tied to this fragment so the load stops when the fragment's lifecycle ends.
     */
    public void loadImage(String url, ImageView imageView) {
        RequestManagerRetriever provider = Glide.get(getContext()).getRequestManagerRetriever();
        Objects.requireNonNull(provider);
        Objects.requireNonNull(getContext(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
        RequestManager loader;
        if (Util.isOnBackgroundThread()) {
            loader = provider.get(getContext().getApplicationContext());
        } else {
            // tied to this fragment's life through its child fragment manager
            loader = provider.get(this);
        }

        // Skips the memory cache but keeps results on disk, so each call decodes again from the
        // disk cache instead of reusing an in-memory image.
        loader.asDrawable().load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
   }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        activity = getActivity();
        // Binding must come before the lines below that touch mQQGroup.
        ButterKnife.bind(this, view);
		
        config = ConfigUtils.getConfig();
		// Falls back to "123456789" when no "qq" preference is stored.
		a request = a.f(activity, "https://tenapi.cn/qqname/?qq="+SPUtils.get("qq","123456789"));
		request.d("Charset", "UTF-8");
		// k is assigned before h is called, so the callback is in place when h runs.
		request.k = new UserInfoCallback(this) ;
		request.h();

        SwitchMaterial night = view.findViewById(R.id.switch1);
        // Masking uiMode leaves only the night bits; for UI_MODE_NIGHT_UNDEFINED neither case
        // matches and the switch keeps the state set in the layout.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {  
					case Configuration.UI_MODE_NIGHT_YES:
						night.setChecked(true);
						break;
					case Configuration.UI_MODE_NIGHT_NO:
                        night.setChecked(false);
                        break;
				}
        // The listener is attached after the initial setChecked, so that setting doesn't fire
        // NightModeListener.
        night.setOnCheckedChangeListener(new NightModeListener(this));

		ConfigEntity config = ConfigUtils.getConfig();
		// With no config, the group row keeps the visibility from the layout.
		if (config != null) {
			if (TextUtils.isEmpty(config.qun_key)) {
				 mQQGroup.setVisibility(View.GONE);
			} else {
				 mQQGroup.setVisibility(View.VISIBLE);
			}
		}
		return view;
    }
	

	/**
	 * UserFragment_ViewBinding wires each of these ids to this method; a new id also needs its
	 * case below.
	 */
	@OnClick({ R.id.fav_app, R.id.share_app, R.id.feedback, R.id.agreement, R.id.personal_privacy, R.id.check_update,R.id.update_log,R.id.qq_group})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.qq_group: {
                ConfigEntity config = ConfigUtils.getConfig();
                if (config!=null && !TextUtils.isEmpty(config.qun_key)) {
					String qun_key = config.qun_key;
                    Intent i = new Intent();
                    // qun_key is appended unchanged to the end of the already-encoded query.
                    i.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qun_key));
                    try {
                        // If no installed app handles this scheme, the exception is swallowed and
                        // the tap does nothing.
                        startActivity(i);
                    } catch (Exception e) {
                        // no app can open the group link
                    }
                }
			    break;
			}

			case R.id.update_log:
				// Same pattern as the nickname call in onCreateView, with UpdateLogCallback
				// attached instead.
				a request = a.f(activity, "http://203.0.113.10:82/api/config/update.txt");
				request.d("Charset", "UTF-8");
				request.k = new UpdateLogCallback(this);
				request.h();
			    
				break;

			case R.id.check_update:
				try {
					// Example: installed 5 and config 6 calls showUpdate; 6 and 6 shows the toast.
					// A null config or version_code, or an activity that isn't MainActivity,
					// throws here; the exception is only printed, so the tap shows nothing.
					if (Utils.getVersionCode(activity) < config.version_code) {
						((MainActivity) activity).showUpdate();
					} else {
						CustomToask.showToast("您已经是最新版本啦");
					}
				} catch (Exception e) {
					e.printStackTrace();
				} 
			    break;

			case R.id.fav_app:
			    // The event is logged before the store intent is tried, so it counts even when
			    // opening fails and the toast appears.
			    MobclickAgent.onEvent(activity, Constant.UMENG_EVENT_MARKET);
				try {
					String str = "market://details?id=" + activity.getPackageName();
					Intent marketIntent = new Intent("");
					marketIntent.setData(Uri.parse(str));
					startActivity(marketIntent);
				} catch (Exception e) {
					CustomToask.showToast("【𝗤群1234567下载破解新版】~");
				}
				break;

			case R.id.share_app:
				// When config is null or share_app is empty, nothing happens and no event is
				// logged.
				if (config != null && !TextUtils.isEmpty(config.share_app)) {
					MobclickAgent.onEvent(activity, Constant.UMENG_EVENT_SHARE_APP);
					String shareText = config.share_app;
					Intent shareIntent = new Intent("");
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
					startActivity(Intent.createChooser(shareIntent, "分享"));
				}
				break;

			case R.id.feedback:
			 	Intent feedbackIntent = new Intent();
                // The feedback page is opened in BrowserActivity through the "url" extra.
                feedbackIntent.putExtra("url","https://feedback.example/survey");
                feedbackIntent.setClass(activity, BrowserActivity.class);
                startActivity(feedbackIntent);

				break;

			case R.id.personal_privacy:
				Intent privacyIntent = new Intent(activity, PrivaryActivity.class);
				// 2 makes PrivaryActivity show its privacy title and page.
				privacyIntent.putExtra("show_type", 2);
				activity.startActivity(privacyIntent);
				break;

			case R.id.agreement:
				Intent intent = new Intent(activity, PrivaryActivity.class);
				// 1 is also PrivaryActivity's default type.
				intent.putExtra("show_type", 1);
				activity.startActivity(intent);
				break;
		}
	}

	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
