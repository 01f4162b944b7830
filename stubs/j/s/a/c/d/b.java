// Replacement for EasyFloat's FloatingWindowManager (shrunk to j.s.a.c.d.b), which is not served: keeps the
// floating window (one at a time) as a WindowManager overlay. a(tag, force) removes it (the tag is ignored:
// there is only the one window). Dragging follows the finger; with RESULT_HORIZONTAL the window then moves
// to the nearer side edge.
package j.s.a.c.d;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class b {

    private static WindowManager manager;
    private static DragLayout window;

    public static void a(String tag, boolean force) {
        if (window != null) {
            try {
                manager.removeView(window);
            } catch (IllegalArgumentException ignored) {
                // the window was already gone with its activity
            }
            window = null;
            manager = null;
        }
    }

    public static void setDragEnable(boolean dragEnable) {
        if (window != null) {
            window.config.d = dragEnable;
        }
    }

    public static void create(Context context, j.s.a.d.a config, j.s.a.a.a_2 builder) {
        if (window != null) {
            builder.b("Tag exception. You need to set different EasyFloat tag.");
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (config.k == j.s.a.e.a.CURRENT_ACTIVITY && context instanceof Activity) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.token = ((Activity) context).getWindow().getDecorView().getWindowToken();
            manager = ((Activity) context).getWindowManager();
        } else {
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.START | Gravity.TOP;
        window = new DragLayout(context, config, params);
        LayoutInflater.from(context).inflate(config.a_4, window, true);
        if (config.u != null) {
            config.u.a(window);
        }
        manager.addView(window, params);
        final DragLayout shown = window;
        window.post(new Runnable() {
            @Override
            public void run() {
                shown.place();
            }
        });
    }

    /** The window's root: lets taps reach the content and turns a move past the touch slop into a drag. */
    static class DragLayout extends FrameLayout {
        final j.s.a.d.a config;
        final WindowManager.LayoutParams params;
        private final int slop;
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        DragLayout(Context context, j.s.a.d.a config, WindowManager.LayoutParams params) {
            super(context);
            this.config = config;
            this.params = params;
            this.slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /** First position: the configured gravity and offset inside the screen. */
        void place() {
            DisplayMetrics screen = getResources().getDisplayMetrics();
            Rect out = new Rect();
            Gravity.apply(config.n == 0 ? Gravity.START | Gravity.TOP : config.n,
                    getWidth(), getHeight(), new Rect(0, 0, screen.widthPixels, screen.heightPixels),
                    config.o.getFirst(), config.o.getSecond(), out);
            move(out.left, out.top);
        }

        private void move(int x, int y) {
            params.x = x;
            params.y = y;
            if (window == this) {
                manager.updateViewLayout(this, params);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            track(event);
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            track(event);
            return true;
        }

        private void track(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (config.d && (dragging || Math.hypot(dx, dy) > slop)) {
                        dragging = true;
                        move(startX + (int) dx, startY + (int) dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && config.j_3 == j.s.a.e.b.RESULT_HORIZONTAL) {
                        int screenWidth = getResources().getDisplayMetrics().widthPixels;
                        // Snaps to the edge in one jump, whereas EasyFloat slides the window there
                        // with an animation.
                        move(params.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth(), params.y);
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }
    }
}
