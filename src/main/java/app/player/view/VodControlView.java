/*
 * Bottom control bar for the video player: a play button, a seek bar with time labels, and
 * fullscreen, speed and proportion buttons, plus a bottomProgress bar shown while the controls are
 * hidden. The callbacks use the ControlWrapper given to attach, so attach must run before any
 * state, progress or click event arrives. The wrapper pushes play state, screen mode, visibility
 * and progress into this view. User input goes back out through togglePlay, toggleFullScreen and
 * seekTo, and the seeking flag keeps progress updates off the thumb during a drag.
 */
package app.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.anime.toolbox.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 点播底部控制栏
 */
public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * When false, this view never changes bottomProgress's visibility, and during playback the
     * controls container starts hidden.
     */
    public boolean showBottomProgress = true;


    /**
     * Null until attach, and the callbacks use it without checks.
     */
    public ControlWrapper mediaController;

    public LinearLayout bottomContainer;
    public SeekBar seekBar;
    public ImageView playButton;
    public ProgressBar bottomProgress;
    public ImageView fullscreenButton;
    public TextView currTime;
    public TextView totalTime;
    public ImageView speedButton;
    public ImageView proportionButton;

    /**
     * True while the user drags the seek bar; setProgress() returns early so playback updates
     * don't move the thumb under the finger.
     */
    public boolean seeking;

    /**
     * The layout must contain every id looked up in the constructor, which sets listeners on
     * several of these views without null checks.
     */
    public int getLayoutId() {
        return R.layout.dkplayer_layout_vod_control_view;
    }

    public VodControlView(@NonNull Context context) {
        super(context);
        // Starts hidden; only STATE_PLAYING in onPlayStateChanged makes it visible.
        setVisibility(GONE);
        // attachToRoot true puts the inflated views inside this FrameLayout, so the findViewById
        // calls below find them.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTime = findViewById(R.id.total_time);
        currTime = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        speedButton = findViewById(R.id.speed);
        proportionButton = findViewById(R.id.proportion);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }


    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the container and, if enabled, fades in bottomProgress; unlocking shows
        // the container again, in both cases without a container animation.
        onVisibilityChanged(!isLocked, null);
    }

    /**
     * 播放状态变化时更新控制栏
     *
     * @param playerState 播放状态
     */
    @Override
    public void onPlayStateChanged(int playerState) {
        // Error, preparing, prepared and aborted states hide the bar; idle and completed also
        // reset every progress value; paused and buffering only update the play button.
        switch (playerState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_START_ABORT:
                setVisibility(View.GONE);
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // 隐藏控制栏并清空进度
                setVisibility(View.GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);

                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                // Shows either the container or bottomProgress depending on whether the controller
                // is showing, the same pairing that onVisibilityChanged keeps.
                if (showBottomProgress) {
                    if (mediaController.isShowing()) {
                        bottomProgress.setVisibility(GONE);
                        bottomContainer.setVisibility(VISIBLE);
                    } else {
                        bottomContainer.setVisibility(GONE);
                        bottomProgress.setVisibility(VISIBLE);
                    }
                } else {
                    bottomContainer.setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                // Progress updates restart on every STATE_PLAYING event.
                mediaController.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                // Selected means playing; pausing leaves the bar visible.
                playButton.setSelected(false);
                break;

            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // The selected state follows mediaController.isPlaying() rather than a fixed value.
                playButton.setSelected(mediaController.isPlaying());
                break;

            default:
                break;
        }
    }

    /**
     * 控制栏显示或隐藏时调用
     *
     * @param show 是否显示
     */
    @Override
    public void onVisibilityChanged(boolean show, Animation anim) {
        if (show) {
            bottomContainer.setVisibility(VISIBLE);
            // A null anim switches visibility at once; the same anim object serves for both
            // showing and hiding.
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (showBottomProgress) {
                bottomProgress.setVisibility(GONE);
            }
        } else {
            bottomContainer.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (showBottomProgress) {
                bottomProgress.setVisibility(VISIBLE);
                // bottomProgress fades in over 300 ms when the controls hide, but vanishes at once
                // when they show.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(300);
                bottomProgress.startAnimation(alphaAnimation);
            }
        }
    }

    /**
     * 播放器模式变化时更新按钮，并按屏幕方向留出刘海边距
     *
     * @param playerState 播放器模式，主要是指播放器的全屏和非全屏
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case VideoView.PLAYER_FULL_SCREEN:
                fullscreenButton.setSelected(true);
                speedButton.setVisibility(VISIBLE);
                proportionButton.setVisibility(VISIBLE);
                break;
            case VideoView.PLAYER_NORMAL:
                fullscreenButton.setSelected(false);
                speedButton.setVisibility(GONE);
                proportionButton.setVisibility(GONE);
                break;
            default:
                break;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Padding changes only when an Activity is found and hasCutout() returns true.
        if (activity != null && mediaController.hasCutout()) {
            // Only the requested orientation is read; any value other than portrait, landscape or
            // reverse landscape leaves the padding unchanged.
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mediaController.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // Landscape puts the cutout on the left edge, so content shifts right by
                // cutoutHeight; reverse landscape pads the right edge instead.
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                bottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper mediaController) {
        this.mediaController = mediaController;
    }

    /**
     * 设置播放进度
     *
     * @param duration 视频总长度
     * @param position 视频当前播放长度
     */
    @Override
    public void setProgress(int duration, int position) {

        if (seeking) return;

        if (seekBar != null) {
            // A duration of zero or less disables the seek bar and leaves the primary progress of
            // both bars untouched.
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Computed in double, so position 30000 of 120000 with a max of 1000 gives 250;
                // bottomProgress gets the same number, so the two bars agree only if their maxima
                // match.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = mediaController.getBufferedPercentage();
            // Below 95 percent, buffering maps onto a 0 to 1000 scale, so 40 gives 400; from 95
            // up, both bars fill to their own max.
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        if (totalTime != null) {
            // The labels update even when duration is zero.
            totalTime.setText(PlayerUtils.stringForTime(duration));
        }

        if (currTime != null) {
            currTime.setText(PlayerUtils.stringForTime(position));
        }
    }

    @Override
    public void onClick(View v) {
        // Only fullscreen and iv_play get this listener in the constructor, so speed and
        // proportion are not handled here.
        int id = v.getId();
        if (id == R.id.fullscreen) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            mediaController.toggleFullScreen(activity);
        } else if (id == R.id.iv_play) {
            mediaController.togglePlay();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set first so that setProgress() stops updating while the finger is down.
        seeking = true;
        // Progress updates and fade-out stop so that the thumb and the bar stay put while the
        // finger is down.
        mediaController.stopProgress();
        mediaController.stopFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by setProgress are ignored; only drags update the time label, and no seek
        // happens until release.
        if (!fromUser) {
            return;
        }

        long duration = mediaController.getDuration();
        // Multiplying in long avoids overflow: duration 3600000 times progress 1000 is 3.6
        // billion, which is past the int range.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTime != null)
            currTime.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mediaController.getDuration();
        // Uses the same mapping as during the drag, so progress 250 of max 1000 over duration
        // 120000 seeks to 30000.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        // The seek happens only on release; clearing seeking afterwards lets setProgress() resume
        // updating.
        mediaController.seekTo((int) newPosition);
        seeking = false;
        // Restarts what onStartTrackingTouch stopped.
        mediaController.startProgress();
        mediaController.startFadeOut();
    }

    @Override
    public View getView() {
        return this;
    }
}
