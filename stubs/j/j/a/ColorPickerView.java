// Replacement for QuadFlask colorpicker's ColorPickerView (com.flask.colorpicker), which is not served: a wheel
// of colour dots in rings (density = number of rings; hue round the wheel, saturation outwards); a tap picks
// the nearest dot. Listeners in r hear each new colour; an attached EditText shows the colour as #RRGGBB
// (#AARRGGBB when not opaque) and a valid colour typed there is picked.
package j.j.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    public final ArrayList<e_2> r = new ArrayList<>();

    private int density = 10;
    private int selectedColor = Color.WHITE;
    private int selectedDot = -1;
    private int editTextColor;
    private boolean hasEditTextColor;
    private EditText colorEdit;
    private boolean updatingEdit;
    private final List<float[]> dots = new ArrayList<>();
    private float dotRadius;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only a Context constructor, so unlike the library's view this one cannot be inflated from
     * layout XML with its attributes.
     */
    public ColorPickerView(Context context) {
        super(context);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        layoutDots();
        invalidate();
    }

    public void setRenderer(j.j.a.c.b type) {
        // FLOWER is the only wheel this replacement draws
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        // Drops the ring mark instead of marking the dot nearest the colour, as the library does.
        selectedDot = -1;
        showInEdit();
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setColorEditTextColor(int color) {
        editTextColor = color;
        hasEditTextColor = true;
        if (colorEdit != null) {
            colorEdit.setTextColor(color);
        }
    }

    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        if (hasEditTextColor) {
            edit.setTextColor(editTextColor);
        }
        showInEdit();
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingEdit) {
                    return;
                }
                try {
                    pick(Color.parseColor(s.toString().trim()), -1, false);
                } catch (IllegalArgumentException ignored) {
                    // not a colour (yet): keep the current one
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = Math.round(260 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? fallback : MeasureSpec.getSize(widthMeasureSpec);
        int side = Math.min(width, fallback * 2);
        setMeasuredDimension(width, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutDots();
    }

    /** Each dot: x, y, colour. Ring 0 is the white centre; ring i has dots spaced one ring-step apart. */
    private void layoutDots() {
        dots.clear();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.92f;
        if (radius <= 0) {
            return;
        }
        float step = radius / (density - 1);
        dotRadius = step * 0.42f;
        for (int i = 0; i < density; i++) {
            float fraction = i / (float) (density - 1);
            float ringRadius = radius * fraction;
            int count = Math.max(1, (int) (2 * Math.PI * ringRadius / step));
            for (int j = 0; j < count; j++) {
                double angle = 2 * Math.PI * j / count;
                // Dots always get full value and stay opaque, since there are no lightness or
                // alpha sliders as the library has.
                int color = Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), fraction, 1f});
                dots.add(new float[]{cx + ringRadius * (float) Math.cos(angle),
                        cy - ringRadius * (float) Math.sin(angle), color});
            }
        }
        selectedDot = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < dots.size(); i++) {
            float[] dot = dots.get(i);
            fill.setColor((int) dot[2]);
            canvas.drawCircle(dot[0], dot[1], dotRadius, fill);
        }
        if (selectedDot >= 0 && selectedDot < dots.size()) {
            float[] dot = dots.get(selectedDot);
            ring.setColor(Color.DKGRAY);
            canvas.drawCircle(dot[0], dot[1], dotRadius * 1.3f, ring);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int nearest = -1;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < dots.size(); i++) {
                float dx = dots.get(i)[0] - event.getX();
                float dy = dots.get(i)[1] - event.getY();
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    nearest = i;
                }
            }
            if (nearest >= 0) {
                pick((int) dots.get(nearest)[2], nearest, true);
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void pick(int color, int dot, boolean fromWheel) {
        selectedDot = dot;
        invalidate();
        if (color == selectedColor) {
            return;
        }
        selectedColor = color;
        if (fromWheel) {
            showInEdit();
        }
        for (e_2 listener : r) {
            listener.a(color);
        }
    }

    private void showInEdit() {
        if (colorEdit != null) {
            updatingEdit = true;
            colorEdit.setText(Color.alpha(selectedColor) == 0xFF
                    ? String.format("#%06X", selectedColor & 0xFFFFFF) : String.format("#%08X", selectedColor));
            updatingEdit = false;
        }
    }
}
