/*
 * Draws two scales in onDraw: the centimetre scale hangs from the left edge and the inch scale
 * from the right, each with ticks placed down the view. Scale turns its mode into the pixels of
 * one unit through TypedValue. Each drawScale pass walks a fresh RulerTickIterator over one scale
 * and the view's height, drawing a line per tick and a label at each full-length tick. Tick is the
 * record the iterator fills in.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Iterator;

import app.animation.RulerTickIterator;

/**
 * A ruler at the screen's real size along the view's height: centimetres (mode 1, a tick each millimetre)
 * down the left edge, inches (mode 0, a tick each quarter inch) down the right edge, with the ticks that
 * RulerTickIterator yields and a number at each whole unit.
 */
public class RulerView extends View {
    public final Scale centimetres = new Scale(1);
    public final Scale inches = new Scale(0);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#333333"));
        // The line width is 1 dp and the text size 12 sp, so both keep their physical size across
        // screens.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** A unit of length and its step: mode 0 inches in quarters, mode 1 centimetres in tenths. */
    public class Scale {
        public final int mode;

        public Scale(int mode) {
            this.mode = mode;
        }

        /** Pixels in one unit (an inch or a centimetre) on this screen. */
        public float getUnitPixels() {
            // Mode 0 gives one inch and any other mode gives ten millimetres, so the result is
            // pixels per unit either way.
            return mode == 0
                    ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1, getResources().getDisplayMetrics())
                    : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 10, getResources().getDisplayMetrics());
        }

        /** One tick: its value in units, its distance from the edge in pixels, its length as a share of the longest. */
        public class Tick {
            public float value;
            public int position;
            public float heightRatio;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawScale(canvas, centimetres, 0, 1, Paint.Align.LEFT);
        // Starting from the right edge with direction -1 mirrors the drawing, so the inch ticks
        // grow leftwards.
        drawScale(canvas, inches, getWidth(), -1, Paint.Align.RIGHT);
    }

    /** Ticks grow from x in direction (1 rightwards, -1 leftwards); the longest is a third of the width. */
    private void drawScale(Canvas canvas, Scale scale, float x, int direction, Paint.Align align) {
        float longest = getWidth() / 3f;
        paint.setTextAlign(align);
        Iterator ticks = new RulerTickIterator(scale, getHeight());
        while (ticks.hasNext()) {
            // the iterator hands back one Tick, changed in place: read it before the next call
            Scale.Tick tick = (Scale.Tick) ticks.next();
            // Example: with a width of 300 the longest tick is 100 px, so a tick with ratio 0.5
            // ends 50 px in from its edge.
            float end = x + direction * longest * tick.heightRatio;
            canvas.drawLine(x, tick.position, end, tick.position, paint);
            // Only full-length ticks are labelled. The exact float comparison means the iterator
            // must give exactly 1.0 for those ticks.
            if (tick.heightRatio == 1.0f) {
                // The zero tick shows the unit's name instead of 0.
                String label = tick.value == 0 ? (scale.mode == 0 ? "in" : "cm") : String.valueOf(Math.round(tick.value));
                // The label starts a third of the text size past the tick's end, with its baseline
                // one text size below the tick, so it sits under the line and just beyond it.
                canvas.drawText(label, end + direction * paint.getTextSize() / 3, tick.position + paint.getTextSize(), paint);
            }
        }
    }
}
