/*
 * Throttles clicks per listener instance: onClick(View) passes on to the abstract onClick only
 * when at least INTERVAL ms have gone by since the last click it passed on.
 */
package com.ralverel.tool.utils;

import android.view.View;

/**
 * A click listener that lets one click through and drops the ones that follow within a second,
 * so a quick double tap does its work once.
 */
public abstract class MultiClick implements View.OnClickListener {
    private static final long INTERVAL = 1000;
    /**
     * Starts at 0, so the first click always passes; dropped clicks don't update it, so the window
     * counts from the last accepted click.
     */
    private long lastClick;

    public abstract void onClick();

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClick >= INTERVAL) {
            lastClick = now;
            onClick();
        }
    }
}
