/*
 * Spins the wheel. It picks 4 to 15 extra full turns plus a random angle, animates rotatePan from
 * its current angle to a target aligned to a sector, and then disables the start button.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ralverel.tool.ZjdActivity;
import com.ralverel.tool.widget.LuckPanLayout;
import com.ralverel.tool.widget.RotatePan;
import app.animation.RotateAnimatorListener;
import app.animation.RotatePanEndListener;

public final class ZjdSpinListener implements View.OnClickListener {
    public final ZjdActivity activity;

    public ZjdSpinListener(ZjdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LuckPanLayout panLayout = activity.luckPanLayout;
        RotatePan rotatePan = panLayout.rotatePan;
        // Random number of full turns plus a random angle, snapped to a sector
        int random = (int) (12 * Math.random()) + 4;
        int angle = (int) (360 * Math.random());
        // angle / 360 is integer division and is 0 because angle is below 360, so the duration is
        // 500 ms per extra turn: 7 turns give 3500 ms.
        long duration = (long) (500 * (angle / 360 + random));
        int from = rotatePan.currentAngle;
        int to = angle + random * 360 + from;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from,
            to - to % 360 % rotatePan.sectorAngle + rotatePan.angleOffset);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(
            new RotateAnimatorListener(rotatePan));
        valueAnimator.addListener(new RotatePanEndListener(rotatePan));
        valueAnimator.start();
        panLayout.setDelayTime(100);
        panLayout.setStartBtnEnable(false);
    }
}
