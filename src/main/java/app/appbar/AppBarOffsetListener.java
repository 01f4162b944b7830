package app.appbar;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.c {
    public final j.v.a.b.f.a callback;

    public AppBarOffsetListener(j.v.a.b.f.a callback) {
        this.callback = callback;
    }

    @Override
    public void a(AppBarLayout appBarLayout, int verticalOffset) {
        j.v.a.b.f.a listener = this.callback;
        // Fully expanded at offset 0, fully collapsed once the whole scroll range is used up
        boolean expanded = verticalOffset >= 0;
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        j.v.a.b.d.a state = (j.v.a.b.d.a) listener;
        state.g = expanded;
        state.h = collapsed;
    }
}
