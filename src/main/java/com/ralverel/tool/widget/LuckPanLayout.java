/*
 * Draws the frame around a spinning wheel. onDraw paints a red disc with sixteen lights, the
 * children (the wheel and a start button) are drawn over it, and dispatchDraw then adds a pointer
 * triangle above everything. Once inflation ends, the children are sorted into rotatePan and
 * startButton, and the pointer is skipped until a wheel has been found. A blinker runnable is
 * posted on attach and removed on detach. The light pattern follows lightOn at each redraw.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.animation.LuckPanBlinker;

/**
 * The decision wheel's frame: a ring of lights that blink (LuckPanBlinker, every delayTime ms) around the
 * RotatePan it holds, the start button in the middle and a pointer at the top that marks the chosen sector.
 */
public class LuckPanLayout extends FrameLayout {
    /** Told when a spin has ended; RotatePanEndListener gives the start button back only while one is set. */
    public interface AnimationEndListener {
    }

    public RotatePan rotatePan;
    public View startButton;
    public boolean lightOn;
    public int delayTime = 500;
    public AnimationEndListener animationEndListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LuckPanBlinker blinker = new LuckPanBlinker(this);

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this call the ring and its lights would
        // never be painted.
        setWillNotDraw(false);
    }

    /** The wheel is the RotatePan child, the start button the other one. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If there is more than one child that is not a RotatePan, the last one checked becomes
        // startButton.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RotatePan) {
                rotatePan = (RotatePan) child;
            } else {
                startButton = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(blinker);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes any pending run of the blinker, so nothing stays queued for a detached view.
        removeCallbacks(blinker);
        super.onDetachedFromWindow();
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Needs the start button found by onFinishInflate; before then startButton is null.
     */
    public void setStartBtnEnable(boolean enable) {
        startButton.setEnabled(enable);
    }

    public AnimationEndListener getAnimationEndListener() {
        return animationEndListener;
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    /** The ring and its 16 lights; every other light is lit, and the two halves swap at each blink. */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(Color.parseColor("#E8534F"));
        canvas.drawCircle(cx, cy, r, paint);
        // Example: with r = 200, each light has a radius of about 8.3 and sits on a circle of
        // radius about 185.7, inside the disc's edge.
        float lightRadius = r / 24f, ring = r - r / 14f;
        for (int i = 0; i < 16; i++) {
            double a = Math.PI * 2 * i / 16;
            // When lightOn is true the even lights are yellow and the odd ones white; when it is
            // false the colours swap.
            paint.setColor((i % 2 == 0) == lightOn ? Color.parseColor("#FFE45C") : Color.WHITE);
            canvas.drawCircle(cx + (float) Math.cos(a) * ring, cy + (float) Math.sin(a) * ring, lightRadius, paint);
        }
    }

    /** The pointer, drawn over the wheel at the top. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the pointer lies on top of the wheel.
        super.dispatchDraw(canvas);
        if (rotatePan == null) {
            return;
        }
        // The tip sits on the layout's centre line, which matches the wheel's only while the wheel
        // is centred. Example: a 280 px wide wheel gives size 20, so the triangle is 40 px wide
        // and runs from 10 px above the wheel's top to 30 px below it.
        float cx = getWidth() / 2f, top = rotatePan.getTop(), size = rotatePan.getWidth() / 14f;
        Path pointer = new Path();
        pointer.moveTo(cx - size, top - size / 2);
        pointer.lineTo(cx + size, top - size / 2);
        pointer.lineTo(cx, top + size * 1.5f);
        pointer.close();
        paint.setColor(Color.parseColor("#333333"));
        canvas.drawPath(pointer, paint);
    }
}
