/*
 * Paints a wheel of coloured pie sectors, one per name, rotated as a whole by angle about its
 * centre, and works out which sector a spin ended on. setNames fixes the whole-number sector size,
 * and onDraw draws the sectors and their names in the rotated frame. finishRotate saves angle as
 * the next start, counts the spin and writes the chosen index to ZjdActivity.resultIndex.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralverel.tool.ZjdActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel: one sector per name, laid out anticlockwise from the top, turned clockwise by angle degrees
 * (RotateAnimatorListener). Sector i lies under the pointer while angle is between i and i + 1 sector angles;
 * the last sector also takes what 360 / names leaves over.
 */
public class RotatePan extends View {
    private static final int[] COLORS = {0xFFFFC857, 0xFF6CC4F5, 0xFFF28C8C, 0xFF8BD88B, 0xFFC3A6F2, 0xFFFFA45C};

    /** Spins finished since the app started. */
    public static int rotateCount;
    public int angle;
    /** Where the next spin starts: the angle the last one ended at. */
    public int currentAngle;
    public int sectorAngle = 360;
    /** Added to a sector's start so that a spin ends inside the sector, at its middle. */
    public int angleOffset = 180;
    public List<String> names = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNames(List<String> names) {
        this.names = names;
        // This is integer division: 7 names give 51° each, and the last sector takes 360 - 6 × 51
        // = 54°. An empty list counts as one name, so nothing divides by zero.
        sectorAngle = 360 / Math.max(1, names.size());
        angleOffset = sectorAngle / 2;
        invalidate();
    }

    /** The spin has stopped: the next one starts here, and the name under the pointer is the result. */
    public void finishRotate() {
        currentAngle = angle;
        rotateCount++;
        // The result is clamped because the last sector is wider. With 7 names, an angle of 358
        // gives 358 / 51 = 7, which is read as 6.
        ZjdActivity.resultIndex = Math.min(Math.max(0, names.size() - 1), angle % 360 / sectorAngle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        textPaint.setTextSize(r / 7);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        // With no names, the disc is one full sector in the first colour, with no text.
        int count = Math.max(1, names.size());
        for (int i = 0; i < count; i++) {
            int sweep = i == count - 1 ? 360 - i * sectorAngle : sectorAngle;
            // Sector i ends at the top (-90°) turned anticlockwise by i sectors, and drawArc
            // sweeps clockwise from start up to that end.
            float start = -90 - i * sectorAngle - sweep;
            int color = i % COLORS.length;
            // the last sector meets the first: give it another colour where the cycle would repeat it
            paint.setColor(COLORS[i > 0 && i == count - 1 && color == 0 ? 1 : color]);
            canvas.drawArc(oval, start, sweep, true, paint);
            if (i < names.size()) {
                // Each name sits at 62% of the radius on its sector's middle line. Adding a third
                // of the text size lowers the baseline so the text looks centred there.
                double middle = Math.toRadians(start + sweep / 2f);
                canvas.drawText(names.get(i), cx + (float) Math.cos(middle) * r * 0.62f,
                        cy + (float) Math.sin(middle) * r * 0.62f + textPaint.getTextSize() / 3, textPaint);
            }
        }
        canvas.restore();
    }
}
