/*
 * Scrolls text by hand. A runnable posted every 16 ms moves offset left, redraws, and reposts
 * itself only while running is true. startScroll and stopScroll switch this chain on and off, and
 * detaching stops it. onDraw scales the text to the view's height, so both the step per frame and
 * the glyph size grow with the view.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.animation.MarqueeClickListener;

/**
 * LED-style scrolling text: bright letters on black that run from right to left and come round again. A tap
 * (MarqueeClickListener) stops and restarts it while toggleOnClick is set.
 */
public class MarqueeView extends View {
    /** Pixels the text moves per frame, as a share of the view's height. */
    private static final float SPEED = 0.06f;

    public boolean running;
    public boolean toggleOnClick = true;
    /** Where the text starts, from the left edge. */
    public float offset;
    public String text = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Example: a 100 px tall view moves the text 6 px per frame.
            offset -= getHeight() * SPEED;
            // Wraps once the whole text has gone past the left edge. measureText uses the text
            // size that onDraw last set.
            if (offset < -paint.measureText(text)) {
                offset = getWidth();
            }
            invalidate();
            if (running) {
                postDelayed(this, 16);
            }
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF3B30"));
        paint.setFakeBoldText(true);
        setOnClickListener(new MarqueeClickListener(this));
    }

    /** Shows new text, starting at the right edge. */
    public void setText(String text) {
        this.text = text;
        // Before layout the width is 0, so the text then starts at the left edge.
        offset = getWidth();
        invalidate();
    }

    public void startScroll() {
        // The guard stops a second chain of frames from being posted while one is already running.
        if (!running) {
            running = true;
            post(frame);
        }
    }

    public void stopScroll() {
        running = false;
        removeCallbacks(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        paint.setTextSize(getHeight() * 0.6f);
        // ascent is negative, so (height - ascent - descent) / 2 puts the middle of the glyphs at
        // the middle of the view.
        canvas.drawText(text, offset, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
