/*
 * A stateless LuckPanLayout end-of-animation listener that adds no members beyond INSTANCE, which
 * lets callers share one object.
 */
package app.listeners;

import com.ralverel.tool.widget.LuckPanLayout;

/**
 * 幸运转盘回调（空实现）
 */
public final class EmptyLuckPanCallback implements LuckPanLayout.AnimationEndListener {

    public static final EmptyLuckPanCallback INSTANCE = new EmptyLuckPanCallback();
}
