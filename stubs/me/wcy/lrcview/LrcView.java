// Replacement for wangchenyan's LrcView (me.wcy.lrcview), which is not served: h(main, second) loads LRC text
// ("[mm:ss.xx]line", several time tags per line allowed; second = an optional translation matched by time)
// and shows the lines centred, the first one highlighted, the translation under its line; drag to scroll.
// i(runnable) runs on the main thread. Without lines it shows "暂无歌词".
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends View {

    private static final Pattern TIME = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    /** One lyric line: its time, text and translation. */
    private static final class Line implements Comparable<Line> {
        final long time;
        final String text;
        String second;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }

        @Override
        public int compareTo(Line other) {
            return Long.compare(time, other.time);
        }
    }

    private final List<Line> lines = new ArrayList<>();
    private final Paint current = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint small = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset;
    private float lastY;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        current.setTextAlign(Paint.Align.CENTER);
        current.setTextSize(16 * sp);
        current.setColor(Color.parseColor("#5187F4"));
        normal.setTextAlign(Paint.Align.CENTER);
        normal.setTextSize(15 * sp);
        normal.setColor(Color.GRAY);
        small.setTextAlign(Paint.Align.CENTER);
        small.setTextSize(13 * sp);
        small.setColor(Color.GRAY);
    }

    public void i(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    public void h(String mainLrc, String secondLrc) {
        lines.clear();
        lines.addAll(parse(mainLrc));
        for (Line translation : parse(secondLrc)) {
            for (Line line : lines) {
                if (line.time == translation.time) {
                    line.second = translation.text;
                    break;
                }
            }
        }
        offset = 0;
        invalidate();
    }

    private static List<Line> parse(String lrc) {
        List<Line> result = new ArrayList<>();
        if (TextUtils.isEmpty(lrc)) {
            return result;
        }
        for (String row : lrc.replace("\r", "").split("\n")) {
            Matcher matcher = TIME.matcher(row);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                String fraction = matcher.group(3) == null ? "0" : matcher.group(3);
                long millis = Long.parseLong(fraction) * (fraction.length() == 1 ? 100 : fraction.length() == 2 ? 10 : 1);
                times.add(Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000 + millis);
                end = matcher.end();
            }
            String text = row.substring(end).trim();
            if (text.isEmpty()) {
                continue;
            }
            for (long time : times) {
                result.add(new Line(time, text));
            }
        }
        Collections.sort(result);
        return result;
    }

    private float lineHeight(Line line) {
        float height = normal.getFontSpacing() * 1.6f;
        return line.second == null ? height : height + small.getFontSpacing();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        if (lines.isEmpty()) {
            canvas.drawText("暂无歌词", x, getHeight() / 2f, current);
            return;
        }
        float y = getHeight() / 2f - offset;
        for (int index = 0; index < lines.size(); index++) {
            Line line = lines.get(index);
            // Only the first line is ever highlighted, and each line is drawn unwrapped on one
            // row, whereas the library highlights and scrolls to the line for the time given to
            // updateTime and wraps long lines.
            canvas.drawText(line.text, x, y, index == 0 ? current : normal);
            if (line.second != null) {
                canvas.drawText(line.second, x, y + small.getFontSpacing(), small);
            }
            y += lineHeight(line);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float total = 0;
                for (Line line : lines) {
                    total += lineHeight(line);
                }
                // Dragging only moves the text, whereas the library also shows a timeline with a
                // play button and later scrolls back to the current line.
                offset = Math.max(0, Math.min(total, offset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
