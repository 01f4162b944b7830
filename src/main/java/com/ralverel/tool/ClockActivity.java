package com.ralverel.tool;

import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.toolbox.R;
import com.robinhood.ticker.TickerView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ClockActivity extends AppCompatActivity {
    public Timer timer = new Timer();
    public TimerTask timerTask;
    public TickerView ticker;
    public TextView dateView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        ImmersionBar systemBars = ImmersionBar.with(this);
        systemBars.hideBar(BarHide.FLAG_HIDE_BAR);
        systemBars.init();
        // Keeps the display awake while the clock is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ticker = findViewById(R.id.tickerView);
        dateView = findViewById(R.id.textView);
        ticker.setAnimationInterpolator(new OvershootInterpolator());
        // Only digits are listed, so only digits scroll. The colons stay fixed.
        ticker.setCharacterLists("0123456789");
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, but views may only be changed on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // HH is 24-hour, so quarter past nine in the evening shows 21:15:00.
                        ticker.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                        dateView.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
                    }
                });
            }
        };
        // The first tick runs at once, then every 1000 ms. At a fixed rate, late ticks are caught
        // up instead of drifting.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    @Override
    public void onDestroy() {
        // The timer thread would otherwise keep ticking into the destroyed screen's views.
        timer.cancel();
        super.onDestroy();
    }
}
