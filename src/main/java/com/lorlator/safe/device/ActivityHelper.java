/*
 * Wraps an ActivityManager that the constructor looks up once, from the system service whose name
 * Logger.text returns.
 */
package com.lorlator.safe.device;

import android.app.ActivityManager;
import android.content.Context;

import com.lorlator.safe.sdk.core.log.Logger;

/**
 * ActivityManager 辅助类
 */
public final class ActivityHelper {

    /**
     * One-element array, built once when the class loads.
     */
    private static final String[] names = new String[]{
            Logger.text("",
                    "")
    };
    private ActivityManager activityManager;

    public ActivityHelper(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Logger.text("", ""));
    }
}
