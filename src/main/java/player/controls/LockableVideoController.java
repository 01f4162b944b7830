package player.controls;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.anime.toolbox.R;

import app.player.view.VodControlView;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 集成锁屏功能的控制器。
 */
public class LockableVideoController extends GestureVideoController implements View.OnClickListener {

    public ImageView lockView;
    public ProgressBar loadingView;

    public LockableVideoController(@NonNull Context context) {
        super(context, null, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    /**
     * Views are added in the order passed to addControlComponent. Exactly one centre view is chosen by live, and
     * GestureView is always added last.
     */
    public void setupControls(String title, boolean live) {
        CompleteView completeView = new CompleteView(getContext());
        ErrorView errorView = new ErrorView(getContext());
        PrepareView prepareView = new PrepareView(getContext());
        prepareView.setClickStart();
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(completeView, errorView, prepareView, titleView);

        // set up the center controls.
        if (live) {
            addControlComponent(new LiveControlView(getContext()));
        } else {
            addControlComponent(new VodControlView(getContext()));
        }
        addControlComponent(new GestureView(getContext()));

        // 直播流不允许拖动进度条
        setCanChangePosition(!live);
    }

    @Override
    public void initView() {
        // Other methods use lockView and loadingView without null checks, so they depend on this
        // having run first.
        super.initView();
        lockView = findViewById(R.id.lock);
        lockView.setOnClickListener(this);
        loadingView = findViewById(R.id.loading);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // The lock view's selected state mirrors isLocked, and a toast is shown on every call.
        if (isLocked) {
            lockView.setSelected(true);
            Toast.makeText(getContext(), R.string.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            lockView.setSelected(false);
            Toast.makeText(getContext(), R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the event is consumed here. While mIsLocked is set, the controls are shown
        // with a hint and nothing else happens.
        if (mIsLocked) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if(mControlWrapper.isFullScreen()){
            // With no activity, or one that is finishing, false leaves the event unhandled.
            if (mActivity == null || mActivity.isFinishing()) return false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mControlWrapper.stopFullScreen();
            return true;
        }
        return false;
    }

    // 根据播放状态切换加载进度和锁定按钮
    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Only preparing and buffering show the loading view. Idle and playback completed also clear
        // the lock selection, and completed hides the lock view as well. Other states change nothing.
        switch (playState) {
            case VideoView.STATE_IDLE:
                lockView.setSelected(false);
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERED:
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                loadingView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                loadingView.setVisibility(GONE);
                lockView.setVisibility(GONE);
                lockView.setSelected(false);
                break;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible, Animation anim) {
        // Does nothing unless mControlWrapper.isFullScreen() holds. On show, the animation starts only if the lock view
        // was gone, so an already visible view is not animated again.
        if(mControlWrapper.isFullScreen()) {
            if (visible) {
                if (lockView.getVisibility() == GONE) {
                    lockView.setVisibility(VISIBLE);
                    if (anim != null) {
                        lockView.startAnimation(anim);
                    }
                }
            } else {
                lockView.setVisibility(GONE);
                if (anim != null) {
                    lockView.startAnimation(anim);
                }
            }
        }
    }

    @Override
    public void onPlayerStateChanged(int screenState) {
        super.onPlayerStateChanged(screenState);
        // Only normal and full screen touch the lock view. In full screen its visibility follows
        // mShowing, and every state still reaches the margin code below.
        switch (screenState) {
            case VideoView.PLAYER_NORMAL:
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                lockView.setVisibility(GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                if (mShowing) {
                    lockView.setVisibility(VISIBLE);
                } else {
                    lockView.setVisibility(GONE);
                }
                break;
        }
        //适配刘海屏
        if (mActivity != null && hasCutout()) {
            int requestedOrientation = mActivity.getRequestedOrientation();
            // 24 dp converted to pixels, e.g. 72 px at density 3.
            int dp24 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getContext().getResources().getDisplayMetrics());
            // Only LANDSCAPE adds the cutout height to both side margins. Reverse landscape and
            // portrait get 24 dp alone, and other orientations keep their margins.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                FrameLayout.LayoutParams lockLp = (FrameLayout.LayoutParams) lockView.getLayoutParams();
                lockLp.setMargins(dp24, 0, dp24, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                FrameLayout.LayoutParams lockLp = (FrameLayout.LayoutParams) lockView.getLayoutParams();
                lockLp.setMargins(dp24 + getCutoutHeight(), 0, dp24 + getCutoutHeight(), 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                FrameLayout.LayoutParams lockLp = (FrameLayout.LayoutParams) lockView.getLayoutParams();
                lockLp.setMargins(dp24, 0, dp24, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lock) {
            // 切换锁定状态
            // Each tap passes the negation of isLocked() to setLocked, so repeated taps alternate.
            mControlWrapper.setLocked(!mControlWrapper.isLocked());
        }
    }
}
