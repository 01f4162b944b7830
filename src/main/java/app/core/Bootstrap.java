/*
 * Static pass-through to mApplication.instance, returning whatever that field holds at the time of
 * the call.
 */
package app.core;

import com.ralverel.tool.mApplication;

/**
 * The running application, for code that needs it before any screen exists.
 */
public final class Bootstrap {
    public static mApplication getInstance() {
        return mApplication.instance;
    }
}
